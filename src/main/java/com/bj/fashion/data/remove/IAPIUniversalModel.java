package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.callback.Callback;

import java.util.Map;

/**
 * APP 通用接口model
 */

public interface IAPIUniversalModel<T> {

    //获取到当天启动app的broadcastTime（类似公共的广播时间，时间戳）
    void getServerTimeV2(Context context, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //分类json
    void getCategoricalData(Context mContext, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //RSA加密用的key
    void getRSAkeyV2(Context mContext, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //RSA加密用的key
    void getRSAkey(Callback mCallback);

    //颜色json
    void getColorDataV2(Context mContext, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //当天启动app存储的返回数据
    void getSplashImgService(Context mContext, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //下载当天启动app的图片
    void downloadSplashService(Context mContext, String str, String fileName);

    //通用我的--退货宝、换货宝、以旧换新
    void getCommonReturnsShipping(Callback mCallback);

    //获取通用富文本地址数据
    void getAllOverTheCountry(Context mContext, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);
}
