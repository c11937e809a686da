/*
 * Sends the order-center requests through HttpRequest.RequestDataObjStrV2 with the caller's map
 * (login parameters plus orderSn, returnsId or paging), TypeToken and HttpCallBack. Lists, details
 * and logistics read with 0; cancelling, cancelling a return, confirming receipt and deleting
 * write with 1. All pass true as the last argument.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 订单中心
 */
public class APIOrderListModelmpl implements IAPIOrderListModel {

    //我的订单列表
    @Override
    public void orderListService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // The older order-list action; orderListServiceV2 reads the order-centre list from
        // MEMBER_ORDER_LIST_URL, so a screen must pass a TypeToken that matches the reply of the
        // action it calls.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ORDER_LIST_URL, params, token, httpCallBack, true);
    }

    //订单详情
    @Override
    public void orderDetailsService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Detail from ORDER_DETAILS_URL; orderDetailsServiceV2 reads the order-centre detail
        // action instead.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ORDER_DETAILS_URL, params, token, httpCallBack, true);
    }

    //订单中心---订单详情
    @Override
    public void orderDetailsServiceV2(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Only the action differs from orderDetailsService, so the TypeToken passed in must fit
        // this action's reply.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.MEMBER_ORDER_DETAILS_URL, params, token, httpCallBack, true);
    }

    //取消订单
    @Override
    public void orderCancelService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Cancelling changes the order's state, so it is sent as POST_REQUEST.
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.ORDER_CANCLE_URL, params, token, httpCallBack, true);
    }

    //取消售后申请
    @Override
    public void canceReturnsService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Withdraws an after-sales request rather than the order itself; it is a write, so it goes
        // as POST_REQUEST.
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.CANCEL_RETURNS_URL, params, token, httpCallBack, true);
    }

    //确认收货
    @Override
    public void confirmationReceiptService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Confirming receipt is a state change and is posted like the other order writes in this
        // class.
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.ORDER_RECEIVE_URL, params, token, httpCallBack, true);
    }

    //订单物流详情
    @Override
    public void orderTrackingService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // One of two logistics reads: this one calls ORDER_TRACKING_URL, while
        // orderTrackingInfoService calls ORDER_TRACKINGINFO_URL; both are GETs built from the
        // caller's params.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ORDER_TRACKING_URL, params, token, httpCallBack, true);
    }

    //订单物流信息
    @Override
    public void orderTrackingInfoService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Same shape as orderTrackingService; only the action, and so the reply the TypeToken must
        // match, differs.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ORDER_TRACKINGINFO_URL, params, token, httpCallBack, true);
    }

    //删除订单
    @Override
    public void orderDeleteService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Deleting goes to the member order action, the same group of actions as the V2 list and
        // detail calls.
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.MEMBER_ORDER_DELETE_URL, params, token, httpCallBack, true);
    }

    //订单中心---我的订单列表
    @Override
    public void orderListServiceV2(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // The order-centre list, a GET with the caller's paging in params; it pairs with
        // orderDetailsServiceV2 and orderDeleteService.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.MEMBER_ORDER_LIST_URL, params, token, httpCallBack, true);
    }
}
