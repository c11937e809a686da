/*
 * Reply of the member's points orders (MEMBER_POINT_ORDER_EXCHANGE_RECORD_URL), newest first:
 * what was redeemed, for how many points, and the order's state key (as in OrderStateUtils).
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Plain holder: getters return fields as stored and setters overwrite them with no checks; the
 * record list and each row's Strings stay null until set.
 */
public class PointOrderExchangeRecordBean {

    /**
     * The envelope's status strings, held apart from the inner resultCode and errorCode.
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
     * Inner part of the reply: the list of points orders next to the business resultCode,
     * errorCode and errorCodeMsg.
     */
    public static class ResponseBean {

        /**
         * Rows stay in the order they were set, since nothing here sorts them; the getter returns
         * the stored list itself, so changes made through it change this reply, and it is null
         * until set rather than empty.
         */
        private List<ListBean> list;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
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

        public static class ListBean {

            /**
             * Held as a String exactly as set; nothing here keeps two rows from sharing a number.
             */
            private String orderSn;
            private String name;
            private String image;
            /**
             * points and quantity are separate ints, both 0 on a fresh instance; no product is
             * stored, so a figure such as 300 * 2 = 600 has to be worked out, and int
             * multiplication overflows past 2147483647.
             */
            private int points;
            private int quantity;
            /**
             * The state key as raw text with no mapping to an enum here, so an unknown key passes
             * through unchanged.
             */
            private String status;
            /**
             * Primitive long, so an unset time reads 0 rather than null.
             */
            private long createDate;

            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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
