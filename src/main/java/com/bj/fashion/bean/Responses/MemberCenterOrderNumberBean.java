/*
 * Reply of the member centre counts: the badge numbers BjMyFragment shows on the order states,
 * footprints and coupons, the points and the withdrawable income.
 */
package com.bj.fashion.bean.Responses;

/**
 * Outer envelope. All the numbers sit in one badge object, read as getResponse().getBadge().
 */
public class MemberCenterOrderNumberBean {

    /**
     * Envelope codes are Strings; compare them with equals.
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
         * Null when the reply lacked a badge object. Reading any count through it then throws
         * NullPointerException, so the null check comes first.
         */
        private BadgeBean badge;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public BadgeBean getBadge() {
            return badge;
        }

        public void setBadge(BadgeBean badge) {
            this.badge = badge;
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
         * Plain holder of the numbers. Every count is a primitive int and the income is a double,
         * so fields the reply omits read as 0 or 0.0 rather than null.
         */
        public static class BadgeBean {

            /**
             * The four order states are kept as separate counts. Nothing here sums or checks them,
             * so a total across states (say 2 + 1 + 3 + 0 = 6) has to be added up by the caller.
             */
            private int pendingPaymentCount;
            private int pendingShipmentCount;
            private int shippedCount;
            private int pendingReviewCount;
            /**
             * Footprint count; it reads 0 when omitted, the same as none.
             */
            private int browseCount;
            /**
             * Coupon count; like the others it starts at 0.
             */
            private int couponCount;
            /**
             * Points are held as a whole int, so a fractional value has no place in this field.
             */
            private int points;
            /**
             * Money held as a double. Shown with String.valueOf, 12.5 reads "12.5" and 100.0 reads
             * "100.0", while String.format("%.2f", 12.5) gives "12.50". Binary doubles cannot hold
             * most cent amounts exactly; for example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double enableWithdraw;

            public int getPendingPaymentCount() {
                return pendingPaymentCount;
            }

            public void setPendingPaymentCount(int pendingPaymentCount) {
                this.pendingPaymentCount = pendingPaymentCount;
            }

            public int getPendingShipmentCount() {
                return pendingShipmentCount;
            }

            public void setPendingShipmentCount(int pendingShipmentCount) {
                this.pendingShipmentCount = pendingShipmentCount;
            }

            public int getShippedCount() {
                return shippedCount;
            }

            public void setShippedCount(int shippedCount) {
                this.shippedCount = shippedCount;
            }

            public int getPendingReviewCount() {
                return pendingReviewCount;
            }

            public void setPendingReviewCount(int pendingReviewCount) {
                this.pendingReviewCount = pendingReviewCount;
            }

            public int getBrowseCount() {
                return browseCount;
            }

            public void setBrowseCount(int browseCount) {
                this.browseCount = browseCount;
            }

            public int getCouponCount() {
                return couponCount;
            }

            public void setCouponCount(int couponCount) {
                this.couponCount = couponCount;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public double getEnableWithdraw() {
                return enableWithdraw;
            }

            public void setEnableWithdraw(double enableWithdraw) {
                this.enableWithdraw = enableWithdraw;
            }
        }
    }
}
