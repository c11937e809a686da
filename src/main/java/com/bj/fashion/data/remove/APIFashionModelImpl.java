/*
 * Fetches fashion looks and banners through RequestDataObjStrV2, so every request parameter comes
 * from the caller's map.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.bean.BaseModel;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APIFashionModelImpl extends BaseModel implements IAPIFashionModel {

    /**
     * The tag is only forwarded to BaseModel, and no method here reads it.
     */
    public APIFashionModelImpl(Object tag) {
        super(tag);
    }
    @Override
    public void getFashionList(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(context,Constants.GET_REQUEST, Api.FASHION_LOOK_LIST_URL, map, typeToken, callback, true);
    }

    @Override
    public void getBannerList(Context context, Map map, TypeToken typeToken, HttpCallBack callback) {
        HttpRequest request = new HttpRequest();
        // This uses the same BANNERS_URL as APIHomeModelmpl2.getBannerImage, but without the fixed
        // type and osType parameters that method adds.
        request.RequestDataObjStrV2(context,Constants.GET_REQUEST, Api.BANNERS_URL, map, typeToken, callback, true);
    }
}
