/*
 * Marker event with an empty body; it carries no data.
 */
package com.bj.fashion.event;

public class UpdateEvent {
}
