/*
 * Carries one int fixed at construction; zero or negative values are stored unchecked.
 */
package com.bj.fashion.event;

public class HomeHeaderCartNumberEvent {

    private final int mNumber;

    public HomeHeaderCartNumberEvent(int number) {
        this.mNumber = number;
    }

    public int getmNumber() {
        return mNumber;
    }
}
