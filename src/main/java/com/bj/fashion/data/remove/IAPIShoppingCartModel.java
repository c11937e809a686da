/*
 * Declares one remote call that adds goods to the cart, taking a Context, a parameter Map, a
 * TypeToken and an HttpCallBack.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public interface IAPIShoppingCartModel {

    //购物车提交
    void goodsAddShoppingCart(Context context, Map map, TypeToken typeToken, HttpCallBack mHttpCallBack);

}
