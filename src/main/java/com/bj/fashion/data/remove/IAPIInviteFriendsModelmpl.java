/*
 * Declares the invitation, fan-list and code requests, each answered through an HttpCallBack.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Declared without public, so classes outside com.bj.fashion.data.remove cannot see it.
 */
interface IAPIInviteFriendsModelmpl {
    void getInvitation(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);


    void myFansList(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);
    void addCode(Context context, Map params, TypeToken token, HttpCallBack httpCallBack);
}
