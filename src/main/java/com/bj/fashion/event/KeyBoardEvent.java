/*
 * Marker class without state; instances differ in nothing but identity.
 */
package com.bj.fashion.event;

public class KeyBoardEvent {
}
