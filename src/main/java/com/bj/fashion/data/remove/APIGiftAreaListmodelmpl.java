/*
 * Sends the points-mall requests: categories, mall data, goods details, the checkout page and
 * order creation. The first two use the older RequestDataObjStr, which has no final flag. The last
 * three use RequestDataObjStrV2 with true, and each call builds its own HttpRequest.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APIGiftAreaListmodelmpl implements IAPIGiftAreaListmodelmpl {

    @Override
    public void pointMallPointsCategory(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {
        HttpRequest request = new HttpRequest();
        // This has the same shape as pointMallData; only the URL differs.
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.POINT_MALL_POINTS_CATEGORY_URL, map, typeToken, callback);
    }

    @Override
    public void pointMallData(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {
        HttpRequest request = new HttpRequest();
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.POINT_MALL_DATA_URL, map, typeToken, callback);
    }

    //积分商城商品详情
    @Override
    public void memberPointOrderDetails(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.POINT_MALL_GOODS_DETAILS_URL, map, typeToken, callback, true);
    }
    //积分商城结算界面

    @Override
    public void memberPointOrderSubmit(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {
        HttpRequest request = new HttpRequest();
        // Checkout passes GET_REQUEST, like the detail lookup; memberPointOrderCreate is the only call here
        // that passes POST_REQUEST.
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.MEMBER_POINT_ORDER_SUBMIT_URL, map, typeToken, callback, true);
    }
    //积分商城 下单

    @Override
    public void memberPointOrderCreate(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.MEMBER_POINT_ORDER_CREATE_URL, map, typeToken, callback, true);
    }
}
