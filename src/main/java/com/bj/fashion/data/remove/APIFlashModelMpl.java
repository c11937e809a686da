/*
 * Fetches flash-sale data: the sale page, one item's details and the next item's details. Each is
 * a RequestDataObjStrV2 call with 0 and true on a new HttpRequest.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APIFlashModelMpl implements IAPIFlashModel{

    @Override
    public void getFlashPage(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.FLASHSALE_DATA_URL, map, typeToken, callback, true);

    }
    //秒杀商品详情

    @Override
    public void getFlashDetails(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.FLASHSALE_DETAIL_URL, map, typeToken, callback, true);
    }

    //秒杀商品详情 下一个商品

    @Override
    public void getFlashsaleDetailNext(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        // This has the same shape as getFlashDetails; only the URL differs.
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.FLASHSALE_DETAIL_NEXT_URL, map, typeToken, callback, true);

    }

}
