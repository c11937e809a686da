/*
 * Immutable carrier for a goods id, its GoodsParameterSynchronizationBean and its GoodsInfoBean2
 * specification data, handed to whoever handles the re-request. All three values are fixed at
 * construction and are read only through the getters.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.LocalBean.GoodsParameterSynchronizationBean;
import com.bj.fashion.bean.Responses.GoodsInfoBean2;

/**
 * 商品详情--重新请求事件
 */
public class AgainRequestEvent {


    private final long mGoodsId;
    private final GoodsParameterSynchronizationBean mGoodsParameterSynchronization;
    private final GoodsInfoBean2 mGoodsSpecificationData;

    public GoodsInfoBean2 getmGoodsSpecificationData() {
        return mGoodsSpecificationData;
    }

    public GoodsParameterSynchronizationBean getmGoodsParameterSynchronization() {
        return mGoodsParameterSynchronization;
    }

    public long getmGoodsId() {
        return mGoodsId;
    }

    /**
     * Stores the references as given, without copying them or checking for null, so later changes
     * inside the beans are visible to the receiver.
     */
    public AgainRequestEvent(long mGoodsId, GoodsParameterSynchronizationBean mGoodsParameterSynchronization, GoodsInfoBean2 mGoodsSpecificationData) {
        this.mGoodsId = mGoodsId;
        this.mGoodsParameterSynchronization = mGoodsParameterSynchronization;
        this.mGoodsSpecificationData = mGoodsSpecificationData;
    }
}
