/*
 * Carries a mutable list of CartSubmitOrdersBean2 common coupons.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.CartSubmitOrdersBean2;

import java.util.ArrayList;

/**
 * 购物车选择的普通优惠券事件
 */
public class CartGeneralCouponsSelectEvent {

    /**
     * Starts as an empty list, so receivers get a non-null list until a setter passes null. The
     * setter stores the given reference without copying it.
     */
    private ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> mCoupons = new ArrayList<>();

    public ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> getmCoupons() {
        return mCoupons;
    }

    public void setmCoupons(ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> mCoupons) {
        this.mCoupons = mCoupons;
    }
}
