/*
 * Reply of the coupon centre list (and of receiving a coupon, where only the success counts): the
 * coupons with their rule, range and deadline, and the header banner.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * One type serves both replies. A receiving reply that never sets list or banner leaves both null,
 * so code that reads either one must test for null before calling size or get.
 */
public class CouponData {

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

    public static class ResponseBean {

        /** The coupon state shown by a MyCouponFragment tab: 未使用, 已使用, 已过期. */
        public enum State { notUsed, isUsed, isExpired }

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * The getter and setter share one list object with no copy. A null list and an empty list
         * are both possible: size() works on the empty one and throws NullPointerException on the
         * null one.
         */
        private List<ListBean> list;
        /**
         * Shares its reference in the same way as list. It stays null when the reply carries no
         * banner.
         */
        private List<BannerBean> banner;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        /**
         * One coupon. The amounts are whole ints, the deadline and range are text, and two flags
         * mark receipt and the special kind. Nothing here checks any value against another.
         */
        public static class ListBean {

            private int couponId;
            /**
             * couponValue and atLeast are ints, so fractional amounts cannot be stored. Both read
             * 0 when unset, so an atLeast of 0 looks the same as one that was never given.
             */
            private int couponValue;
            private int atLeast;
            private String description;
            private String rangeMsg;
            /**
             * Kept as text and never parsed here. Comparing two deadlines as Strings orders them
             * by character, so "9" sorts after "10" unless the text has a fixed width.
             */
            private String deadline;
            /**
             * already received by the member
             */
            private boolean receive;
            /**
             * a special coupon, shared by code instead of received
             */
            private boolean special;

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public int getCouponValue() {
                return couponValue;
            }

            public void setCouponValue(int couponValue) {
                this.couponValue = couponValue;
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

            public String getRangeMsg() {
                return rangeMsg;
            }

            public void setRangeMsg(String rangeMsg) {
                this.rangeMsg = rangeMsg;
            }

            public String getDeadline() {
                return deadline;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            /**
             * Both flags read false when never set, so a coupon missing either value shows as not
             * received and not special. The accessors use the boolean is-prefix: isReceive and
             * isSpecial.
             */
            public boolean isReceive() {
                return receive;
            }

            public void setReceive(boolean receive) {
                this.receive = receive;
            }

            public boolean isSpecial() {
                return special;
            }

            public void setSpecial(boolean special) {
                this.special = special;
            }
        }

        /**
         * Each banner entry carries only location. The list keeps the order in which it was set,
         * so the first entry is whatever came first in that list.
         */
        public static class BannerBean {

            private String location;

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }
        }
    }
}
