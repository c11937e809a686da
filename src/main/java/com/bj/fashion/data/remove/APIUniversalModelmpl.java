/*
 * Collects lookups shared across the app: server time, countries, categories, colors, the RSA key,
 * common returns-shipping data and the splash image. Most calls hand a map, TypeToken and
 * HttpCallBack to HttpRequest. getRSAkey and getCommonReturnsShipping instead GET through
 * OkHttpUtil straight to a raw Callback. The constructor's tag goes to BaseModel; the methods here
 * do not read it, and the OkHttpUtil calls pass the instance itself.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.bean.BaseModel;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.util.Map;

/**
 * 通用数据源类
 */
public class APIUniversalModelmpl extends BaseModel implements IAPIUniversalModel {
    public APIUniversalModelmpl(Object tag) {
        super(tag);
    }

    @Override
    public void getServerTimeV2(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.GET_REQUEST, Api.SERVER_TIME_URL, map, typeToken, object, false);
    }

    @Override
    public void getAllOverTheCountry(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.GET_REQUEST, Api.ALL_COUNTRY_URL, map, typeToken, object, false);
    }

    @Override
    public void getCategoricalData(Context appContext, TypeToken typeToken, HttpCallBack object) {
        // No parameters are sent: the method takes no map and passes null in its place.
        new HttpRequest().RequestDataObjStr(appContext, Constants.GET_REQUEST, Api.CLASSIFIED_DATA_URL, null, typeToken, object);
    }

    @Override
    public void getColorDataV2(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.GET_REQUEST, Api.COLOR_DATA_URL, map, typeToken, object, false);
    }

    @Override
    public void getRSAkey(Callback callback) {
        // Reaches the same endpoint as getRSAkeyV2, but sends no parameters and leaves parsing of
        // the reply to the Callback.
        HttpInfo info = HttpInfo.Builder().setUrl(Api.CAPTCHAID_URL).build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    @Override
    public void getRSAkeyV2(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.GET_REQUEST, Api.CAPTCHAID_URL, map, typeToken, object, false);
    }

    @Override
    public void getCommonReturnsShipping(Callback callback) {
        HttpInfo info = HttpInfo.Builder().setUrl(Api.COMMON_RETURNS_SHIPPING_DATA_URL).build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    @Override
    public void getSplashImgService(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        // Unlike the other V2 lookups in this class, the splash request passes true as its last
        // argument.
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.GET_REQUEST, Api.STARTPAGE_DATA_URL, map, typeToken, object, true);
    }

    @Override
    public void downloadSplashService(Context appContext, String url, String sign) {
        // Only starts the download of url with sign. No callback is taken, so this method reports
        // no completion or failure.
        new HttpRequest().downloadile(appContext, url, sign);
    }


}
