/*
 * Holds one HomeData reference from the constructor; the final field never changes afterwards.
 */
package com.bj.fashion.event;

import com.bj.fashion.bean.Responses.HomeData;

public class HomeDataEvent {
    private final HomeData mHomeData;

    public HomeDataEvent(HomeData homeData) {
        this.mHomeData = homeData;
    }

    public HomeData getmHomeData() {
        return mHomeData;
    }
}
