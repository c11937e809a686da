/*
 * Sends feedback requests: the classification list, submission, the member's feedback list, one
 * entry's detail and a reply, plus an image upload. The list and detail calls use
 * RequestDataObjStrV2 with 0, and submit and reply use it with 1. The upload goes through
 * uploadFileRequest instead, which takes the local file path beside the map. Every call builds a
 * fresh HttpRequest and reports to the caller's callback.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APIFeedBackModelmpl implements IAPIFeedBackModel {
    @Override
    public void feedbackClassifyList(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.FEEDBACK_CLASSIFY_LIST_URL, map, typeToken, callback, true);
    }

    @Override
    public void feedbackSubmit(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {
        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.FEEDBACK_SUBMIT_URL, map, typeToken, callback, true);
    }

    @Override
    public void feedbackList(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {
        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.FEEDBACK_LIST_URL, map, typeToken, callback, true);
    }

    @Override
    public void feedbackDetail(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.FEEDBACK_DETAIL_URL, map, typeToken, callback, true);
    }

    @Override
    public void feedbackReturn(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.FEEDBACK_RETURN_URL, map, typeToken, callback, true);
    }

    @Override
    public void uploadImage(Context context,String filePath, Map map, TypeToken typeToken, HttpCallBack callback) {
        //文件上传
        HttpRequest request = new HttpRequest();
        // No 0/1 argument or trailing flag is passed here; the path and the map go in as separate
        // arguments.
        request.uploadFileRequest(context, Api.FILE_UPLOAD_URL, filePath , map, typeToken, callback);
    }
}
