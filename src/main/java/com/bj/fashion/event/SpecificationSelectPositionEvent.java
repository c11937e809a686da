/*
 * Carries a single int position, fixed at construction and exposed through getmPostion.
 */
package com.bj.fashion.event;

public class SpecificationSelectPositionEvent {
    private final int mPostion;

    public int getmPostion() {
        return mPostion;
    }

    public SpecificationSelectPositionEvent(int postion) {

        this.mPostion = postion;
    }
}
