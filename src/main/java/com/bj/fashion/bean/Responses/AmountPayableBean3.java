/*
 * Reply of the order amount calculation for a single-goods order (orderAmountV3).
 */
package com.bj.fashion.bean.Responses;

/**
 * Outer envelope of the amount calculation reply. The figures sit in response.result, one level
 * below the codes.
 */
public class AmountPayableBean3 {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * This field is null until set, so both it and result need a check before any amount is read.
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
     * Carries the usual code and error fields plus a single result object with the figures.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * This field is null when the reply has no result, for example when the codes report an
         * error, and callers must check it before reading amounts.
         */
        private ResultBean result;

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

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Holds each figure of the calculation as sent. Nothing here adds the discounts and
         * freight up or checks that they match amount.
         */
        public static class ResultBean {

            /**
             * totalPrice and amount are stored side by side as doubles that default to 0.0.
             * Neither is derived from the other in this class.
             */
            private double totalPrice;
            private double amount;
            /**
             * couponDiscount, freight, memberDiscount and promotionDiscount are separate doubles
             * that default to 0.0 when absent.
             */
            private double couponDiscount;
            private double freight;
            private double memberDiscount;
            private double promotionDiscount;
            /**
             * The quantity is a double here, so a count of 3 reads as 3.0.
             */
            private double quantity;
            /**
             * point and activityPoint are ints that default to 0 when the reply leaves them out.
             */
            private int point;
            private int activityPoint;

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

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

            public double getFreight() {
                return freight;
            }

            public void setFreight(double freight) {
                this.freight = freight;
            }

            public double getMemberDiscount() {
                return memberDiscount;
            }

            public void setMemberDiscount(double memberDiscount) {
                this.memberDiscount = memberDiscount;
            }

            public double getPromotionDiscount() {
                return promotionDiscount;
            }

            public void setPromotionDiscount(double promotionDiscount) {
                this.promotionDiscount = promotionDiscount;
            }

            public double getQuantity() {
                return quantity;
            }

            public void setQuantity(double quantity) {
                this.quantity = quantity;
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
        }
    }
}
