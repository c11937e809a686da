/*
 * Empty marker class; creating one needs no arguments and stores nothing.
 */
package com.bj.fashion.event;

public class PublicKeyRegisterEvent {
}
