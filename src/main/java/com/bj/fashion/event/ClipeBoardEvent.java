/*
 * Carries one string, set by the constructor and only read afterwards.
 */
package com.bj.fashion.event;

public class ClipeBoardEvent {

    private String str;

    public ClipeBoardEvent(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
