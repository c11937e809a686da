/*
 * Declares the photo-search requests: a photo upload from a String, a goods search from a String
 * map, and a byte-array upload.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;

import java.util.Map;

/**
 * 以图搜图拍照搜索
 */
public interface  IAPIPhotoSearchModel {
    /**
     * Reports through a ProgressCallback rather than a plain Callback.
     */
    void uploadPhoto(String params, ProgressCallback progressCallback);
    void photoSearchGoodsList (Map<String, String> map, Callback callback);
    void uploadPhotoBitmap(Context context,byte[] img,Map params, TypeToken token, HttpCallBack httpCallBack);


}
