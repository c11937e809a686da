/*
 * Reply of the shopping cart list: the cart totals and its items. An item is checked for checkout
 * by its isSelected key; show is the local edit-mode flag of the row.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Top level of the cart reply: the outer status strings, plus the ResponseBean that holds the
 * cart.
 */
public class CartListBean2 {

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
     * Inner status plus the cart. Because cart can be null, getCart() must be checked before
     * reading the totals or goodsList.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * null when the cart is empty
         */
        private CartBean cart;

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

        public CartBean getCart() {
            return cart;
        }

        public void setCart(CartBean cart) {
            this.cart = cart;
        }

        /**
         * Cart-wide figures, stored as received. They are not recomputed from goodsList, so
         * selecting, editing or removing rows locally leaves them unchanged.
         */
        public static class CartBean {

            private double totalAmount;
            /**
             * totalKind is an int count and totalQuantity a double sum, so the two usually differ.
             * For example, three rows with quantities 2, 2 and 3 give totalKind 3 and
             * totalQuantity 7.0.
             */
            private int totalKind;
            private double totalQuantity;
            /**
             * An int here, unlike the double field of the same name in CartSubmitOrdersBean2, so
             * this one cannot hold a fractional value.
             */
            private int totalReduce;
            private List<GoodsListBean> goodsList;

            public double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public int getTotalKind() {
                return totalKind;
            }

            public void setTotalKind(int totalKind) {
                this.totalKind = totalKind;
            }

            public double getTotalQuantity() {
                return totalQuantity;
            }

            public void setTotalQuantity(double totalQuantity) {
                this.totalQuantity = totalQuantity;
            }

            public int getTotalReduce() {
                return totalReduce;
            }

            public void setTotalReduce(int totalReduce) {
                this.totalReduce = totalReduce;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            /**
             * Keeps the list passed in by reference. Rows removed or reordered through the
             * caller's list change what getGoodsList returns.
             */
            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * One cart row. cartItemId identifies the row itself, while goodsId and spuId are
             * separate String ids.
             */
            public static class GoodsListBean {

                private int cartItemId;
                private String goodsId;
                private String spuId;
                private String name;
                private String image;
                private String thunmnail;
                private double price;
                /**
                 * quantity is a double and stock an int. A check such as quantity <= stock widens
                 * stock, so 5.0 <= 5 is true and 5.5 <= 5 is false.
                 */
                private double quantity;
                private String unit;
                private int stock;
                private int reduce;
                /**
                 * checked for checkout; isSelected() reads the same key
                 */
                private boolean isSelected;
                private boolean show;
                private List<SpecificationsBean> specifications;

                public int getCartItemId() {
                    return cartItemId;
                }

                public void setCartItemId(int cartItemId) {
                    this.cartItemId = cartItemId;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getSpuId() {
                    return spuId;
                }

                public void setSpuId(String spuId) {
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

                public String getThunmnail() {
                    return thunmnail;
                }

                public void setThunmnail(String thunmnail) {
                    this.thunmnail = thunmnail;
                }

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
                 * Only this field changes. totalAmount and totalQuantity in CartBean keep their
                 * old numbers until a new reply replaces the cart.
                 */
                public void setQuantity(double quantity) {
                    this.quantity = quantity;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public int getReduce() {
                    return reduce;
                }

                public void setReduce(int reduce) {
                    this.reduce = reduce;
                }

                /**
                 * Both getters return the one isSelected field, and setIsSelected writes it. After
                 * setIsSelected(true), both isIsSelected() and isSelected() return true.
                 */
                public boolean isIsSelected() {
                    return isSelected;
                }

                public boolean isSelected() {
                    return isSelected;
                }

                public void setIsSelected(boolean isSelected) {
                    this.isSelected = isSelected;
                }

                public boolean isShow() {
                    return show;
                }

                /**
                 * Changes only this object. The row's state kept elsewhere is not touched by this
                 * setter.
                 */
                public void setShow(boolean show) {
                    this.show = show;
                }

                public List<SpecificationsBean> getSpecifications() {
                    return specifications;
                }

                public void setSpecifications(List<SpecificationsBean> specifications) {
                    this.specifications = specifications;
                }

                /**
                 * One spec label of the row, held as a single specName string.
                 * CartSubmitOrdersBean2 uses name/value pairs instead.
                 */
                public static class SpecificationsBean {

                    private String specName;

                    public String getSpecName() {
                        return specName;
                    }

                    public void setSpecName(String specName) {
                        this.specName = specName;
                    }
                }
            }
        }
    }
}
