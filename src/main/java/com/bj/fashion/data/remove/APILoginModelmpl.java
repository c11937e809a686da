/*
 * Sends the login, logout, account-closing and SMS-code requests. loginv2, loginOut and
 * cancelAccount hand the caller's map, TypeToken and HttpCallBack to HttpRequest; the other calls
 * build their parameters here and POST them through OkHttpUtil to a raw okhttplib Callback, which
 * parses the reply itself. The constructor's tag goes to BaseModel and is used as the request tag
 * of the OkHttpUtil calls that take no Activity.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.app.Activity;
import android.content.Context;

import com.bj.fashion.bean.BaseModel;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class APILoginModelmpl extends BaseModel implements IAPILoginModel {

    public APILoginModelmpl(Object tag) {
        super(tag);
    }

    /**
     * Posts params to url through OkHttpUtil with the given request tag.
     */
    private void post(Object tag, String url, Map<String, String> params, Callback callback) {
        HttpInfo info = HttpInfo.Builder()
                .setUrl(url)
                .addParams(params)
                .build();
        OkHttpUtil.getDefault(tag).doPostAsync(info, callback);
    }

    //账号密码登录
    @Override
    public void login(Activity activity, String identity, String pwd, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", identity);
        params.put("enPassword", pwd);
        params.put("os", "android");
        post(activity, Api.LOGIN_URL, params, callback);
    }

    //退出登录
    @Override
    public void loginOut(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        // false: an expired signature must still reach the callbacks, which end the local session.
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.LOG_OUT_URL, params, token, httpCallBack, false);
    }

    //账号密码登录(phone, enPassword, os, osVersion, appVersion, bindKey)
    @Override
    public void loginv2(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.LOGIN_URL, params, token, httpCallBack, false);
    }

    //注销账户
    @Override
    public void cancelAccount(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.MEMBER_SETTING_CLOSEACCOUNT_URL, params, token, httpCallBack, true);
    }

    /**
     * 发送登录短信验证码; the callers pass the phone, the image captcha id and the typed captcha.
     */
    @Override
    public void getDynamicCode(String phone, String captchaId, String captcha, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("captchaId", captchaId);
        params.put("captcha", captcha);
        post(mRequestTag, Api.ACCOUNT_LOGIN_SMS_URL, params, callback);
    }

    //绑定手机获取动态码
    @Override
    public void getBindRegiterDynamicCode(String phone, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        post(mRequestTag, Api.ACCOUNT_BIND_SMS_URL, params, callback);
    }

    //获取注册码
    @Override
    public void getRegiterDynamicCode(String phone, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        post(mRequestTag, Api.ACCOUNT_REGISTER_SMS_URL, params, callback);
    }

    /**
     * 忘记密码：发送验证码; the caller passes the phone, the image captcha id and the typed captcha.
     */
    @Override
    public void getModifyDynamicCode(String phone, String captchaId, String captcha, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("captchaId", captchaId);
        params.put("captcha", captcha);
        post(mRequestTag, Api.ACCOUNT_PASSWD_SMS_URL, params, callback);
    }

    /**
     * 重新发送忘记密码验证码; the caller passes only the phone, so no captcha goes with it.
     */
    @Override
    public void getResetDynamicCode(String phone, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        post(mRequestTag, Api.ACCOUNT_PASSWD_SMS_URL, params, callback);
    }

    //一键登录
    @Override
    public void phonequickLogin(Activity activity, String identity, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", identity);
        params.put("os", "android");
        post(activity, Api.LOGIN_QUICK_URL, params, callback);
    }

    /**
     * 手机号快捷登录; phone and code arrive as Base64(RSA(text)). A bind key left by a WeChat or
     * Alipay login is sent along, so the server links that account to the phone.
     */
    @Override
    public void quickLogin(Activity activity, String phone, String code, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("os", "android");
        if (PreferenceManager.getifBindkey() && PreferenceManager.getBindkey() != null) {
            params.put("bindKey", PreferenceManager.getBindkey());
        }
        post(activity, Api.ACCOUNT_LOGIN_QUICK_URL, params, callback);
    }

    //支付宝登录
    @Override
    public void getAliLogin(String authCode, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("authCode", authCode);
        post(mRequestTag, Api.ALI_LOGIN_URL, params, callback);
    }

    //微信登录
    @Override
    public void wechatLogin(String code, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        post(mRequestTag, Api.WECHAT_LOGIN_URL, params, callback);
    }

    //支付宝授权参数签名
    @Override
    public void getsign(String data, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("data", data);
        post(mRequestTag, Api.ALIPAY_SIGN_URL, params, callback);
    }
}
