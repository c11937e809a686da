/*
 * The whole reply envelope of the shop's server: the protocol level returnResult, returnCode and
 * returnMsg, and the business object under "response", whose type T the caller names in its
 * TypeToken (usually a General subclass).
 */
package com.bj.fashion.bean;

public class ResponseClass<T> {

    /**
     * 调用结果, Constants.SUCCESSCODE when the call reached the business layer.
     */
    private String returnResult;
    /**
     * 网络状态码, e.g. a signature failure code.
     */
    private String returnCode;
    private String returnMsg;
    private T response;

    public String getReturnResult() {
        return returnResult;
    }

    public void setReturnResult(String returnResult) {
        this.returnResult = returnResult;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }
}
