/*
 * Declares the buy-again requests: buy-again data, its SPU list, and the purchase history. All of
 * them return void and report through the HttpCallBack.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * bugAgainListService is the one call taking a List<String> of goods ids and a typed Map<String,
 * String>. The other two take a raw Map, so their keys and values are not checked at compile time.
 */
public interface  IAPIRepurchaseModel {
    /**
     * 再次购买数据
     * @param context      上下文，
     * @param goodsIdGroup 商品id列表
     * @param goodsMap     请求参数
     * @param token        controlCondition
     * @param httpCallBack 返回值
     */
    void bugAgainListService(Context context, List<String> goodsIdGroup, Map<String, String> goodsMap, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 再次获取购买数据
     * @param context      上下文，
     * @param params       请求参数
     * @param token        controlCondition
     * @param httpCallBack 返回值
     */
    void bugAgainSPUListService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);


    /**
     * 再次获取购买历史数据
     * @param context      上下文，
     * @param params       请求参数
     * @param token        controlCondition
     * @param httpCallBack 返回值
     */
    void bugAgainGoodsHistory(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

}
