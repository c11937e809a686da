/*
 * Payload of the WeChat login (ResponseClass<WechatLogin>): the member when the WeChat account is
 * bound, and bindKey, the WeChat open id kept for binding a phone.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class WechatLogin extends General {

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
