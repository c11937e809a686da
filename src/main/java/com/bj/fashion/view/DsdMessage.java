/*
 * One chat message of the message list: its type picks the row layout in MessageAdapter (0 text
 * sent by me, 1 text received, 2 image received, 3 image sent by me) and its content is the text,
 * or the image address for image messages.
 */
package com.bj.fashion.view;

public class DsdMessage {

    private int type;
    private String content;

    public DsdMessage() {
    }

    public DsdMessage(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
