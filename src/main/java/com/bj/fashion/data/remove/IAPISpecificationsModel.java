/*
 * Declares remote calls for getting and decoding share codes and for adding goods to the cart, all
 * using the Context, parameter Map, TypeToken and HttpCallBack pattern.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public interface IAPISpecificationsModel {

    //我的--获取分享码  解析分享码
    void getShareCodeService(Context mContext, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //我的--获取分享码  解析分享码
    void decodeShareCodeService(Context mContext, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //商品--加入购物车之前修改商品数量
    void cartBeforeAddEditQuantity(Context mContext, Map map, String userId, TypeToken typeToken, HttpCallBack mHttpCallBack);

    //商品--加入购物车
    void addShoppingCart(Context mContext, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

}
