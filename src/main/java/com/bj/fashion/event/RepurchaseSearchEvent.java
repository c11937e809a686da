/*
 * Carries one keyword string fixed at construction; null or empty values pass unchecked.
 */
package com.bj.fashion.event;

public class RepurchaseSearchEvent {
    private final String mKeyword;
    public RepurchaseSearchEvent(String keyword) {
        this.mKeyword = keyword;
    }

    public String getmKeyword() {
        return mKeyword;
    }
}
