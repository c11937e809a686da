/*
 * Lets the user pick coupons for an order across two tabs and reports the final choice over
 * EventBus. initView reads the two coupon lists from the Intent extras, and getData hands one list
 * to each fragment. Each list is then replaced whenever a SingleCouponsSelectEvent or
 * GeneralCouponsSelectEvent arrives. Pressing the confirm button packs whatever lists are current
 * at that moment into one AllCouponsEvent and posts it, so a choice that a fragment has not yet
 * posted is left out.
 */
package com.bj.fashion.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.bj.utillibrary.util.StatusbarColorUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.SubmitOrdersBean;
import com.bj.fashion.event.AllCouponsEvent;
import com.bj.fashion.event.GeneralCouponsSelectEvent;
import com.bj.fashion.event.SingleCouponsSelectEvent;
import com.bj.fashion.ui.order.adapter.SelectCouponAdapter;
import com.bj.fashion.ui.order.fragment.SingleCouponFragment;
import com.bj.fashion.ui.order.fragment.UniversalCouponFragment;
import com.bj.fashion.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout mTab;
    private NoScrollViewPager myRatingVp;
    private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private RelativeLayout mNext;
    private Button mConfirmAttention;
    /**
     * These fields start as the Intent's lists and are later replaced by the lists carried in
     * selection events; whatever they hold is what the confirm button sends.
     */
    private ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons;
    private ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.CouponsBean> mCoupons;

    @Override
    protected int getLayoutResId() {
        return R.layout.select_coupon_layout;
    }

    @Override
    protected void initView() {
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        mNext = findViewById(R.id.back_task);
        mTab = (TabLayout) findViewById(R.id.tablayout);
        myRatingVp = findViewById(R.id.select_coupon_viewpager);
        mConfirmAttention = findViewById(R.id.confirm_attention);
        Intent intent = getIntent();
        mSingleCoupons = intent.getParcelableArrayListExtra("singleCoupons");
        mCoupons = intent.getParcelableArrayListExtra("coupons");
    }

    @Override
    protected void getData() {
        // The tab setup matches ScanSelectCouponActivity, but uses the fragments built for
        // SubmitOrdersBean coupons, with titles in the same fragment order.
        SingleCouponFragment singleCouponFragment = new SingleCouponFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("singleCoupons", mSingleCoupons);
        singleCouponFragment.setArguments(args);

        UniversalCouponFragment couponFragment = new UniversalCouponFragment();
        Bundle args1 = new Bundle();
        args1.putParcelableArrayList("coupons", mCoupons);
        couponFragment.setArguments(args1);

        SelectCouponAdapter adapter = new SelectCouponAdapter(getSupportFragmentManager());
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(singleCouponFragment);
        list.add(couponFragment);
        adapter.setData(list);

        ArrayList<String> list1 = new ArrayList<>();
        list1.add("单品优惠券");
        list1.add("通用优惠券");
        adapter.setTabs(list1);

        myRatingVp.setAdapter(adapter);
        mTab.setupWithViewPager(myRatingVp);
    }

    @Override
    protected void setListener() {
        mNext.setOnClickListener(this);
        mConfirmAttention.setOnClickListener(this);
    }

    @Override
    protected boolean subscribeEvent() {
        return true;
    }

    /**
     * Delivered on the main thread, so the assignment cannot interleave with onClick reading the
     * field. The event's list replaces the old reference instead of being merged, so a null or
     * empty list clears the single-item choice.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getSingleCouponsSelectEvent(SingleCouponsSelectEvent event) {
        mSingleCoupons = event.getmSingleCoupons();
    }

    /**
     * The same replace-not-merge rule applies to the general coupon list.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getGeneralCouponsSelectEvent(GeneralCouponsSelectEvent event) {
        mCoupons = event.getmCoupons();
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.confirm_attention:
                // Posts both lists as they stand now; if no selection event has arrived yet, these
                // are still the lists from the Intent. The screen stays open after posting.
                AllCouponsEvent couponsEvent = new AllCouponsEvent();
                couponsEvent.setmCoupons(mCoupons);
                couponsEvent.setmSingleCoupons(mSingleCoupons);
                EventBus.getDefault().post(couponsEvent);
                break;
        }
    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void setNetworkChanged(int networkState) {

    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void keyDown() {

    }
}
