/*
 * Reply of the banner list request (FashionActivity's banners): each banner's image and its
 * parameters.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Same two-level shape as the other replies: outer status strings, then a ResponseBean holding the
 * inner codes and the banner list. Getters hand back the stored references, so the list is null if
 * it was never set, and a caller that edits the returned list edits the bean's own list.
 */
public class BannerBean {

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
        private List<ListBean> list;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One banner entry, made of an ImagesBean and a ParamsBean, either of which may be null
         * when not set.
         */
        public static class ListBean {

            private ImagesBean images;
            /**
             * the banner's click parameters; FashionActivity only collects them
             */
            private ParamsBean params;

            public ImagesBean getImages() {
                return images;
            }

            public void setImages(ImagesBean images) {
                this.images = images;
            }

            public ParamsBean getParams() {
                return params;
            }

            public void setParams(ParamsBean params) {
                this.params = params;
            }

            /**
             * Holds one image address, hdpi, as text; no other image field exists here.
             */
            public static class ImagesBean {

                private String hdpi;

                public String getHdpi() {
                    return hdpi;
                }

                public void setHdpi(String hdpi) {
                    this.hdpi = hdpi;
                }
            }

            /**
             * Declares no fields, so an instance carries no values. Code can only tell whether
             * params is null or present.
             */
            public static class ParamsBean {

            }
        }
    }
}
