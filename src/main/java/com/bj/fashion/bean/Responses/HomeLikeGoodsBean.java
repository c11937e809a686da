/*
 * Reply of getIndexGuessData (猜你喜欢): one page of goods for BjHomeLikeGoodsView.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Outer envelope. The goods list hangs directly on ResponseBean, one level shallower than in
 * HomeGoodsByTopicBean, so the path is getResponse().getGoodsList().
 */
public class HomeLikeGoodsBean {

    /**
     * Envelope codes are Strings, so compare them with equals, not ==.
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
     * Inner part of the reply: the payload, and the business result code with its error code
     * and message.
     */
    public static class ResponseBean {

        /**
         * Null when the reply carried no list. The getter returns the stored list itself, so
         * callers share it and can alter it.
         */
        private List<GoodsListBean> goodsList;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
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

        public static class GoodsListBean {

            /**
             * Primitive int fields start at 0, so a goods entry missing its id reads as id 0
             * rather than null. The same holds for spuId.
             */
            private int goodsId;
            /**
             * Carried next to goodsId as a separate number; nothing in this class links the two.
             */
            private int spuId;
            private String name;
            private String image;
            /**
             * Held as a double, so its text depends on how a caller formats it.
             * String.valueOf(20.0) gives "20.0" while String.format("%.2f", 20.0) gives "20.00",
             * and a missing price reads as 0.0.
             */
            private double price;

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public int getSpuId() {
                return spuId;
            }

            public void setSpuId(int spuId) {
                this.spuId = spuId;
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
