/*
 * Sends coupon requests: the available coupons, the member's own coupons and claiming a coupon.
 * Each goes through RequestDataObjStrV2 on a new HttpRequest with the last flag set to true.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APICouponModelImpl implements IAPICouponModel {

    @Override
    public void getCouponList(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.NON_COUPONS_LIST_URL, map, typeToken, callback,true);
    }

    @Override
    public void getMyCouponList(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.COUPONS_LIST_URL, map, typeToken, callback,true);
    }

    @Override
    public void getCoupon(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        // Claiming is the only call here that passes POST_REQUEST as the second argument; both list calls
        // pass GET_REQUEST.
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.STRINGDRAW_COUPONS_URL, map, typeToken, callback,true);
    }

}
