/*
 * Lists and deletes browsing-history entries. Both calls forward the caller's map, TypeToken and
 * callback to RequestDataObjStrV2 with true.
 */
package com.bj.fashion.data.remove;

import com.bj.fashion.app.Constants;
import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APIFootprintModel implements IAPIFootprintModelMpl {

    @Override
    public void browsingHistoryService(Context mActivity, Map map, TypeToken typeToken, HttpCallBack httpCallBack) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(mActivity, Constants.GET_REQUEST, Api.BROWSEHISTORY_LIST_URL, map, typeToken, httpCallBack, true);

    }

    @Override
    public void browsingHistoryItemDeleteService(Context mActivity, Map map, TypeToken typeToken, HttpCallBack httpCallBack) {

        HttpRequest request = new HttpRequest();
        // Deletion passes POST_REQUEST where listing passes GET_REQUEST, and the map is the only place the entries to
        // delete can be named.
        request.RequestDataObjStrV2(mActivity, Constants.POST_REQUEST, Api.BROWSEHISTORY_DELETE_URL, map, typeToken, httpCallBack, true);
    }
}
