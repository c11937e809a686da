/*
 * Reply of getWeChatPayService: the prepay record PayUtil.wechatPay copies into the WeChat PayReq.
 */
package com.bj.fashion.bean.Responses;

/**
 * Carries the prepay record at the bottom of three layers: the envelope status fields, then a
 * ResponseBean with the result codes, then a PrepayBean with the values the WeChat client needs to
 * open its payment screen. The record is reached as getResponse().getPrepay(). Either step gives
 * null when the reply omits that key, so the status of both layers should be checked first.
 */
public class WeChatPayBean {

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
         * Null when the reply has no prepay object, which leaves nothing to build a payment
         * request from.
         */
        private PrepayBean prepay;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public PrepayBean getPrepay() {
            return prepay;
        }

        public void setPrepay(PrepayBean prepay) {
            this.prepay = prepay;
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

        public static class PrepayBean {

            /**
             * The field names are all lower case so that they match the keys of the reply one to
             * one; renaming a field would leave it null after parsing.
             */
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * A String rather than a number, so it is handed on exactly as the server wrote it;
             * converting it could change its digits.
             */
            private String timestamp;
            /**
             * The server computes it over the other prepay values, so changing any of them before
             * use makes the signature stop matching.
             */
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
