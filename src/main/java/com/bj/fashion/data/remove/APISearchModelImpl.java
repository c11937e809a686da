/*
 * Builds the search and brand-listing requests and sends them asynchronously, either through
 * OkHttpUtil with a caller-supplied Callback or through HttpRequest with a TypeToken and
 * HttpCallBack. The map-based variants let the builder attach the parameters. SearchDataGoodsList
 * and brandSearchGoodsList2 instead write the query string by hand, so the cid key can repeat once
 * for every selected subcategory. Every paged request here fixes size at 10. No state is kept
 * between calls: each method builds and fires its own request and returns at once, and results
 * arrive only in the callback.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;
import android.net.Uri;

import com.bj.fashion.bean.Responses.SearchGoodsListBean;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索
 *
 */
public class APISearchModelImpl implements IAPISearchModel {

    @Override
    public void getSuggest(String keyword, Callback callback) {
        // String.valueOf turns a null keyword into the text "null", so the parameter is still sent
        // rather than dropped.
        HttpInfo info = HttpInfo.Builder()
                .addParam("keyword", String.valueOf(keyword))
                .setUrl(Api.SEARCH_SUGGEST_URL)
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    @Override
    public void SearchGoodsList(int page, String keyword, String ev, int psort, Callback callback) {
        // The ev parameter is only skipped when it is null, so an empty string is still sent as an
        // empty ev. SearchDataGoodsList behaves differently: it skips empty values as well.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", "10");
        map.put("keyword", keyword);
        if (ev != null) {
            map.put("ev", ev);
        }
        map.put("psort", String.valueOf(psort));
        HttpInfo info = HttpInfo.Builder()
                .addParams(map)
                .setUrl(Api.SEARCH_DATA_URL)
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    /**
     * Same request as the overload above, plus osType=android and cid. Keyword and cid go into the
     * map unchecked, even when null.
     */
    @Override
    public void SearchGoodsList(int page, String cid, String keyword, String ev, int psort, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", "10");
        map.put("keyword", keyword);
        map.put("osType", "android");
        if (ev != null) {
            map.put("ev", ev);
        }
        map.put("cid", cid);
        map.put("psort", String.valueOf(psort));
        HttpInfo info = HttpInfo.Builder()
                .addParams(map)
                .setUrl(Api.SEARCH_DATA_URL)
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    @Override
    public void repurchaseSearchDataGoodsList(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        // The caller supplies the whole parameter map, so no size, page or osType values are added
        // here.
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.GET_REQUEST, Api.SEARCH_DATA_URL, map, typeToken, object, false);
    }

    @Override
    public void SearchDataGoodsList(int page, List<SearchGoodsListBean.ResponseBean.CategoryListBean> categoryList, String keywords, String valuationId, int sort, Callback callback) {
        // Example trace: page 2, valuationId "5", one selected subcategory with catId 7, sort 1
        // and keywords "dress" give
        // SEARCH_DATA_URL?size=10&page=2&osType=android&ev=5&cid=7&psort=1&keyword=dress. Values
        // are appended as given, except the keyword, which is URL-encoded.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Api.SEARCH_DATA_URL);
        stringBuilder.append("?size=10&");
        //分页
        stringBuilder.append("page=" + page);
        stringBuilder.append("&osType=android&");
        if (valuationId != null && valuationId.length() > 0) {
            stringBuilder.append("ev=" + valuationId);//ev;
            stringBuilder.append("&");
        }
        // Every selected subcategory across all categories adds its own cid pair, so two
        // selections give cid=7&cid=9. With none selected, no cid is sent at all.
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                List<SearchGoodsListBean.ResponseBean.CategoryListBean.SubCatsBean> subCatsBeans = categoryList.get(i).getSubCats();
                for (int j = 0; j < subCatsBeans.size(); j++) {
                    if (categoryList.get(i).getSubCats().get(j).isSubCatsSelected()) {
                        stringBuilder.append("cid=" + categoryList.get(i).getSubCats().get(j).getCatId());//分类ID
                        stringBuilder.append("&");
                    }
                }
            }
        }
        //排序
        stringBuilder.append("psort=" + sort);//排序
        // The psort pair, this & and the keyword pair always close the URL. The & left by each
        // earlier part is therefore always followed by a pair, and the URL never ends with &.
        stringBuilder.append("&");
        //关键字
        stringBuilder.append("keyword=" + Uri.encode(keywords));
        // The URL already carries every parameter, so nothing is added through the builder.
        HttpInfo info = HttpInfo.Builder()
                .setUrl(stringBuilder.toString())
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    /**
     * Mirrors the second SearchGoodsList overload against BRAND_GOODS_URL. The keyword argument is
     * sent as brandId, not as keyword.
     */
    @Override
    public void brandSearchGoodsList(int page, String cid, String keyword, String ev, int psort, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", "10");
        map.put("brandId", keyword);
        map.put("osType", "android");
        if (ev != null) {
            map.put("ev", ev);
        }
        map.put("cid", cid);
        map.put("psort", String.valueOf(psort));
        HttpInfo info = HttpInfo.Builder()
                .addParams(map)
                .setUrl(Api.BRAND_GOODS_URL)
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    /**
     * Same hand-built query as SearchDataGoodsList, but against BRAND_GOODS_URL, with keywords
     * sent as the final brandId pair.
     */
    @Override
    public void brandSearchGoodsList2(int page, List<SearchGoodsListBean.ResponseBean.CategoryListBean> categoryList, String keywords, String valuationId, int sort, Callback callback) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Api.BRAND_GOODS_URL);
        stringBuilder.append("?size=10&");
        //分页
        stringBuilder.append("page=" + page);
        stringBuilder.append("&osType=android&");
        if (valuationId != null && valuationId.length() > 0) {
            stringBuilder.append("ev=" + valuationId);//ev;
            stringBuilder.append("&");
        }
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                List<SearchGoodsListBean.ResponseBean.CategoryListBean.SubCatsBean> subCatsBeans = categoryList.get(i).getSubCats();
                for (int j = 0; j < subCatsBeans.size(); j++) {
                    if (categoryList.get(i).getSubCats().get(j).isSubCatsSelected()) {
                        stringBuilder.append("cid=" + categoryList.get(i).getSubCats().get(j).getCatId());//分类ID
                        stringBuilder.append("&");
                    }
                }
            }
        }
        //排序
        stringBuilder.append("psort=" + sort);//排序
        stringBuilder.append("&");
        //关键字
        stringBuilder.append("brandId=" + keywords);
        HttpInfo info = HttpInfo.Builder()
                .setUrl(stringBuilder.toString())
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    @Override
    public void getBrandListdata(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        // Uses RequestDataObjStr, the form without the trailing boolean that the V2 calls pass.
        new HttpRequest().RequestDataObjStr(appContext, Constants.GET_REQUEST, Api.BRAND_LIST_URL, map, typeToken, object);
    }
}
