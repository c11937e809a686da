/*
 * Shows the coupons handed to a scan-order screen in two tabs, one tab for each coupon kind.
 * initView reads both coupon lists from the launching Intent. getData wraps each list in its own
 * fragment's arguments and pairs the fragments with tab titles in a pager. setListener wires the
 * click handlers. getData depends on the views and lists that initView stored, so it must run
 * after initView.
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
import com.bj.fashion.bean.Responses.ScanSubmitOrdersBean;
import com.bj.fashion.ui.order.adapter.SelectCouponAdapter;
import com.bj.fashion.ui.order.fragment.ScanSingleCouponFragment;
import com.bj.fashion.ui.order.fragment.ScanUniversalCouponFragment;
import com.bj.fashion.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ScanSelectCouponActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout mTab;
    private NoScrollViewPager myRatingVp;
    private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private RelativeLayout mNext;
    private Button mConfirmAttention;
    /**
     * Each list stays null if the Intent lacks the matching extra, and is passed on to its
     * fragment unchanged.
     */
    private ArrayList<ScanSubmitOrdersBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons;
    private ArrayList<ScanSubmitOrdersBean.OrderInfoBean.CouponsBean> mCoupons;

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
        // These keys must match the ones the caller used; a missing key gives null rather than an
        // empty list.
        mSingleCoupons = intent.getParcelableArrayListExtra("singleCoupons");
        mCoupons = intent.getParcelableArrayListExtra("coupons");
    }

    @Override
    protected void getData() {
        // Each fragment receives its list through setArguments before the adapter sees it, so the
        // list is kept in the arguments bundle if the system recreates the fragment.
        ScanSingleCouponFragment singleCouponFragment = new ScanSingleCouponFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("singleCoupons", mSingleCoupons);
        singleCouponFragment.setArguments(args);

        ScanUniversalCouponFragment couponFragment = new ScanUniversalCouponFragment();
        Bundle args1 = new Bundle();
        args1.putParcelableArrayList("coupons", mCoupons);
        couponFragment.setArguments(args1);

        SelectCouponAdapter adapter = new SelectCouponAdapter(getSupportFragmentManager());
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(singleCouponFragment);
        list.add(couponFragment);
        adapter.setData(list);

        // Titles go in the same order as the fragments: single-item coupons first, general coupons
        // second.
        ArrayList<String> list1 = new ArrayList<>();
        list1.add("单品优惠券");
        list1.add("通用优惠券");
        adapter.setTabs(list1);

        // setupWithViewPager builds its tabs from the pager's adapter, so the adapter has to be
        // set first.
        myRatingVp.setAdapter(adapter);
        mTab.setupWithViewPager(myRatingVp);
    }

    @Override
    protected void setListener() {
        mNext.setOnClickListener(this);
        mConfirmAttention.setOnClickListener(this);
    }

    @Override
    public boolean isActivitySlideBack() {
        // Sliding back closes the screen just as the back button does, and the method answers
        // true.
        finishActivity();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
        }
    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected boolean subscribeEvent() {
        return false;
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
