/*
 * Reply of orderDetailsServiceV2: one order with its state key (e.g. "pendingPayment"), receiver,
 * amounts, points, creation and expiry times (milliseconds) and its goods rows. A goods row's
 * orderItemStatus is "normal", "returnGoods", "changeGoods" or "refundsGoods".
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Plain holder with no logic: every getter returns the field as stored and every setter overwrites
 * it with no checks, copies or defaults beyond Java's own, so an object or String field stays null
 * and a number stays 0 until something sets it.
 */
public class OrderDetailsBean2 {

    /**
     * The envelope's three status strings are held apart from the inner resultCode, errorCode and
     * errorCodeMsg, so reading one level tells nothing about the other.
     */
    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set; a chain such as getResponse().getOrderInfo().getGoodsList() throws
     * NullPointerException at the first null link, so each level needs its own check.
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
     * Inner part of the reply: the payload, and the business result code with its error code
     * and message.
     */
    public static class ResponseBean {

        /**
         * The single order of the reply; it stays null until set, and then none of the order's
         * fields can be reached.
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

        public static class OrderInfoBean {

            /**
             * Held as a String and never parsed here, so any leading zeros or letters in it
             * survive unchanged.
             */
            private String sn;
            /**
             * Kept as the raw key text with no mapping to an enum here, so turning it into a label
             * is left to whoever reads this bean, and an unknown key passes through untouched.
             */
            private String status;
            /**
             * Primitive long, so an unset time reads 0 rather than null, and a real 0 cannot be
             * told apart from a missing value.
             */
            private long createDate;
            /**
             * Time left before expiry is expire minus the current time in milliseconds; with
             * expire 900000 past the current moment the difference is 900000, which is 15 minutes,
             * and a negative difference means the moment has passed.
             */
            private long expire;
            /**
             * A count of pieces held as a double: 2.0 prints as "2.0" unless formatted, and a cast
             * to int truncates, so 2.9 becomes 2.
             */
            private double quantity;
            /**
             * Money values are doubles with no currency or scale attached; binary rounding shows
             * in sums, e.g. 0.1 + 0.2 gives 0.30000000000000004, so any total built from these
             * fields carries that error unless rounded.
             */
            private double price;
            private double amount;
            private double freight;
            /**
             * The three discounts are held separately, and nothing here combines them with price,
             * amount or freight, so no payable total is derived inside this bean.
             */
            private double couponDiscount;
            private double memberDiscount;
            private double promotionDiscount;
            /**
             * point and activityPoint are ints with nothing here tying them to the activity flag;
             * a fresh instance holds 0 and false, so a missing value reads as no points and no
             * activity.
             */
            private int point;
            private boolean activity;
            private int activityPoint;
            /**
             * Null until set; it is a separate field from receiver, and nothing here makes the two
             * exclusive, so both may be set at once.
             */
            private String selfPickAddress;
            /**
             * Null until set; its four Strings are kept as given, with areaName and address apart,
             * so a full address line has to join them.
             */
            private ReceiverBean receiver;
            /**
             * The getter hands out the stored list itself, so adding to or removing from the
             * returned list changes this order's rows; it is null until set rather than empty.
             */
            private List<GoodsListBean> goodsList;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public long getExpire() {
                return expire;
            }

            public void setExpire(long expire) {
                this.expire = expire;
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

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getFreight() {
                return freight;
            }

            public void setFreight(double freight) {
                this.freight = freight;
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

            public String getSelfPickAddress() {
                return selfPickAddress;
            }

            public void setSelfPickAddress(String selfPickAddress) {
                this.selfPickAddress = selfPickAddress;
            }

            public ReceiverBean getReceiver() {
                return receiver;
            }

            public void setReceiver(ReceiverBean receiver) {
                this.receiver = receiver;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * Delivery contact of the order: four Strings, each null until set, with no format
             * check on phone.
             */
            public static class ReceiverBean {

                private String consignee;
                private String phone;
                private String areaName;
                private String address;

                public String getConsignee() {
                    return consignee;
                }

                public void setConsignee(String consignee) {
                    this.consignee = consignee;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }
            }

            /**
             * One line of the order; its price and quantity are its own and are held apart from
             * the order's fields of the same names.
             */
            public static class GoodsListBean {

                /**
                 * The row carries its own long identifier beside the int goodsId, and nothing here
                 * keeps two rows from sharing the same goodsId.
                 */
                private long orderitemId;
                private int goodsId;
                private String name;
                /**
                 * image and thumbnail are two separate Strings with no fallback between them; if
                 * only one is set, the other stays null.
                 */
                private String image;
                private String thumbnail;
                /**
                 * Per-row figures; no row total is stored, so a value such as 59.9 × 2.0 = 119.8
                 * has to be computed from price and quantity.
                 */
                private double price;
                private double quantity;
                private int reduce;
                /**
                 * orderItemStatus is a String key while refundsGoodsStatus is a separate int;
                 * nothing here keeps the two consistent, and a fresh instance holds 0 for the int.
                 */
                private String orderItemStatus;
                private int refundsGoodsStatus;
                /**
                 * Null until set; the list keeps the order it was given in, each entry pairing a
                 * name such as "Color" with a value such as "Red".
                 */
                private List<SpecificationsBean> specifications;

                public long getOrderitemId() {
                    return orderitemId;
                }

                public void setOrderitemId(long orderitemId) {
                    this.orderitemId = orderitemId;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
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

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getQuantity() {
                    return quantity;
                }

                public void setQuantity(double quantity) {
                    this.quantity = quantity;
                }

                public int getReduce() {
                    return reduce;
                }

                public void setReduce(int reduce) {
                    this.reduce = reduce;
                }

                public String getOrderItemStatus() {
                    return orderItemStatus;
                }

                public void setOrderItemStatus(String orderItemStatus) {
                    this.orderItemStatus = orderItemStatus;
                }

                public int getRefundsGoodsStatus() {
                    return refundsGoodsStatus;
                }

                public void setRefundsGoodsStatus(int refundsGoodsStatus) {
                    this.refundsGoodsStatus = refundsGoodsStatus;
                }

                public List<SpecificationsBean> getSpecifications() {
                    return specifications;
                }

                public void setSpecifications(List<SpecificationsBean> specifications) {
                    this.specifications = specifications;
                }

                /**
                 * A single name and value pair, both Strings kept as set; nothing prevents two
                 * entries with the same name in one row's list.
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
        }
    }
}
