/*
 * Lists and deletes browsing-history entries. Both calls forward the caller's map, TypeToken and
 * callback to RequestDataObjStrV2 with true.
 */
package com.bj.fashion.data.remove;

import android.content.Context;

import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class APIFootprintModel implements IAPIFootprintModelMpl {

    @Override
    public void browsingHistoryService(Context mActivity, Map map, TypeToken typeToken, HttpCallBack httpCallBack) {

        HttpRequest request = new HttpRequest();
        request.RequestDataObjStrV2(mActivity, 0, Api.BROWSEHISTORY_LIST_URL, map, typeToken, httpCallBack, true);

    }

    @Override
    public void browsingHistoryItemDeleteService(Context mActivity, Map map, TypeToken typeToken, HttpCallBack httpCallBack) {

        HttpRequest request = new HttpRequest();
        // Deletion passes 1 where listing passes 0, and the map is the only place the entries to
        // delete can be named.
        request.RequestDataObjStrV2(mActivity, 1, Api.BROWSEHISTORY_DELETE_URL, map, typeToken, httpCallBack, true);
    }
}
