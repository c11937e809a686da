/*
 * Fetches goods details, goods data and reviews. Parameters arrive either as a plain Map or as a
 * MapUtils, whose getParameters() result is what gets forwarded. Most calls use RequestDataObjStr;
 * only getGoodsDetailsReviewV2 uses RequestDataObjStrV2, with the flag set to true. Every call
 * builds a new HttpRequest and delivers its result to the callback.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.bj.fashion.manager.http.MapUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APIGoodsDetailsModelmpl2 implements IAPIGoodsDetailsModel2 {

    @Override
    public void getGoodsDetail(Context context, TypeToken typeToken, Map<String, String> p, HttpCallBack callback) {
        HttpRequest request = new HttpRequest();
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.GOODS_DETAILS_URL, p, typeToken, callback);

    }

    @Override
    public void getGoodsData(Context context, TypeToken typeToken, MapUtils mapUtils, HttpCallBack callback) {
        HttpRequest request = new HttpRequest();
        // This overload and the Map one below send to the same URL and differ only in how the
        // parameters are handed over.
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.GOODS_DATA_URL, mapUtils.getParameters(), typeToken, callback);

    }

    @Override
    public void getGoodsData(Context context, TypeToken typeToken, Map<String, String> p, HttpCallBack callback) {
        HttpRequest request = new HttpRequest();
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.GOODS_DATA_URL, p, typeToken, callback);
    }

    @Override
    public void getGoodsDetailsReview(Context context, TypeToken typeToken, MapUtils mapUtils, HttpCallBack callback) {
        HttpRequest request = new HttpRequest();
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.GOODS_DETAILS_REVIEW_URL, mapUtils.getParameters(), typeToken, callback);
    }

    @Override
    public void getGoodsDetailsReviewV2(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        // This uses the same review URL as getGoodsDetailsReview, but goes through the V2 call
        // with a raw map.
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.GOODS_DETAILS_REVIEW_URL, map, typeToken, callback, true);

    }
}
