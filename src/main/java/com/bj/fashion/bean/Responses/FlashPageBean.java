/*
 * Reply of the flash sale (抢购) page: the goods of the running sale.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Two layers of status: returnResult, returnCode and returnMsg sit on the outer object, while
 * resultCode, errorCode and errorCodeMsg sit inside response. Either layer may be null when it was
 * not set.
 */
public class FlashPageBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set; the sale data is reached only through this field and then runingData.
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

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * Null until setRuningData runs. The goods list lives one level below it, so reading the
         * goods takes two null checks after the response itself.
         */
        private RuningDataBean runingData;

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

        public RuningDataBean getRuningData() {
            return runingData;
        }

        public void setRuningData(RuningDataBean runingData) {
            this.runingData = runingData;
        }

        /**
         * Static nested class, so it can be built on its own. It holds the two time values and the
         * goods list as given.
         */
        public static class RuningDataBean {

            // 本场秒杀的开始、结束时间
            private long startDate;
            /**
             * A long like startDate, and both read 0 when unset. The class compares neither value
             * with the other, so it does not enforce any order between them.
             */
            private long endDate;
            /**
             * Null until set. getGoods returns the stored list itself rather than a copy.
             */
            private List<GoodsBean> goods;

            public long getStartDate() {
                return startDate;
            }

            public void setStartDate(long startDate) {
                this.startDate = startDate;
            }

            public long getEndDate() {
                return endDate;
            }

            public void setEndDate(long endDate) {
                this.endDate = endDate;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * One goods item of the sale, with its id, name, image and two prices.
             */
            public static class GoodsBean {

                /**
                 * An int here, so an unset id reads as 0.
                 */
                private int goodsId;
                private String name;
                private String image;
                /**
                 * price and marketPrice are independent doubles, and nothing here relates them.
                 * For example, price 59.0 and marketPrice 99.0 are stored and returned as given,
                 * and so would be the reverse.
                 */
                private double price;
                private double marketPrice;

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

                public double getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(double marketPrice) {
                    this.marketPrice = marketPrice;
                }
            }
        }
    }
}
