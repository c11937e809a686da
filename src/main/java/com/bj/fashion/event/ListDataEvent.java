/*
 * Stateless event type: no fields, no accessors, just a distinguishable class.
 */
package com.bj.fashion.event;

public class ListDataEvent {
}
