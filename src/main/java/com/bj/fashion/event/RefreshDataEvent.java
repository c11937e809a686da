/*
 * Empty event type carrying no fields; only its class signals anything.
 */
package com.bj.fashion.event;

public class RefreshDataEvent {
}
