/*
 * Sends the invitation requests through HttpRequest.RequestDataObjStrV2: the member's invitation
 * code and fan list are read with 0, and binding an invitation code is sent with 1. All pass true
 * as the last argument.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 邀请好友
 */
public class APIInviteFriendsModelmpl implements IAPIInviteFriendsModelmpl {

    //生成邀请码
    @Override
    public void getInvitation(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.GETINVITATION_URL, params, token, httpCallBack, true);
    }

    //我的粉丝
    @Override
    public void myFansList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.GET_REQUEST, Api.MEMBER_PROMOTE_MYFANSLIST_URL, params, token, httpCallBack, true);
    }

    //绑定邀请码
    @Override
    public void addCode(Context context, Map params, TypeToken token, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.ADDCODE_URL, params, token, httpCallBack, true);
    }
}
