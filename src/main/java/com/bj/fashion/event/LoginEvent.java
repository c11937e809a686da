/*
 * Empty class acting as a pure type signal, holding no data.
 */
package com.bj.fashion.event;

public class LoginEvent {
}
