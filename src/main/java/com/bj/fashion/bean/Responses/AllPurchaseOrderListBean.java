/*
 * Reply of the purchase request (求购) list: the requests the member has released.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Outer envelope of the purchase request list. The records sit under response.list, not resultList
 * as in the order and after-sale replies.
 */
public class AllPurchaseOrderListBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * This field is null until set and must be checked before getList is called on it.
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
     * Adds the list of purchase requests to the usual code and error fields.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * This field is null when the reply omits it. getList returns this same instance.
         */
        private List<ListBean> list;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One purchase request. Its quantity and price range are kept as text, while the date is
         * numeric.
         */
        public static class ListBean {

            /**
             * orderId for PurchaseOrderDetailsActivity
             */
            private int id;
            /**
             * The status is kept as raw text and is not mapped to anything here.
             */
            private String status;
            /**
             * The quantity is a String, so arithmetic on it needs parsing. Integer.parseInt or
             * Double.parseDouble throws on null or non-numeric text.
             */
            private String quantity;
            private String unit;
            /**
             * purchasePriceMin and purchasePriceMax are both Strings, so they are compared or
             * shown as sent. Comparing them as text puts "100" before "20".
             */
            private String purchasePriceMin;
            private String purchasePriceMax;
            private String remark;
            /**
             * A numeric date that defaults to 0 when absent.
             */
            private long createDate;
            /**
             * The images are a list of strings that may be null or empty when a request has no
             * pictures.
             */
            private List<String> images;

            /**
             * The id is an int, unlike the long id of AfterDetailsListBean, so it holds values
             * only up to 2147483647.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getPurchasePriceMin() {
                return purchasePriceMin;
            }

            public void setPurchasePriceMin(String purchasePriceMin) {
                this.purchasePriceMin = purchasePriceMin;
            }

            public String getPurchasePriceMax() {
                return purchasePriceMax;
            }

            public void setPurchasePriceMax(String purchasePriceMax) {
                this.purchasePriceMax = purchasePriceMax;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }
    }
}
