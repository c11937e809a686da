/*
 * Reply of memberCouponCheck: for each coupon of the current activity, whether the member has
 * already received it.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Keeps the outer reply fields next to the nested ResponseBean. Every property is a plain field
 * with no checks, so any value, null included, is stored as given.
 */
public class MemberCouponCheckBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Stays null until setResponse runs. The coupon list and the inner codes can only be reached
     * through it, so check it first.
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
         * The getter returns the same List object that was set, not a copy, so adding or removing
         * entries changes what this bean holds. The list is null until setList is called.
         */
        private List<ListBean> list;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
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

        /**
         * Carries only the flag and no coupon field of its own.
         */
        public static class ListBean {

            /**
             * A boolean field starts false, so an entry whose flag was never set reads as not yet
             * received.
             */
            private boolean receive;

            public boolean isReceive() {
                return receive;
            }

            public void setReceive(boolean receive) {
                this.receive = receive;
            }
        }
    }
}
