/*
 * Mutable holder for a list of GoodsInfoBean2 spec-group beans, filled through its setter.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.GoodsInfoBean2;

import java.util.ArrayList;

public class SpecificationsEvent {

    /**
     * Null until setSpecGroupListBeans runs; the list is stored by reference.
     */
    private ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroupListBeans;

    public ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> getSpecGroupListBeans() {
        return specGroupListBeans;
    }

    public void setSpecGroupListBeans(ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroupListBeans) {
        this.specGroupListBeans = specGroupListBeans;
    }
}
