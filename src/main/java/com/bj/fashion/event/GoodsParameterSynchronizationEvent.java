/*
 * Immutable pair of a GoodsParameterSynchronizationBean and a GoodsInfoBean2, both fixed by the
 * constructor and handed back unchanged by the two getters.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.LocalBean.GoodsParameterSynchronizationBean;
import com.bj.fashion.bean.Responses.GoodsInfoBean2;

public class GoodsParameterSynchronizationEvent {

    private final GoodsParameterSynchronizationBean mGoodsParameterSynchronization;
    private final GoodsInfoBean2 mChangeGoodsSpecificationData;

    public GoodsInfoBean2 getmChangeGoodsSpecificationData() {
        return mChangeGoodsSpecificationData;
    }

    public GoodsParameterSynchronizationBean getmGoodsParameterSynchronization() {
        return mGoodsParameterSynchronization;
    }

    /**
     * Argument order is synchronization bean first, specification data second;
     * UpdataSpecificationsDataEvent takes a similar pair in the reverse order, with GoodsInfoBean.
     */
    public GoodsParameterSynchronizationEvent(GoodsParameterSynchronizationBean goodsParameterSynchronization,
                                              GoodsInfoBean2 changeGoodsSpecificationData) {
        this.mGoodsParameterSynchronization = goodsParameterSynchronization;
        mChangeGoodsSpecificationData = changeGoodsSpecificationData;
    }
}
