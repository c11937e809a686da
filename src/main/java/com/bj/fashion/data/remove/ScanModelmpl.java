/*
 * Implements ScanModel by handing each call to a new HttpRequest through RequestDataObjStrV2. The
 * two methods differ only in the Api URL constant they pass.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ScanModelmpl implements ScanModel {

    @Override
    public void scanLogin(Context mContext, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack) {
        // A new HttpRequest is built on every call, so no two calls share an instance. The literal
        // 1 and true are passed unchanged, exactly as in scanLoginConfirm.
        new HttpRequest().RequestDataObjStrV2(mContext, Constants.POST_REQUEST, Api.SCAN_LOGIN_URL, map, typeToken, mHttpCallBack, true);
    }

    @Override
    public void scanLoginConfirm(Context mContext, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack) {
        new HttpRequest().RequestDataObjStrV2(mContext, Constants.POST_REQUEST, Api.SCAN_LOGIN_CONFIRMATION_URL, map, typeToken, mHttpCallBack, true);
    }
}
