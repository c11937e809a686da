/*
 * Declares the search requests: keyword suggestions, paged goods searches by keyword or by
 * category list, brand searches, the repurchase search and the zone list. Most report through an
 * okhttplib Callback. The last two use a Context, raw Map, Gson TypeToken and HttpCallBack
 * instead.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.bean.Responses.SearchGoodsListBean;
import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.callback.Callback;

import java.util.List;
import java.util.Map;

public interface IAPISearchModel {
    void getSuggest(String keyword, Callback callback);

    /**
     * The two SearchGoodsList overloads differ by the sort string, so the compiler chooses between
     * them by argument count: five arguments when no sort is passed, six when one is.
     */
    void SearchGoodsList(int pageNo, String keyword, String filter, int pageSize, Callback callback);

    void SearchGoodsList(int pageNo, String keyword, String sort, String filter, int pageSize, Callback callback);

    /**
     * Takes the category list where the keyword searches take a keyword string.
     */
    void SearchDataGoodsList(int pageNo, List<SearchGoodsListBean.ResponseBean.CategoryListBean> categoryList, String sort, String filter, int pageSize, Callback callback);

    void brandSearchGoodsList(int pageNo, String keyword, String sort, String filter, int pageSize, Callback callback);

    void brandSearchGoodsList2(int pageNo, List<SearchGoodsListBean.ResponseBean.CategoryListBean> categoryList, String sort, String filter, int pageSize, Callback callback);

    void repurchaseSearchDataGoodsList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 获取专区列表接口
     *
     * @param context      上下文
     * @param params       获取专区列表接口需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void getBrandListdata(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);
}
