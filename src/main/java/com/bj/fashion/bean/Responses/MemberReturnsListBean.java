/*
 * Reply of memberReturnsList: order items the member can apply after-sale service for. quantity
 * is a double and orderItemId a long because they go into the apply screen's Intent as such.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Holds the outer reply fields and the nested ResponseBean as plain properties with no checks.
 */
public class MemberReturnsListBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set. The list of returnable items lives under it in resultList.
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
         * The getter returns the stored List object itself, not a copy, and it is null until
         * setResultList runs. Check it for null before you iterate.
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
         * One order item. Every field is set independently, so an entry may carry a name with no
         * image or specifications.
         */
        public static class ResultListBean {

            /**
             * Kept as a long, so ids above the int maximum of 2,147,483,647 still fit.
             */
            private long orderItemId;
            private String name;
            private String image;
            /**
             * Stored as a binary double, so a price such as 0.1 is held as the nearest double
             * value, not as an exact decimal.
             */
            private double price;
            /**
             * Held as a double. A whole count of 2 reads back as 2.0, and casting a value such as
             * 2.9 to int truncates it to 2.
             */
            private double quantity;
            private String unit;
            /**
             * Null until set. The getter returns the same list reference, so changes to it show up
             * in this item.
             */
            private List<SpecificationsBean> specifications;

            public long getOrderItemId() {
                return orderItemId;
            }

            public void setOrderItemId(long orderItemId) {
                this.orderItemId = orderItemId;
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

            public double getQuantity() {
                return quantity;
            }

            /**
             * Stores any double, including 0 or a negative value, without checking it.
             */
            public void setQuantity(double quantity) {
                this.quantity = quantity;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public List<SpecificationsBean> getSpecifications() {
                return specifications;
            }

            public void setSpecifications(List<SpecificationsBean> specifications) {
                this.specifications = specifications;
            }

            /**
             * One specification of the item, e.g. 颜色: 红.
             */
            public static class SpecificationsBean {

                /**
                 * Both strings start null and are set on their own, so an entry can have a name
                 * with a null value, or the other way round.
                 */
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
