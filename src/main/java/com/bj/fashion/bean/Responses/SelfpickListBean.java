/*
 * Reply of the self-pick (自提) shop list: each shop's name and whether it is the chosen one.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * The outer status strings are plain holders, null when absent from the reply.
 */
public class SelfpickListBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * response is null without an inner object, so check it before reading resultList.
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
         * resultList stays null, not empty, when never set, so a null guard is needed before
         * iteration.
         */
        private List<ResultListBean> resultList;
        /**
         * Business status carried beside the outer returnCode and read on its own.
         */
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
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
         * Carries no id field, so two shops with the same name cannot be told apart by their
         * fields alone.
         */
        public static class ResultListBean {

            private String name;
            /**
             * selected starts false, and setting it on one entry does not clear it on the others;
             * keeping a single chosen shop is up to the caller.
             */
            private boolean selected;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
