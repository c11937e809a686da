/*
 * Reply of the express companies a return can be sent with (FIND_PDELIVERY_CORP_URL).
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Has the same two-layer status as the other replies. The companies sit in
 * getResponse().getList(), and each step returns null when its setter never ran.
 */
public class DeliveryCorpListBean {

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

        /**
         * Each entry pairs an id with a display name. The list keeps its given order and may hold
         * duplicates, because nothing here checks them.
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
         * A static nested class with just id and name. It is a separate type from the ListBean
         * classes of the other replies, even though some of them share this shape.
         */
        public static class ListBean {

            /**
             * An int that reads 0 when missing, so a company whose id is 0 cannot be told apart
             * from an unset one.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
