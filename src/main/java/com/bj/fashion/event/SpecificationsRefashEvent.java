/*
 * Same shape as SpecificationsEvent: one settable list of GoodsInfoBean2 spec-group beans.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.GoodsInfoBean2;

import java.util.ArrayList;

public class SpecificationsRefashEvent {

    /**
     * Starts null; the setter keeps the caller's list, so later edits show through.
     */
    private ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroupListBeans;

    public ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> getSpecGroupListBeans() {
        return specGroupListBeans;
    }

    public void setSpecGroupListBeans(ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroupListBeans) {
        this.specGroupListBeans = specGroupListBeans;
    }
}
