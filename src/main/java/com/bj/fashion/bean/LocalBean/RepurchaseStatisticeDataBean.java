/*
 * One goods of the buy-again selection, with the specs (colours) chosen and their quantities.
 */
package com.bj.fashion.bean.LocalBean;

import java.util.List;

/**
 * Plain data holder with no logic: each getter returns exactly what the matching setter stored,
 * and every field stays null or zero until it is set.
 */
public class RepurchaseStatisticeDataBean {

    private String goodsName;
    private String image;
    /**
     * One entry per chosen spec; the setter keeps the given list itself, not a copy, so later
     * changes to that list show through the getter.
     */
    private List<RepurchaseSpecBean> repurchaseSpecBeanList;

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

    public List<RepurchaseSpecBean> getRepurchaseSpecBeanList() {
        return repurchaseSpecBeanList;
    }

    public void setRepurchaseSpecBeanList(List<RepurchaseSpecBean> repurchaseSpecBeanList) {
        this.repurchaseSpecBeanList = repurchaseSpecBeanList;
    }

    /**
     * Static nested, so an instance can be created without an outer RepurchaseStatisticeDataBean.
     */
    public static class RepurchaseSpecBean {

        private String specName;
        private String thumbnail;
        private double price;
        /**
         * Kept as a double like JsonRootBean's quantity, while moq and stock here and
         * SubmitOrderJsonBean.ProductsBean's quantity are int; moving it into an int needs an
         * explicit cast, which drops any fraction, e.g. 2.7 becomes 2.
         */
        private double quantity;
        private int moq;
        private int stock;
        /**
         * 单品id, the product the repurchase screens add to the cart for this spec.
         */
        private int productId;

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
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

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public int getMoq() {
            return moq;
        }

        public void setMoq(int moq) {
            this.moq = moq;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }
    }
}
