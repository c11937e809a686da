/*
 * Reply of the Alipay sign-in: the member on success, or the bindKey when the Alipay account is not
 * yet bound to a phone number (errorCode ALIPAY_NO_BIND).
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class AliLoginBean extends General {

    private MemberBean member;
    private String bindKey;

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public String getBindKey() {
        return bindKey;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }
}
