/*
 * Bare event type with no data; its class alone identifies it.
 */
package com.bj.fashion.event;

public class PublicKeyModifyEvent {
}
