/*
 * The order body sent as JSON when an order is created or its amount computed: the chosen coupons,
 * the products (productId, quantity and the single-goods coupon used on it) and the receiver.
 */
package com.bj.fashion.bean.LocalBean;

import java.util.List;

public class SubmitOrderJsonBean {

    private List<String> couponIds;
    private int freight;
    private String osType;
    private String memo;
    private List<ProductsBean> products;
    private String receiverId;

    public List<String> getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(List<String> couponIds) {
        this.couponIds = couponIds;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public static class ProductsBean {

        private int productId;
        private int quantity;
        /**
         * null (left out of the JSON) when no coupon is used on the product
         */
        private Integer couponId;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public Integer getCouponId() {
            return couponId;
        }

        public void setCouponId(Integer couponId) {
            this.couponId = couponId;
        }
    }
}
