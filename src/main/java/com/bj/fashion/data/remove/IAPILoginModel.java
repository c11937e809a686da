/*
 * Declares login, logout, account cancellation and verification-code requests in two callback
 * styles. Most take plain strings and an okhttplib Callback. loginOut, loginv2 and cancelAccount
 * instead take a Context, raw Map, Gson TypeToken and HttpCallBack.
 */
package com.bj.fashion.data.remove;

import android.app.Activity;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.callback.Callback;

import java.util.Map;

public interface IAPILoginModel<T> {
  /**
   * login, phonequickLogin and quickLogin take an Activity rather than a Context, so they cannot
   * be called with an application Context.
   */
  void login(Activity activity, String identity, String pwd, Callback callback);

  void loginOut(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  void loginv2(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  void cancelAccount(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * Every code request takes a tag string. getDynamicCode and getModifyDynamicCode also take the
   * number and an area number, while the reset, register and bind calls take the tag alone.
   */
  void getDynamicCode(String tel, String tag, String areaNo, Callback callback);

  /**
   * 绑定手机获取动态码
   *
   * @param tag
   */
  void getBindRegiterDynamicCode(String tag, Callback callback);

  /**
   * 获取注册码
   *
   * @param tag
   */
  void getRegiterDynamicCode(String tag, Callback callback);

  /**
   * 获取修改密码的验证码
   *
   * @param mobile
   * @param tag
   * @param areaNo
   */
  void getModifyDynamicCode(String mobile, String tag, String areaNo, Callback callback);

  /**
   * 获取重置密码动态码
   *
   * @param tag
   */
  void getResetDynamicCode(String tag, Callback callback);

  void phonequickLogin(Activity activity, String identity, Callback callback);

  void quickLogin(Activity activity, String identity, String authCode, Callback callback);

  void getAliLogin(String identity, Callback callback);

  void wechatLogin(String identity, Callback callback);

  void getsign(String data, Callback callback);
}
