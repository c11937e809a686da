/*
 * One sellable combination of a Product: the product (single item) id, its price, image, stock and
 * the attribute values (for example 颜色=红色, 尺码=L) that identify it. attributes stays null until
 * the first one is set, which the callers rely on when they build the list.
 */
package com.bj.fashion.view.sku.bean;

import java.util.List;

public class Sku {
    private String id;
    private String mainImage;
    private double sellingPrice;
    private int stockQuantity;
    private boolean inStock;
    private List<SkuAttribute> attributes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public boolean isInStock() {
        return inStock;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }
}
