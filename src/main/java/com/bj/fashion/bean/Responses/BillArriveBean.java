/*
 * Reply of the credited income (到账) list: the fan orders whose commission was credited.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Two-level reply: the outer returnResult, returnCode and returnMsg strings, then an inner
 * ResponseBean with its own codes and arriveList. Every reference starts as null, so a caller has
 * to check response before reading the list.
 */
public class BillArriveBean {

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
         * Stored as handed to the setter, not copied, and getArriveList() returns that same list.
         * It is null when never set, so iterate only after a null check.
         */
        private List<ArriveListBean> arriveList;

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

        public List<ArriveListBean> getArriveList() {
            return arriveList;
        }

        public void setArriveList(List<ArriveListBean> arriveList) {
            this.arriveList = arriveList;
        }

        /**
         * One credited entry: a nickname, the createTime text and two doubles, orderAmount and
         * amount. The class keeps them separately and derives nothing from them.
         */
        public static class ArriveListBean {

            private String nickName;
            /**
             * timestamp text, formatted by TimestampUtils.getTimesIntToStr
             */
            private String createTime;
            /**
             * Both amounts default to 0.0 when unset, which reads the same as a real zero amount.
             */
            private double orderAmount;
            private double amount;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(double orderAmount) {
                this.orderAmount = orderAmount;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}
