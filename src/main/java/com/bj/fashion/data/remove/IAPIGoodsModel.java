/*
 * Declares the paged goods-list request, answered through an okhttplib Callback.
 */
package com.bj.fashion.data.remove;

import com.okhttplib.callback.Callback;

public interface IAPIGoodsModel {
  void goodsList(int pageNo, String categoryId, String sort, String filter, int pageSize, Callback callback);
}
