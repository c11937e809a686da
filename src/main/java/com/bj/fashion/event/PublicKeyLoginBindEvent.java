/*
 * Fieldless signal type; it carries no payload and defines no methods.
 */
package com.bj.fashion.event;

public class PublicKeyLoginBindEvent {
}
