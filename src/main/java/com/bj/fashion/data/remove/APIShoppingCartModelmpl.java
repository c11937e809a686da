/*
 * Adds an item to the shopping cart by handing the caller's map, TypeToken and HttpCallBack to
 * HttpRequest.RequestDataObjStrV2, with 1 and true, against the cart add-item endpoint.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 购物车
 */
public class APIShoppingCartModelmpl implements IAPIShoppingCartModel {

    @Override
    public void goodsAddShoppingCart(Context appContext, Map map, TypeToken typeToken, HttpCallBack object) {
        new HttpRequest().RequestDataObjStrV2(appContext, Constants.POST_REQUEST, Api.CART_ADD_ITEM_URL, map, typeToken, object, true);
    }
}
