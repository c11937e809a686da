/*
 * Sends the payment requests through HttpRequest.RequestDataObjStrV2 with the caller's map (login
 * parameters plus orderSn), TypeToken and HttpCallBack. Generating payment parameters (WeChat,
 * Alipay, UnionPay, and the WeChat H5 link used for pay-by-another) passes POST_REQUEST; the payment check
 * passes GET_REQUEST. All pass true as the last argument.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 支付
 */
public class APIPayModelmpl implements IAPIPayModel {

    //代付款(微信 H5支付参数)
    @Override
    public void getGenerationOfPaymentService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.PAYMENT_WEIXINPAY_PROXY_URL, params, token, httpCallBack, true);
    }

    //支付宝支付参数
    @Override
    public void getALiPayService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.PAYMENT_ALIPAY_URL, params, token, httpCallBack, true);
    }

    //微信支付参数
    @Override
    public void getWeChatPayService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.PAYMENT_WEIXINPAY_URL, params, token, httpCallBack, true);
    }

    //银联支付参数
    @Override
    public void getUPPayService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.PAYMENT_UNIONPAY, params, token, httpCallBack, true);
    }

    //支付校验
    @Override
    public void paymentCheck(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.PAYMENT_CHECK_URL, params, token, httpCallBack, true);
    }
}
