/*
 * Declares the home banner and home data requests. Their callbacks fix the response type,
 * ResponseClass of BannerBean or HomeData, so no TypeToken is passed.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.BannerBean;
import com.bj.fashion.bean.Responses.HomeData;
import com.bj.fashion.manager.FabricResponseCallback;

public interface IAPIHomeModel {
  void getBannerImage(FabricResponseCallback<ResponseClass<BannerBean>> callback);

  void getHomeData(FabricResponseCallback<ResponseClass<HomeData>> callback);

}
