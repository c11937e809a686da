/*
 * Stateless marker event: an empty class body with nothing to read.
 */
package com.bj.fashion.event;

public class PublicKeyLoginEvent {
}
