/*
 * Declares two coupon share-code requests that take the same Context, TypeToken and HttpCallBack
 * arguments used across this package.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The h5 claim method takes a single String named time where the other method takes a parameter
 * map.
 */
public interface IAPICouponDecodeShareCodeModel {
    /**
     * 获取优惠券推广码
     */
    void getCouponEncodeShareCode(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * h5领取优惠券
     */
    void memberCouponDecodeShareCode(Context context, String time, TypeToken typeToken, HttpCallBack httpCallBack);

}
