/*
 * Immutable holder for one captcha id string, fixed at construction.
 */
package com.bj.fashion.event;

/**
 * 验证码
 */
public class CaptchaIdEvent {
    private final String mCaptchaId;

    public CaptchaIdEvent(String captchaId) {
        this.mCaptchaId = captchaId;
    }

    public String getCaptchaId() {
        return mCaptchaId;
    }
}
