/*
 * Sends the after-sales requests. Each method builds a fresh HttpRequest and forwards the caller's
 * context, parameter map, response TypeToken and callback to RequestDataObjStrV2 with one Api URL.
 * Parsing and delivery of the result happen inside HttpRequest and the callback. The methods
 * differ only in the URL and in the second argument, 0 or 1, and the last flag is always true
 * here. No state is shared between calls.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APIAfterServiceModelmpl implements IAPIAfterServiceModel {

    //售后列表
    @Override
    public void memberReturnsList(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        // The list, progress, detail and delivery-company queries pass GET_REQUEST.
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.DATA_LIST_URL, map, typeToken, callback, true);
    }
    //判断是否用于申请售后

    @Override
    public void memberReturnsAapply(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        // Applying and adding shipment info are the only calls here that pass POST_REQUEST.
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.APPLY_SALES_SERVICE_URL, map, typeToken, callback, true);
    }
    //售后进度

    @Override
    public void memberReturnsProcess(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.APPLY_RECORD_URL, map, typeToken, callback, true);
    }
    //售后详细进度

    @Override
    public void memberReturnsProcessDetail(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.APPLY_DETAILS_URL, map, typeToken, callback, true);
    }
    //快递信息添加

    @Override
    public void memberReturnsAddShipments(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.ADD_SHIPMENTS_URL, map, typeToken, callback, true);
    }
    //查询快递公司信息

    @Override
    public void memberReturnsFindDeliveryCorp(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.FIND_PDELIVERY_CORP_URL, map, typeToken, callback, true);
    }
}
