/*
 * Immutable carrier for a list of SubmitOrdersBean single-coupon beans, supplied once to the
 * constructor.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.SubmitOrdersBean;

import java.util.ArrayList;

public class SingleCouponsEvent {
    private final ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons;

    /**
     * Returns the caller's original list; mutations through it reach every holder.
     */
    public ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.SingleCouponsBean> getmSingleCoupons() {
        return mSingleCoupons;
    }

    public SingleCouponsEvent(ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.SingleCouponsBean> singleCoupons) {
        this.mSingleCoupons = singleCoupons;
    }
}
