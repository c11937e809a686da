/*
 * Carries a list of banner entries from BannerBean. The list reference is stored as passed and can
 * be replaced later through the setter.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.BannerBean;

import java.util.List;

public class BannerEvent {

    private List<BannerBean.ResponseBean.ListBean> mListData;

    public BannerEvent(List<BannerBean.ResponseBean.ListBean> listData) {
        this.mListData = listData;
    }

    public List<BannerBean.ResponseBean.ListBean> getmListData() {
        return mListData;
    }

    public void setmListData(List<BannerBean.ResponseBean.ListBean> mListData) {
        this.mListData = mListData;
    }
}
