/*
 * Uploads photos and searches goods by photo. uploadPhoto sends the file at the given path as the
 * multipart part file through OkHttpUtil and reports to the caller's ProgressCallback; the reply
 * carries the stored image url, which the app also uses for after-sales and procurement photos.
 * photoSearchGoodsList POSTs the caller's map (img, page, size) to a raw Callback, and
 * uploadPhotoBitmap sends image bytes through HttpRequest.uploadFileBitmapRequest.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;

import java.util.Map;

/**
 * 以图搜图拍照搜索
 */
public class APIPhotoSearchModelmpl implements IAPIPhotoSearchModel {

    //图片上传
    @Override
    public void uploadPhoto(String params, ProgressCallback progressCallback) {
        HttpInfo info = HttpInfo.Builder()
                .setUrl(Api.IMAGESEARCH_UPLOAD_URL)
                .addUploadFile("file", params)
                .build();
        OkHttpUtil.getDefault(this).doUploadFileAsync(info, progressCallback);
    }

    //图片搜索商品列表
    @Override
    public void photoSearchGoodsList(Map<String, String> map, Callback callback) {
        HttpInfo info = HttpInfo.Builder()
                .setUrl(Api.IMAGESEARCH_SEARCH_URL)
                .addParams(map)
                .build();
        OkHttpUtil.getDefault(this).doPostAsync(info, callback);
    }

    //图片上传(图片数据)
    @Override
    public void uploadPhotoBitmap(Context context, byte[] img, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().uploadFileBitmapRequest(context, Api.IMAGESEARCH_UPLOAD_URL, img, params, token, httpCallBack);
    }
}
