/*
 * Reply of getIndexImageData: the images stored under one image name (e.g. the new arrivals
 * banner); location is the picture URL.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Outer envelope. Image entries are reached through getResponse().getImages(), and each entry
 * holds a single location.
 */
public class IndexImageBean {

    /**
     * Envelope codes are Strings, compared with equals.
     */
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
         * Null when the reply held no images, and empty when it held an empty array; both leave
         * nothing to show. Callers check for null before calling size() or get(0). The getter
         * returns this list itself, not a copy.
         */
        private List<ImagesBean> images;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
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
         * One image entry with a single field. A caller needing only the first picture reads
         * getImages().get(0).getLocation(), after checking that the list is non-null and not
         * empty.
         */
        public static class ImagesBean {

            /**
             * Null until set. It is kept exactly as sent, with no check here that it forms a valid
             * address.
             */
            private String location;

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }
        }
    }
}
