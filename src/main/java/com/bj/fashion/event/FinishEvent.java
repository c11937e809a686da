/*
 * Has no fields; receivers act on the event type alone.
 */
package com.bj.fashion.event;

public class FinishEvent {
    /**
     * 专门用于结束 优惠券 Activity ---FinishEvent事件
     */
    public FinishEvent() {
    }
}
