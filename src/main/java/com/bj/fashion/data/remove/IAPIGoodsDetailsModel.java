/*
 * Declares goods-detail requests that report through an okhttplib Callback rather than a TypeToken
 * and HttpCallBack.
 */
package com.bj.fashion.data.remove;

import com.okhttplib.callback.Callback;

import java.util.Map;

public interface IAPIGoodsDetailsModel {
  void getGoodsData(String goodsId, Callback callback);
  void getGoodsDetail(Map<String, String> map, Callback callback);
  void getGoodsDetailsReview(String goodsId, int pageNo, int pageSize, Callback callback);
}
