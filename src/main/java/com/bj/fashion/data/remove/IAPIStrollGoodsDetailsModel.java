/*
 * Declares one remote call that loads goods detail data, passing a Context, a parameter Map, a
 * response TypeToken and an HttpCallBack.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public interface IAPIStrollGoodsDetailsModel {

    //商品详情跟二级页面数据
    void strollGoodsDetailsList(Context context, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);


}
