/*
 * Fieldless event type; only its class identity carries meaning.
 */
package com.bj.fashion.event;

public class TwoPopwindowEvent {
}
