/*
 * Carries one list of single-item coupons from CartSubmitOrdersBean2. The list reference is final
 * and set only by the constructor, but anyone holding the list can still change its entries.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.CartSubmitOrdersBean2;

import java.util.ArrayList;

public class CartSingleCouponsEvent {
    private final ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons;

    public ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> getmSingleCoupons() {
        return mSingleCoupons;
    }

    public CartSingleCouponsEvent(ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> singleCoupons) {
        this.mSingleCoupons = singleCoupons;
    }
}
