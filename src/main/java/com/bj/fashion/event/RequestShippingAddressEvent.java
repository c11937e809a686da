/*
 * Fieldless event type; receivers get no data, only the type.
 */
package com.bj.fashion.event;

public class RequestShippingAddressEvent {
}
