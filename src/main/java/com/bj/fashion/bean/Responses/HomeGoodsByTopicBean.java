/*
 * Reply of getGoodsByTopicId: one page of a home topic's goods (response.data.resultList), shown
 * two per row by HomeTopicMoveAdapter. price is text and is shown as sent after "¥".
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Outer envelope of the reply. The goods sit three levels down, reached as
 * getResponse().getData().getResultList(), and each step returns null when the reply lacked that
 * level.
 */
public class HomeGoodsByTopicBean {

    /**
     * First of three envelope codes, all held as Strings. Test them against a given code with
     * equals, because == compares references and can fail for equal text read from a reply.
     */
    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set, which is also the state a reply without a response object leaves behind.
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
         * Here the list is wrapped in a data object instead of sitting directly on ResponseBean,
         * so the extra getData() step is needed and can itself return null.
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
             * The getter hands back the stored list itself, not a copy, so a change a caller makes
             * to it shows up for every other holder of this bean.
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
                 * The goods id arrives as text here, while HomeLikeGoodsBean holds it as an int.
                 * Ids from the two replies therefore don't compare without converting one side.
                 */
                private String goodsId;
                private String name;
                /**
                 * Picture address kept as sent; nothing in this class resolves or checks it.
                 */
                private String image;
                /**
                 * Held as text, so the value is never parsed or rounded here, and a missing price
                 * stays null rather than 0.
                 */
                private String price;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
