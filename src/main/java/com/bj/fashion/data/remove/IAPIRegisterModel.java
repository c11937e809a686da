/*
 * Declares the registration, SMS code, captcha-id and password-change requests, all answered
 * through an okhttplib Callback.
 */
package com.bj.fashion.data.remove;

import com.okhttplib.callback.Callback;

public interface IAPIRegisterModel {
  /**
   * RegisterCodeSMS and Register take a leading int type, while the later code and password
   * methods take a userRegInfo string instead.
   */
  void RegisterCodeSMS(int type, String mobile, String tag, String code, Callback callback);

  void Register(int type, String userName, String phone, String passWord, Callback callback);

  void getCaptchaId(Callback callback);

  void sendRegisterCodeSMS(String mobile, String tag, String areaNo, Callback callback);

  void checkRegisterCode(String mobile, String userRegInfo, Callback callback);

  void ModifyPassword(String mobile, String password, String userRegInfo, Callback callback);

  void ResetModifyPassword(String mobile, String password, String userRegInfo, Callback callback);
  /**
   * 绑定注册: registers a new account for the phone with an SMS code and a password, linking the
   * third-party sign-in of the bind key to it.
   */
  void registerMember(String phone, String code, String enPassword, String bindKey, Callback callback);
}
