/*
 * Mutable holder for a goods item's chosen price, unit, attribute text, image path, stock, mMoq
 * and selection positions. It can travel through Android's Parcel mechanism. The getters and
 * setters only store and return values. writeToParcel and the protected Parcel constructor must
 * handle the fields in the same order, because Parcel reads are positional and carry no field
 * names.
 */
package com.bj.fashion.bean.LocalBean;

import android.os.Parcel;
import android.os.Parcelable;

//商品参数的同步
public class GoodsParameterSynchronizationBean implements Parcelable {
    private String price;//价格
    private String attrAndUnit;
    private String unit;//单位
    /**
     * ifFirstInto and ifclicked both default to false and are each parceled as one byte.
     */
    private boolean  ifFirstInto;
    private boolean ifclicked;
    private String  imagePath;//图片路径
    /**
     * unitPosition, mStock, mMoq and mSpecificationSelectPosition default to 0 when they are not
     * set.
     */
    private int unitPosition;//选中item 的position
    private int mStock;
    private int mMoq;
    private int  mSpecificationSelectPosition;


    public boolean isIfFirstInto() {
        return ifFirstInto;
    }

    public void setIfFirstInto(boolean ifFirstInto) {
        this.ifFirstInto = ifFirstInto;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getUnitPosition() {
        return unitPosition;
    }

    public void setUnitPosition(int unitPosition) {
        this.unitPosition = unitPosition;
    }

    public int getmStock() {
        return mStock;
    }

    public void setmStock(int mStock) {
        this.mStock = mStock;
    }

    public int getmMoq() {
        return mMoq;
    }

    public void setmMoq(int mMoq) {
        this.mMoq = mMoq;
    }

    public int getmSpecificationSelectPosition() {
        return mSpecificationSelectPosition;
    }

    public void setmSpecificationSelectPosition(int mSpecificationSelectPosition) {
        this.mSpecificationSelectPosition = mSpecificationSelectPosition;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * This is the only accessor for ifclicked. Its name starts with getIs rather than is.
     */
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

    public String getAttrAndUnit() {
        return attrAndUnit;
    }

    public void setAttrAndUnit(String attrAndUnit) {
        this.attrAndUnit = attrAndUnit;

    }


    /**
     * The public no-arg constructor leaves the strings null and the ints 0. It is the only public
     * way to create an instance, because the Parcel constructor is protected.
     */
    public GoodsParameterSynchronizationBean() {

    }



    /**
     * Parcel finds the class's public static CREATOR to rebuild instances. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<GoodsParameterSynchronizationBean> CREATOR = new Creator<GoodsParameterSynchronizationBean>() {
        @Override
        public GoodsParameterSynchronizationBean createFromParcel(Parcel in) {
            return new GoodsParameterSynchronizationBean(in);
        }

        @Override
        public GoodsParameterSynchronizationBean[] newArray(int size) {
            return new GoodsParameterSynchronizationBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: four strings and a byte interleaved, then four
        // ints, then a byte. Adding a field means putting it at the same spot in the constructor
        // below; otherwise every later field reads shifted bytes.
        dest.writeString(this.price);
        dest.writeString(this.attrAndUnit);
        dest.writeString(this.unit);
        // A boolean is written as byte 1 for true and 0 for false. It is read back as "!= 0", so
        // any nonzero byte counts as true.
        dest.writeByte(ifFirstInto ? (byte) 1 : (byte) 0);
        dest.writeString(this.imagePath);
        dest.writeInt(this.unitPosition);
        dest.writeInt(this.mStock);
        dest.writeInt(this.mMoq);
        dest.writeInt(this.mSpecificationSelectPosition);
        dest.writeByte(this.ifclicked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order. For example, ifclicked is the final byte and is read only
     * after mSpecificationSelectPosition. Null strings written by writeString come back as null.
     */
    protected GoodsParameterSynchronizationBean(Parcel in) {
        this.price = in.readString();
        this.attrAndUnit = in.readString();
        this.unit = in.readString();
        this.ifFirstInto = in.readByte() != 0;
        this.imagePath = in.readString();
        this.unitPosition = in.readInt();
        this.mStock = in.readInt();
        this.mMoq = in.readInt();
        this.mSpecificationSelectPosition = in.readInt();
        this.ifclicked = in.readByte() != 0;
    }
}
