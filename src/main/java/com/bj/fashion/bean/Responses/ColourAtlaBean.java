/*
 * Reply of receiving the colour-card (色卡) order at start-up: the goods of the colour-card order.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Keeps its status in two layers: returnResult, returnCode and returnMsg here, and a second triple
 * of resultCode, errorCode and errorCodeMsg inside response. Nothing in this class ties the two
 * layers together, so code that acts on one of them has to check that one itself.
 */
public class ColourAtlaBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until setResponse runs. Reaching the goods takes
     * getResponse().getOrderInfo().getItems(), and any of those three steps can return null when
     * its setter was never called.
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
     * A static nested class, so it can be created with new ColourAtlaBean.ResponseBean() without
     * an outer ColourAtlaBean instance.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * Holds only the goods list. No order id or total is kept at this level, so anything
         * beyond the items has to come from elsewhere.
         */
        private OrderInfoBean orderInfo;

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

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public static class OrderInfoBean {

            /**
             * The getter returns this same list object and the setter stores the caller's list
             * without copying it. Adding, removing or reordering rows through either reference
             * changes what this bean holds.
             */
            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public static class ItemsBean {

                /**
                 * An int, so it reads 0 when never set, and a real id of 0 cannot be told apart
                 * from a missing one.
                 */
                private int productId;
                private String name;
                private String image;
                /**
                 * A double, so totals built from several prices are inexact: 0.1 + 0.2 gives
                 * 0.30000000000000004, not 0.3.
                 */
                private double price;
                /**
                 * local check state of the row in the colour-card list
                 */
                private boolean ifSelected;

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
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

                /**
                 * The accessor names apply the boolean is-prefix to the field name as it stands,
                 * which gives isIfSelected and setIfSelected.
                 */
                public boolean isIfSelected() {
                    return ifSelected;
                }

                /**
                 * Sets only this item's flag in memory. It does not clear the flag on the other
                 * rows, so single or multiple selection is up to the caller.
                 */
                public void setIfSelected(boolean ifSelected) {
                    this.ifSelected = ifSelected;
                }
            }
        }
    }
}
