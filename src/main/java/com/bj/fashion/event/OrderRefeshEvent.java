package com.bj.fashion.event;

/**
 * 订单刷新数据的event
 */
public class OrderRefeshEvent {
}
