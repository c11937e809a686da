/*
 * Goods shown by ProductSkuDialog: its id, main image and every Sku (a combination of attribute
 * values with its own id, price, image and stock).
 */
package com.bj.fashion.view.sku.bean;

import java.util.List;

public class Product {
    private String id;
    private String mainImage;
    private List<Sku> skus;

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

    public List<Sku> getSkus() {
        return skus;
    }

    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }
}
