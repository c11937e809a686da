/*
 * Reply of the order settlement used by SelectCouponActivity: the single-goods and general
 * coupons the order can use. The coupon lists travel in Intents and Bundles, so the coupon
 * classes are Parcelable; selected is the local choice.
 */
package com.bj.fashion.bean.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer envelope; the coupon lists sit two levels down, in response, then orderInfo.
 */
public class SubmitOrdersBean {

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
     * Inner part of the reply: the payload, and the business result code with its error code
     * and message.
     */
    public static class ResponseBean {

        /**
         * Null until set. Reaching a coupon goes through response, then orderInfo, then one of its
         * lists, and each of these can be null.
         */
        private OrderInfoBean orderInfo;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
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

        /**
         * The two lists are independent; nothing here moves a coupon from one to the other or
         * counts them together.
         */
        public static class OrderInfoBean {

            /**
             * Typed ArrayList, which is what Bundle.putParcelableArrayList and
             * Intent.putParcelableArrayListExtra accept, so the getter's result can go into them
             * without conversion.
             */
            private ArrayList<SingleCouponsBean> singleCoupons;
            private ArrayList<CouponsBean> coupons;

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
             * Parcels exactly two values, couponValue and then selected. A field added later is
             * lost on the way through a Parcel unless it is written in writeToParcel and read at
             * the same position in the Parcel constructor.
             */
            public static class SingleCouponsBean implements Parcelable {

                private double couponValue;
                /**
                 * Written into the Parcel together with the value, so a choice set before the list
                 * is passed travels with it.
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
                 * Needed because declaring the Parcel constructor removes the implicit no-argument
                 * constructor, which a plain new SingleCouponsBean() requires.
                 */
                public SingleCouponsBean() {
                }

                /**
                 * 0 declares that the parcelled contents hold no file descriptors, which fits here
                 * since only a double and a byte are written.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeDouble(this.couponValue);
                    // The boolean goes in as one byte, 1 for true and 0 for false. Reading treats
                    // any nonzero byte as true, so true is written as 1 and reads back as true.
                    dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
                }

                /**
                 * Reads in the same order that writeToParcel writes, the double first and then the
                 * byte; swapping the two reads would misread both values.
                 */
                protected SingleCouponsBean(Parcel in) {
                    this.couponValue = in.readDouble();
                    this.selected = in.readByte() != 0;
                }

                /**
                 * Android looks up this public static final field by the name CREATOR to rebuild
                 * objects from a Parcel, so it must keep that name and those modifiers.
                 */
                public static final Creator<SingleCouponsBean> CREATOR = new Creator<SingleCouponsBean>() {
                    @Override
                    public SingleCouponsBean createFromParcel(Parcel source) {
                        // Each call builds a new instance, so changing selected on the rebuilt
                        // object does not touch the object that was written.
                        return new SingleCouponsBean(source);
                    }

                    @Override
                    public SingleCouponsBean[] newArray(int size) {
                        // Returns an array of the given size with every slot null.
                        return new SingleCouponsBean[size];
                    }
                };
            }

            /**
             * Same layout and parcel order as SingleCouponsBean, couponValue and then selected.
             * The two classes share no code, so a change made to one is not picked up by the
             * other.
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

                /**
                 * Kept because the protected Parcel constructor below removes the implicit
                 * no-argument one.
                 */
                public CouponsBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeDouble(this.couponValue);
                    // The same one-byte boolean as in SingleCouponsBean: true is written as 1, and
                    // any nonzero byte reads back as true.
                    dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
                }

                protected CouponsBean(Parcel in) {
                    // Must stay in step with writeToParcel above: the double is read before the
                    // byte.
                    this.couponValue = in.readDouble();
                    this.selected = in.readByte() != 0;
                }

                /**
                 * Public static final and named CREATOR, as Android requires for unparcelling;
                 * each createFromParcel call returns a new CouponsBean.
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
}
