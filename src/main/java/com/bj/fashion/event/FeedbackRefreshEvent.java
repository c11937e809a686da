/*
 * Carries no data; posting an instance is the whole signal.
 */
package com.bj.fashion.event;

public class FeedbackRefreshEvent {
    /**
     * 收货  信息界面  The Delivery ----FeedbackRefreshEvent事件
     */
    public FeedbackRefreshEvent() {
    }


}
