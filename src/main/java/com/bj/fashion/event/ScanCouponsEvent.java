/*
 * Immutable carrier for a list of ScanSubmitOrdersBean coupon beans.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.ScanSubmitOrdersBean;

import java.util.ArrayList;

public class ScanCouponsEvent {
    private final ArrayList<ScanSubmitOrdersBean.OrderInfoBean.CouponsBean> mCoupons;

    /**
     * Returns the stored list itself, so edits by any holder affect all.
     */
    public ArrayList<ScanSubmitOrdersBean.OrderInfoBean.CouponsBean> getmCoupons() {
        return mCoupons;
    }

    public ScanCouponsEvent(ArrayList<ScanSubmitOrdersBean.OrderInfoBean.CouponsBean> coupons) {
        this.mCoupons = coupons;
    }
}
