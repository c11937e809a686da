/*
 * Declares the feedback requests: the feedback-type list, submitting feedback, uploading a photo,
 * and listing, detailing and replying to feedback. All of them return void and report through the
 * HttpCallBack. The Gson TypeToken beside each call carries a full generic type at runtime, which
 * a plain Class argument could not express.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * uploadImage is the one call here that takes a String file path ahead of the Map. Every other
 * method has no input besides the Context, the Map, the TypeToken and the callback.
 */
public interface IAPIFeedBackModel {
    /**
     * 意见反馈类型
     */
    void feedbackClassifyList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 提交反馈
     */
    void feedbackSubmit(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 照片上传
     *
     * @param context
     * @param filePath
     * @param httpCallBack
     */
    void uploadImage(Context context,String filePath,Map params ,TypeToken token,HttpCallBack httpCallBack);

    /**
     * 意见反馈列表
     *
     * @param context
     * @param params
     * @param token
     * @param httpCallBack
     */
    void feedbackList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 意见反馈详情
     *
     * @param context
     * @param params
     * @param token
     * @param httpCallBack
     */
    void feedbackDetail(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 客户回复请求
     *
     * @param context
     * @param params
     * @param token
     * @param httpCallBack
     */
    void feedbackReturn(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);
}
