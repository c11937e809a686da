/*
 * Immutable wrapper for one GoodsDetailsBean.DataBean; getData returns the very object passed in,
 * not a copy.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.GoodsDetailsBean;

public class NewFragmentEvent {

    private final GoodsDetailsBean.DataBean mData;
    public NewFragmentEvent(GoodsDetailsBean.DataBean data) {
        this.mData = data;
    }

    public GoodsDetailsBean.DataBean getData() {
        return mData;
    }
}
