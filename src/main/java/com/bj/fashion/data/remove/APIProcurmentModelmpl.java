/*
 * Sends the one-key procurement (order exception) requests through
 * HttpRequest.RequestDataObjStrV2 with the caller's map, TypeToken and HttpCallBack. The form
 * data, list, detail and dialogue reads pass GET_REQUEST; publishing, sending a message and cancelling or
 * completing pass POST_REQUEST. All pass true as the last argument.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 一键采购
 */
public class APIProcurmentModelmpl implements IAPIProcurmentModel {

    //采购详情
    @Override
    public void procurmentDetail(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ORDERINTEMTION_DETAIL_URL, params, token, httpCallBack, true);
    }

    //采购列表
    @Override
    public void procurmentList(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ORDERINTEMTION_LIST_URL, params, token, httpCallBack, true);
    }

    //对话信息
    @Override
    public void procurmentDialogue(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ORDERINTEMTION_DIALOGUE_URL, params, token, httpCallBack, true);
    }

    //发布采购需求(address, remark, media ...)
    @Override
    public void procurmentRelease(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.ORDERINTEMTION_ADD_URL, params, token, httpCallBack, true);
    }

    //取消或结束
    @Override
    public void procurmentFinish(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.ORDERINTEMTION_URL, params, token, httpCallBack, true);
    }

    //发表信息
    @Override
    public void procurmentsendMsg(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.ORDERINTEMTION_SENDMSG_URL, params, token, httpCallBack, true);
    }

    //发布页所需信息(默认收货地址等)
    @Override
    public void orderIntemtionToAdd(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ORDERINTEMTION_TOADD_URL, params, token, httpCallBack, true);
    }
}
