/*
 * Reply of the buy-again (再次购买) goods history: each goods with the items (colours) bought
 * before; the quantity of an item is edited in the list before it is bought again.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Top level of the reply, with its own status strings. The nested ResponseBean carries a second
 * set of result and error codes together with the goods. Every field is null until its setter
 * runs.
 */
public class BugAgainListBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Stays null until setResponse is called, so a chained call such as getResponse().getGoods()
     * throws NullPointerException while it is unset.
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
     * Holds the inner status and the payload. resultCode, errorCode and errorCodeMsg are fields
     * separate from the outer returnCode and returnMsg, so a value at one level says nothing about
     * the other.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * Holds one entry per goods, and each goods holds its own items list. The history is
         * therefore two levels deep: goods, then the items bought under it.
         */
        private List<GoodsBean> goods;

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

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One goods of the history: a name and image shared by all of its items, and the items
         * themselves.
         */
        public static class GoodsBean {

            private String goodsName;
            private String image;
            private List<ItemsBean> items;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                // Stores the caller's list reference itself, not a copy. Later changes made
                // through that reference show up here, and the reverse also holds.
                this.items = items;
            }

            /**
             * One item bought before. It carries its price, the editable quantity, moq and stock,
             * and the ids needed to buy it again.
             */
            public static class ItemsBean {

                private double price;
                /**
                 * quantity is a double, while moq and stock are ints. Comparing quantity with
                 * either one widens the int to double, so 10.0 compared with a moq of 10 counts as
                 * equal.
                 */
                private double quantity;
                private int moq;
                /**
                 * 单品id and its stock, which the repurchase screens need to show the stock and to
                 * add the product to the cart.
                 */
                private int productId;
                private int stock;
                /**
                 * Each entry pairs a value with an imageUrl, so one item can carry several spec
                 * values, each with its own picture.
                 */
                private List<SpecificationValueBean> specificationValue;

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getQuantity() {
                    return quantity;
                }

                /**
                 * The setter stores any value as given, including zero or a negative number.
                 * Limits such as moq or stock are not applied here.
                 */
                public void setQuantity(double quantity) {
                    this.quantity = quantity;
                }

                public int getMoq() {
                    return moq;
                }

                public void setMoq(int moq) {
                    this.moq = moq;
                }

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public List<SpecificationValueBean> getSpecificationValue() {
                    return specificationValue;
                }

                public void setSpecificationValue(List<SpecificationValueBean> specificationValue) {
                    this.specificationValue = specificationValue;
                }

                /**
                 * One value/image pair of the item's specification. Either string may be null if
                 * it was never set.
                 */
                public static class SpecificationValueBean {

                    private String value;
                    private String imageUrl;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public String getImageUrl() {
                        return imageUrl;
                    }

                    public void setImageUrl(String imageUrl) {
                        this.imageUrl = imageUrl;
                    }
                }
            }
        }
    }
}
