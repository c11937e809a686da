/*
 * Reply of the promotion summary: fans count, total income and the balance that can be withdrawn.
 */
package com.bj.fashion.bean.Responses;

/**
 * Outer envelope of the summary reply, with the same top-level fields as the other replies and the
 * figures inside response.
 */
public class AmountAndFansNumBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * This field is null until set, so it must be checked before any of the figures is read.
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
     * Unlike the other replies, the figures sit directly on ResponseBean next to the codes, with
     * no nested result or list.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * The count is an int that defaults to 0 when absent.
         */
        private int totalFans;
        /**
         * income and enableWithdraw are doubles that default to 0.0. A missing value therefore
         * reads the same as a real zero.
         */
        private double income;
        private double enableWithdraw;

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

        public int getTotalFans() {
            return totalFans;
        }

        public void setTotalFans(int totalFans) {
            this.totalFans = totalFans;
        }

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }

        public double getEnableWithdraw() {
            return enableWithdraw;
        }

        public void setEnableWithdraw(double enableWithdraw) {
            this.enableWithdraw = enableWithdraw;
        }
    }
}
