/*
 * Empty event class, distinguishable from its siblings only by type.
 */
package com.bj.fashion.event;

public class PublicKeyChangPasswordEvent {
}
