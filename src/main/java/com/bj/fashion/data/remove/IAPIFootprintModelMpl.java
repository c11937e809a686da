/*
 * Declares the browsing-history requests: loading the history and deleting history entries. Both
 * take the usual Context, raw Map, Gson TypeToken and HttpCallBack and return void. Besides the
 * Context and token, the Map is the one place a caller can name the entries to delete.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public interface  IAPIFootprintModelMpl {
    /**
     * 浏览历史
     *
     * @param context      上下文
     * @param params       浏览历史请求需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void browsingHistoryService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);


    /**
     * 浏览历史请删除历史记录数据
     *
     * @param context      上下文
     * @param params       浏览历史请求需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */

    void browsingHistoryItemDeleteService(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);
}
