/*
 * Empty class serving as an event token, holding no state.
 */
package com.bj.fashion.event;

public class RepurchaseGoodsDeleteEvent {
}
