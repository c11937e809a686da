/*
 * Stateless marker class with an empty body and no accessors.
 */
package com.bj.fashion.event;

public class ReviewRattingUpDataEvent {
}
