/*
 * Declares remote calls for version updates, activity pop-ups and member coupons. The version call
 * uses a string Map and an okhttplib Callback; the others use the Context, Map, TypeToken and
 * HttpCallBack form.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.callback.Callback;

import java.util.Map;

public interface IAPIVersionUpdateModel {

    //版本更新
    void versionUpadate(Map<String, String> map, Callback callback);

    //通用各种活动弹框
    void getCommonActivity(Context mContext, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //购物车优惠券验证
    void memberCouponCheck(Context mContext, Map map, String userId, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //会员优惠券领取
    void memberCouponDraws(Context mContext, Map map, String userId, TypeToken typeToken, HttpCallBack mHttpCallBack);
}
