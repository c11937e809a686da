/*
 * The business part of every server reply: the "response" object's resultCode, errorCode and
 * errorCodeMsg. Beans read through ResponseClass<X> extend it and add their own payload keys.
 */
package com.bj.fashion.bean;

public class General {

    /**
     * 业务状态, equal to Constants.SUCCESSCODE when the call succeeded.
     */
    private String resultCode;
    /**
     * 错误状态码
     */
    private String errorCode;
    /**
     * 错误信息, shown as a toast by the callers when resultCode is not the success code.
     */
    private String errorCodeMsg;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Named with a lower-case e, as the callers call it.
     */
    public String geterrorCodeMsg() {
        return errorCodeMsg;
    }

    public void seterrorCodeMsg(String errorCodeMsg) {
        this.errorCodeMsg = errorCodeMsg;
    }
}
