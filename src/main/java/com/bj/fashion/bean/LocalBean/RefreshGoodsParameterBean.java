/*
 * Mutable holder for refreshed goods data: price, stock, moq, unit, a clicked flag, attribute
 * text, an image path, a list of spec groups and a position. It can be sent through Android's
 * Parcel mechanism. The spec-group list is parceled by delegating to its element type's own
 * CREATOR. writeToParcel and the Parcel constructor must keep one field order.
 */
package com.bj.fashion.bean.LocalBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bj.fashion.bean.Responses.GoodsInfoBean2;

import java.util.ArrayList;

//刷新商品页面的数据
public class RefreshGoodsParameterBean implements Parcelable {
    private String price;
   private  int stock;
    private int  moq;
    /**
     * unit and ifclicked have package access, unlike the private fields, so classes in this
     * package can read or change them directly.
     */
    String unit;
    boolean ifclicked;
    private String attrAndUnit;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * imagePath is declared after its accessors. Java does not care about declaration order; only
     * the order in writeToParcel matters for parceling.
     */
    private String imagePath;
    /**
     * The elements must be Parcelable with a CREATOR, because the list is written with
     * writeTypedList and rebuilt with createTypedArrayList.
     */
    private ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroupList;
    private int position;

    /**
     * Returns the same field as getIsIfclicked, so the two can be used interchangeably.
     */
    public boolean isIfclicked() {
        return ifclicked;
    }

    public ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> getSpecGroupList() {
        return specGroupList;
    }

    public void setSpecGroupList(ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroupList) {
        this.specGroupList = specGroupList;
    }



    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean getIsIfclicked() {
        return ifclicked;
    }

    public void setIfclicked(boolean ifclicked) {
        this.ifclicked = ifclicked;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getMoq() {
        return moq;
    }

    public void setMoq(int moq) {
        this.moq = moq;
    }

    public String getAttrAndUnit() {
        return attrAndUnit;
    }

    public void setAttrAndUnit(String attrAndUnit) {
        this.attrAndUnit = attrAndUnit;

    }


    /**
     * The public no-arg constructor leaves the strings and the list null and the ints 0 and false.
     */
    public RefreshGoodsParameterBean() {

    }



    /**
     * The CREATOR rebuilds instances through the protected Parcel constructor. newArray only
     * allocates null slots.
     */
    public static final Creator<RefreshGoodsParameterBean> CREATOR = new Creator<RefreshGoodsParameterBean>() {
        @Override
        public RefreshGoodsParameterBean createFromParcel(Parcel in) {
            return new RefreshGoodsParameterBean(in);
        }

        @Override
        public RefreshGoodsParameterBean[] newArray(int size) {
            return new RefreshGoodsParameterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed wire order: price, stock, moq, attrAndUnit, imagePath, the spec list, position,
        // unit, then the ifclicked byte. The constructor below mirrors it.
        dest.writeString(this.price);
        dest.writeInt(this.stock);
        dest.writeInt(this.moq);
        dest.writeString(this.attrAndUnit);
        dest.writeString(this.imagePath);
        // writeTypedList writes the element count and then each element. A null list is written as
        // -1 and comes back as null; an empty list comes back empty.
        dest.writeTypedList(this.specGroupList);
        dest.writeInt(this.position);
        dest.writeString(this.unit);
        dest.writeByte(this.ifclicked ? (byte) 1 : (byte) 0);
    }

    protected RefreshGoodsParameterBean(Parcel in) {
        this.price = in.readString();
        this.stock = in.readInt();
        this.moq = in.readInt();
        this.attrAndUnit = in.readString();
        this.imagePath = in.readString();
        // The list is rebuilt as a fresh ArrayList by the element class's CREATOR, so it is not
        // the same object that was written.
        this.specGroupList = in.createTypedArrayList(GoodsInfoBean2.ResponseBean.SpecGroupListBean.CREATOR);
        this.position = in.readInt();
        this.unit = in.readString();
        // Any nonzero byte restores ifclicked as true.
        this.ifclicked = in.readByte() != 0;
    }
}
