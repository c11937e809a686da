/*
 * Reports a tab position and a position.
 */
package com.bj.fashion.event;

public class PageSelectedEvent {

    /**
     * Static, so all instances share both values; getters return whatever the latest constructor
     * stored.
     */
    private static int mPosition;
    private static int mTabPosition;


    public int getPosition() {
        return mPosition;
    }

    public int getTabPosition() {
        return mTabPosition;
    }
    public PageSelectedEvent(int tabposition,int position) {
        PageSelectedEvent.mTabPosition = tabposition;
        PageSelectedEvent.mPosition = position;

    }
}
