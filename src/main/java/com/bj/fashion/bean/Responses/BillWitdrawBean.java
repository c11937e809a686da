/*
 * Reply of the withdrawal record list.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Reply envelope: outer status strings and a nested ResponseBean that carries the inner
 * resultCode, errorCode and errorCodeMsg plus the withdrawal list. All fields start as null, so
 * response must be checked before its list is read.
 */
public class BillWitdrawBean {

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

    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * The setter keeps the given list reference and the getter returns it unchanged. Callers
         * therefore share one list with the bean and must handle null when it was never set.
         */
        private List<WithdrawListBean> withdrawList;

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

        public List<WithdrawListBean> getWithdrawList() {
            return withdrawList;
        }

        public void setWithdrawList(List<WithdrawListBean> withdrawList) {
            this.withdrawList = withdrawList;
        }

        /**
         * One withdrawal record, made of an amount and its createTime.
         */
        public static class WithdrawListBean {

            /**
             * A double that defaults to 0.0 when never set, so an absent amount looks like a zero
             * withdrawal.
             */
            private double amount;
            /**
             * timestamp text, formatted by TimestampUtils.getTimesIntToStr
             */
            private String createTime;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
