/*
 * Fetches the brand list by forwarding the caller's map, TypeToken and callback to
 * RequestDataObjStrV2 with TRADEMARK_LIST_URL, 0 and true, using a new HttpRequest for each call.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APIBrandModelImpl implements IAPIBrandModel{
    @Override
    public void getBrandList(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {
        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context,Constants.GET_REQUEST, Api.TRADEMARK_LIST_URL, map, typeToken, callback, true);
    }
}
