package com.bj.fashion.event;

/**
 * 我的收货地址 --- 新增收货地址事件
 */
public class AddSuccessAddressEvent {
}
