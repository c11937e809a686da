/*
 * Sends the topic page request and its goods-list requests, one endpoint per method. Each is an
 * asynchronous GET through OkHttpUtil, with the caller's map attached as parameters. Nothing is
 * added to the map here, so paging, ids and any other fields must come from the caller. Replies go
 * straight to the given Callback.
 */
package com.bj.fashion.data.remove;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.util.Map;

public class APITopicModuleModelImpl implements IAPITopicModuleModel {

    @Override
    public void getTopicModuleList(Map<String, String> map, Callback callback) {
        HttpInfo info = HttpInfo.Builder().setUrl(Api.TOPIC_PAGE_INDEX_URL).addParams(map).build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    @Override
    public void getTopicService(Map<String, String> map, Callback callback) {
        HttpInfo info = HttpInfo.Builder().setUrl(Api.TOPIC_GOODSLIST_URL).addParams(map).build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    @Override
    public void getDiscountService(Map<String, String> map, Callback callback) {
        // The discount, reduce and topic-activity lists differ from getTopicService only in the
        // endpoint.
        HttpInfo info = HttpInfo.Builder().setUrl(Api.DISCOUNTSALE_GOODSLIST_URL).addParams(map).build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    @Override
    public void getReduceService(Map<String, String> map, Callback callback) {
        HttpInfo info = HttpInfo.Builder().setUrl(Api.REDUCESALE_GOODSLIST_URL).addParams(map).build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    @Override
    public void getTopicActivityService(Map<String, String> map, Callback callback) {
        HttpInfo info = HttpInfo.Builder().setUrl(Api.TOPICACTIVITY_GOODSLIST_URL).addParams(map).build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }
}
