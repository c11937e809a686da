/*
 * Reply of submitting feedback (FEEDBACK_SUBMIT_URL): the id of the new feedback entry.
 */
package com.bj.fashion.bean.Responses;

/**
 * Mutable holder with a no-argument default constructor. Every getter returns its field exactly as
 * stored, and every setter overwrites it without checks, so null or any other value is accepted as
 * is.
 */
public class FeedbackSubmitBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Carries the nested reply body. It stays null until setResponse runs, so a caller must check
     * it before reaching feedbackId through it.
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
     * Declared static, so it can be created on its own without an enclosing FeedbackSubmitBean
     * instance and then attached with setResponse.
     */
    public static class ResponseBean {

        /**
         * Primitive long, so an id that was never set reads as 0. That cannot be told apart from a
         * reply that really carried 0.
         */
        private long feedbackId;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public long getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(long feedbackId) {
            this.feedbackId = feedbackId;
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
