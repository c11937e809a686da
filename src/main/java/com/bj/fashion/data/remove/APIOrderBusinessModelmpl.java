/*
 * Sends the ordering requests. Form-parameter calls go through HttpRequest.RequestDataObjStrV2
 * (reads and calculations pass GET_REQUEST, submissions pass POST_REQUEST, all with true). The calls that carry a JSON
 * body (scan prep, buy-now settlement, amount and submit, cart order creation) POST it through
 * HttpRequest2 with the caller's map as headers, as APIVersionUpdateModelmpl does for coupons.
 * getTheirDeliveryData GETs the static self-pickup data through OkHttpUtil to a raw Callback.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.bj.fashion.manager.http.HttpRequest2;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.util.Map;

/**
 * 下单
 */
public class APIOrderBusinessModelmpl implements IAPIOrderBusinessModel {

    //扫码创建订单
    @Override
    public void scanOrderPrep(Context context, Map params, String data, TypeToken token, HttpCallBack httpCallBack) {
        // Unlike the form calls below, the scan order arrives already serialised in data and goes
        // to HttpRequest2 as a JSON body, so changing its fields means changing the caller that
        // builds the string, not a parameter map here.
        new HttpRequest2().postJsonRequestDataObjStr(context, Api.SCAN_ORDER_PREP_URL, params, data, token, httpCallBack, true);
    }

    //订单准备(基础数据)
    @Override
    public void orderPrep(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // A form-parameter read: this method adds nothing to params, so every key the action needs
        // must already be in the caller's map.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ORDER_PREP_URL, params, token, httpCallBack, true);
    }

    //购物车结算信息
    @Override
    public void getCartOrderInfo(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Built the same way as orderPrep but against the cart order-info action; the caller's
        // TypeToken decides what type the reply is parsed into.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ORDER_GETORDERINFO_URL, params, token, httpCallBack, true);
    }

    //获取立即购买数量
    @Override
    public void getOrderInfo(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // This GET adds no fields of its own, so the caller's params must hold every key this
        // action reads.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.GET_ORDER_INFO_URL, params, token, httpCallBack, true);
    }

    //立即购买详情(json: 商品列表)
    @Override
    public void getOrderSettleAccounts(Context context, Map params, String json, TypeToken token, HttpCallBack httpCallBack) {
        // json carries the goods list as one body rather than as separate form keys, which is why
        // this call uses HttpRequest2 instead of RequestDataObjStrV2.
        new HttpRequest2().postJsonRequestDataObjStr(context, Api.ORDER_BUYNOW_MULTI_URL, params, json, token, httpCallBack, true);
    }

    //购物车创建订单(json: 订单)
    @Override
    public void getOrderCreate(Context context, Map params, String json, TypeToken token, HttpCallBack httpCallBack) {
        // Cart order creation is sent as a JSON body; submitOrder below is a separate
        // form-parameter route to a different action.
        new HttpRequest2().postJsonRequestDataObjStr(context, Api.SUBMIT_CREATE_URL, params, json, token, httpCallBack, true);
    }

    //立即购买
    @Override
    public void getBuyNowData(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // A plain GET, unlike the JSON buy-now calls in this class (settlement, amount, submit),
        // which take their body from the caller.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.BUY_NOW_URL, params, token, httpCallBack, true);
    }

    //计算运费及优惠
    @Override
    public void orderCalculate(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Freight and discounts are worked out on the server through a GET, so this call writes
        // nothing and can be sent again whenever the caller's inputs change.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ORDER_CALCULATE_URL, params, token, httpCallBack, true);
    }

    //跨境订单计算
    @Override
    public void orderPrepCalculate(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // The cross-border calculation is a read like orderCalculate but uses its own action.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ORDER_PREP_CALCULATE_URL, params, token, httpCallBack, true);
    }

    //跨境订单提交
    @Override
    public void orderPrepSubmit(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Submitting a cross-border order writes data, so it uses POST_REQUEST rather than the GET
        // that the prep and calculate calls use.
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.ORDER_PREP_SUBMIT_URL, params, token, httpCallBack, true);
    }

    //提交订单
    @Override
    public void submitOrder(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Form-parameter order submission; it is a write, so it goes as POST_REQUEST.
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.SUBMIT_ORDER_URL, params, token, httpCallBack, true);
    }

    //立即购买创建订单(data: 订单)
    @Override
    public void submitOrderV3(Context context, Map params, String data, TypeToken token, HttpCallBack httpCallBack) {
        // Buy-now submission goes as JSON through HttpRequest2, the same route that
        // getOrderSettleAccounts and orderAmountV3 use.
        new HttpRequest2().postJsonRequestDataObjStr(context, Api.ORDER_BUYNOW_MULTI_SUBMIT_URL, params, data, token, httpCallBack, true);
    }

    //获取支付金额
    @Override
    public void orderAmount(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // The pay amount is read by a GET with form parameters; orderAmountV3 is the JSON
        // counterpart.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.ORDER_AMOUNT_URL, params, token, httpCallBack, true);
    }

    //立即购买金额计算(json: 订单)
    @Override
    public void orderAmountV3(Context context, Map params, String json, TypeToken token, HttpCallBack httpCallBack) {
        // The whole order goes as a JSON body, the same way submitOrderV3 sends it, so both take a
        // string the caller has already serialised.
        new HttpRequest2().postJsonRequestDataObjStr(context, Api.ORDER_BUYNOW_MULTI_AMOUNT_URL, params, json, token, httpCallBack, true);
    }

    //自提地址列表
    @Override
    public void commonSelfpickList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // Self-pickup addresses come from a member GET built from the caller's params, unlike
        // getTheirDeliveryData below.
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.COMMON_SELFPICK_LIST_URL, params, token, httpCallBack, true);
    }

    //自提发货点
    @Override
    public void getTheirDeliveryData(Callback callback) {
        // Only the URL is set, so this request carries no login parameters and no body.
        HttpInfo info = HttpInfo.Builder().setUrl(Api.THEIR_DELIVERY_URL).build();
        // This class has no BaseModel tag, so the instance itself is the OkHttpUtil request tag,
        // and the raw Callback has to decode the reply itself.
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }
}
