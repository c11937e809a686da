/*
 * Empty event type; no fields and nothing to read from it.
 */
package com.bj.fashion.event;

public class UserLoginEvent {
}
