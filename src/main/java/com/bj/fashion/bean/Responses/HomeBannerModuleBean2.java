/*
 * Reply of the discount and reduce (领券立减) pages of BjTopicModuleActivity2: a page with title,
 * banner image and goods. Its goods class is also what topic-activity goods are copied into,
 * so it has setters for every field.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Same outer envelope shape as HomeBannerModuleBean; only the nested payload differs.
 */
public class HomeBannerModuleBean2 {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set, and the page inside may be null too, so reading the title takes two null
     * checks.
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
         * A single page object holds title, image and goods together, whereas HomeBannerModuleBean
         * keeps the goods beside the topic.
         */
        private PageBean page;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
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
         * Page header plus its goods; all three fields start null.
         */
        public static class PageBean {

            private String title;
            private String image;
            /**
             * Kept by reference: setGoodsList stores the caller's list and getGoodsList hands back
             * that same list, so edits through either are shared.
             */
            private List<GoodsListBean> goodsList;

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

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * One goods card; goodsId is text because it goes straight into the details Intent.
             */
            public static class GoodsListBean {

                /**
                 * Field types match the HomeBannerModuleBean goods exactly, so a copy is one
                 * setter call per getter; GoodsList's unit and spuId have nowhere to go here.
                 */
                private String goodsId;
                private String name;
                private String image;
                private double price;
                private double marketPrice;
                private double discount;
                /**
                 * A double, so an int reduce from GoodsList widens into it without loss, e.g. 5
                 * becomes 5.0.
                 */
                private double reduce;
                /**
                 * The only int among the numeric fields; defaults to 0 when unset.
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

                public double getDiscount() {
                    return discount;
                }

                public void setDiscount(double discount) {
                    this.discount = discount;
                }

                public double getReduce() {
                    return reduce;
                }

                public void setReduce(double reduce) {
                    this.reduce = reduce;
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
