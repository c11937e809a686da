/*
 * Mutable pair of a refresh flag, false by default, and a SearchGoodsListBean category list set
 * via setters.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.SearchGoodsListBean;

import java.util.List;

public class SearchRefashGoodsListEvent2 {
    private boolean isRefash;
    /**
     * Holds CategoryListBean items despite the name mAttrList, and stays null until set.
     */
    private List<SearchGoodsListBean.ResponseBean.CategoryListBean> mAttrList;

    public boolean isRefash() {
        return isRefash;
    }

    public void setRefash(boolean refash) {
        isRefash = refash;
    }

    public List<SearchGoodsListBean.ResponseBean.CategoryListBean> getmAttrList() {
        return mAttrList;
    }

    public void setmAttrList(List<SearchGoodsListBean.ResponseBean.CategoryListBean> mAttrList) {
        this.mAttrList = mAttrList;
    }
}
