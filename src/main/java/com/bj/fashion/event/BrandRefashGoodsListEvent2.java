/*
 * Pairs a refresh flag with a list of category entries from SearchGoodsListBean, held in
 * mAttrList. The flag starts false and the list null until their setters are called.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.SearchGoodsListBean;

import java.util.List;

public class BrandRefashGoodsListEvent2 {

    private boolean isRefash;
    private  List<SearchGoodsListBean.ResponseBean.CategoryListBean> mAttrList;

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
