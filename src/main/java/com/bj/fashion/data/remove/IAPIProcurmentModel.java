/*
 * Declares the procurement requests: detail, list, dialogue, release, finish, sending a message,
 * and adding an order intention. Unlike most request interfaces nearby, each takes a typed
 * Map<String, String>, so the compiler rejects non-String keys and values.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public interface IAPIProcurmentModel {

    void procurmentDetail(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack);

    void procurmentList(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack);

    void procurmentDialogue(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack);

    void procurmentRelease(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack);

    void procurmentFinish(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack);

    void procurmentsendMsg(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack);

    void orderIntemtionToAdd(Context context, Map<String, String> params, TypeToken token, HttpCallBack httpCallBack);

}
