package com.bj.fashion.event;

/**
 * 刷新购物车
 */
public class RefreshCartEvent {
}
