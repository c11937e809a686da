/*
 * The logged-in member as the login replies send it. PreferenceManager.saveUserInfo copies every
 * field into the preferences: the id, phone, member code (memberName), nickname, avatar, rank
 * code, the login token that later requests are signed with, and whether the profile is filled.
 */
package com.bj.fashion.bean.Responses;

public class MemberBean {

    private long memberId;
    private String memberPhone;
    private String memberName;
    private String memberNickName;
    private String memberLogo;
    private String rankName;
    private String token;
    private boolean fillable;

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public String getMemberLogo() {
        return memberLogo;
    }

    public void setMemberLogo(String memberLogo) {
        this.memberLogo = memberLogo;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isFillable() {
        return fillable;
    }

    public void setFillable(boolean fillable) {
        this.fillable = fillable;
    }
}
