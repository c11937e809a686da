/*
 * One line of a logistics or negotiation history: its message, date text and handler (agent).
 */
package com.bj.fashion.bean.LocalBean;

public class SMSInfo {

    private String message;
    private String date;
    private String agent;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }
}
