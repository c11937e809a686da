/*
 * Empty event type with no fields or methods; it holds nothing.
 */
package com.bj.fashion.event;

public class HideEvent {
}
