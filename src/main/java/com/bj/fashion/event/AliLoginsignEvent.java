/*
 * Immutable holder that passes one auth code string from sender to receiver.
 */
package com.bj.fashion.event;

public class AliLoginsignEvent {
    private final String mAuthCode;

    public AliLoginsignEvent(String authCode) {
        this.mAuthCode = authCode;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

}
