/*
 * Reply of decoding a share code (口令) from the clipboard: either a goods (type "goods") shown in a
 * popup, or a coupon (type "coupon") offered to the member.
 */
package com.bj.fashion.bean.Responses;

/**
 * Outer envelope of the reply: three status strings plus a nested ResponseBean. All four fields
 * stay null until their setters run, and no getter checks or converts anything, so a caller must
 * null-check getResponse() before reading the decoded result.
 */
public class AnalysisCouponCodeBean {

    /**
     * returnResult, returnCode and returnMsg are held as raw text. The class never compares them
     * with any value, so deciding whether the call succeeded is left to the caller.
     */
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
     * Inner result: its own three status strings, then the type text and two slots, goods and
     * coupon. Nothing here ties type to the slot that is filled, so both slots may be null or both
     * may be set, and a caller has to check the one it reads.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        private String type;
        private GoodsBean goods;
        private CouponBean coupon;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        /**
         * Identifies a goods two ways, an int goodsId and a String spuId, and keeps each one
         * separately. An unset goodsId stays 0 and an unset price stays 0.0, so neither can be
         * told apart from a real zero.
         */
        public static class GoodsBean {

            private int goodsId;
            private String spuId;
            private String name;
            private String image;
            private double price;

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }

        /**
         * All three numbers are plain ints that default to 0 when never set. couponValue and
         * atLeast are stored exactly as given, with no range check and no relation enforced
         * between them.
         */
        public static class CouponBean {

            private int couponId;
            private int couponValue;
            private int atLeast;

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
        }
    }
}
