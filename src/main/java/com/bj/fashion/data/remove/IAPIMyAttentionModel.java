/*
 * Declares the followed-goods requests: listing, deleting by goods id, checking whether goods are
 * favourited, and transferring items.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Three methods take a trailing boolean isRecord after the HttpCallBack, which checkFavorite
 * lacks. Callers of those three must pass it every time, and as a primitive it cannot be left
 * null.
 */
public interface IAPIMyAttentionModel {
    /**
     * 获取我的关注列表数据
     *
     * @param context
     * @param params
     * @param httpCallBack
     */
    void memberFavoriteList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack , boolean isRecord);

    /**
     * 根据商品id删除我的关注表
     *
     * @param context
     * @param params
     * @param httpCallBack
     */
    void memberFavoriteDeleteFavorite(Context context, Map params, TypeToken token, HttpCallBack httpCallBack, boolean isRecord);

    /**
     * 根据商品id查询是否收藏商品
     *
     * @param context
     * @param params
     * @param token
     * @param httpCallBack
     */
    void checkFavorite(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);


    /**
     * 转移商品
     *
     * @param context
     * @param params
     * @param token
     * @param httpCallBack
     */
    void transferItem(Context context, Map params, TypeToken token, HttpCallBack httpCallBack, boolean isRecord);

}
