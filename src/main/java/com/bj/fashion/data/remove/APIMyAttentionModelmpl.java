/*
 * Sends the favourite (关注) requests through HttpRequest.RequestDataObjStrV2: the list and the
 * check read with 0, adding and deleting write with 1. The caller's isRecord flag becomes the last
 * argument, so it decides whether an expired signature opens the login screen; checkFavorite,
 * which has no flag, passes false so the goods screen always gets its callback.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 我的关注
 */
public class APIMyAttentionModelmpl implements IAPIMyAttentionModel {

    //关注列表
    @Override
    public void memberFavoriteList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack, boolean isRecord) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.FAVORITE_LIST_URL, params, token, httpCallBack, isRecord);
    }

    //取消关注(goodsIds, favoriteIds)
    @Override
    public void memberFavoriteDeleteFavorite(Context context, Map params, TypeToken token, HttpCallBack httpCallBack, boolean isRecord) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.DELETE_FAVORITE_URL, params, token, httpCallBack, isRecord);
    }

    //是否已关注(goodsId)
    @Override
    public void checkFavorite(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.CHECK_FAVORITE_URL, params, token, httpCallBack, false);
    }

    //加入关注(goodsIds)
    @Override
    public void transferItem(Context context, Map params, TypeToken token, HttpCallBack httpCallBack, boolean isRecord) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.ADD_FAVORITE_URL, params, token, httpCallBack, isRecord);
    }
}
