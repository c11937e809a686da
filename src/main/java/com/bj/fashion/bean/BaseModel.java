/*
 * Base class for models: it keeps a request tag given at construction and passes it to
 * RequestManager.cancelAll when destroy is called.
 */
package com.bj.fashion.bean;

import cn.bj.utillibrary.util.network.RequestManager;

public class BaseModel {
    protected Object mRequestTag;

    public BaseModel(Object requestTag) {
        mRequestTag = requestTag;
    }

    public void destroy() {
        RequestManager.cancelAll(mRequestTag);
    }
}
