/*
 * Shows two coupon lists passed in the intent, general coupons and single-item coupons, each in
 * its own fragment page, and returns the chosen coupons to the caller. initView reads both lists
 * into fields, getData hands each list to its fragment through arguments, and the EventBus
 * handlers replace the fields when a fragment reports a new selection. Confirming posts both
 * current lists in one CartAllCouponsEvent and finishes. Back or slide-back finishes without
 * posting anything.
 */
package com.bj.fashion.ui.cart.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.bj.utillibrary.util.StatusbarColorUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.CartSubmitOrdersBean2;
import com.bj.fashion.event.CartAllCouponsEvent;
import com.bj.fashion.event.CartGeneralCouponsSelectEvent;
import com.bj.fashion.event.CartSingleCouponsSelectEvent;
import com.bj.fashion.ui.cart.fragments.CartSingleCouponFragment;
import com.bj.fashion.ui.cart.fragments.CartUniversalCouponFragment;
import com.bj.fashion.ui.order.adapter.SelectCouponAdapter;
import com.bj.fashion.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车填写订单选择优惠券
 */

public class CartSelectCouponActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mNext;
    private TabLayout mTab;
    private NoScrollViewPager myRatingVp;
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private Button mConfirmAttention;
    /**
     * Both lists start as the intent's extras and are replaced by the selection events. Confirm
     * posts whichever list is current, so one that no event replaced goes back as it arrived.
     */
    private ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> mCoupons;
    private ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons;


    @Override
    protected int getLayoutResId() {
        return R.layout.select_coupon_layout;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected void setNetworkChanged(int connectionType) {

    }

    @Override
    protected void initView() {
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        mNext = (RelativeLayout) findViewById(R.id.back_task);
        mTab = (TabLayout) findViewById(R.id.tablayout);
        myRatingVp = (NoScrollViewPager) findViewById(R.id.select_coupon_viewpager);
        mConfirmAttention = (Button) findViewById(R.id.confirm_attention);

        // getParcelableArrayListExtra returns null for a missing key, so either field can be null
        // here. A null list is passed on to the fragment bundle and to the confirm event.
        Intent intent = getIntent();
        mSingleCoupons = intent.getParcelableArrayListExtra("singleCoupons");
        mCoupons = intent.getParcelableArrayListExtra("coupons");
    }

    @Override
    protected void getData() {
        // Relies on initView having already filled mSingleCoupons and mCoupons. Each fragment gets
        // its list under the same key the intent used.
        CartSingleCouponFragment mSingleCouponFragment = new CartSingleCouponFragment();
        Bundle singleBundle = new Bundle();
        singleBundle.putParcelableArrayList("singleCoupons",mSingleCoupons);
        mSingleCouponFragment.setArguments(singleBundle);


        CartUniversalCouponFragment mGeneralCouponFragment = new CartUniversalCouponFragment();
        Bundle universalBundle = new Bundle();
        universalBundle.putParcelableArrayList("coupons",mCoupons);
        mGeneralCouponFragment.setArguments(universalBundle);


        SelectCouponAdapter adapter = new SelectCouponAdapter(getSupportFragmentManager());
        // Order matters: the general fragment is page 0 and the single-item fragment is page 1.
        // This matches the tab titles added below in the same order.
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(mGeneralCouponFragment);
        fragmentList.add(mSingleCouponFragment);
        adapter.setData(fragmentList);
        ArrayList<String> tabs = new ArrayList<String>();
        tabs.add("全场通用优惠券");
        tabs.add("单品优惠券");
        adapter.setTabs(tabs);
        myRatingVp.setAdapter(adapter);
        mTab.setupWithViewPager(myRatingVp);
        // The tab strip is wired to the pager and then hidden, so the adapter keeps the titles but
        // no tab can be tapped to switch pages.
        mTab.setVisibility(View.GONE);

    }

    @Override
    protected void setListener() {
        mNext.setOnClickListener(this);
        mConfirmAttention.setOnClickListener(this);
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getSingleCouponsSelectEvent(CartSingleCouponsSelectEvent event){
         mSingleCoupons = (ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean>) event.getmSingleCoupons();
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getGeneralCouponsSelectEvent(CartGeneralCouponsSelectEvent event){
        // Same as above for the general coupons, which feed the coupons field of the confirm
        // event.
        mCoupons = (ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean>) event.getmCoupons();
    }


    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.confirm_attention:
                // Bundles both current lists, possibly null or unchanged from the intent, into one
                // event and posts it before the screen closes.
                CartAllCouponsEvent mCartAllCouponsEvent = new CartAllCouponsEvent();
                mCartAllCouponsEvent.setmCoupons(mCoupons);
                mCartAllCouponsEvent.setmSingleCoupons(mSingleCoupons);
                EventBus.getDefault().post(mCartAllCouponsEvent);
                finishActivity();
                break;
        }
    }

    @Override
    protected void keyDown() {

    }

}
