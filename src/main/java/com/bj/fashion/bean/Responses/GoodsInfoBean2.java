/*
 * Holds a response envelope (three status strings plus one ResponseBean) and a tree of nested
 * beans below it, all of which can be flattened into an Android Parcel and rebuilt. Each class
 * pairs writeToParcel with a protected Parcel constructor that reads the same fields in the same
 * order. Each also has a public static CREATOR that the framework uses to call that constructor.
 * Parents write nested beans with writeParcelable or writeTypedList inside their own
 * writeToParcel, so flattening the top object walks the tree depth first and rebuilding walks it
 * in the same order. Outside parceling, every class is a mutable holder changed only through
 * setters, and instances share no state.
 */
package com.bj.fashion.bean.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top of the tree. writeToParcel emits the three strings and then the response, and the Parcel
 * constructor reads them back in that order. A null response is written as a null marker and read
 * back as null, so callers of getResponse must still handle null after a round trip.
 */
public class GoodsInfoBean2 implements Parcelable {

    /**
     * The three status strings are nullable. writeString and readString carry null through a round
     * trip, so a missing value stays null rather than turning into an empty string.
     */
    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Rebuilding from a parcel creates this bean and everything below it through the nested
     * CREATORs. The copy therefore shares no object references with the instance that was written.
     */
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
     * 编写用来在 writeToParcel 方法中写入任意附加内容
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these calls is the parcel layout: returnResult, returnCode, returnMsg, then
        // response. A parcel stores no field names, so swapping two writeString calls here without
        // swapping the matching reads would exchange the values silently after a round trip.
        dest.writeString(this.returnResult);
        dest.writeString(this.returnCode);
        dest.writeString(this.returnMsg);
        // flags are handed down so nested writeToParcel calls see the same hints. No class in this
        // file branches on them; they only pass flags along or ignore them.
        dest.writeParcelable(this.response, flags);
    }

    /**
     * Leaves every field null so the object can be filled through setters; the Parcel constructor
     * is the other way to build one.
     */
    public GoodsInfoBean2() {
    }

    /**
     * 实现接口的 Parcelable.Creator 类型为 CREATOR 的公共的 final 静态域
     */
    public static final Creator<GoodsInfoBean2> CREATOR = new Creator<GoodsInfoBean2>() {
        // createFromParcel delegates to the protected Parcel constructor, which is the only code
        // that turns parcel data back into an instance.
        @Override
        public GoodsInfoBean2 createFromParcel(Parcel source) {
            return new GoodsInfoBean2(source);
        }

        // Only allocates an array of nulls of the requested size; the framework fills the slots
        // itself when it reads an array of this type.
        @Override
        public GoodsInfoBean2[] newArray(int size) {
            return new GoodsInfoBean2[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them. The class loader of ResponseBean
     * lets readParcelable resolve the class name that writeParcelable stored in front of the
     * nested data.
     */
    protected GoodsInfoBean2(Parcel in) {
        this.returnResult = in.readString();
        this.returnCode = in.readString();
        this.returnMsg = in.readString();
        this.response = in.readParcelable(ResponseBean.class.getClassLoader());
    }

    /**
     * Returns 0 because none of these fields holds a file descriptor, which is the only case the
     * CONTENTS_FILE_DESCRIPTOR bit marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Groups three nested beans, a list of spec groups, three result strings and a list of
     * coupons. Its writeToParcel fixes the layout as relateData, skuData, goods,
     * goodsPositionBean, specGroupList, resultCode, errorCode, errorCodeMsg, coupons, and the
     * Parcel constructor mirrors that sequence one slot at a time.
     */
    public static class ResponseBean implements Parcelable {

        private RelateDataBean relateData;
        private SkuDataBean skuData;
        private GoodsBean goods;
        /**
         * Declared as ArrayList, the same type that createTypedArrayList returns, so the read
         * result is assigned in the constructor without a cast.
         */
        private ArrayList<SpecGroupListBean> specGroupList;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        private List<CouponsBean> coupons;
        private GoodsPositionBean goodsPositionBean;


        public GoodsPositionBean getGoodsPositionBean() {
            return goodsPositionBean;
        }

        public void setGoodsPositionBean(GoodsPositionBean goodsPositionBean) {
            this.goodsPositionBean = goodsPositionBean;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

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

        public RelateDataBean getRelateData() {
            return relateData;
        }

        public void setRelateData(RelateDataBean relateData) {
            this.relateData = relateData;
        }

        public SkuDataBean getSkuData() {
            return skuData;
        }

        public void setSkuData(SkuDataBean skuData) {
            this.skuData = skuData;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        /**
         * Returns the stored list itself, not a copy. Changes made through it are seen by this
         * bean and by the next writeToParcel.
         */
        public ArrayList<SpecGroupListBean> getSpecGroupList() {
            return specGroupList;
        }

        public void setSpecGroupList(ArrayList<SpecGroupListBean> specGroupList) {
            this.specGroupList = specGroupList;
        }

        /**
         * 编写用来在 writeToParcel 方法中写入任意附加内容
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the bean's concrete class name before the bean's own fields.
            // A null bean costs only a null marker and reads back as null.
            dest.writeParcelable(this.relateData, flags);
            dest.writeParcelable(this.skuData, flags);
            dest.writeParcelable(this.goods, flags);
            dest.writeParcelable(this.goodsPositionBean, flags);
            // writeTypedList stores the element count and then each element through its
            // writeToParcel. A null list is written as count -1, which createTypedArrayList turns
            // back into null. An empty list comes back as an empty ArrayList, so the null and
            // empty cases stay distinct.
            dest.writeTypedList(this.specGroupList);
            dest.writeString(this.resultCode);
            dest.writeString(this.errorCode);
            dest.writeString(this.errorCodeMsg);
            // Written last, so the constructor must read coupons last. Adding a field between the
            // strings and this list means changing both methods at the same position.
            dest.writeTypedList(this.coupons);
        }

        public ResponseBean() {
        }

        /**
         * Mirrors writeToParcel slot for slot. For example, a missing relateData reads back as
         * null and the next read goes straight on to the skuData slot.
         */
        protected ResponseBean(Parcel in) {
            this.relateData = in.readParcelable(RelateDataBean.class.getClassLoader());
            this.skuData = in.readParcelable(SkuDataBean.class.getClassLoader());
            this.goods = in.readParcelable(GoodsBean.class.getClassLoader());
            this.goodsPositionBean = in.readParcelable(GoodsPositionBean.class.getClassLoader());
            // Passing SpecGroupListBean.CREATOR lets the parcel build each element without looking
            // up a class name. For this reason writeTypedList and createTypedArrayList are always
            // used as a pair here, never mixed with writeList or readParcelable.
            this.specGroupList = in.createTypedArrayList(SpecGroupListBean.CREATOR);
            this.resultCode = in.readString();
            this.errorCode = in.readString();
            this.errorCodeMsg = in.readString();
            this.coupons = in.createTypedArrayList(CouponsBean.CREATOR);
        }

        /**
         * 实现接口的 Parcelable.Creator 类型为 CREATOR 的公共的 final 静态域
         */
        public static final Creator<ResponseBean> CREATOR = new Creator<ResponseBean>() {
            @Override
            public ResponseBean createFromParcel(Parcel source) {
                return new ResponseBean(source);
            }

            @Override
            public ResponseBean[] newArray(int size) {
                return new ResponseBean[size];
            }
        };

        /**
         * No nested bean in this tree holds a file descriptor, so 0 is correct for the whole
         * response.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Four strings and one int, parceled in declaration order. The field names start with
         * capitals, so each setter assigns the field without this, and its parameter name differs
         * from the field only in letter case.
         */
        public static class GoodsPositionBean implements Parcelable{
            private String GoodsPositionImg;
            private String GoodsPositionName;
            private String GoodsPositionPrice;
            private String GoodsPositionUnit;
            /**
             * Defaults to 0 on a new bean and is parceled with writeInt like any other value, so
             * the parcel cannot tell 0 from never set.
             */
            private int GoodsPositionId;

            public String getGoodsPositionImg() {
                return GoodsPositionImg;
            }

            public void setGoodsPositionImg(String goodsPositionImg) {
                GoodsPositionImg = goodsPositionImg;
            }

            public String getGoodsPositionName() {
                return GoodsPositionName;
            }

            public void setGoodsPositionName(String goodsPositionName) {
                GoodsPositionName = goodsPositionName;
            }

            public String getGoodsPositionPrice() {
                return GoodsPositionPrice;
            }

            public void setGoodsPositionPrice(String goodsPositionPrice) {
                GoodsPositionPrice = goodsPositionPrice;
            }

            public String getGoodsPositionUnit() {
                return GoodsPositionUnit;
            }

            public void setGoodsPositionUnit(String goodsPositionUnit) {
                GoodsPositionUnit = goodsPositionUnit;
            }

            public int getGoodsPositionId() {
                return GoodsPositionId;
            }

            public void setGoodsPositionId(int goodsPositionId) {
                GoodsPositionId = goodsPositionId;
            }

            /**
             * 编写用来在 writeToParcel 方法中写入任意附加内容
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Worked example: with Img "a", Name null, Price "9.9", Unit "pcs" and Id 7, the
                // parcel holds string a, a null marker, string 9.9, string pcs, then int 7. The
                // constructor below reads the same five slots back into the same fields.
                dest.writeString(this.GoodsPositionImg);
                dest.writeString(this.GoodsPositionName);
                dest.writeString(this.GoodsPositionPrice);
                dest.writeString(this.GoodsPositionUnit);
                dest.writeInt(this.GoodsPositionId);
            }

            public GoodsPositionBean() {
            }

            /**
             * Reads four strings and then one int, matching writeToParcel exactly. A missing
             * string slot arrives as null.
             */
            protected GoodsPositionBean(Parcel in) {
                this.GoodsPositionImg = in.readString();
                this.GoodsPositionName = in.readString();
                this.GoodsPositionPrice = in.readString();
                this.GoodsPositionUnit = in.readString();
                this.GoodsPositionId = in.readInt();

            }

            /**
             * 实现接口的 Parcelable.Creator 类型为 CREATOR 的公共的 final 静态域
             */
            public static final Creator<GoodsPositionBean> CREATOR = new Creator<GoodsPositionBean>() {
                @Override
                public GoodsPositionBean createFromParcel(Parcel source) {
                    return new GoodsPositionBean(source);
                }

                @Override
                public GoodsPositionBean[] newArray(int size) {
                    return new GoodsPositionBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Mixes ints, a double, two longs, strings and two booleans. The booleans travel as single
         * bytes because the writes use writeByte.
         */
        public static class CouponsBean implements Parcelable {
            private int couponId;
            private String name;
            /**
             * A binary double, so a value such as 0.1 is only approximate. writeDouble and
             * readDouble keep the exact bits, so a round trip never changes the value.
             */
            private double couponValue;
            /**
             * Both dates are 64-bit longs parceled with writeLong. No code in this class
             * interprets them or compares them with each other.
             */
            private long beginDate;
            private long endDate;
            private String rangeMsg;
            /**
             * The getter is isReceive() and the setter setReceive(), so tools that derive property
             * names from accessors see receive, not the field name. The same holds for isSpecial.
             */
            private boolean isReceive;
            private int atLeast;
            private boolean isSpecial;
            private String description;

            public boolean isSpecial() {
                return isSpecial;
            }

            public void setSpecial(boolean special) {
                isSpecial = special;
            }

            public int getAtLeast() {
                return atLeast;
            }

            public void setAtLeast(int atLeast) {
                this.atLeast = atLeast;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }


            public boolean isReceive() {
                return isReceive;
            }

            public void setReceive(boolean receive) {
                isReceive = receive;
            }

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

            public double getCouponValue() {
                return couponValue;
            }

            public void setCouponValue(double couponValue) {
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

            public String getRangeMsg() {
                return rangeMsg;
            }

            public void setRangeMsg(String rangeMsg) {
                this.rangeMsg = rangeMsg;
            }

            /**
             * Returns 0; coupons hold only primitives and strings.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * A new coupon has both flags false, numbers at 0 and strings null until setters run.
             */
            public CouponsBean() {
            }

            /**
             * The layout is couponId, name, couponValue, beginDate, endDate, rangeMsg, isReceive
             * byte, atLeast, isSpecial byte, description. The constructor reads these ten slots in
             * this order, so a new field must go in at the same place in both methods.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.couponId);
                dest.writeString(this.name);
                dest.writeDouble(this.couponValue);
                dest.writeLong(this.beginDate);
                dest.writeLong(this.endDate);
                dest.writeString(this.rangeMsg);
                // true is written as byte 1 and false as 0. For isReceive true the slot holds 1,
                // and the constructor gets 1 != 0, which is true. Any nonzero byte would also read
                // as true.
                dest.writeByte(this.isReceive ? (byte) 1 : (byte) 0);
                dest.writeInt(this.atLeast);
                dest.writeByte(this.isSpecial ? (byte) 1 : (byte) 0);
                dest.writeString(this.description);
            }

            /**
             * Reads the ten slots in write order. Each boolean comes back through a readByte
             * compared with 0.
             */
            protected CouponsBean(Parcel in) {
                this.couponId = in.readInt();
                this.name = in.readString();
                this.couponValue = in.readDouble();
                this.beginDate = in.readLong();
                this.endDate = in.readLong();
                this.rangeMsg = in.readString();
                this.isReceive = in.readByte() != 0;
                this.atLeast = in.readInt();
                this.isSpecial = in.readByte() != 0;
                this.description = in.readString();
            }

            /**
             * Used by createTypedArrayList in ResponseBean's Parcel constructor, which calls
             * createFromParcel once for each coupon in the written list.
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

        /**
         * A name followed by a typed list of RelateItemsBean. In the parcel it is the name string
         * and then the list, and the list elements are rebuilt through RelateItemsBean.CREATOR.
         */
        public static class RelateDataBean implements Parcelable {

            private String name;
            private List<RelateItemsBean> relateItems;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the stored list itself, so changes made by callers show up in the next
             * writeToParcel.
             */
            public List<RelateItemsBean> getRelateItems() {
                return relateItems;
            }

            public void setRelateItems(List<RelateItemsBean> relateItems) {
                this.relateItems = relateItems;
            }

            /**
             * Three fields: relateName, goodsId as a long, and isSelected as a one-byte flag,
             * parceled in declaration order.
             */
            public static class RelateItemsBean implements Parcelable{

                private String relateName;
                private long goodsId;
                private boolean isSelected;

                public String getRelateName() {
                    return relateName;
                }

                public void setRelateName(String relateName) {
                    this.relateName = relateName;
                }

                public long getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(long goodsId) {
                    this.goodsId = goodsId;
                }

                /**
                 * The accessors are named isIsSelected and setIsSelected while the field is
                 * isSelected. Callers must use these names as they stand.
                 */
                public boolean isIsSelected() {
                    return isSelected;
                }

                public void setIsSelected(boolean isSelected) {
                    this.isSelected = isSelected;
                }

                /**
                 * 编写用来在 writeToParcel 方法中写入任意附加内容
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Worked example: relateName "x", goodsId 42 and isSelected true give string
                    // x, long 42, byte 1. The constructor reads them back as "x", 42 and true.
                    dest.writeString(this.relateName);
                    dest.writeLong(this.goodsId);
                    dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
                }

                public RelateItemsBean() {
                }

                /**
                 * Reads string, long, byte in write order. A long read where an int was written
                 * would shift every later slot.
                 */
                protected RelateItemsBean(Parcel in) {
                    this.relateName = in.readString();
                    this.goodsId = in.readLong();
                    this.isSelected = in.readByte() != 0;
                }

                /**
                 * 实现接口的 Parcelable.Creator 类型为 CREATOR 的公共的 final 静态域
                 */
                public static final Creator<RelateItemsBean> CREATOR = new Creator<RelateItemsBean>() {
                    @Override
                    public RelateItemsBean createFromParcel(Parcel source) {
                        return new RelateItemsBean(source);
                    }

                    @Override
                    public RelateItemsBean[] newArray(int size) {
                        return new RelateItemsBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            /**
             * 编写用来在 writeToParcel 方法中写入任意附加内容
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                // The list goes after the name, so the constructor reads the name first. A null
                // list round-trips as null, and an empty list as an empty ArrayList.
                dest.writeTypedList(this.relateItems);
            }

            public RelateDataBean() {
            }

            protected RelateDataBean(Parcel in) {
                this.name = in.readString();
                // Element creation goes through RelateItemsBean.CREATOR, which calls the protected
                // constructor of each item.
                this.relateItems = in.createTypedArrayList(RelateItemsBean.CREATOR);
            }

            /**
             * 实现接口的 Parcelable.Creator 类型为 CREATOR 的公共的 final 静态域
             */
            public static final Creator<RelateDataBean> CREATOR = new Creator<RelateDataBean>() {
                @Override
                public RelateDataBean createFromParcel(Parcel source) {
                    return new RelateDataBean(source);
                }

                @Override
                public RelateDataBean[] newArray(int size) {
                    return new RelateDataBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Eight fields, parceled in declaration order: endTime, singleProduct, isFlashSale,
         * productList, discount, isDiscountSale, reduce, limitNumber. The product list sits in the
         * middle, so everything after it is read only once the whole list has been consumed.
         */
        public static class SkuDataBean implements Parcelable{

            private long endTime;
            private boolean singleProduct;
            /**
             * Reached through two accessor pairs, isFlashSale/setFlashSale and
             * isIsFlashSale/setIsFlashSale. Both pairs read and write this one field, so a value
             * set through either is seen by both getters.
             */
            private boolean isFlashSale;
            private List<ProductListBean> productList;
            private double discount;
            private boolean isDiscountSale;
            /**
             * Separate from the reduce field in each ProductListBean. The two are parceled
             * independently, and nothing in this class keeps them in step.
             */
            private int reduce;
            private int limitNumber;

            public int getReduce() {
                return reduce;
            }

            public void setReduce(int reduce) {
                this.reduce = reduce;
            }

            public int getLimitNumber() {
                return limitNumber;
            }

            public void setLimitNumber(int limitNumber) {
                this.limitNumber = limitNumber;
            }

            public boolean isDiscountSale() {
                return isDiscountSale;
            }

            public void setDiscountSale(boolean discountSale) {
                isDiscountSale = discountSale;
            }


            public boolean isFlashSale() {
                return isFlashSale;
            }

            public void setFlashSale(boolean flashSale) {
                isFlashSale = flashSale;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public boolean isSingleProduct() {
                return singleProduct;
            }

            public void setSingleProduct(boolean singleProduct) {
                this.singleProduct = singleProduct;
            }

            public boolean isIsFlashSale() {
                return isFlashSale;
            }

            public void setIsFlashSale(boolean isFlashSale) {
                this.isFlashSale = isFlashSale;
            }


            /**
             * Returns the stored list itself, not a copy, so edits made through it are written out
             * on the next writeToParcel.
             */
            public List<ProductListBean> getProductList() {
                return productList;
            }

            public void setProductList(List<ProductListBean> productList) {
                this.productList = productList;
            }

            /**
             * Three prices as doubles, stock as an int, and two strings. The parcel layout is
             * productId, price, markerPrice, originPrice, stock, imageUrl, key, reduce.
             */
            public static class ProductListBean implements Parcelable{

                private int productId;
                private double price;
                private double markerPrice;
                private double originPrice;
                private int stock;
                private String imageUrl;
                private String key;
                private int reduce;

                public int getReduce() {
                    return reduce;
                }

                public void setReduce(int reduce) {
                    this.reduce = reduce;
                }

                public double getOriginPrice() {
                    return originPrice;
                }

                public void setOriginPrice(double originPrice) {
                    this.originPrice = originPrice;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getMarkerPrice() {
                    return markerPrice;
                }

                public void setMarkerPrice(double markerPrice) {
                    this.markerPrice = markerPrice;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                /**
                 * 编写用来在 writeToParcel 方法中写入任意附加内容
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Three writeDouble calls in a row make price, markerPrice and originPrice
                    // easy to reorder by mistake: all three slots have the same type and size, so
                    // a swap gives no error and only wrong values. The constructor must read them
                    // in exactly this sequence.
                    dest.writeInt(this.productId);
                    dest.writeDouble(this.price);
                    dest.writeDouble(this.markerPrice);
                    dest.writeDouble(this.originPrice);
                    dest.writeInt(this.stock);
                    dest.writeString(this.imageUrl);
                    dest.writeString(this.key);
                    dest.writeInt(this.reduce);
                }

                public ProductListBean() {
                }

                /**
                 * Reads int, three doubles, int, two strings, int, matching the write order one
                 * slot at a time.
                 */
                protected ProductListBean(Parcel in) {
                    this.productId = in.readInt();
                    this.price = in.readDouble();
                    this.markerPrice = in.readDouble();
                    this.originPrice = in.readDouble();
                    this.stock = in.readInt();
                    this.imageUrl = in.readString();
                    this.key = in.readString();
                    this.reduce = in.readInt();
                }

                /**
                 * 实现接口的 Parcelable.Creator 类型为 CREATOR 的公共的 final 静态域
                 */
                public static final Creator<ProductListBean> CREATOR = new Creator<ProductListBean>() {
                    @Override
                    public ProductListBean createFromParcel(Parcel source) {
                        return new ProductListBean(source);
                    }

                    @Override
                    public ProductListBean[] newArray(int size) {
                        return new ProductListBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            /**
             * 编写用来在 writeToParcel 方法中写入任意附加内容
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // endTime comes first as a long. The booleans go out as bytes around the list and
                // the double; for example, singleProduct false and isFlashSale true give bytes 0
                // then 1 just before the product count.
                dest.writeLong(this.endTime);
                dest.writeByte(this.singleProduct ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isFlashSale ? (byte) 1 : (byte) 0);
                // Each product is flattened here in full, so the size of this parcel grows with
                // the number of products.
                dest.writeTypedList(this.productList);
                dest.writeDouble(this.discount);
                dest.writeByte(this.isDiscountSale ? (byte) 1 : (byte) 0);
                dest.writeInt(this.reduce);
                dest.writeInt(this.limitNumber);
            }

            public SkuDataBean() {
            }

            /**
             * Reads in the same order. The three flags are restored by comparing each byte with 0.
             */
            protected SkuDataBean(Parcel in) {
                this.endTime = in.readLong();
                this.singleProduct = in.readByte() != 0;
                this.isFlashSale = in.readByte() != 0;
                // Rebuilds the products through ProductListBean.CREATOR. A list written as null
                // comes back null, so callers iterating getProductList must check for it.
                this.productList = in.createTypedArrayList(ProductListBean.CREATOR);
                this.discount = in.readDouble();
                this.isDiscountSale = in.readByte() != 0;
                this.reduce = in.readInt();
                this.limitNumber = in.readInt();
            }

            /**
             * 实现接口的 Parcelable.Creator 类型为 CREATOR 的公共的 final 静态域
             */
            public static final Creator<SkuDataBean> CREATOR = new Creator<SkuDataBean>() {
                @Override
                public SkuDataBean createFromParcel(Parcel source) {
                    return new SkuDataBean(source);
                }

                @Override
                public SkuDataBean[] newArray(int size) {
                    return new SkuDataBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * An image string, goodsId as a long and a name, parceled in that order.
         */
        public static class GoodsBean implements Parcelable{

            private String image;
            private long goodsId;
            private String name;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * 编写用来在 writeToParcel 方法中写入任意附加内容
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Worked example: image null, goodsId 5, name "n" give a null marker, long 5,
                // string n. The constructor restores null, 5 and "n".
                dest.writeString(this.image);
                dest.writeLong(this.goodsId);
                dest.writeString(this.name);
            }

            public GoodsBean() {
            }

            /**
             * Reads string, long, string in write order.
             */
            protected GoodsBean(Parcel in) {
                this.image = in.readString();
                this.goodsId = in.readLong();
                this.name = in.readString();
            }

            /**
             * 实现接口的 Parcelable.Creator 类型为 CREATOR 的公共的 final 静态域
             */
            public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                } 

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * An id and group name, an image, goodsId, name, a typed list of SpecListBean and a
         * selection flag. Each SpecListBean in the list, including its own colour id list, is
         * flattened inside this group's data.
         */
        public static class SpecGroupListBean implements Parcelable{

            private int groupId;
            private String groupName;

            private String image;
            private long goodsId;
            private String name;
            private List<SpecListBean> specList;
            /**
             * Parceled as the last byte of the group, so after a round trip it holds the value its
             * setter last gave it.
             */
            private boolean ifParentSelected;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isIfParentSelected() {
                return ifParentSelected;
            }

            public void setIfParentSelected(boolean ifParentSelected) {
                this.ifParentSelected = ifParentSelected;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            /**
             * Returns the stored list itself. Selection state changed on its elements is carried
             * into the next writeToParcel.
             */
            public List<SpecListBean> getSpecList() {
                return specList;
            }

            public void setSpecList(List<SpecListBean> specList) {
                this.specList = specList;
            }

            /**
             * 编写用来在 writeToParcel 方法中写入任意附加内容
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The layout is groupId, groupName, image, goodsId, name, specList,
                // ifParentSelected. The constructor reads these seven slots in the same order.
                dest.writeInt(this.groupId);
                dest.writeString(this.groupName);
                dest.writeString(this.image);
                dest.writeLong(this.goodsId);
                dest.writeString(this.name);
                // Nested typed list written through each SpecListBean's writeToParcel. The flag
                // after it is read only once every spec has been consumed.
                dest.writeTypedList(this.specList);
                dest.writeByte(this.ifParentSelected ? (byte) 1 : (byte) 0);
            }

            public SpecGroupListBean() {
            }

            /**
             * Reads the group back slot for slot. The spec list is rebuilt before the trailing
             * flag.
             */
            protected SpecGroupListBean(Parcel in) {
                this.groupId = in.readInt();
                this.groupName = in.readString();
                this.image = in.readString();
                this.goodsId = in.readLong();
                this.name = in.readString();
                // Uses SpecListBean.CREATOR, so each element goes through SpecListBean's protected
                // Parcel constructor.
                this.specList = in.createTypedArrayList(SpecListBean.CREATOR);
                this.ifParentSelected = in.readByte() != 0;
            }

            /**
             * 实现接口的 Parcelable.Creator 类型为 CREATOR 的公共的 final 静态域
             */
            public static final Creator<SpecGroupListBean> CREATOR = new Creator<SpecGroupListBean>() {
                @Override
                public SpecGroupListBean createFromParcel(Parcel source) {
                    return new SpecGroupListBean(source);
                }

                @Override
                public SpecGroupListBean[] newArray(int size) {
                    return new SpecGroupListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The largest leaf bean. Its parcel layout does not follow declaration order: it
             * starts with specId, specName and the colour id list. A new field therefore has to be
             * placed by the writeToParcel sequence, not by where it is declared.
             */
            public static class SpecListBean implements Parcelable{
                private String attrValueId;
                private int sort;
                private String attrAndUnit;
                private String attrId;
                private int sun;
                private String goodsAttrId;
                private double price;
                private int stock;
                private int moq;
                private int productId;
                /**
                 * A double, although the other counts here such as stock and moq are ints. It is
                 * parceled with writeDouble and readDouble to keep the exact value.
                 */
                private double goodsQuantity;
                private String thumbnail;
                private String large;
                /**
                 * A boxed Integer list written with writeList, which tags every element with its
                 * type, unlike the typed lists elsewhere in this file.
                 */
                private List<Integer> specColorIds;
                private boolean ifSelected;
                private int specId;
                private String specName;
                private boolean ifFocus;
                private boolean ifShow;
                /**
                 * Parceled as an int next to parent, so both index values survive a round trip and
                 * start at 0 on a new bean.
                 */
                private int position;//保存第几行的下标
                private int parent;//父亲节点的位置

                public String getAttrValueId() {
                    return attrValueId;
                }

                public void setAttrValueId(String attrValueId) {
                    this.attrValueId = attrValueId;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public String getAttrAndUnit() {
                    return attrAndUnit;
                }

                public void setAttrAndUnit(String attrAndUnit) {
                    this.attrAndUnit = attrAndUnit;
                }

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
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

                public double getGoodsQuantity() {
                    return goodsQuantity;
                }

                public void setGoodsQuantity(double goodsQuantity) {
                    this.goodsQuantity = goodsQuantity;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public String getLarge() {
                    return large;
                }

                public void setLarge(String large) {
                    this.large = large;
                }

                public String getGoodsAttrId() {
                    return goodsAttrId;
                }

                public void setGoodsAttrId(String goodsAttrId) {
                    this.goodsAttrId = goodsAttrId;
                }

                public String getAttrId() {
                    return attrId;
                }

                public void setAttrId(String attrId) {
                    this.attrId = attrId;
                }

                public int getSun() {
                    return sun;
                }

                public void setSun(int sun) {
                    this.sun = sun;
                }

                public int getParent() {
                    return parent;
                }

                public void setParent(int parent) {
                    this.parent = parent;
                }

                public int getPosition() {
                    return position;
                }

                public void setPosition(int position) {
                    this.position = position;
                }

                public boolean isIfFocus() {
                    return ifFocus;
                }

                public void setIfFocus(boolean ifFocus) {
                    this.ifFocus = ifFocus;
                }
                public boolean isIfShow() {
                    return ifShow;
                }

                public void setIfShow(boolean ifShow) {
                    this.ifShow = ifShow;
                }

                public boolean isIfSelected() {
                    return ifSelected;
                }

                public void setIfSelected(boolean ifSelected) {
                    this.ifSelected = ifSelected;
                }

                public int getSpecId() {
                    return specId;
                }

                public void setSpecId(int specId) {
                    this.specId = specId;
                }

                /**
                 * 编写用来在 writeToParcel 方法中写入任意附加内容
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The layout is specId, specName, the colour list, thumbnail, attrAndUnit,
                    // large, ifSelected, attrId, sun, goodsAttrId, price, stock, moq, productId,
                    // goodsQuantity, position, parent, attrValueId, sort, ifFocus, ifShow. The
                    // Parcel constructor reads the same twenty-one slots in this order.
                    dest.writeInt(this.specId);
                    dest.writeString(this.specName);
                    //写入颜色的list
                    dest.writeList(specColorIds);
                    dest.writeString(this.thumbnail);
                    dest.writeString(this.attrAndUnit);
                    dest.writeString(this.large);
                    // The selection flag travels as byte 1 or 0 between the strings, so it must be
                    // read at this same point.
                    dest.writeByte(this.ifSelected ? (byte) 1 : (byte) 0);
                    dest.writeString(this.attrId);
                    dest.writeInt(this.sun);
                    dest.writeString(this.goodsAttrId);
                    dest.writeDouble(this.price);
                    dest.writeInt(this.stock);
                    dest.writeInt(this.moq);
                    dest.writeInt(this.productId);
                    dest.writeDouble(this.goodsQuantity);
                    dest.writeInt(this.position);
                    dest.writeInt(this.parent);
                    dest.writeString(this.attrValueId);
                    dest.writeInt(this.sort);
                    // ifFocus and ifShow are the last two bytes. For ifFocus false and ifShow true
                    // they are 0 then 1, read back as false and true.
                    dest.writeByte(this.ifFocus ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.ifShow ? (byte) 1 : (byte) 0);
                }

                /**
                 * A new spec has null strings, a null colour list, zero numbers and false flags.
                 */
                public SpecListBean() {
                }

                public String getSpecName() {
                    return specName;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }

                /**
                 * Returns the stored list itself; after a parcel read it is the ArrayList created
                 * in the constructor.
                 */
                public List<Integer> getSpecColorIds() {
                    return specColorIds;
                }

                public void setSpecColorIds(List<Integer> specColorIds) {
                    this.specColorIds = specColorIds;
                }

                /**
                 * Reads the twenty-one slots in the order writeToParcel wrote them. specId and
                 * specName come before the colour list because that is where they were written.
                 */
                protected SpecListBean(Parcel in) {
                    this.specId = in.readInt();
                    this.specName = in.readString();
                    //读取颜色
                    List<Integer> response = new ArrayList<>();
                    // readList appends into the fresh ArrayList and uses Integer's class loader. A
                    // null list is written by writeList with a negative count, which leaves this
                    // list empty, so after a read the field is never null, even if it was null
                    // before writing.
                    in.readList(response, Integer.class.getClassLoader());
                    this.specColorIds = response;

                    this.thumbnail = in.readString();
                    this.attrAndUnit = in.readString();
                    this.large = in.readString();
                    this.ifSelected = in.readByte() != 0;
                    this.attrId = in.readString();
                    this.sun = in.readInt();
                    this.goodsAttrId = in.readString();
                    this.price = in.readDouble();
                    this.stock = in.readInt();
                    this.moq = in.readInt();
                    this.productId = in.readInt();
                    this.goodsQuantity = in.readDouble();
                    this.position = in.readInt();
                    this.parent = in.readInt();
                    this.attrValueId = in.readString();
                    this.sort = in.readInt();
                    this.ifFocus = in.readByte() != 0;
                    this.ifShow = in.readByte() != 0;
                }

                /**
                 * 实现接口的 Parcelable.Creator 类型为 CREATOR 的公共的 final 静态域
                 */
                public static final Creator<SpecListBean> CREATOR = new Creator<SpecListBean>() {
                    @Override
                    public SpecListBean createFromParcel(Parcel source) {
                        return new SpecListBean(source);
                    }

                    @Override
                    public SpecListBean[] newArray(int size) {
                        return new SpecListBean[size];
                    }
                };

                /**
                 * Returns 0; a spec carries only primitives, strings and Integer values.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                // The value is accepted but not stored.
                public void setUnit(long unit) {
                }
            }
        }
    }
}
