/*
 * No-payload event class; the class itself is the only information it conveys.
 */
package com.bj.fashion.event;

public class MemberFavoriteDeleteFavoriteEvent {
}
