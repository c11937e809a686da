/*
 * Carries one boolean, showDialong, fixed by the constructor and read through isShowDialong.
 */
package com.bj.fashion.event;

public class RefreshOrderUIEvent {
    private final boolean showDialong;

    public boolean isShowDialong() {
        return showDialong;
    }

    public RefreshOrderUIEvent(boolean showDialong) {
        this.showDialong = showDialong;
    }
}
