/*
 * Sends the message-centre list request (MEMBER_APPMESSAGE_LIST_URL) as a GET through
 * HttpRequest.RequestDataObjStrV2 with the caller's map, TypeToken and HttpCallBack; an expired
 * signature opens the login screen.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 消息中心
 */
public class APIMassageListModelmpl implements IAPIMassageListModel {

    @Override
    public void getMassageList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.MEMBER_APPMESSAGE_LIST_URL, params, token, httpCallBack, true);
    }
}
