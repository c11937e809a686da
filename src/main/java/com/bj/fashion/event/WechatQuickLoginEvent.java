/*
 * Result of a WeChat authorisation started from the quick-login page: whether the user allowed
 * it, the reason when not, and the code the server exchanges for the member. Filled through its
 * setters, like WechatLoginEvent for the password-login page.
 */
package com.bj.fashion.event;

public class WechatQuickLoginEvent {

    private boolean mIfAuth;
    private String authError;//认证被否决原因
    private String code;//用户换取access_token的code

    public boolean getIsIfAuth() {
        return mIfAuth;
    }

    public void setIfAuth(boolean ifAuth) {
        mIfAuth = ifAuth;
    }

    public String getAuthError() {
        return authError;
    }

    public void setAuthError(String authError) {
        this.authError = authError;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
