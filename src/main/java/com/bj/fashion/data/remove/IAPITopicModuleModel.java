/*
 * Declares remote calls for topic modules. Each takes string-to-string request parameters and
 * reports through an okhttplib Callback, not the HttpCallBack and TypeToken pair that other models
 * use.
 */
package com.bj.fashion.data.remove;

import com.okhttplib.callback.Callback;

import java.util.Map;

public interface IAPITopicModuleModel {

    //根据专题名称获取模块
    void getTopicModuleList(Map<String,String> map, Callback mCallBack);

    //专题管理自定义模块数据
    void getTopicService(Map<String, String> map, Callback mCallback);

    //专题管理六宫格模块数据
    void getDiscountService(Map<String, String> map, Callback mCallback);

    //专题管理限时抢模块数据
    void getReduceService(Map<String, String> map, Callback mCallback);

    //专题管理活动模块数据
    void getTopicActivityService(Map<String, String> map, Callback mCallback);

}
