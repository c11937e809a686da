/*
 * Sends the shipping address requests (list, add, set default, delete and edit) through
 * HttpRequest.RequestDataObjStrV2. Each call passes the caller's map, a TypeToken for the reply
 * and an HttpCallBack. All of them pass true as the last argument; the list call passes GET_REQUEST as the
 * second argument, while the four calls that change an address pass POST_REQUEST.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APIShippingAddressModelmpl implements IAPIShippingAddressModel {

    @Override
    public void getShippingAddressList(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.GET_REQUEST, Api.ADDRESS_LIST_URL, map, typeToken, object, true);
    }

    @Override
    public void getAddShippingAddress(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        // The add, default, delete and edit calls differ only in endpoint. What each needs in the
        // map is left entirely to the caller.
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.POST_REQUEST, Api.ADD_THE_ADDRESS_URL, map, typeToken, object, true);
    }

    @Override
    public void setDefaultAddress(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.POST_REQUEST, Api.DEFAULT_THE_ADDRESS_URL, map, typeToken, object, true);
    }

    @Override
    public void setDeleteAddress(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.POST_REQUEST, Api.DELETE_THE_ADDRESS_URL, map, typeToken, object, true);
    }

    @Override
    public void setEditAddress(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.POST_REQUEST, Api.EDIT_THE_ADDRESS_URL, map, typeToken, object, true);
    }
}
