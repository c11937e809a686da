/*
 * Mutable carrier for the cart's two coupon lists from the CartSubmitOrdersBean2 order info:
 * single-item coupons and common coupons.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.CartSubmitOrdersBean2;

import java.util.ArrayList;

/**
 * 购物车所有优惠券事件
 */
public class CartAllCouponsEvent {

    /**
     * Both lists start empty, so a newly built event returns non-null lists; passing null to a
     * setter would undo that.
     */
    private ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons = new ArrayList<>();
    private ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> mCoupons = new ArrayList<>();

    public ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> getmSingleCoupons() {
        return mSingleCoupons;
    }

    /**
     * The setters swap the list reference, so the caller's list is shared rather than copied.
     */
    public void setmSingleCoupons(ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons) {
        this.mSingleCoupons = mSingleCoupons;
    }

    public ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> getmCoupons() {
        return mCoupons;
    }

    public void setmCoupons(ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> mCoupons) {
        this.mCoupons = mCoupons;
    }
}
