/*
 * Declares the member-center order count request. With a void return, the counts reach the caller
 * through the HttpCallBack and not as a return value.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public interface IAPIMemberCenterOrderNumberModel {
  /**
   * 个人中心订单数量
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void getOrderNumber(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);
}
