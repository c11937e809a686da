/*
 * Plain mutable holder for two lists of coupon ids plus a topic id, a goods id and id_top. The
 * class does no copying or checking of its own.
 */
package com.bj.fashion.bean.LocalBean;

import java.util.List;

public class AcitivityCouponIdsBean {
    /**
     * Both lists are null until set. The setters store the caller's list reference, so later
     * changes the caller makes to that list show up here.
     */
    private List<Integer> allCouponIds;
    private List<Integer> couponIds;
    /**
     * topicId is a long, while goodsId and id_top are int, so all three should not be treated as
     * one type.
     */
    private long topicId;
    private int goodsId;
    private int id_top;

    public int getId_top() {
        return id_top;
    }

    public void setId_top(int id_top) {
        this.id_top = id_top;
    }

    public List<Integer> getAllCouponIds() {
        return allCouponIds;
    }

    public void setAllCouponIds(List<Integer> allCouponIds) {
        this.allCouponIds = allCouponIds;
    }

    public List<Integer> getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(List<Integer> couponIds) {
        this.couponIds = couponIds;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
