/*
 * Mutable pair of a refresh flag and a GoodsList attribute list, filled through setters.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.GoodsList;

import java.util.List;

public class RefashGoodsListEvent {
    private boolean isRefash;
    /**
     * Null until setmAttrList runs; the setter keeps the caller's list itself, not a copy.
     */
    private List<GoodsList.ResponseBean.AttrListBean> mAttrList;

    public boolean isRefash() {
        return isRefash;
    }

    public void setRefash(boolean refash) {
        isRefash = refash;
    }

    public List<GoodsList.ResponseBean.AttrListBean> getmAttrList() {
        return mAttrList;
    }

    public void setmAttrList(List<GoodsList.ResponseBean.AttrListBean> mAttrList) {
        this.mAttrList = mAttrList;
    }
}
