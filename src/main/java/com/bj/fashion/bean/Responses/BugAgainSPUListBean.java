/*
 * Reply of the buy-again SPU list used to filter the history.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Uses the same two-level status wrapper as the other replies, but its only payload is a list of
 * SPU ids.
 */
public class BugAgainSPUListBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set. The ids sit one level down, in ResponseBean.spuList.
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

    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * Keeps the ids in the order they were set. Nothing here sorts them or removes duplicates,
         * so a repeated spuId stays repeated.
         */
        private List<SpuListBean> spuList;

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

        public List<SpuListBean> getSpuList() {
            return spuList;
        }

        public void setSpuList(List<SpuListBean> spuList) {
            this.spuList = spuList;
        }

        /**
         * Wraps one spuId held as a String. Matching it against another String id, such as the
         * spuId of a cart row, needs equals rather than ==.
         */
        public static class SpuListBean {

            private String spuId;

            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }
        }
    }
}
