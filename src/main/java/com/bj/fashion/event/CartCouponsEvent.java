/*
 * Carries one list of common coupons from CartSubmitOrdersBean2. The reference is fixed at
 * construction, but the list's contents can still change.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.CartSubmitOrdersBean2;

import java.util.ArrayList;

public class CartCouponsEvent {
    private final ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> mCoupons;

    public ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> getmCoupons() {
        return mCoupons;
    }

    public CartCouponsEvent(ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> couponsBeans) {
        this.mCoupons = couponsBeans;
    }
}
