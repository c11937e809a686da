/*
 * Carries one tab position as an int, set at construction and replaceable through the setter.
 */
package com.bj.fashion.event;

public class BannerStateEvent {
    private int newTabPosition;

    public BannerStateEvent(int newTabPosition) {
        this.newTabPosition = newTabPosition;
    }

    public int getNewTabPosition() {
        return newTabPosition;
    }

    public void setNewTabPosition(int newTabPosition) {
        this.newTabPosition = newTabPosition;
    }
}
