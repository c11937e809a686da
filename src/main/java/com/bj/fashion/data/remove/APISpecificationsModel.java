/*
 * Groups the requests made from the product-specification flow: adding a list of items to the
 * cart, checking quantity before an add or edit, and creating or reading a share code. The cart
 * add goes through HttpRequest.PostRequestDataObjStr. The quantity check posts a JSON string
 * together with the map through HttpRequest2. The two share-code calls use RequestDataObjStrV2
 * with 0 and false.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.bj.fashion.manager.http.HttpRequest2;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APISpecificationsModel implements IAPISpecificationsModel {
    @Override
    public void addShoppingCart(Context mContext, Map map, TypeToken type, HttpCallBack back) {
        new HttpRequest().PostRequestDataObjStr(mContext, Api.CART_ADDITEMLIST_URL, map, type, back);
    }


    @Override
    public void cartBeforeAddEditQuantity(Context mContext, Map map, String json, TypeToken type, HttpCallBack back) {
        // The json body and the map are passed to HttpRequest2 together and unchanged, with true
        // as the final argument.
        new HttpRequest2().postJsonRequestDataObjStr(mContext, Api.MEMBER_CART_BEFOREADDEDITQUANTITY_URL, map, json, type, back, true);
    }

    @Override
    public void getShareCodeService(Context appContext, Map map, TypeToken typeToken, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.GET_REQUEST, Api.GETSHARECODE_URL, map, typeToken, httpCallBack, false);
    }

    @Override
    public void decodeShareCodeService(Context appContext, Map map, TypeToken typeToken, HttpCallBack httpCallBack) {
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.GET_REQUEST, Api.DECODESHARECODE_URL, map, typeToken, httpCallBack, false);
    }
}
