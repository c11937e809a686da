/*
 * Reads the member-center counts (order badges, income) by handing the caller's map, TypeToken
 * and HttpCallBack to HttpRequest.RequestDataObjStrV2, with 0 and true, against the member index
 * endpoint.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 个人中心订单数量
 */
public class APIMemberCenterOrderNumberModelMpl implements IAPIMemberCenterOrderNumberModel {

    @Override
    public void getOrderNumber(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.MEMBER_INDEX_URL, params, token, httpCallBack, true);
    }
}
