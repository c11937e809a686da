/*
 * Carries a byte array exactly as given; the array is neither copied nor checked.
 */
package com.bj.fashion.event;

public class CameraDataEvent {
    private final byte[] bytes;

    public CameraDataEvent(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
