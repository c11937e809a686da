/*
 * Reports a tab position and a position.
 */
package com.bj.fashion.event;

public class PageSelectedEvent {

    /**
     * Per instance, so getters return the values this event's constructor
     * stored.
     */
    private int mPosition;
    private int mTabPosition;


    public int getPosition() {
        return mPosition;
    }

    public int getTabPosition() {
        return mTabPosition;
    }
    public PageSelectedEvent(int tabposition,int position) {
        this.mTabPosition = tabposition;
        this.mPosition = position;

    }
}
