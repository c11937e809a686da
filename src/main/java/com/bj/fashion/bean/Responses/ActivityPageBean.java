/*
 * Reply of the common activity request: the activity shown as a popup on the main screen, either a
 * coupon offer (type "coupon", the coupon ids in paramsCoupons) or a link (type "link", paramsLink).
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Same self-contained envelope as ALiPayBean: its own returnResult, returnCode, returnMsg and
 * response fields instead of ResponseClass.
 */
public class ActivityPageBean {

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
     * Holds General's three fields directly, with getErrorCodeMsg spelt with a capital E, plus the
     * optional activity.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * null when there is no activity to show
         */
        private ActivityBean activity;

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

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        /**
         * Both parameter fields exist side by side whatever the type; nothing here ties one of
         * them to the type, so check type before reading paramsCoupons or paramsLink and expect
         * the other to be null.
         */
        public static class ActivityBean {

            /**
             * A plain String, so matching "coupon" or "link" needs equals; == would compare
             * references.
             */
            private String type;
            /**
             * Integer ids here, while SubmitOrderJsonBean.couponIds holds Strings, so passing
             * these on to an order needs a conversion such as String.valueOf on each one.
             */
            private List<Integer> paramsCoupons;
            private String paramsLink;
            /**
             * Image addresses, kept and returned as the same list object, with no copy and no
             * check for null or empty.
             */
            private List<String> images;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<Integer> getParamsCoupons() {
                return paramsCoupons;
            }

            public void setParamsCoupons(List<Integer> paramsCoupons) {
                this.paramsCoupons = paramsCoupons;
            }

            public String getParamsLink() {
                return paramsLink;
            }

            public void setParamsLink(String paramsLink) {
                this.paramsLink = paramsLink;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }
    }
}
