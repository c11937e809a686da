/*
 * Declares the points-exchange requests: the exchange list, exchange records, coupon orders, and
 * order logistics tracking. All four return void and deliver through the HttpCallBack. Request
 * fields go in as entries of a raw Map, alongside a Gson TypeToken that holds a generic type at
 * runtime.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * memberPointOrderTracking has the same shape as the three list calls, so the order to track can
 * be given in the Map and nowhere else.
 */
public interface IAPIIntegralEntranceListModelmpl {

    /**
     * 获取兑换列表
     *
     * @param context      上下文
     * @param params       兑换积分列表需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
     void getMemberPointList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 兑换记录接口
     *
     * @param context      上下文
     * @param params       兑换记录需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void getMemberPointOrderExchangeRecord(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 优惠券订单列表
     *
     * @param context      上下文
     * @param params       优惠券订单列表接口需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void getCouponOrderData(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 订单物流跟踪
     * 
     * @param context      上下文
     * @param params       优惠券订单详情
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void memberPointOrderTracking(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);
}
