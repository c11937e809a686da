/*
 * Carries a byte array together with an int event code, both set only by the constructor.
 */
package com.bj.fashion.event;

public class CameraDataEvent2 {
    private byte[] bytes;
    private int mEvent;

    public CameraDataEvent2(byte[] bytes,int event) {
        this.bytes = bytes;
        this.mEvent=event;

    }

    public int getmEvent() {
        return mEvent;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
