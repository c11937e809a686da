/*
 * One goods tile of the home hot lists, filled by BjHomeHotView from the home data.
 */
package com.bj.fashion.bean.Responses;

/**
 * Flat goods record with no nested types: two identifiers (int goodsId and String spuId), name and
 * image text, and three doubles for price, marketPrice and sales. Unset numbers stay 0 or 0.0 and
 * unset texts stay null. The class derives nothing, so any comparison of price with marketPrice is
 * done by the caller.
 */
public class BjGoodsListHotBean {

    private int goodsId;
    private String spuId;
    private String name;
    private String image;
    private double price;
    private double marketPrice;
    /**
     * Held as a double rather than an int, so a fractional value is kept as it is.
     */
    private double sales;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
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

    public double getSales() {
        return sales;
    }

    public void setSales(double sales) {
        this.sales = sales;
    }
}
