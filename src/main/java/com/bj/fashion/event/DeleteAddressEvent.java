/*
 * Carries the int position of an address, fixed at construction.
 */
package com.bj.fashion.event;

public class DeleteAddressEvent {

    private final int mPosition;

    public int getmPosition() {
        return mPosition;
    }

    public DeleteAddressEvent(int position) {

        this.mPosition = position;
    }
}
