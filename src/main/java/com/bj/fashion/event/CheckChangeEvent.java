/*
 * Carries an item position and a selected flag, both mutable. A new event reports position 0 and
 * false until the setters run.
 */
package com.bj.fashion.event;

public class CheckChangeEvent {
    private int mPosition;
    private boolean ifSelected;

    public boolean isIfSelected() {
        return ifSelected;
    }

    public void setIfSelected(boolean ifSelected) {
        this.ifSelected = ifSelected;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
