/*
 * Carries a mutable list of CartSubmitOrdersBean2 single-item coupons.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.CartSubmitOrdersBean2;

import java.util.ArrayList;

/**
 * 购物车选择的单品优惠券事件
 */
public class CartSingleCouponsSelectEvent {

    /**
     * Starts empty, so the getter returns a usable list before any setter call. The setter
     * replaces the reference without copying it.
     */
    private ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons = new ArrayList<>();

    public ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> getmSingleCoupons() {
        return mSingleCoupons;
    }

    public void setmSingleCoupons(ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons) {
        this.mSingleCoupons = mSingleCoupons;
    }
}
