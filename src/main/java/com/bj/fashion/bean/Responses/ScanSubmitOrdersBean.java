/*
 * Order info of a scanned (扫码) order: its goods rows and the single-goods and general coupons
 * it can use. The coupon lists travel between ScanSelectCouponActivity and its fragments in
 * Bundles, so the coupon classes are Parcelable; selected is the local choice.
 */
package com.bj.fashion.bean.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ScanSubmitOrdersBean {

    /**
     * Unlike the other replies in this package there is no returnCode or response wrapper here;
     * orderInfo is the whole payload and is null if unset.
     */
    private OrderInfoBean orderInfo;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public static class OrderInfoBean {

        /**
         * goodsList is declared as List, but both coupon fields are ArrayList, the type
         * Bundle.putParcelableArrayList takes, so they can go into a Bundle as they are; retyping
         * them to List would need a copy first.
         */
        private List<GoodsListBean> goodsList;
        /**
         * The single-goods coupons, kept apart from the general coupons in coupons below.
         */
        private ArrayList<SingleCouponsBean> singleCoupons;
        // The general (通用) coupons: the order prep reply names them commonCoupons.
        @SerializedName("commonCoupons")
        private ArrayList<CouponsBean> coupons;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public ArrayList<SingleCouponsBean> getSingleCoupons() {
            return singleCoupons;
        }

        public void setSingleCoupons(ArrayList<SingleCouponsBean> singleCoupons) {
            this.singleCoupons = singleCoupons;
        }

        public ArrayList<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(ArrayList<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        /**
         * One goods row: picture, name, first specification, quantity, price and unit code.
         */
        public static class GoodsListBean {

            private String name;
            private String image;
            private int quantity;
            /**
             * price is a double, so summing rows can carry binary rounding: 0.1 + 0.2 gives
             * 0.30000000000000004, which shows as 0.30 only after formatting to two places.
             */
            private double price;
            private String unit;
            /**
             * Reading the first specification needs a null and size check, since an empty list
             * makes get(0) throw IndexOutOfBoundsException.
             */
            private List<SpecificationsBean> specifications;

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

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public List<SpecificationsBean> getSpecifications() {
                return specifications;
            }

            public void setSpecifications(List<SpecificationsBean> specifications) {
                this.specifications = specifications;
            }

            /**
             * One name and value pair of a goods row's specification, both plain Strings.
             */
            public static class SpecificationsBean {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * Parcels exactly its two fields, so a copy read back from a Parcel keeps couponValue and
         * the selected flag.
         */
        public static class SingleCouponsBean implements Parcelable {

            private double couponValue;
            /**
             * selected starts false on every new instance and is changed only through setSelected.
             */
            private boolean selected;

            public double getCouponValue() {
                return couponValue;
            }

            public void setCouponValue(double couponValue) {
                this.couponValue = couponValue;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * Public no-argument constructor for building the object without a Parcel; couponValue
             * starts at 0.0 and selected at false.
             */
            public SingleCouponsBean() {
            }

            @Override
            public int describeContents() {
                // Returns 0 because neither field is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order, double then byte, must match the read order in the Parcel
                // constructor; swapping either side makes the reader take the wrong bytes for each
                // field.
                dest.writeDouble(this.couponValue);
                dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            }

            protected SingleCouponsBean(Parcel in) {
                this.couponValue = in.readDouble();
                // Any nonzero byte reads back as true, and only 0 reads as false.
                this.selected = in.readByte() != 0;
            }

            /**
             * The Parcelable contract needs this public static CREATOR field, which the platform
             * uses to rebuild single objects and arrays from a Parcel.
             */
            public static final Creator<SingleCouponsBean> CREATOR = new Creator<SingleCouponsBean>() {
                @Override
                public SingleCouponsBean createFromParcel(Parcel source) {
                    return new SingleCouponsBean(source);
                }

                @Override
                public SingleCouponsBean[] newArray(int size) {
                    return new SingleCouponsBean[size];
                }
            };
        }

        /**
         * Same fields and parcel layout as SingleCouponsBean but a separate type, so the two
         * coupon lists cannot be mixed, and a change to one class's parcel format does not carry
         * over to the other.
         */
        public static class CouponsBean implements Parcelable {

            private double couponValue;
            private boolean selected;

            public double getCouponValue() {
                return couponValue;
            }

            public void setCouponValue(double couponValue) {
                this.couponValue = couponValue;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public CouponsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must stay in the same order as the reads in CouponsBean(Parcel), double first
                // and then the selected byte.
                dest.writeDouble(this.couponValue);
                dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            }

            protected CouponsBean(Parcel in) {
                this.couponValue = in.readDouble();
                // Any nonzero byte gives true, so only the 0 written for false restores false.
                this.selected = in.readByte() != 0;
            }

            /**
             * The platform uses this CREATOR to rebuild CouponsBean objects and arrays, so it must
             * stay public and static.
             */
            public static final Creator<CouponsBean> CREATOR = new Creator<CouponsBean>() {
                @Override
                public CouponsBean createFromParcel(Parcel source) {
                    return new CouponsBean(source);
                }

                @Override
                public CouponsBean[] newArray(int size) {
                    return new CouponsBean[size];
                }
            };
        }
    }
}
