/*
 * Carries the phone number and the page title from the first password-reset step to the next one.
 * Both values are filled through their setters.
 */
package com.bj.fashion.event;

public class ModifyPhoneEvent {

    private String phoneNumber;
    private String state;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
