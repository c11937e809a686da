/*
 * Reply of the colour card (色卡) orders: each order's number, state, creation time in
 * milliseconds and its items.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Holds the outer reply fields and the nested ResponseBean as plain properties with no checks.
 */
public class MyColourBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Stays null until setResponse is called. The orders are reached through
     * getResponse().getResultList().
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
         * Returns the stored list reference, not a copy. It is null until setResultList runs.
         */
        private List<ResultListBean> resultList;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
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
         * One colour card order. Its items are kept as a nested list, not flattened into this
         * entry.
         */
        public static class ResultListBean {

            /**
             * Kept as a String, so the order number is returned exactly as stored.
             */
            private String sn;
            /**
             * Any string is accepted. No fixed set of states is enforced.
             */
            private String status;
            /**
             * A long that starts at 0, so an unset creation time reads as the epoch start. One
             * minute is 60,000 of these units.
             */
            private long createDate;
            /**
             * Null until set. The getter hands out the same list, so edits through it change this
             * order.
             */
            private List<OrderItemsBean> orderItems;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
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

            public List<OrderItemsBean> getOrderItems() {
                return orderItems;
            }

            public void setOrderItems(List<OrderItemsBean> orderItems) {
                this.orderItems = orderItems;
            }

            /**
             * One item of the order, holding the goods number, name, image and price.
             */
            public static class OrderItemsBean {

                /**
                 * An int, so the largest goods number it can hold is 2,147,483,647. It is 0 until
                 * set.
                 */
                private int goodsId;
                private String name;
                private String image;
                /**
                 * A binary double, so a decimal price is held as the nearest double, not as an
                 * exact decimal.
                 */
                private double price;

                public int getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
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

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }
            }
        }
    }
}
