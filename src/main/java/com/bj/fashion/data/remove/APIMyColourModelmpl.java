/*
 * Sends the sample-garment (样衣) requests through HttpRequest.RequestDataObjStrV2 with the
 * caller's map, TypeToken and HttpCallBack. The form, check and receive reads pass GET_REQUEST, the submit
 * passes POST_REQUEST. The launch-screen variant passes false as the last argument, so an expired signature
 * reaches businessError and the splash flow goes on instead of opening the login screen.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 样衣
 */
public class APIMyColourModelmpl implements IAPIMyColourModelmpl {

    //样衣申请信息
    @Override
    public void sampleOrderForm(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.SAMPLEORDER_FORM_URL, params, token, httpCallBack, true);
    }

    //样衣申请提交
    @Override
    public void sampleOrderSubmitm(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.SAMPLEORDER_SUBMIT_URL, params, token, httpCallBack, true);
    }

    //校验样衣申请(我的样衣申请)
    @Override
    public void checkColourOrder(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.SAMPLEORDER_LIST_URL, params, token, httpCallBack, true);
    }

    //接收样衣申请
    @Override
    public void receiveCartColourOrder(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.RECEIVE_SAMPLEORDER_LIST_URL, params, token, httpCallBack, true);
    }

    //启动页接收样衣申请
    @Override
    public void splashReceiveCartColourOrder(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.RECEIVE_SAMPLEORDER_LIST_URL, params, token, httpCallBack, false);
    }
}
