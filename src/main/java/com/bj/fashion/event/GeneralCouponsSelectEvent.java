/*
 * Carries a mutable list of SubmitOrdersBean CouponsBean entries.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.SubmitOrdersBean;

import java.util.ArrayList;

/**
 * 选择的普通优惠券事件
 */
public class GeneralCouponsSelectEvent {

    /**
     * Starts empty, so readers get a non-null list until a setter passes null. The setter stores
     * the given reference as it is.
     */
    private ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.CouponsBean> mCoupons = new ArrayList<>();

    public ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.CouponsBean> getmCoupons() {
        return mCoupons;
    }

    public void setmCoupons(ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.CouponsBean> mCoupons) {
        this.mCoupons = mCoupons;
    }
}
