/*
 * One spec value of a goods' spec group: its name and its "groupId:specId" attribute id.
 */
package com.bj.fashion.bean.LocalBean;

public class AttrValueListBean {

    private String specName;
    private String goodsAttrId;

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getGoodsAttrId() {
        return goodsAttrId;
    }

    public void setGoodsAttrId(String goodsAttrId) {
        this.goodsAttrId = goodsAttrId;
    }
}
