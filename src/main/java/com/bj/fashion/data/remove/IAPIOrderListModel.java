/*
 * Declares the order requests: listing orders in two forms, order details with a V2 form that uses
 * translated addresses, cancelling an order, cancelling a return, confirming receipt, two
 * logistics lookups, and deleting an order. Every method has the same Context, raw Map, Gson
 * TypeToken and HttpCallBack signature and returns void, so results come back through the
 * callback.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Each plain method and its V2 form share one signature, so switching between them needs no change
 * to the arguments, but the Map a caller builds must suit the request it picks. Nothing here
 * orders the calls; for example, the interface does not require orderCancelService before
 * orderDeleteService.
 */
public interface IAPIOrderListModel {


  /**
   * 订单列表
   *
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void orderListService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);


  /**
   * 订单详情
   *
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void orderDetailsService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 翻译地址版订单详情
   *
   * @param context      上下文
   * @param params       翻译地址版订单详情需要的参数
   * @param token        控制参数类型
   * @param httpCallBack 返回值
   */
  void orderDetailsServiceV2(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);


  /**
   * 撤销订单
   *
   * @param context      上下文
   * @param params       撤销订单需要的参数
   * @param token        控制参数类型
   * @param httpCallBack 返回值
   */
  void orderCancelService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 取消退货
   *
   * @param context      上下文
   * @param params       取消退货需要的参数
   * @param token        控制参数类型
   * @param httpCallBack 返回值
   */
  void canceReturnsService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 确认收货
   *
   * @param context      上下文
   * @param params       确认收货需要的参数
   * @param token        控制参数类型
   * @param httpCallBack 返回值
   */
  void confirmationReceiptService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 物流信息接口
   *
   * @param context      上下文
   * @param params       物流信息需要的参数
   * @param token        控制参数类型
   * @param httpCallBack 返回值
   */
  void orderTrackingService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 获取物流信息
   *
   * @param context      上下文
   * @param params       获取流信息接口需要的参数
   * @param token        控制参数类型
   * @param httpCallBack 返回值
   */
  void orderTrackingInfoService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 删除订单
   *
   * @param context      上下文
   * @param params       删除订单需要的参数
   * @param token        控制参数类型
   * @param httpCallBack 返回值
   */
  void orderDeleteService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);


  /**
   * 订单列表 中文
   *
   * @param context      上下文
   * @param params       订单列表需要的参数
   * @param token        控制类型
   * @param httpCallBack
   */
  void orderListServiceV2(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);


}
