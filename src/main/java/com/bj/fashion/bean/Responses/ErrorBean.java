/*
 * A failed request as handed to HttpCallBack.businessError: the message to show and the code.
 */
package com.bj.fashion.bean.Responses;

public class ErrorBean {

    private String msg;
    private String code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
