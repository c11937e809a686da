/*
 * Reply of the Alipay auth-info signing request: the sign appended to the auth info.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class AlisignBean extends General {

    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
