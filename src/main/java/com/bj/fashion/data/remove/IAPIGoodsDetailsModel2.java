/*
 * Declares goods-detail requests in the TypeToken and HttpCallBack style.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * description：接口封装
 */

public interface IAPIGoodsDetailsModel2 {
  void getGoodsDetail(Context context, TypeToken token, Map<String, String> map, HttpCallBack httpCallBack);
  /**
   * The two getGoodsData overloads differ in the map type alone: MapUtils versus Map<String,
   * String>. The compiler picks one from the static type of the map argument.
   */
  void getGoodsData(Context context, TypeToken token,MapUtils map, HttpCallBack httpCallBack);
  void getGoodsDetailsReview(Context context, TypeToken token, MapUtils map, HttpCallBack httpCallBack);
  void getGoodsData(Context context, TypeToken token, Map<String, String> map, HttpCallBack httpCallBack);

  /**
   * Unlike the other methods here, this one takes the Map before the TypeToken.
   */
  void getGoodsDetailsReviewV2(Context context,Map params, TypeToken token, HttpCallBack httpCallBack);
}
