/*
 * Adds three express message strings, named self phone, self location and merchant, on top of
 * General, exposed through plain getters and setters.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class TheirDeliveryBean extends General {

    /**
     * Each message stays null until it is set; nothing in this class checks or formats the text.
     */
    private String expressSelfPhoneMessage;
    private String expressSelfLocationMessage;
    private String expressMerchantMessage;

    public String getExpressSelfPhoneMessage() {
        return expressSelfPhoneMessage;
    }

    public void setExpressSelfPhoneMessage(String expressSelfPhoneMessage) {
        this.expressSelfPhoneMessage = expressSelfPhoneMessage;
    }

    public String getExpressSelfLocationMessage() {
        return expressSelfLocationMessage;
    }

    public void setExpressSelfLocationMessage(String expressSelfLocationMessage) {
        this.expressSelfLocationMessage = expressSelfLocationMessage;
    }

    public String getExpressMerchantMessage() {
        return expressMerchantMessage;
    }

    public void setExpressMerchantMessage(String expressMerchantMessage) {
        this.expressMerchantMessage = expressMerchantMessage;
    }
}
