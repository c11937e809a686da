/*
 * Reply of the points record list (我的积分): each record's direction ("in" or "out"), count,
 * memo and creation time.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Plain holder: the outer returnResult, returnCode and returnMsg status sits beside the nested
 * response, which carries its own resultCode and error fields.
 */
public class PointsRecordListBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until setResponse is called; the record list is reachable only through it.
     */
    private ResponseDTO response;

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

    public ResponseDTO getResponse() {
        return response;
    }

    public void setResponse(ResponseDTO response) {
        this.response = response;
    }

    /**
     * Inner part of the reply: the payload, and the business result code with its error code
     * and message.
     */
    public static class ResponseDTO {

        /**
         * getList returns this same list object, not a copy, so changes a caller makes show up in
         * the bean. It is null, not empty, when never set, so loops over it need a null check.
         */
        private List<ListDTO> list;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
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

        public static class ListDTO {

            /**
             * type is free text, not an enum, so a check for "in" or "out" must compare strings,
             * and any other value passes through unchanged.
             */
            private String type;
            /**
             * count is a plain int that reads 0 when unset.
             */
            private int count;
            private String memo;
            /**
             * createDate is a raw long that reads 0 when unset; nothing here formats it.
             */
            private long createDate;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }
        }
    }
}
