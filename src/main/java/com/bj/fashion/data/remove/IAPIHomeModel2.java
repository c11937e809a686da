/*
 * Declares the home-page requests: topic goods, home data, the lower limited-sale list, popular
 * categories, the coupon popup, home coupons, the boutique home, guess keywords and banners. Each
 * returns void and answers through the HttpCallBack. A Gson TypeToken, which carries a generic
 * type at runtime, goes with each call, and getBannerImage is the one call without a Map.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * description：接口封装
 */

public interface IAPIHomeModel2 {
  /**
   * Has no typed argument for a topic, so whatever identifies it must be an entry in the raw Map.
   */
  void getGoodsByTopicId(Context context, Map map, TypeToken token, HttpCallBack httpCallBack);

  /**
   * Shares getGoodsByTopicId's exact signature, so callers can switch between the two without
   * changing their arguments.
   */
  void getGoodsByTopicIdAndRelateDate(Context context, Map map, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 获取首页数据
   *
   * @param context，token，map，httpCallBack
   */
  void getHomeData(Context context, Map map, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 限时购下半部分数据
   *
   * @param context，token，map，httpCallBack
   */
  void getDiscountsalePageList(Context context, Map map, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 热门分类
   *
   * @param context，token，map，httpCallBack
   */
  void popularCategories(Context context, Map map, TypeToken token, HttpCallBack httpCallBack);




  /**
   * 获取优惠券弹窗
   *
   * @param context，token，map，httpCallBack
   */
  void getIndexImageData(Context context, Map map, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 获取首页优惠券列表
   *
   * @param context，token，map，httpCallBack
   */
  void getHomePageCouponData(Context context, Map map, TypeToken token, HttpCallBack httpCallBack);


  /**
   * 精品互动首页
   *
   * @param context，token，map，httpCallBack
   */
  void getNewGoodsInfoByTopicId(Context context, Map map, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 首页猜你关键词接口
   *
   * @param context，token，map，httpCallBack
   */
  void getIndexGuessData(Context context, Map map, TypeToken token, HttpCallBack httpCallBack);

  /**
   * 获取banner列表
   *
   * @param context，token，httpCallBack
   */
  void getBannerImage(Context context, TypeToken token, HttpCallBack httpCallBack);
}
