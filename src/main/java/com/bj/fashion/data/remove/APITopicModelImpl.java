/*
 * Fetches the topic list with a parameterless asynchronous GET to TOPIC_URL_v1 through OkHttpUtil,
 * and delivers the reply to the given Callback.
 */
package com.bj.fashion.data.remove;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

public class APITopicModelImpl implements IAPITopicModel {

    @Override
    public void getTopicList(Callback callback) {
        HttpInfo info = HttpInfo.Builder().setUrl(Api.TOPIC_URL_v1).build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }
}
