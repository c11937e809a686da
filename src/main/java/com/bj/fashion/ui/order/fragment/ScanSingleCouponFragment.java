/*
 * The "单品优惠券" page of ScanSelectCouponActivity: lists the single-item coupons handed to it as
 * the "singleCoupons" Parcelable list argument with a ScanSingleCouponAdapter, whose check marks
 * toggle each coupon and post a ScanSingleCouponsSelectEvent, or shows the empty-data layout when
 * there are none.
 */
package com.bj.fashion.ui.order.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.ScanSubmitOrdersBean;
import com.bj.fashion.ui.order.activity.ScanSelectCouponActivity;
import com.bj.fashion.ui.order.adapter.ScanSingleCouponAdapter;

import java.util.ArrayList;

/**
 * 扫码下单单品优惠券
 */
public class ScanSingleCouponFragment extends BaseFragment {

    /**
     * The host screen, cast in initView, so this page must sit in ScanSelectCouponActivity; it
     * serves as the adapter's context.
     */
    private ScanSelectCouponActivity iActivity;
    /**
     * Read from the "singleCoupons" argument; stays null when the fragment got no arguments, a
     * case getViewCreatedData treats like an empty list.
     */
    private ArrayList<ScanSubmitOrdersBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons;
    private ListView mSingleCouponList;
    private RelativeLayout mNoData;

    @Override
    protected int getLayoutResId() {
        return R.layout.single_coupon_layout;
    }

    @Override
    protected void initView() {
        iActivity = (ScanSelectCouponActivity) getActivity();
        mNoData = rootView.findViewById(R.id.null_data_layout);
        mSingleCouponList = rootView.findViewById(R.id.single_coupon_list);
        Bundle arguments = getArguments();
        // Without arguments nothing is read, so mSingleCoupons stays null instead of failing here.
        if (arguments != null) {
            mSingleCoupons = arguments.getParcelableArrayList("singleCoupons");
        }
    }

    @Override
    protected void getViewCreatedData() {
        // Runs after initView has read the list; a null or empty list leaves the list view without
        // an adapter and shows only the empty-data layout.
        if (mSingleCoupons != null && mSingleCoupons.size() > 0) {
            mNoData.setVisibility(View.GONE);
            // The adapter is built on the same list taken from the arguments, once each time the
            // view is created.
            mSingleCouponList.setAdapter(new ScanSingleCouponAdapter(iActivity, mSingleCoupons));
        } else {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * This page takes no bus events, and getResumeData does nothing, so the list is drawn once per
     * view and never reloaded.
     */
    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void showEmpty() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }
}
