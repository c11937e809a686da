/*
 * Declares the ordering requests: order preparation (including from a scan), cart order info,
 * settlement, order creation and buy-now. It also covers the estimate and detail calculations,
 * prep submission, order submission with a V3 form, order amounts, self-pickup points and delivery
 * data. Almost all take a Context, a raw Map, a Gson TypeToken and an HttpCallBack and return
 * void, so results arrive through the callback.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.callback.Callback;

import java.util.Map;

/**
 * Several calls carry a String body next to the Map: scanOrderPrep and submitOrderV3 name it data,
 * while getOrderSettleAccounts, getOrderCreate and orderAmountV3 name it json. It sits between the
 * Map and the TypeToken in each case, so a caller moving from orderAmount to orderAmountV3 must
 * insert it there. The interface imposes no order on preparing, calculating, creating and
 * submitting an order, so the callers keep whatever flow the screens rely on.
 */
public interface IAPIOrderBusinessModel {
  void scanOrderPrep(Context context, Map params, String data, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 下单基础信息
   *
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void orderPrep(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 获取购物车商品信息
   *
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void getCartOrderInfo(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 获取购物车订单
   *
   * @param context      上下文，
   * @param params       创建订单需要的参数，
   * @param token        控制参数类型 Type，
   * @param httpCallBack 返回值
   */
  void getOrderInfo(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 购物车结算
   *
   * @param context      上下文，
   * @param params       购物车结算需要的参数，
   * @param token        控制参数类型 Type，
   * @param httpCallBack 返回值
   */
  void getOrderSettleAccounts(Context context, Map params, String json, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 创建订单
   *
   * @param context      上下文，
   * @param params       创建订单需要的参数，
   * @param token        控制参数类型 Type，
   * @param httpCallBack 返回值
   */
  void getOrderCreate(Context context, Map params, String json, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 立即购买
   *
   * @param context      上下文，
   * @param params       创建订单需要的参数，
   * @param token        控制参数类型 Type，
   * @param httpCallBack 返回值
   */
  void getBuyNowData(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 获取下单相关的预估信息
   *
   * @param context      上下文，
   * @param params       创建订单需要的参数，
   * @param token        控制参数类型 Type，
   * @param httpCallBack 返回值
   */
  void orderCalculate(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 下单详情计算
   *
   * @param context      上下文，
   * @param params       创建订单需要的参数，
   * @param token        控制参数类型 Type，
   * @param httpCallBack 返回值
   */
  void orderPrepCalculate(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 获取订单请求后返回
   *
   * @param context      上下文，
   * @param params       创建订单需要的参数，
   * @param token        控制参数类型 Type，
   * @param httpCallBack 返回值
   */
  void orderPrepSubmit(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);


  /**
   * 提交订单接口
   *
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void submitOrder(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 提交订单接口v3
   *
   * @param context
   * @param params
   * @param data
   * @param token
   * @param httpCallBack
   */
  void submitOrderV3(Context context, Map params, String data, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 获取订单请求后返回
   *
   * @param context      上下文，
   * @param params       创建订单需要的参数，
   * @param token        控制参数类型 Type，
   * @param httpCallBack 返回值
   */
  void orderAmount(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 获取订单请求后返回V3
   *
   * @param context      上下文，
   * @param params       创建订单需要的参数，
   * @param token        控制参数类型 Type，
   * @param httpCallBack 返回值
   */
  void orderAmountV3(Context context, Map params, String json, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 获取自提点数据接口
   *
   * @param context      上下文
   * @param params       获取自提点数据接口需要的参数
   * @param token        控制参数类型
   * @param httpCallBack 返回值
   */
  void commonSelfpickList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * Takes no Context, Map or TypeToken and reports through an okhttplib Callback. The caller
   * therefore cannot add request parameters, and it receives the reply in the okhttplib form
   * rather than through an HttpCallBack.
   */
  void getTheirDeliveryData(Callback callback);
}
