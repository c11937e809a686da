/*
 * Immutable holder for a single auth code string, set once at construction.
 */
package com.bj.fashion.event;

public class AliQuicksignEvent {
    private final String mAuthCode;

    public AliQuicksignEvent(String authCode) {
        this.mAuthCode= authCode;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

}
