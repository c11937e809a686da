/*
 * Mutable pair of a refresh flag, default false, and a GoodsList category list, both set after
 * construction.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.GoodsList;

import java.util.List;

public class RefashGoodsListEvent2 {
    private boolean isRefash;
    /**
     * Holds CategoryListBean items despite the name mAttrList; null until set.
     */
    private List<GoodsList.ResponseBean.CategoryListBean> mAttrList;

    public boolean isRefash() {
        return isRefash;
    }

    public void setRefash(boolean refash) {
        isRefash = refash;
    }

    public List<GoodsList.ResponseBean.CategoryListBean> getmAttrList() {
        return mAttrList;
    }

    public void setmAttrList(List<GoodsList.ResponseBean.CategoryListBean> mAttrList) {
        this.mAttrList = mAttrList;
    }
}
