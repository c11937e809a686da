package com.bj.fashion.event;

/**
 * 订单提交成功 页面跳转到成功页面
 */
public class SuccessSkipEvent {
}
