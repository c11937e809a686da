/*
 * Declares no fields, so an instance serves purely as a marker.
 */
package com.bj.fashion.event;

public class FirstPopwindowEvent {
    /**
     * 用于发送此标识----FirstPopwindowEvent事件
     */
    public FirstPopwindowEvent() {
    }
}
