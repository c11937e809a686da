/*
 * Declares the member-settings requests: reading and changing profile info, uploading an avatar
 * from a file or from bytes, checking first-time password state, setting a first password, and
 * changing the password. Each returns void and answers through the HttpCallBack. Request fields go
 * in a raw Map, with a Gson TypeToken passed alongside.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * setLogo takes the image as a String path. setLogoBitmap takes it as a byte array, even though
 * that parameter is named filePath, and both carry the extra fields in the Map.
 * passwordFirstSetting and updatePasswd are separate calls, and nothing in the signatures makes
 * detectionPasswordCheck run first.
 */
public interface IAPIMemberSettingModel {
    /**
     * 获取个人信息
     *
     * @param context      上下文
     * @param params       个人信息需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void getMemberInfo(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 修改个人信息
     *
     * @param context      上下文
     * @param params       修改个人信息需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void setMemberInfo(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 上传图片
     *
     * @param context      上下文
     * @param filePath     图片地址
     * @param params       上传图片需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
  void setLogo(Context context, String filePath, Map params, TypeToken token, HttpCallBack httpCallBack);
    /**
     * 上传图片
     *
     * @param context      上下文
     * @param params       上传图片需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
  void setLogoBitmap(Context context, byte[] filePath, Map params, TypeToken token, HttpCallBack httpCallBack);
    /**
     * 资源/security/first/check
     *
     * @param context      上下文
     * @param params       修改个人信息需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void detectionPasswordCheck(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);
    /**
     * 第一次设置密码/security/update/password
     *
     * @param context      上下文
     * @param params       修改个人信息需要的参数
     * @param token        控制参数类型
     * @param httpCallBack 返回值
     */
    void passwordFirstSetting(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

    /**
     * 修改密码
     * @param context
     * @param params
     * @param token
     * @param httpCallBack
     */
    void updatePasswd(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);

}
