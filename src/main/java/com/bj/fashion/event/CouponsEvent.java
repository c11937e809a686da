/*
 * Carries a list of CouponsBean entries from the SubmitOrdersBean order info. The reference is
 * final, but the list itself stays mutable and is shared with the sender.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.SubmitOrdersBean;

import java.util.ArrayList;

public class CouponsEvent {
    private final ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.CouponsBean> mCoupons;

    public ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.CouponsBean> getmCoupons() {
        return mCoupons;
    }

    public CouponsEvent(ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.CouponsBean> couponsBeans) {
        this.mCoupons = couponsBeans;
    }
}
