/*
 * Immutable carrier for a list of ScanSubmitOrdersBean single-coupon beans, fixed by the
 * constructor.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.ScanSubmitOrdersBean;

import java.util.ArrayList;

public class ScanSingleCouponsEvent {
    private final ArrayList<ScanSubmitOrdersBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons;

    /**
     * Hands back the original list reference; changes to it are shared with the sender.
     */
    public ArrayList<ScanSubmitOrdersBean.OrderInfoBean.SingleCouponsBean> getmSingleCoupons() {
        return mSingleCoupons;
    }

    public ScanSingleCouponsEvent(ArrayList<ScanSubmitOrdersBean.OrderInfoBean.SingleCouponsBean> singleCoupons) {
        this.mSingleCoupons = singleCoupons;
    }
}
