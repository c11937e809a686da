/*
 * Sends the points requests (points list, exchange records, coupon orders and the logistics of a
 * points order) through HttpRequest.RequestDataObjStrV2. All are reads, so each passes GET_REQUEST and the
 * caller's map, TypeToken and HttpCallBack, with true as the last argument.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 积分
 */
public class APIIntegralEntranceListModelmpl implements IAPIIntegralEntranceListModelmpl {

    //积分列表
    @Override
    public void getMemberPointList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.MEMBER_POINT_LIST_URL, params, token, httpCallBack, true);
    }

    //兑换记录
    @Override
    public void getMemberPointOrderExchangeRecord(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.MEMBER_POINT_ORDER_EXCHANGE_RECORD_URL, params, token, httpCallBack, true);
    }

    //优惠券订单列表
    @Override
    public void getCouponOrderData(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Coupons bought with points are points orders, so their list is the exchange record
        // action; Api has no coupon-order constant of its own.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.MEMBER_POINT_ORDER_EXCHANGE_RECORD_URL, params, token, httpCallBack, true);
    }

    //物流信息
    @Override
    public void memberPointOrderTracking(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.MEMBER_POINT_ORDER_TRACKING_URL, params, token, httpCallBack, true);
    }
}
