/*
 * Sends the member-settings requests. Profile reads and the password check pass GET_REQUEST, profile and
 * password changes pass POST_REQUEST, all through HttpRequest.RequestDataObjStrV2 with true. The avatar goes
 * up as a multipart file through HttpRequest's upload methods: setLogo from a file path,
 * setLogoBitmap from JPEG/PNG bytes, each with the caller's login parameters.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 会员设置
 */
public class APIMemberSettringImpl implements IAPIMemberSettingModel {

    //获取个人信息
    @Override
    public void getMemberInfo(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.MEMBER_SETTING_GETINFO_URL, params, token, httpCallBack, true);
    }

    //修改个人信息
    @Override
    public void setMemberInfo(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.MEMBER_SETTING_SETINFO_URL, params, token, httpCallBack, true);
    }

    //上传头像(文件路径)
    @Override
    public void setLogo(Context context, String filePath, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().uploadFileRequest(context, Api.SET_LOGO_URL, filePath, params, token, httpCallBack);
    }

    //上传头像(图片数据)
    @Override
    public void setLogoBitmap(Context context, byte[] filePath, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().uploadFileBitmapRequest(context, Api.SET_LOGO_URL, filePath, params, token, httpCallBack);
    }

    //是否已设置密码
    @Override
    public void detectionPasswordCheck(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.SET_PASSWORDCHECK_URL, params, token, httpCallBack, true);
    }

    //第一次设置密码(enPassword)
    @Override
    public void passwordFirstSetting(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.SET_FIRST_PASSWORDCHECK_URL, params, token, httpCallBack, true);
    }

    //修改密码(oldPassword, enPassword)
    @Override
    public void updatePasswd(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.PASSWORD_SETTING_URL, params, token, httpCallBack, true);
    }
}
