package com.bj.fashion.event;

/**
 * 刷新數據
 */
public class NotifyDataEvent {
}
