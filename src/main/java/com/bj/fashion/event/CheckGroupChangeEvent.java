/*
 * Carries a group position and one selected flag, both mutable, which default to 0 and false.
 */
package com.bj.fashion.event;

public class CheckGroupChangeEvent {
    private int mGroupPosition;
    private boolean mIfSelected;

    /**
     * isIfSelected and ismIfSelected read the same field, and setIfSelected and setmIfSelected
     * both write it.
     */
    public boolean isIfSelected() {
        return mIfSelected;
    }

    public void setIfSelected(boolean ifSelected) {
        this.mIfSelected = ifSelected;
    }

    public void setPosition(int groupPosition) {
        this.mGroupPosition = groupPosition;
    }

    public int getPosition() {
        return mGroupPosition;
    }

    public boolean ismIfSelected() {
        return mIfSelected;
    }

    public void setmIfSelected(boolean mIfSelected) {
        this.mIfSelected = mIfSelected;
    }
}
