/*
 * Declares the limited-time-sale requests for the detail, a page, and the lower list part. All
 * three use the same Context, Map, TypeToken and HttpCallBack form and return void.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public interface IAPIFlashModel {
  /**
   * 限时购详情
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void getFlashDetails(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);


  /**
   * Has no argument beyond those its neighbours share, so anything a caller wants to vary for this
   * request must go into the params Map.
   */
  void getFlashPage(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 限时购下部分列表
   * @param context
   * @param params
   * @param token
   * @param httpCallBack
   */
  void getFlashsaleDetailNext(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

}
