/*
 * Reply of orderCalculate: the order's amounts after the chosen coupons, with the points the order
 * earns and the activity points it adds.
 */
package com.bj.fashion.bean.Responses;

/**
 * The outer status strings are plain holders, null when the reply omits them.
 */
public class SelectedCouponBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * response is null without an inner object, so check it before reading amounts or points.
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
         * amount and couponDiscount are held as set; the class never subtracts one from the other,
         * and both read 0.0 when unset.
         */
        private double amount;
        private double couponDiscount;
        /**
         * point and activityPoint are kept apart, and nothing here adds them; a combined figure
         * would be point + activityPoint, for example 120 + 30 = 150.
         */
        private int point;
        private int activityPoint;
        /**
         * Business status separate from the outer returnCode; an error message, if any, is in
         * errorCodeMsg.
         */
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getCouponDiscount() {
            return couponDiscount;
        }

        public void setCouponDiscount(double couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getActivityPoint() {
            return activityPoint;
        }

        public void setActivityPoint(int activityPoint) {
            this.activityPoint = activityPoint;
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
