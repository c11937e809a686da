/*
 * Immutable pair of strings, content and send type, fixed at construction.
 */
package com.bj.fashion.event;

public class SendMessageEvent {
    private final String mContent;
    private final String mSendType;

    public String getmContent() {
        return mContent;
    }

    public String getmSendType() {
        return mSendType;
    }

    /**
     * Arguments go content first, then send type.
     */
    public SendMessageEvent(String content, String sendType) {
        this.mContent = content;
        this.mSendType = sendType;
    }
}
