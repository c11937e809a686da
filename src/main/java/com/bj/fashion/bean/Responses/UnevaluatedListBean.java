/*
 * Reply of the received goods still to be reviewed (UNEVALUATED_LIST_URL), one entry per order
 * item.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Models the reply as a tree: the envelope status fields, a ResponseBean with the result codes and
 * a list, and one ListBean per item awaiting review. Reading an item means calling getResponse(),
 * then getList(), then taking an index. Either of the first two steps yields null when the reply
 * omits that key. The beans only carry values; nothing here checks codes or validates entries.
 */
public class UnevaluatedListBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null when the reply has no response object, in which case neither the codes nor the list can
     * be read.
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

    public static class ResponseBean {

        /**
         * Null when the key is absent, and possibly empty when nothing is left to review, so both
         * cases need handling before iterating.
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
             * A long holds ids up to 9223372036854775807, where an int would stop at 2147483647
             * and a larger value would fail to parse.
             */
            private long orderItemId;
            private String orderSn;
            /**
             * An int here, while the topic goods reply carries goodsId as a String, so matching
             * goods across the two replies needs a conversion.
             */
            private int goodsId;
            private String name;
            private String image;
            /**
             * A double, so values such as 0.1 are stored only approximately; a total built from
             * price times quantity needs rounding before it is shown.
             */
            private double price;
            private String specifications;
            private int quantity;

            public long getOrderItemId() {
                return orderItemId;
            }

            public void setOrderItemId(long orderItemId) {
                this.orderItemId = orderItemId;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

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

            public String getSpecifications() {
                return specifications;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
