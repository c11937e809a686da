/*
 * Immutable carrier for one introduction string, set once in the constructor and read through
 * getmIntroduction.
 */
package com.bj.fashion.event;

public class GoodsInfoWebFragmentEvent {
    private final String mIntroduction;
    public GoodsInfoWebFragmentEvent(String introduction) {
        this.mIntroduction = introduction;
    }

    public String getmIntroduction() {
        return mIntroduction;
    }
}
