/*
 * Empty event class holding no state and declaring no accessors.
 */
package com.bj.fashion.event;

public class SuccessEvent {
}
