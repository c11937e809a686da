/*
 * Reply of a discount sale page: its title image and goods.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * The goods sit three levels down: getResponse().getPage().getGoodsList(). Each level is null
 * until its setter runs, so every step needs a null check.
 */
public class DiscountSalePage {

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

    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * One page object per response, holding the title image, the title and the goods. It is
         * null when the reply set none.
         */
        private PageBean page;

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

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class PageBean {

            /**
             * The image and title are plain Strings stored as given, with no check that the image
             * text is non-empty.
             */
            private String image;
            private String title;
            /**
             * The getter and setter share the caller's list without a copy. Changes made through
             * either reference show up in the other, and the order stays as given.
             */
            private List<GoodsListBean> goodsList;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * One product row. goodsId and reduce are ints, while price, marketPrice and discount
             * are doubles. Nothing here computes one value from another, so they only agree as far
             * as the set values agree.
             */
            public static class GoodsListBean {

                private int goodsId;
                private String name;
                private String image;
                /**
                 * The prices are doubles, so arithmetic on them drifts: 0.1 * 3 gives
                 * 0.30000000000000004. Any rounding for display has to happen where the value is
                 * shown.
                 */
                private double price;
                private double marketPrice;
                /**
                 * Reads 0.0 when unset, and no range is enforced here, so any double can be
                 * stored, including negative ones.
                 */
                private double discount;
                /**
                 * An int, so it can hold only whole numbers and reads 0 when missing.
                 */
                private int reduce;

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

                public double getDiscount() {
                    return discount;
                }

                public void setDiscount(double discount) {
                    this.discount = discount;
                }

                public int getReduce() {
                    return reduce;
                }

                public void setReduce(int reduce) {
                    this.reduce = reduce;
                }
            }
        }
    }
}
