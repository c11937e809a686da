/*
 * Immutable carrier for a selection change: a group position, an item position within that group,
 * and whether the item is now selected, all fixed at construction.
 */
package com.bj.fashion.event;

public class ClassifySelectedEvent {

    private final int mGroupPosition;
    private final int mPosition;
    private final boolean isSel;

    public ClassifySelectedEvent(int mGroupPosition, int mPosition, boolean isSel) {
        this.mGroupPosition = mGroupPosition;
        this.mPosition = mPosition;
        this.isSel = isSel;
    }

    public int getmGroupPosition() {
        return mGroupPosition;
    }

    public int getmPosition() {
        return mPosition;
    }

    public boolean isSel() {
        return isSel;
    }
}
