/*
 * Reply of the order settlement (cart or single goods): the order info with its goods, the coupons
 * that apply, amounts, discounts and points. The coupon lists are Parcelable because they are
 * handed to CartSelectCouponActivity.
 */
package com.bj.fashion.bean.Responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top level of the settlement reply: the outer status strings plus the ResponseBean that carries
 * the order info.
 */
public class CartSubmitOrdersBean2 {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    private ResponseBean response;

    public String getReturnResult() {
        return returnResult;
    }

    public void setReturnResult(String returnResult) {
        this.returnResult = returnResult;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Inner status and the order. orderInfo stays null until it is set, so its amounts and coupon
     * lists can only be read after a null check.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        private OrderInfoBean orderInfo;

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorCodeMsg() {
            return errorCodeMsg;
        }

        public void setErrorCodeMsg(String errorCodeMsg) {
            this.errorCodeMsg = errorCodeMsg;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        /**
         * Settlement figures for the whole order, stored as received. Nothing in this class adds
         * them up or checks one against another, so totalAmount is not derived here from
         * totalPrice, the discounts or freight.
         */
        public static class OrderInfoBean {

            private double totalPrice;
            /**
             * totalQuantity is an int, while each goods line's quantity is a double. A sum over
             * goodsList, such as 2.0 + 3.0 = 5.0, is a double that gets compared with the int 5 by
             * widening.
             */
            private int totalQuantity;
            private double totalAmount;
            /**
             * couponDiscount, memberDiscount and promotionDiscount are kept apart. totalReduce and
             * orderTotalReduce are two further doubles, and none of the five is computed from
             * another in this bean.
             */
            private double couponDiscount;
            private double memberDiscount;
            private double promotionDiscount;
            private double totalReduce;
            private double orderTotalReduce;
            private double freight;
            /**
             * point and activityPoint are ints kept beside the activity flag. Nothing ties
             * activityPoint to activity, so it keeps whatever value was set even when activity is
             * false.
             */
            private int point;
            private boolean activity;
            private int activityPoint;
            /**
             * Each goods line carries its own coupons list of GoodsListBean.CouponsBean. That is a
             * different type from the order-level CouponsBean used by the coupons field.
             */
            private List<GoodsListBean> goodsList;
            /**
             * the single-goods coupons of all items, one entry per coupon
             */
            private List<CouponsBean> coupons;
            /**
             * Declared as ArrayList rather than List, which matches the list type taken by
             * Android's Intent.putParcelableArrayListExtra. The list can therefore be passed as it
             * is.
             */
            private ArrayList<CommonCouponsBean> commonCoupons;
            /**
             * Its element type has the same fields as commonCoupons' but is a separate Parcelable
             * class, so the two lists cannot be merged into one typed list without converting each
             * element.
             */
            private ArrayList<SingleCouponsBean> singleCoupons;

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public int getTotalQuantity() {
                return totalQuantity;
            }

            public void setTotalQuantity(int totalQuantity) {
                this.totalQuantity = totalQuantity;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public double getCouponDiscount() {
                return couponDiscount;
            }

            public void setCouponDiscount(double couponDiscount) {
                this.couponDiscount = couponDiscount;
            }

            public double getMemberDiscount() {
                return memberDiscount;
            }

            public void setMemberDiscount(double memberDiscount) {
                this.memberDiscount = memberDiscount;
            }

            public double getPromotionDiscount() {
                return promotionDiscount;
            }

            public void setPromotionDiscount(double promotionDiscount) {
                this.promotionDiscount = promotionDiscount;
            }

            public double getTotalReduce() {
                return totalReduce;
            }

            public void setTotalReduce(double totalReduce) {
                this.totalReduce = totalReduce;
            }

            public double getOrderTotalReduce() {
                return orderTotalReduce;
            }

            public void setOrderTotalReduce(double orderTotalReduce) {
                this.orderTotalReduce = orderTotalReduce;
            }

            public double getFreight() {
                return freight;
            }

            public void setFreight(double freight) {
                this.freight = freight;
            }

            public int getPoint() {
                return point;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public boolean isActivity() {
                return activity;
            }

            public void setActivity(boolean activity) {
                this.activity = activity;
            }

            public int getActivityPoint() {
                return activityPoint;
            }

            public void setActivityPoint(int activityPoint) {
                this.activityPoint = activityPoint;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * Returns the stored list itself. Flags set on its elements, such as selected, are
             * seen by every holder of this OrderInfoBean.
             */
            public List<CouponsBean> getCoupons() {
                return coupons;
            }

            public void setCoupons(List<CouponsBean> coupons) {
                this.coupons = coupons;
            }

            public ArrayList<CommonCouponsBean> getCommonCoupons() {
                return commonCoupons;
            }

            /**
             * Stores the given ArrayList by reference, not as a copy. A list rebuilt elsewhere
             * replaces what is here only once this setter is called with it.
             */
            public void setCommonCoupons(ArrayList<CommonCouponsBean> commonCoupons) {
                this.commonCoupons = commonCoupons;
            }

            public ArrayList<SingleCouponsBean> getSingleCoupons() {
                return singleCoupons;
            }

            public void setSingleCoupons(ArrayList<SingleCouponsBean> singleCoupons) {
                this.singleCoupons = singleCoupons;
            }

            /**
             * One goods line. productId is an int, like productId in both CouponsBean classes, so
             * a coupon can be matched to its line with ==.
             */
            public static class GoodsListBean {

                private int productId;
                private String thumbnail;
                private String image;
                private String name;
                /**
                 * No line total is stored. Multiplying quantity by price gives one, e.g. 2.0 *
                 * 25.5 = 51.0, and double arithmetic can leave a small rounding residue for other
                 * prices.
                 */
                private double quantity;
                private double price;
                private double originalPrice;
                /**
                 * reduce is an int, while price and originalPrice are doubles. Mixing it with them
                 * in arithmetic promotes it to double.
                 */
                private int reduce;
                private List<SpecificationsBean> specifications;
                /**
                 * Coupons for this line only, typed as the CouponsBean nested in GoodsListBean.
                 */
                private List<CouponsBean> coupons;

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public double getQuantity() {
                    return quantity;
                }

                public void setQuantity(double quantity) {
                    this.quantity = quantity;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getOriginalPrice() {
                    return originalPrice;
                }

                public void setOriginalPrice(double originalPrice) {
                    this.originalPrice = originalPrice;
                }

                public int getReduce() {
                    return reduce;
                }

                public void setReduce(int reduce) {
                    this.reduce = reduce;
                }

                public List<SpecificationsBean> getSpecifications() {
                    return specifications;
                }

                public void setSpecifications(List<SpecificationsBean> specifications) {
                    this.specifications = specifications;
                }

                public List<CouponsBean> getCoupons() {
                    return coupons;
                }

                public void setCoupons(List<CouponsBean> coupons) {
                    this.coupons = coupons;
                }

                /**
                 * One spec as a name/value pair, e.g. name colour with value red. Either part may
                 * be null if it was never set.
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

                /**
                 * A coupon offered on this goods line. It has the same fields as the order-level
                 * CouponsBean but is a distinct nested class. An instance cannot be moved between
                 * the line's coupons and the order's coupons without copying it field by field.
                 */
                public static class CouponsBean {

                    private int couponId;
                    private String name;
                    private String description;
                    /**
                     * rangeType and rangeMsg are free strings. Nothing here checks rangeType
                     * against a fixed set of values.
                     */
                    private String rangeType;
                    private String rangeMsg;
                    /**
                     * atLeast and couponValue are ints, while the order amounts are doubles.
                     * Mixing them in arithmetic promotes the int to double.
                     */
                    private int atLeast;
                    private int couponValue;
                    /**
                     * beginDate and endDate are longs, unlike the String deadline of the
                     * Parcelable coupon classes. Nothing here keeps endDate after beginDate.
                     */
                    private long beginDate;
                    private long endDate;
                    private int goodsId;
                    private int productId;
                    /**
                     * selected and selectedItemNum are separate fields, and setSelected does not
                     * touch selectedItemNum. Clearing one leaves the other as it was unless it is
                     * reset too, e.g. back to -1.
                     */
                    private boolean selected;
                    /**
                     * index of the goods item the coupon is used on, -1 for none
                     */
                    private int selectedItemNum = -1;

                    public int getCouponId() {
                        return couponId;
                    }

                    public void setCouponId(int couponId) {
                        this.couponId = couponId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public String getRangeType() {
                        return rangeType;
                    }

                    public void setRangeType(String rangeType) {
                        this.rangeType = rangeType;
                    }

                    public String getRangeMsg() {
                        return rangeMsg;
                    }

                    public void setRangeMsg(String rangeMsg) {
                        this.rangeMsg = rangeMsg;
                    }

                    public int getAtLeast() {
                        return atLeast;
                    }

                    public void setAtLeast(int atLeast) {
                        this.atLeast = atLeast;
                    }

                    public int getCouponValue() {
                        return couponValue;
                    }

                    public void setCouponValue(int couponValue) {
                        this.couponValue = couponValue;
                    }

                    public long getBeginDate() {
                        return beginDate;
                    }

                    public void setBeginDate(long beginDate) {
                        this.beginDate = beginDate;
                    }

                    public long getEndDate() {
                        return endDate;
                    }

                    public void setEndDate(long endDate) {
                        this.endDate = endDate;
                    }

                    public int getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(int goodsId) {
                        this.goodsId = goodsId;
                    }

                    public int getProductId() {
                        return productId;
                    }

                    public void setProductId(int productId) {
                        this.productId = productId;
                    }

                    public boolean isSelected() {
                        return selected;
                    }

                    public void setSelected(boolean selected) {
                        this.selected = selected;
                    }

                    public int getSelectedItemNum() {
                        return selectedItemNum;
                    }

                    /**
                     * Any int is stored. An index past the end of goodsList, or below -1, is not
                     * rejected here.
                     */
                    public void setSelectedItemNum(int selectedItemNum) {
                        this.selectedItemNum = selectedItemNum;
                    }
                }
            }

            /**
             * An order-level coupon, the element type of OrderInfoBean's coupons field. Its fields
             * match GoodsListBean.CouponsBean one for one.
             */
            public static class CouponsBean {

                private int couponId;
                private String name;
                private String description;
                private String rangeType;
                private String rangeMsg;
                private int atLeast;
                private int couponValue;
                private long beginDate;
                private long endDate;
                private int goodsId;
                private int productId;
                /**
                 * An object made by this class's constructor starts with selected false and
                 * selectedItemNum -1, and both stay so until their setters run.
                 */
                private boolean selected;
                /**
                 * index of the goods item the coupon is used on, -1 for none
                 */
                private int selectedItemNum = -1;

                public int getCouponId() {
                    return couponId;
                }

                public void setCouponId(int couponId) {
                    this.couponId = couponId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getRangeType() {
                    return rangeType;
                }

                public void setRangeType(String rangeType) {
                    this.rangeType = rangeType;
                }

                public String getRangeMsg() {
                    return rangeMsg;
                }

                public void setRangeMsg(String rangeMsg) {
                    this.rangeMsg = rangeMsg;
                }

                public int getAtLeast() {
                    return atLeast;
                }

                public void setAtLeast(int atLeast) {
                    this.atLeast = atLeast;
                }

                public int getCouponValue() {
                    return couponValue;
                }

                public void setCouponValue(int couponValue) {
                    this.couponValue = couponValue;
                }

                public long getBeginDate() {
                    return beginDate;
                }

                public void setBeginDate(long beginDate) {
                    this.beginDate = beginDate;
                }

                public long getEndDate() {
                    return endDate;
                }

                public void setEndDate(long endDate) {
                    this.endDate = endDate;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public int getSelectedItemNum() {
                    return selectedItemNum;
                }

                /**
                 * Stores the index without checking it against goodsList or against selected.
                 */
                public void setSelectedItemNum(int selectedItemNum) {
                    this.selectedItemNum = selectedItemNum;
                }
            }

            /**
             * A Parcelable coupon valid for the whole order. It has no rangeType, begin or end
             * dates, goodsId or productId, and keeps deadline as a String. Only the eight fields
             * below cross the parcel.
             */
            public static class CommonCouponsBean implements Parcelable {

                private int couponId;
                private String name;
                private String description;
                private String rangeMsg;
                private int atLeast;
                private int couponValue;
                private String deadline;
                private boolean selected;

                public int getCouponId() {
                    return couponId;
                }

                public void setCouponId(int couponId) {
                    this.couponId = couponId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getRangeMsg() {
                    return rangeMsg;
                }

                public void setRangeMsg(String rangeMsg) {
                    this.rangeMsg = rangeMsg;
                }

                public int getAtLeast() {
                    return atLeast;
                }

                public void setAtLeast(int atLeast) {
                    this.atLeast = atLeast;
                }

                public int getCouponValue() {
                    return couponValue;
                }

                public void setCouponValue(int couponValue) {
                    this.couponValue = couponValue;
                }

                public String getDeadline() {
                    return deadline;
                }

                public void setDeadline(String deadline) {
                    this.deadline = deadline;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                @Override
                public int describeContents() {
                    // Zero means the parcel holds no file descriptors. The fields written are only
                    // ints, Strings and one byte.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The write order is the contract with the Parcel constructor below: one int,
                    // three Strings, two ints, a String, then a byte. Adding or moving a field
                    // means changing both places the same way, or every later field is read from
                    // the wrong slot.
                    dest.writeInt(this.couponId);
                    dest.writeString(this.name);
                    dest.writeString(this.description);
                    dest.writeString(this.rangeMsg);
                    dest.writeInt(this.atLeast);
                    dest.writeInt(this.couponValue);
                    dest.writeString(this.deadline);
                    // Parcel has no plain boolean write here, so selected goes out as the byte 1
                    // or 0.
                    dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
                }

                /**
                 * Kept explicitly because declaring the Parcel constructor removes the implicit
                 * no-argument one.
                 */
                public CommonCouponsBean() {
                }

                /**
                 * Reads the fields in exactly the order writeToParcel wrote them. A Parcel written
                 * with readString-compatible nulls gives back null for those Strings.
                 */
                protected CommonCouponsBean(Parcel in) {
                    this.couponId = in.readInt();
                    this.name = in.readString();
                    this.description = in.readString();
                    this.rangeMsg = in.readString();
                    this.atLeast = in.readInt();
                    this.couponValue = in.readInt();
                    this.deadline = in.readString();
                    // Any non-zero byte reads as true, so the 1 written for true comes back as
                    // true and 0 as false.
                    this.selected = in.readByte() != 0;
                }

                /**
                 * Android looks up this static field by the name CREATOR when it rebuilds the
                 * objects. It has to stay public static final and keep that name.
                 */
                public static final Parcelable.Creator<CommonCouponsBean> CREATOR = new Parcelable.Creator<CommonCouponsBean>() {
                    @Override
                    public CommonCouponsBean createFromParcel(Parcel source) {
                        return new CommonCouponsBean(source);
                    }

                    @Override
                    public CommonCouponsBean[] newArray(int size) {
                        // Returns an array of nulls of the requested size, used when a typed array
                        // of these coupons is read.
                        return new CommonCouponsBean[size];
                    }
                };
            }

            /**
             * A Parcelable coupon for single goods, with exactly the fields and parcel layout of
             * CommonCouponsBean. The two layouts are written separately, so a change to one does
             * not carry over to the other.
             */
            public static class SingleCouponsBean implements Parcelable {

                private int couponId;
                private String name;
                private String description;
                private String rangeMsg;
                private int atLeast;
                private int couponValue;
                private String deadline;
                private boolean selected;

                public int getCouponId() {
                    return couponId;
                }

                public void setCouponId(int couponId) {
                    this.couponId = couponId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getRangeMsg() {
                    return rangeMsg;
                }

                public void setRangeMsg(String rangeMsg) {
                    this.rangeMsg = rangeMsg;
                }

                public int getAtLeast() {
                    return atLeast;
                }

                public void setAtLeast(int atLeast) {
                    this.atLeast = atLeast;
                }

                public int getCouponValue() {
                    return couponValue;
                }

                public void setCouponValue(int couponValue) {
                    this.couponValue = couponValue;
                }

                public String getDeadline() {
                    return deadline;
                }

                public void setDeadline(String deadline) {
                    this.deadline = deadline;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Uses the same slot order as the constructor that reads it. For example,
                    // couponId 7 with selected true is written as 7 … 1 and read back as 7 and
                    // true.
                    dest.writeInt(this.couponId);
                    dest.writeString(this.name);
                    dest.writeString(this.description);
                    dest.writeString(this.rangeMsg);
                    dest.writeInt(this.atLeast);
                    dest.writeInt(this.couponValue);
                    dest.writeString(this.deadline);
                    dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
                }

                /**
                 * A public no-argument constructor, kept beside the Parcel constructor, for
                 * building instances directly.
                 */
                public SingleCouponsBean() {
                }

                /**
                 * Mirrors writeToParcel field for field. A null name, description, rangeMsg or
                 * deadline written with writeString comes back as null.
                 */
                protected SingleCouponsBean(Parcel in) {
                    this.couponId = in.readInt();
                    this.name = in.readString();
                    this.description = in.readString();
                    this.rangeMsg = in.readString();
                    this.atLeast = in.readInt();
                    this.couponValue = in.readInt();
                    this.deadline = in.readString();
                    this.selected = in.readByte() != 0;
                }

                /**
                 * Required by the Parcelable contract under exactly this name. createFromParcel
                 * hands the Parcel to the protected constructor, and newArray sizes the typed
                 * array.
                 */
                public static final Parcelable.Creator<SingleCouponsBean> CREATOR = new Parcelable.Creator<SingleCouponsBean>() {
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
        }
    }
}
