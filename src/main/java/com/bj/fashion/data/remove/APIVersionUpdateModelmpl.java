/*
 * Covers the version check, the common activity lookup, and the member coupon check and draw
 * requests. The version check is an asynchronous GET through OkHttpUtil with the caller's map as
 * parameters. The coupon calls post jsonStr along with the map through HttpRequest2 and pass true.
 * Each result reaches the caller only through the given callback.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.bj.fashion.manager.http.HttpRequest2;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.util.Map;

public class APIVersionUpdateModelmpl implements IAPIVersionUpdateModel {

    @Override
    public void versionUpadate(Map<String, String> map, Callback callback) {
        HttpInfo info = HttpInfo.Builder().addParams(map).setUrl(Api.COMMON_VERSION_DATA_URL).build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    @Override
    public void getCommonActivity(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        // The map argument is ignored and null is passed instead, so no parameters go with this
        // request.
        new HttpRequest().RequestDataObjStr(appContext,Constants.GET_REQUEST, Api.COMMON_ACTIVITYURL,null, typeToken, object);
    }

    @Override
    public void memberCouponCheck(Context appContext, Map map, String jsonStr, TypeToken typeToken, HttpCallBack object) {
        new HttpRequest2().postJsonRequestDataObjStr(appContext,Api.MEMBER_COUPON_CHECK_URL,map,jsonStr,typeToken,object,true);
    }

    @Override
    public void memberCouponDraws(Context appContext, Map map, String jsonStr, TypeToken typeToken, HttpCallBack object) {
        new HttpRequest2().postJsonRequestDataObjStr(appContext,Api.MEMBER_COUPON_DRAWS_URL,map,jsonStr,typeToken,object,true);
    }
}
