/*
 * Declares the cart requests. Each method takes an Android Context, a map of string request
 * parameters, a Gson TypeToken describing the expected response type, and an HttpCallBack. Every
 * method returns void, so any result has to come back through the callback.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * editItem and memberCartEditItem are both documented as editing colour and size. The second is
 * noted as also returning attribute data, so callers pick between them by the response they need.
 */
public interface IAPICartServiceModel {
    /**
     * 编辑购物车颜色尺码
     */
    void editItem(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 编辑购物车颜色尺码(返回属性数据)
     */
    void memberCartEditItem(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 获取购物车列表
     */
    void getCartList(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 获取购物车列表V2
     */
    void getCartListV2(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 编辑购物车数量
     */
    void editQuantity(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 全选
     */
    void selectAll(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 选择商品
     */
    void selectItem(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 删除购物车
     */
    void removeItem(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 移入收藏
     */
    void transferItem(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

    /**
     * 校验是否已收藏
     */
    void memberFavoriteCheckFavorite(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);
}
