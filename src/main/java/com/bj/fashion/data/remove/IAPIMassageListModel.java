package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Declares the message-center list request. It returns void, so the list reaches the caller
 * through the HttpCallBack and not as a return value.
 */
public interface IAPIMassageListModel {
  /**
   * 消息中心
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void getMassageList(Context context, Map params, TypeToken token,  HttpCallBack httpCallBack);
}
