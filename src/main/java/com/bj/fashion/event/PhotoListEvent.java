/*
 * Holds one boolean flag, fixed at construction and read via isNull.
 */
package com.bj.fashion.event;

public class PhotoListEvent {

    private final boolean isNull;

    public boolean isNull() {
        return isNull;
    }

    public PhotoListEvent(boolean aNull) {
        isNull = aNull;
    }
}
