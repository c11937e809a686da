/*
 * Reply of cartBeforeAddEditQuantity: how many kinds, how much in total and at what total price
 * the chosen specifications come to.
 */
package com.bj.fashion.bean.Responses;

/**
 * Outer envelope; the totals and their own result codes are inside response.
 */
public class SpecificationsNumberBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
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
         * The count of distinct kinds is an int, while the quantity and price beside it are
         * doubles; all three are 0 until set.
         */
        private int totalKind;
        /**
         * Held as a double, so a whole count of 3 prints as 3.0 through String.valueOf and must be
         * cast or formatted before it is shown as an integer.
         */
        private double totalQuantity;
        /**
         * A raw double total; the getter applies no rounding, so showing 59.9 as 59.90 is up to
         * whoever formats it.
         */
        private double totalPrice;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public int getTotalKind() {
            return totalKind;
        }

        public void setTotalKind(int totalKind) {
            this.totalKind = totalKind;
        }

        public double getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(double totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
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
