/*
 * Mutable holder for a SubmitOrdersBean single-coupon list, replaced via setmSingleCoupons.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.SubmitOrdersBean;

import java.util.ArrayList;

public class SingleCouponsSelectEvent {

    /**
     * Begins as an empty list, so readers see zero items rather than null before any set.
     */
    private   ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons = new ArrayList<>();

    public ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.SingleCouponsBean> getmSingleCoupons() {
        return mSingleCoupons;
    }

    public void setmSingleCoupons(ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons) {
        this.mSingleCoupons = mSingleCoupons;
    }
}
