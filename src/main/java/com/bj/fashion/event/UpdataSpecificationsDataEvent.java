/*
 * Immutable pair of a GoodsInfoBean and a GoodsParameterSynchronizationBean, each returned
 * unchanged by its getter.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.LocalBean.GoodsParameterSynchronizationBean;
import com.bj.fashion.bean.Responses.GoodsInfoBean;

public class UpdataSpecificationsDataEvent {
    private final GoodsInfoBean mGoodsSpecificationData;
    private final GoodsParameterSynchronizationBean mGoodsParameterSynchronization;

    public GoodsInfoBean getmGoodsSpecificationData() {
        return mGoodsSpecificationData;
    }

    public GoodsParameterSynchronizationBean getmGoodsParameterSynchronization() {
        return mGoodsParameterSynchronization;
    }

    /**
     * Specification data comes first and the synchronization bean second, the reverse of
     * GoodsParameterSynchronizationEvent, which also takes GoodsInfoBean2 instead of
     * GoodsInfoBean.
     */
    public UpdataSpecificationsDataEvent(GoodsInfoBean goodsSpecificationData,
                                         GoodsParameterSynchronizationBean goodsParameterSynchronization) {
        mGoodsSpecificationData = goodsSpecificationData;
        mGoodsParameterSynchronization = goodsParameterSynchronization;
    }
}
