/*
 * Reply of the one-key procurement user info: the member's phone and default receiving address.
 */
package com.bj.fashion.bean.Responses;

/**
 * Plain holder pairing the outer status fields with a nested ResponseBean that carries the phone,
 * the default address and its own result codes.
 */
public class ProcurmentUseInfoBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until setResponse is called; phone and defaultAddress are reachable only through it.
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
         * A plain String with no format check here.
         */
        private String phone;
        /**
         * Null until set; in that case there is no receiverId, areaName or address to read, so a
         * screen prefilling the address must check it first.
         */
        private DefaultAddressBean defaultAddress;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public DefaultAddressBean getDefaultAddress() {
            return defaultAddress;
        }

        public void setDefaultAddress(DefaultAddressBean defaultAddress) {
            this.defaultAddress = defaultAddress;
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
         * Holds only three fields. Unlike the order reply's receiver it has no consignee or phone;
         * the phone sits one level up in phone instead.
         */
        public static class DefaultAddressBean {

            /**
             * A long that reads 0 when unset; the bean does not tell that apart from a real id of
             * 0.
             */
            private long receiverId;
            /**
             * areaName and address are kept apart, so showing the full address means joining the
             * two strings.
             */
            private String areaName;
            private String address;

            public long getReceiverId() {
                return receiverId;
            }

            public void setReceiverId(long receiverId) {
                this.receiverId = receiverId;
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
