/*
 * Fetches stroll goods details by passing the caller's map, TypeToken and HttpCallBack to
 * HttpRequest.RequestDataObjStr, with 0, against the topic details endpoint.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APIStrollGoodsDetailsModelMpl implements IAPIStrollGoodsDetailsModel {

    @Override
    public void strollGoodsDetailsList(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        new HttpRequest().RequestDataObjStr(appContext, Constants.GET_REQUEST, Api.TOPIC_DETAILS_URL, map, typeToken, object);
    }
}
