/*
 * Reply of the cart's select request: the total price of the selected goods (effectivePrice).
 */
package com.bj.fashion.bean.Responses;

/**
 * The outer status strings are plain holders, null when absent from the reply.
 */
public class SelectGoodsBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * response is null when the reply carries no inner object, so it must be checked before
     * getEffectivePrice().
     */
    private ResponseBean response;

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

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Inner part of the reply: the payload, and the business result code with its error code
     * and message.
     */
    public static class ResponseBean {

        /**
         * effectivePrice is a double that reads 0.0 when unset, the same as a real zero total; for
         * display, String.format("%.2f", 19.999) gives "20.00".
         */
        private double effectivePrice;
        /**
         * A business status separate from the outer returnCode, so a caller can check both levels.
         */
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public double getEffectivePrice() {
            return effectivePrice;
        }

        public void setEffectivePrice(double effectivePrice) {
            this.effectivePrice = effectivePrice;
        }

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

        public String getErrorCodeMsg() {
            return errorCodeMsg;
        }

        public void setErrorCodeMsg(String errorCodeMsg) {
            this.errorCodeMsg = errorCodeMsg;
        }
    }
}
