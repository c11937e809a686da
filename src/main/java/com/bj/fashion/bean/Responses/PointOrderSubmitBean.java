/*
 * Reply of preparing a points order (MEMBER_POINT_ORDER_SUBMIT_URL): the goods and quantity, the
 * points the order costs, the member's points and the default receiver (absent when the member
 * has no address).
 */
package com.bj.fashion.bean.Responses;

/**
 * Plain holder with no logic: each getter returns exactly what its setter last stored, so unset
 * String and object fields read as null and unset int fields read as 0.
 */
public class PointOrderSubmitBean {

    /**
     * returnResult, returnCode and returnMsg form the outer status. The nested ResponseBean
     * carries a second status set of its own (resultCode, errorCode, errorCodeMsg), so a reply can
     * report an outcome at either level.
     */
    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until setResponse is called, and goods, quantity, points and receiver are reachable
     * only through it, so reading any of them needs a non-null response first.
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
     * Payload of the order preparation together with its inner result and error codes; it nests
     * the goods and receiver types.
     */
    public static class ResponseBean {

        /**
         * Null until setGoods is called; the goods' name, image and points cannot be read without
         * it.
         */
        private GoodsBean goods;
        /**
         * quantity, totalPoints and memberPoint are separate ints, and nothing here multiplies
         * goods.points by quantity or compares totalPoints with memberPoint. With points 200 and
         * quantity 3, totalPoints reads 600 only if 600 is the value stored.
         */
        private int quantity;
        private int totalPoints;
        private int memberPoint;
        /**
         * When the member has no address, getReceiver returns null, so any screen filling in the
         * receiver must check for null before reading its fields.
         */
        private ReceiverBean receiver;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getTotalPoints() {
            return totalPoints;
        }

        public void setTotalPoints(int totalPoints) {
            this.totalPoints = totalPoints;
        }

        public int getMemberPoint() {
            return memberPoint;
        }

        public void setMemberPoint(int memberPoint) {
            this.memberPoint = memberPoint;
        }

        public ReceiverBean getReceiver() {
            return receiver;
        }

        public void setReceiver(ReceiverBean receiver) {
            this.receiver = receiver;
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
         * The ordered goods: id, name, image and the points value, with no logic beyond get and
         * set.
         */
        public static class GoodsBean {

            private int id;
            private String name;
            private String image;
            /**
             * A plain int with no conversion, reading 0 when never set.
             */
            private int points;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }
        }

        /**
         * The default receiver; unlike the procurement address it holds consignee and phone
         * besides area and address.
         */
        public static class ReceiverBean {

            /**
             * A long that reads 0 when unset; the bean cannot tell that apart from a real id of 0.
             */
            private long receiverId;
            private String consignee;
            private String phone;
            private String areaName;
            private String address;

            public long getReceiverId() {
                return receiverId;
            }

            public void setReceiverId(long receiverId) {
                this.receiverId = receiverId;
            }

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
    }
}
