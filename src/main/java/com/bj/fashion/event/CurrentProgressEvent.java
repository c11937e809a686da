/*
 * Carries one int progress value, which is 0 until the setter is called.
 */
package com.bj.fashion.event;

public class CurrentProgressEvent {
    private int currentProgress;

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }
}
