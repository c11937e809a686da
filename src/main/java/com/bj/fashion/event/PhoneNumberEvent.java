/*
 * Carries one phone string set at construction; null is accepted unchecked.
 */
package com.bj.fashion.event;

public class PhoneNumberEvent {
    private final String mPhone;


    public String getmPhone() {
        return mPhone;
    }

    public PhoneNumberEvent(String phone) {

        this.mPhone = phone;
    }
}
