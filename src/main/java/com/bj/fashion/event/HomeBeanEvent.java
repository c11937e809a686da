/*
 * Wraps a single HomeBean2 reference, fixed at construction and returned as is by getHomeBean.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.HomeBean2;

public class HomeBeanEvent {
    private final HomeBean2 homeBean;
    public HomeBeanEvent(HomeBean2 homeBean) {
        this.homeBean = homeBean;
    }
    public HomeBean2 getHomeBean() {
        return homeBean;
    }
}
