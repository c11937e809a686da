/*
 * Data-free event class; the type itself is the whole message.
 */
package com.bj.fashion.event;

public class GoodsSpecificationEvent {
}
