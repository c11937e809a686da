/*
 * Declares the article-list and banner-list requests. Both take a Context, a raw Map of request
 * fields, a Gson TypeToken and an HttpCallBack, and return void, so results come back through the
 * callback.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public interface IAPIFashionModel {
  /**
   * 文章列表
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void getFashionList(Context context,Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * banner列表
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void getBannerList(Context context,Map params, TypeToken token, HttpCallBack httpCallBack);
}
