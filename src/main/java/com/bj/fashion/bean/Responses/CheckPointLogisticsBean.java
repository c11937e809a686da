/*
 * Reply of the point-mall order tracking request: the logistics traces of the order.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Outer envelope of the point-mall tracking reply. Traces are reached through response, then
 * result, then traces, and each of these links can be null.
 */
public class CheckPointLogisticsBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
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
     * Inner body. Unlike the order tracking reply, it holds a single ResultDTO rather than a list
     * of parcels.
     */
    public static class ResponseDTO {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * null when the order has no tracking yet
         */
        private ResultDTO result;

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

        public ResultDTO getResult() {
            return result;
        }

        public void setResult(ResultDTO result) {
            this.result = result;
        }

        public static class ResultDTO {

            /**
             * Trace steps of the order, left null if never set.
             */
            private List<TracesDTO> traces;

            public List<TracesDTO> getTraces() {
                return traces;
            }

            public void setTraces(List<TracesDTO> traces) {
                this.traces = traces;
            }

            /**
             * One trace step holding only a station text and a time string, with no action field.
             */
            public static class TracesDTO {

                private String acceptStation;
                /**
                 * Kept as a String, so ordering the steps by time needs parsing by the caller.
                 */
                private String acceptTime;

                public String getAcceptStation() {
                    return acceptStation;
                }

                public void setAcceptStation(String acceptStation) {
                    this.acceptStation = acceptStation;
                }

                public String getAcceptTime() {
                    return acceptTime;
                }

                public void setAcceptTime(String acceptTime) {
                    this.acceptTime = acceptTime;
                }
            }
        }
    }
}
