/*
 * Reply of the new goods of a topic for one calendar date: the goods that replace the topic's
 * goods in the home module.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Nests the goods three levels deep: the envelope holds a ResponseBean with the result codes, that
 * holds a DataBean, and the DataBean holds the list of ResultListBean entries. A goods entry is
 * reached through getResponse().getData().getResultList().get(i). Each of the first three calls
 * can return null when the reply omits that key. Each entry also carries the topicId it belongs
 * to.
 */
public class UpdaterNewDataBean {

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
     * Inner part of the reply: the payload, and the business result code with its error code
     * and message.
     */
    public static class ResponseBean {

        /**
         * Null when the reply has no data object; this layer holds nothing but resultList.
         */
        private DataBean data;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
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

        public static class DataBean {

            /**
             * Null when the key is absent and empty when the topic has no goods for that date;
             * both cases must be handled before the list is used.
             */
            private List<ResultListBean> resultList;

            public List<ResultListBean> getResultList() {
                return resultList;
            }

            public void setResultList(List<ResultListBean> resultList) {
                this.resultList = resultList;
            }

            public static class ResultListBean {

                /**
                 * Kept as a String, unlike the int goodsId of the unevaluated list entries, so the
                 * two cannot be compared without converting one of them.
                 */
                private String goodsId;
                /**
                 * A String carried on every entry, which lets a caller check that the goods belong
                 * to the topic that was requested.
                 */
                private String topicId;
                private String name;
                private String image;
                /**
                 * Read together with marketPrice: price 59.0 and marketPrice 99.0 put the goods
                 * 40.0 below the market price. Both are doubles, so a difference between them
                 * needs rounding for display.
                 */
                private double price;
                private double marketPrice;
                /**
                 * An int count that reads as 0 when the key is absent, the same value as goods
                 * that have not sold.
                 */
                private int sales;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getTopicId() {
                    return topicId;
                }

                public void setTopicId(String topicId) {
                    this.topicId = topicId;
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

                public double getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(double marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public int getSales() {
                    return sales;
                }

                public void setSales(int sales) {
                    this.sales = sales;
                }
            }
        }
    }
}
