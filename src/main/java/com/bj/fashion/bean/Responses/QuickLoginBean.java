/*
 * Payload of the quick (phone code) login and register replies (ResponseClass<QuickLoginBean>):
 * the logged-in member.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class QuickLoginBean extends General {

    private MemberBean member;

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }
}
