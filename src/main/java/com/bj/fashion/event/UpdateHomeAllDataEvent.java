/*
 * Carries a page number; no setter exists, so it never changes.
 */
package com.bj.fashion.event;

public class UpdateHomeAllDataEvent {

    private int mPage;

    public int getPage() {
        return mPage;
    }

    public UpdateHomeAllDataEvent(int page) {
        this.mPage = page;
    }
}
