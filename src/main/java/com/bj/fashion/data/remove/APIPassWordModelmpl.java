/*
 * Sends the captcha-id and forgot-password requests through OkHttpUtil to a raw okhttplib
 * Callback, which parses the reply itself. getCaptchaId is a GET with no parameters; the SMS,
 * check and reset calls POST the parameters built here.
 */
package com.bj.fashion.data.remove;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码
 */
public class APIPassWordModelmpl implements IAPIPassWordModel {

    private void post(String url, Map<String, String> params, Callback callback) {
        HttpInfo info = HttpInfo.Builder()
                .setUrl(url)
                .addParams(params)
                .build();
        OkHttpUtil.getDefault(this).doPostAsync(info, callback);
    }

    //发送验证码(手机号, 图形验证码id, 图形验证码)
    @Override
    public void sendCodeSMS(String mobile, String captchaId, String captcha, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("captchaId", captchaId);
        params.put("captcha", captcha);
        post(Api.SEND_SMS_URL, params, callback);
    }

    //检验验证码
    @Override
    public void checkCode(String mobile, String code, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("code", code);
        post(Api.CHECK_URL, params, callback);
    }

    //重置密码
    @Override
    public void changUserPassWord(String mobile, String phone, String passWord, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("phone", phone);
        params.put("enPassword", passWord);
        post(Api.RESET_PSD_URL, params, callback);
    }

    //获取图形验证码id
    @Override
    public void getCaptchaId(Callback callback) {
        HttpInfo info = HttpInfo.Builder().setUrl(Api.GET_CAPTCHAID_URL).build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }
}
