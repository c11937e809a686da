/*
 * Declares the payment requests: starting a payment, the three channel-specific pay calls, and
 * checking a payment.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * All return void and answer through the HttpCallBack. The interface does not tie paymentCheck to
 * any earlier call, so the caller decides when to run it.
 */
public interface IAPIPayModel {
  /**
   * 发起支付接口
   */
  void getGenerationOfPaymentService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 支付宝支付
   */
  void getALiPayService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 微信支付
   */
  void getWeChatPayService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 银联支付
   */
  void getUPPayService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 支付校验
   */
  void paymentCheck(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

}
