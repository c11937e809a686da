/*
 * Holds the first-launch flag as a boxed Boolean, so it is null until it is set.
 */
package com.bj.fashion.event;

public class DelayEvent {

    private Boolean mIfFirstLaunch;

    public Boolean getmIfFirstLaunch() {
        return mIfFirstLaunch;
    }

    public void setmIfFirstLaunch(Boolean mIfFirstLaunch) {
        this.mIfFirstLaunch = mIfFirstLaunch;
    }
}
