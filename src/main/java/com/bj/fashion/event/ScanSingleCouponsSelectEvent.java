/*
 * Mutable holder for a list of single-coupon beans from ScanSubmitOrdersBean.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.ScanSubmitOrdersBean;

import java.util.ArrayList;

public class ScanSingleCouponsSelectEvent {

    /**
     * Initialised empty so reads before any setter call see zero items, not null.
     */
    private ArrayList<ScanSubmitOrdersBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons = new ArrayList<>();

    public ArrayList<ScanSubmitOrdersBean.OrderInfoBean.SingleCouponsBean> getmSingleCoupons() {
        return mSingleCoupons;
    }

    /**
     * Replaces the reference outright.
     */
    public void setmSingleCoupons(ArrayList<ScanSubmitOrdersBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons) {
        this.mSingleCoupons = mSingleCoupons;
    }
}
