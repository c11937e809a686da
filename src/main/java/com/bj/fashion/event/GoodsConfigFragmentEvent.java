/*
 * Carries a list of ParameterBean entries from GoodsDetailsBean. The reference is final and set
 * only at construction, so it cannot be swapped, though the list's contents can change.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.GoodsDetailsBean;

import java.util.List;

public class GoodsConfigFragmentEvent {

    private final List<GoodsDetailsBean.DataBean.ParameterBean> mParameter;

    public GoodsConfigFragmentEvent(List<GoodsDetailsBean.DataBean.ParameterBean> parameterBeans) {
        this.mParameter = parameterBeans;
    }

    public List<GoodsDetailsBean.DataBean.ParameterBean> getmParameter() {
        return mParameter;
    }
}
