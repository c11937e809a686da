/*
 * Pairs an attribute position with an attribute id string; both start unset, at 0 and null.
 */
package com.bj.fashion.bean.LocalBean;

//记录位置上属性值所对应的属性Id
public class AttrAndSelectedBean {
    private int  AttrPosition;
    private String attrId;

    public int getAttrPosition() {
        return AttrPosition;
    }

    /**
     * The field is named AttrPosition, so the setter needs no "this" to tell it apart from the
     * parameter.
     */
    public void setAttrPosition(int attrPosition) {
        AttrPosition = attrPosition;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }
}
