/*
 * Declares the two remote calls of a scan login, the scan itself and its confirmation, each taking
 * a Context, a parameter Map, a TypeToken and an HttpCallBack.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public interface ScanModel {

    void scanLogin(Context mContext, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

    void scanLoginConfirm(Context mContext, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

}
