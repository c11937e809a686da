/*
 * Mutable holder of a coupon-bean list that a caller replaces through setmCoupons.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.ScanSubmitOrdersBean;

import java.util.ArrayList;

public class ScanGeneralCouponsSelectEvent {
    /**
     * Starts as an empty list, so getmCoupons returns non-null unless null is set.
     */
    private   ArrayList<ScanSubmitOrdersBean.OrderInfoBean.CouponsBean> mCoupons = new ArrayList<>();

    public ArrayList<ScanSubmitOrdersBean.OrderInfoBean.CouponsBean> getmCoupons() {
        return mCoupons;
    }

    public void setmCoupons(ArrayList<ScanSubmitOrdersBean.OrderInfoBean.CouponsBean> mCoupons) {
        this.mCoupons = mCoupons;
    }
}
