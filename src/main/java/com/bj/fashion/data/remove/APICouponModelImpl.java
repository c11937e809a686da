/*
 * Sends coupon requests: the available coupons, the member's own coupons and claiming a coupon.
 * Each goes through RequestDataObjStrV2 on a new HttpRequest with the last flag set to true.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APICouponModelImpl implements IAPICouponModel {

    @Override
    public void getCouponList(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, 0, Api.NON_COUPONS_LIST_URL, map, typeToken, callback,true);
    }

    @Override
    public void getMyCouponList(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, 0, Api.COUPONS_LIST_URL, map, typeToken, callback,true);
    }

    @Override
    public void getCoupon(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        // Claiming is the only call here that passes 1 as the second argument; both list calls
        // pass 0.
        request.RequestDataObjStrV2(context, 1, Api.STRINGDRAW_COUPONS_URL, map, typeToken, callback,true);
    }

}
