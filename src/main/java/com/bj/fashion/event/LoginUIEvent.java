/*
 * Fieldless event; receivers can only react to its type.
 */
package com.bj.fashion.event;

public class LoginUIEvent {
}
