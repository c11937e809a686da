/*
 * Mutable carrier for two coupon lists taken from the SubmitOrdersBean order info: single-item
 * coupons and general coupons.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.SubmitOrdersBean;

import java.util.ArrayList;

/**
 * 所有优惠券事件
 */
public class AllCouponsEvent {

    /**
     * Both lists start empty, so the getters never return null unless a setter has been given
     * null.
     */
    private ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons = new ArrayList<>();
    private ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.CouponsBean> mCoupons = new ArrayList<>();

    public ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.SingleCouponsBean> getmSingleCoupons() {
        return mSingleCoupons;
    }

    /**
     * The setters replace the list reference rather than copying its entries, so sender and
     * receiver share the same list.
     */
    public void setmSingleCoupons(ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons) {
        this.mSingleCoupons = mSingleCoupons;
    }

    public ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.CouponsBean> getmCoupons() {
        return mCoupons;
    }

    public void setmCoupons(ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.CouponsBean> mCoupons) {
        this.mCoupons = mCoupons;
    }
}
