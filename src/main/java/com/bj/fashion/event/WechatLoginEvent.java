/*
 * Mutable holder for an auth flag, an error reason and a code, each filled through its own setter.
 */
package com.bj.fashion.event;

public class WechatLoginEvent {

    private boolean mIfAuth;
    private String authError;//认证被否决原因
    private String code;//用户换取access_token的code

    public boolean getIsIfAuth() {
        return mIfAuth;
    }

    public void setIfAuth(boolean ifAuth) {
        // Both branches store the argument itself, so the flag always equals ifAuth afterwards.
        if (ifAuth) {
            mIfAuth = true;
        } else {
            mIfAuth = ifAuth;
        }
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
