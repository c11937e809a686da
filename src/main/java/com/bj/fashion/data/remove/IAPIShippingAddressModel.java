/*
 * Declares the remote calls for a user's shipping addresses. Each call takes the caller's Context,
 * a request parameter Map, a Gson TypeToken for the expected response type, and an HttpCallBack
 * that receives the outcome.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public interface IAPIShippingAddressModel {

    //获取收货地址列表
    void getShippingAddressList(Context context, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //添加新地址
    void getAddShippingAddress(Context context, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //设置默认地址
    void setDefaultAddress(Context context, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //删除收货地址
    void setDeleteAddress(Context context, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //编辑收货地址
    void setEditAddress(Context context, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

}
