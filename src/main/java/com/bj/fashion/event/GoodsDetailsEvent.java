/*
 * Empty marker event; only its type matters, it carries no data.
 */
package com.bj.fashion.event;

public class GoodsDetailsEvent {
}
