/*
 * Sends the registration and password-reset requests through OkHttpUtil to a raw okhttplib
 * Callback, which parses the reply itself. getCaptchaId is a GET with no parameters; the other
 * calls POST the parameters built here.
 */
package com.bj.fashion.data.remove;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class APIRegisterModelmpl implements IAPIRegisterModel {

    private void post(String url, Map<String, String> params, Callback callback) {
        HttpInfo info = HttpInfo.Builder()
                .setUrl(url)
                .addParams(params)
                .build();
        OkHttpUtil.getDefault(this).doPostAsync(info, callback);
    }

    //注册：获取短信验证码
    @Override
    public void RegisterCodeSMS(int type, String mobile, String tag, String code, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("phone", mobile);
        params.put("captchaId", tag);
        params.put("captcha", code);
        post(Api.SMS_REGISTRATION_URL, params, callback);
    }

    //注册
    @Override
    public void Register(int type, String userName, String phone, String passWord, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("userName", userName);
        params.put("phone", phone);
        params.put("enPassword", passWord);
        post(Api.SUBMIT_URL, params, callback);
    }

    //获取图形验证码id
    @Override
    public void getCaptchaId(Callback callback) {
        HttpInfo info = HttpInfo.Builder().setUrl(Api.GET_CAPTCHAID_URL).build();
        OkHttpUtil.getDefault(this).doGetAsync(info, callback);
    }

    //发送注册短信验证码(手机号, 图形验证码id, 图形验证码)
    @Override
    public void sendRegisterCodeSMS(String mobile, String captchaId, String captcha, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("captchaId", captchaId);
        params.put("captcha", captcha);
        post(Api.ACCOUNT_REGISTER_SMS_URL, params, callback);
    }

    //注册：校验短信验证码
    @Override
    public void checkRegisterCode(String mobile, String code, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("code", code);
        post(Api.SMS_VERIFICATION_CODE_URL, params, callback);
    }

    //重置密码---修改密码
    @Override
    public void ModifyPassword(String mobile, String password, String code, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("enPassword", password);
        params.put("code", code);
        post(Api.RESET_PSD_URL, params, callback);
    }

    /**
     * 忘记密码：重置密码. ModifyProcessFragment passes Base64(RSA(new password)), the SMS code and
     * the phone, in that order.
     */
    @Override
    public void ResetModifyPassword(String enPassword, String code, String phone, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("enPassword", enPassword);
        post(Api.ACCOUNT_PASSWD_RESET_URL, params, callback);
    }

    /**
     * 绑定注册: BindRegisterProcessFragment passes the phone, the SMS code, Base64(RSA(password))
     * and the bind key left by the WeChat or Alipay sign-in; a null key is not sent.
     */
    @Override
    public void registerMember(String phone, String code, String enPassword, String bindKey, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("enPassword", enPassword);
        params.put("os", "android");
        if (bindKey != null) {
            params.put("bindKey", bindKey);
        }
        post(Api.ACCOUNT_REGISTER_MEMBER_URL, params, callback);
    }
}
