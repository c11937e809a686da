/*
 * Sends the buy-again requests through HttpRequest.RequestDataObjStrV2 with 0 and true. For the
 * goods list the chosen SPU ids are joined with commas into the spuIds parameter of the caller's
 * map, e.g. ["a","b"] gives spuIds=a,b; an empty list sends no spuIds.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * 再次购买
 */
public class APIRepurchaseModelMpl implements IAPIRepurchaseModel {

    //再次购买商品列表
    @Override
    public void bugAgainListService(Context context, List<String> goodsIdGroup, Map<String, String> goodsMap, TypeToken token, HttpCallBack httpCallBack) {
        if (goodsIdGroup != null && goodsIdGroup.size() > 0) {
            StringBuilder spuIds = new StringBuilder();
            for (int i = 0; i < goodsIdGroup.size(); i++) {
                if (i > 0) {
                    spuIds.append(",");
                }
                spuIds.append(goodsIdGroup.get(i));
            }
            goodsMap.put("spuIds", spuIds.toString());
        }
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.BUGAGAIN_LIST_URL, goodsMap, token, httpCallBack, true);
    }

    //买过的款式(SPU)列表
    @Override
    public void bugAgainSPUListService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.BUGAGAIN_SPULIST_URL, params, token, httpCallBack, true);
    }

    //分类对应买过的商品
    @Override
    public void bugAgainGoodsHistory(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.BUGAGAIN_GOODSHISTORY_URL, params, token, httpCallBack, true);
    }
}
