/*
 * Reply of getHomePageCouponData: the coupon offered on the home banner, if any. atLeastFlag
 * tells a 满减 coupon (spend at least atLeast) from one without a threshold.
 */
package com.bj.fashion.data;

/**
 * Nests the coupon below the envelope status fields and a ResponseBean with the result codes. The
 * coupon is read as getResponse().getCoupon(). Either step is null when the reply omits that key,
 * and a missing coupon leaves nothing to show.
 */
public class HomeCouponBean {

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
         * Null when the reply has no coupon object; every field of CouponBean is a primitive, so
         * those fields can never be null themselves.
         */
        private CouponBean coupon;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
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

        public static class CouponBean {

            /**
             * A long that reads as 0 when the key is missing, so 0 cannot be told apart from an
             * absent id.
             */
            private long couponId;
            private double couponValue;
            /**
             * Decides how the amounts read: true with atLeast 99.0 and couponValue 10.0 means 10.0
             * off once 99.0 is spent, while false means no threshold applies, whatever atLeast
             * holds.
             */
            private boolean atLeastFlag;
            /**
             * A double that defaults to 0.0 when absent, so reading 0.0 here alone does not tell
             * whether a threshold applies; atLeastFlag does.
             */
            private double atLeast;

            public long getCouponId() {
                return couponId;
            }

            public void setCouponId(long couponId) {
                this.couponId = couponId;
            }

            public double getCouponValue() {
                return couponValue;
            }

            public void setCouponValue(double couponValue) {
                this.couponValue = couponValue;
            }

            public boolean isAtLeastFlag() {
                return atLeastFlag;
            }

            public void setAtLeastFlag(boolean atLeastFlag) {
                this.atLeastFlag = atLeastFlag;
            }

            public double getAtLeast() {
                return atLeast;
            }

            public void setAtLeast(double atLeast) {
                this.atLeast = atLeast;
            }
        }
    }
}
