/*
 * Declares the points-mall requests: mall data, the carousel, and creating, loading and submitting
 * a gift order. All five share the Context, raw Map, Gson TypeToken and HttpCallBack form and
 * return void, so results arrive through the callback.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The signatures do not tie the three order calls together, because nothing returned by
 * memberPointOrderCreate is passed on to the details or submit calls. A caller has to carry any
 * identifier it needs from one callback into the next call's Map.
 */
public interface IAPIGiftAreaListmodelmpl {
    /**
     * 获取积分商城接口
     *
     * @param context      上下文
     * @param params       积分商城接口需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void pointMallData(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 轮播接口
     *
     * @param context      上下文
     * @param params       轮播接口需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void pointMallPointsCategory(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 创建礼品订单
     *
     * @param context      上下文
     * @param params       创建礼品订单需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void memberPointOrderCreate(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 获取订单详情接口
     *
     * @param context      上下文
     * @param params       获取订单详情接口需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void memberPointOrderDetails(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 提交订单接口
     *
     * @param context      上下文
     * @param params       提交订单接口需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void memberPointOrderSubmit(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);
}
