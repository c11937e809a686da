/*
 * One goods of a topic, as listed by TopicAdapter, TopicListAdapter and TopicModuleActivity2.
 */
package com.bj.fashion.bean.Responses;

import java.math.BigDecimal;

/**
 * Flat holder with no status fields and no nested types, unlike the reply wrappers. Every field is
 * a reference and is null until set.
 */
public class GoodsData {

    /**
     * A String here, not a number, so comparing it with the numeric goods ids of other replies
     * needs a conversion.
     */
    private String goodsId;
    private String name;
    private String image;
    private String subImage;
    /**
     * BigDecimal, null until set, so check for null before doing arithmetic. BigDecimal is
     * immutable, so the reference handed out by getPrice cannot be changed through it.
     */
    private BigDecimal price;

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

    public String getSubImage() {
        return subImage;
    }

    public void setSubImage(String subImage) {
        this.subImage = subImage;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
