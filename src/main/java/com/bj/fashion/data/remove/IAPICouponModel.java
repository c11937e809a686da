/*
 * Declares the three coupon requests: the general coupon list, the user's own coupons, and
 * claiming a coupon. Each returns void, so any result reaches the caller through the HttpCallBack.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public interface IAPICouponModel {
  /**
   * 获取优惠券列表
   */
  void getCouponList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 我的优惠券列表
   */
  void getMyCouponList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 领取优惠券
   */
  void getCoupon(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);
}
