/*
 * Sends the shopping-cart requests and the favorite check. Every method creates its own
 * HttpRequest and hands the caller's context, map, TypeToken and callback to RequestDataObjStrV2,
 * so results come back only through the callback. The methods that change the cart, and the
 * favorite check, pass POST_REQUEST as the second argument, while the two list calls pass GET_REQUEST. Raw and diamond
 * HttpRequest constructions behave the same at runtime.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APICartServiceModelmpl implements IAPICartServiceModel {

    @Override
    public void getCartList(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        // This differs from getCartListV2 in its URL and in passing true as the last flag.
        request.RequestDataObjStrV2(context,Constants.GET_REQUEST, Api.CART_LIST_URL, map, typeToken, callback, true);
    }
    // 购物车列表
    @Override
    public void getCartListV2(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        // This is one of only two calls here that pass false as the last flag; transferItem is the
        // other.
        request.RequestDataObjStrV2(context,Constants.GET_REQUEST, Api.MEMBER_CART_ITEMLIST_URL, map, typeToken, callback, false);
    }

    @Override
    public void editQuantity(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest<>();
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.EDIT_QUANTITY_URL, map, typeToken, callback, true);
    }

    @Override
    public void removeItem(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest<>();
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.REMOVE_ITEM_URL, map, typeToken, callback, true);
    }

    @Override
    public void transferItem(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        // This passes false, unlike every other cart update in the class.
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.TRANSFER_ITEM_URL, map, typeToken, callback, false);
    }
    //全选 与选择使用同一接口
    @Override
    public void selectAll(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest<>();
        // The request is identical to selectItem's, so whatever tells "all" from a single item has
        // to be carried in the map.
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.SELECT_ITEM_URL, map, typeToken, callback, true);
    }
    //选择
    @Override
    public void selectItem(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest<>();
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.SELECT_ITEM_URL, map, typeToken, callback, true);
    }
    //编辑接口
    @Override
    public void editItem(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest<>();
        // editItem and memberCartEditItem send exactly the same request to EDIT_ITEM_URL.
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.EDIT_ITEM_URL, map, typeToken, callback, true);
    }
    //购物车 编辑商品

    @Override
    public void memberCartEditItem(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest<>();
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.EDIT_ITEM_URL, map, typeToken, callback, true);
    }
    //检查是否已经收藏

    @Override
    public void memberFavoriteCheckFavorite(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest<>();
        // The favorite check is sent with 1, like the cart updates, and its answer is parsed with
        // the caller's TypeToken.
        request.RequestDataObjStrV2(context, Constants.POST_REQUEST, Api.CHECK_FAVORITE_URL, map, typeToken, callback, true);
    }
}
