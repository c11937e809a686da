/*
 * Mutable pair of a refresh flag and a list of SearchGoodsListBean attribute beans, both assigned
 * through setters.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.SearchGoodsListBean;

import java.util.List;

public class SearchRefashGoodsListEvent {
    private boolean isRefash;
    /**
     * Null until setmAttrList is called; the setter stores the caller's list without copying.
     */
    private List<SearchGoodsListBean.ResponseBean.AttrListBean> mAttrList;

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
