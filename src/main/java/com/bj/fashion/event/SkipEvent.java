/*
 * Empty marker type; no fields, no methods, no payload at all.
 */
package com.bj.fashion.event;

public class SkipEvent {
}
