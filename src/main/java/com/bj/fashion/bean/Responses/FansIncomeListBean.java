/*
 * Reply of the promotion income list: one page of income records from fans' orders.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Has the same two-layer status as the other replies. The records are in
 * getResponse().getIncomeList(), and each step is null when its setter never ran.
 */
public class FansIncomeListBean {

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
        /**
         * Holds one page of records. Nothing here stores a page number or a total, so whether more
         * pages follow must be decided outside this type.
         */
        private List<IncomeListBean> incomeList;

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

        public List<IncomeListBean> getIncomeList() {
            return incomeList;
        }

        public void setIncomeList(List<IncomeListBean> incomeList) {
            this.incomeList = incomeList;
        }

        /**
         * One income record: who, which order, how much and when. Every field is stored as given,
         * with no cross-checks.
         */
        public static class IncomeListBean {

            /**
             * The nickname and avatar are plain Strings, and either may be null when the record
             * did not set it.
             */
            private String nickname;
            private String avatar;
            /**
             * Kept as a String, so leading zeros and letters in the order number survive
             * unchanged.
             */
            private String orderSn;
            /**
             * A double, so summing several incomes drifts slightly: 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double income;
            /**
             * A 64-bit long, so values above 2147483647 fit. It is kept as a raw number and not
             * converted to a date here.
             */
            private long createDate;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            public double getIncome() {
                return income;
            }

            public void setIncome(double income) {
                this.income = income;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }
        }
    }
}
