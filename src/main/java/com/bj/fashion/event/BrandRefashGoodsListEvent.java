/*
 * Pairs a refresh flag with a list of attribute entries from SearchGoodsListBean. Both fields are
 * mutable; the flag defaults to false and the list to null until the setters run.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.SearchGoodsListBean;

import java.util.List;

public class BrandRefashGoodsListEvent {

    private boolean isRefash;
    private  List<SearchGoodsListBean.ResponseBean.AttrListBean> mAttrList;

    public boolean isRefash() {
        return isRefash;
    }

    public void setRefash(boolean refash) {
        isRefash = refash;
    }

    public List<SearchGoodsListBean.ResponseBean.AttrListBean> getmAttrList() {
        return mAttrList;
    }

    public void setmAttrList(List<SearchGoodsListBean.ResponseBean.AttrListBean> mAttrList) {
        this.mAttrList = mAttrList;
    }
}
