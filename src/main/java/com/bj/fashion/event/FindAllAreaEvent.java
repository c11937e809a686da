/*
 * Holds no fields; the event's type alone is the message.
 */
package com.bj.fashion.event;

/**
 * 请求收货地址数据 ----FindAllAreaEvent事件
 */
public class FindAllAreaEvent {
    public FindAllAreaEvent(){

    }
}
