/*
 * Requests a coupon share code and decodes one back, each through a new HttpRequest whose result
 * reaches the caller's callback.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APICouponDecodeShareCodeModelMpl implements IAPICouponDecodeShareCodeModel {
    @Override
    public void getCouponEncodeShareCode(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {
        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.COUPON_ENCODESHARECODE_URL, map, typeToken, callback, false);
    }

    //解析分享码
    @Override
    public void memberCouponDecodeShareCode(Context context, String id, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        // The code travels in the query string built here, so no parameter map is passed, and this
        // call uses RequestDataObjStr rather than the V2 call.
        request.RequestDataObjStr(context, Constants.GET_REQUEST, Api.DECODESHARECODE_URL + "?code=" + id, null, typeToken, callback);
    }
}
