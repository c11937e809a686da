package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 品牌店接口
 */
public interface IAPIBrandModel {
    /**
     * 品牌列表
     */
    void getBrandList(Context context, Map<String, String> params, TypeToken typeToken, HttpCallBack httpCallBack);

}
