/*
 * Declares the SMS code, code check, password change and captcha-id requests, all answered through
 * an okhttplib Callback.
 */
package com.bj.fashion.data.remove;

import com.okhttplib.callback.Callback;

public interface IAPIPassWordModel<T> {
    void sendCodeSMS(String mobile, String tag, String areaNo, Callback callback);
    void checkCode(String mobile,  String code,Callback callback);
    void changUserPassWord(String mobile, String phone, String passWord,Callback callback);

    void getCaptchaId( Callback callback);
}
