/*
 * Holds one keyword string, set by the constructor and never changed.
 */
package com.bj.fashion.event;

public class SearchBackEvent {

    private final String mKeyword;
    public SearchBackEvent(String Keyword) {
        this.mKeyword = Keyword;
    }

    public String getmKeyword() {
        return mKeyword;
    }
}
