/*
 * Immutable keyword carrier; getmKeyword returns exactly the string passed in.
 */
package com.bj.fashion.event;

public class SearchKeyEvent {

    private final String mKeyword;

    public String getmKeyword() {
        return mKeyword;
    }

    public SearchKeyEvent(String keyword) {
        this.mKeyword = keyword;
    }
}
