/*
 * Marker event without members; nothing beyond its type is conveyed.
 */
package com.bj.fashion.event;

public class RefreshPhoneEvent {
}
