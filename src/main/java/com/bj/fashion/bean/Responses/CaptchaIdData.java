/*
 * Reply of the graphic captcha request: the captcha id put into the captcha image url.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class CaptchaIdData extends General {

    private String captchaId;

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }
}
