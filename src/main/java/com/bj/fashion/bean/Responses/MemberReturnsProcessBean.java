/*
 * Reply of the after-sale records (申请记录): each record's number, state text, creation time in
 * milliseconds, quantity and the goods it is about.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Holds the outer reply fields and the nested ResponseBean as plain properties with no checks.
 */
public class MemberReturnsProcessBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Stays null until setResponse is called. The records are reached through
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
         * Returns the stored list itself, not a copy, and is null until set. Callers need to
         * handle null before iterating.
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
         * One record. The goods it refers to sit in a nested object, not in flat fields.
         */
        public static class ResultListBean {

            /**
             * Stored as a String, so any leading zeros or letters in the number are kept as given.
             */
            private String sn;
            /**
             * Free text with no fixed set of values. Whatever string the reply holds is what
             * getStatus returns.
             */
            private String status;
            /**
             * The field is a long that starts at 0, so an unset creation time reads as the epoch
             * start. One hour is 3,600,000 of these units.
             */
            private long createDate;
            /**
             * An int here, whereas MemberReturnsListBean keeps its item quantity as a double.
             * Going from int to double widens implicitly, but the reverse needs a cast that
             * truncates 1.5 to 1.
             */
            private int quantity;
            /**
             * Null until setGoods runs, so a record may exist without any goods to show.
             */
            private GoodsBean goods;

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

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            /**
             * A reduced view of the goods: name, image, unit and price only, with no id.
             */
            public static class GoodsBean {

                private String name;
                private String image;
                private String unit;
                /**
                 * A binary double, so decimal prices are held approximately.
                 */
                private double price;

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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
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
