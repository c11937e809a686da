/*
 * Declares the sample-garment requests: applying, submitting the translated sample order, checking
 * an application, receiving one, and receiving one from the launch screen. All return void and
 * reply through the HttpCallBack.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * splashReceiveCartColourOrder and receiveCartColourOrder share a signature, so the caller chooses
 * between them by which method it invokes, not by any argument. Nothing here forces
 * checkColourOrder to run before sampleOrderForm.
 */
public interface IAPIMyColourModelmpl {
  /**
   * 样衣申请
   *
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void sampleOrderForm(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);


  /**
   * 样衣订单翻译提交
   *
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void sampleOrderSubmitm(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 校验样衣申请
   *
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void checkColourOrder(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 接收样衣申请
   *
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void receiveCartColourOrder(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 启动页接收样衣申请
   *
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void splashReceiveCartColourOrder(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);
}
