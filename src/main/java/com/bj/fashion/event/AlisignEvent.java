/*
 * Carries one auth code string, which is fixed when the event is built.
 */
package com.bj.fashion.event;

public class AlisignEvent {
    private final String mAuthCode;

    public AlisignEvent(String authCode) {
        this.mAuthCode= authCode;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

}
