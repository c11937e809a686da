/*
 * Reply of the topic activity (专题活动) page of BjTopicModuleActivity2: the activity's title and
 * image, one page of goods, and jumpCoupon, which sends a tap on the coupon area to the coupon
 * page.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * The reply has two status layers: these three strings describe the request as a whole, while
 * ResponseBean carries its own resultCode, errorCode and errorCodeMsg, so each layer reports
 * separately.
 */
public class HomeBannerTopicActivityBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set, so getResponse() returns null when the reply has no inner object, and any
     * call chained on it, such as getResponse().getGoodsList(), needs that check first.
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

        private TopicActivityBean topicActivity;
        /**
         * Null until set, which is not the same as an empty page, so code fed from getGoodsList()
         * meets null and a zero-size list as two separate cases.
         */
        private List<GoodsListBean> goodsList;
        /**
         * A Java boolean starts false, so a reply that never sets this reads as false through
         * isJumpCoupon(), the case in which the tap is not sent to the coupon page.
         */
        private boolean jumpCoupon;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public TopicActivityBean getTopicActivity() {
            return topicActivity;
        }

        public void setTopicActivity(TopicActivityBean topicActivity) {
            this.topicActivity = topicActivity;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public boolean isJumpCoupon() {
            return jumpCoupon;
        }

        public void setJumpCoupon(boolean jumpCoupon) {
            this.jumpCoupon = jumpCoupon;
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

        public static class TopicActivityBean {

            private String title;
            private String image;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        public static class GoodsListBean {

            /**
             * The id is kept as text here, unlike the int goodsId of the home page's goods
             * classes, so matching one against the other takes a conversion.
             */
            private String goodsId;
            private String name;
            private String image;
            /**
             * Prices are binary doubles, so arithmetic such as 0.1 + 0.2 yields
             * 0.30000000000000004; format them, for example to two places, before showing them.
             */
            private double price;
            private double marketPrice;
            /**
             * Starts at 0, so goods whose reply omits a sales count read as zero sold rather than
             * as unknown.
             */
            private int sales;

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
