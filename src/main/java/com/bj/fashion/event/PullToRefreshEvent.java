/*
 * Data-less event type whose only content is the class itself.
 */
package com.bj.fashion.event;

public class PullToRefreshEvent {
}
