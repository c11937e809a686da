/*
 * Reply of getShippingAddressList: the member's receiving addresses. defaultX carries whether the
 * address is the default one, which the reply keys "default".
 */
package com.bj.fashion.bean.Responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer envelope; the address list and its own result codes live one level down in response, apart
 * from returnCode and returnMsg here.
 */
public class ShippingAddressBean {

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
         * Null until set. The getter hands back the stored list itself, not a copy, so callers
         * that index it need to handle null as well as an empty list.
         */
        private List<ListBean> list;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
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
         * One receiving address. The ids are long primitives, so a missing value reads as 0 rather
         * than null, and 0 cannot be told apart from an absent id.
         */
        public static class ListBean {

            private long receiverId;
            private String consignee;
            private String phone;
            private long areaId;
            private String areaName;
            private String address;
            /**
             * Kept as text, so a code such as 010010 keeps its leading zero, which a numeric type
             * would drop.
             */
            private String zipCode;
            /**
             * The field cannot be named default because that word is reserved in Java, so Gson's
             * SerializedName maps the reply key onto defaultX. Renaming the field leaves the key
             * unchanged, while dropping the annotation would make Gson look for a key named
             * defaultX instead.
             */
            @SerializedName("default")
            private boolean defaultX;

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

            public long getAreaId() {
                return areaId;
            }

            public void setAreaId(long areaId) {
                this.areaId = areaId;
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

            public String getZipCode() {
                return zipCode;
            }

            public void setZipCode(String zipCode) {
                this.zipCode = zipCode;
            }

            /**
             * The is prefix is the JavaBeans form for a boolean getter. The value is false when
             * the key is absent, since a primitive boolean starts as false.
             */
            public boolean isDefaultX() {
                return defaultX;
            }

            public void setDefaultX(boolean defaultX) {
                this.defaultX = defaultX;
            }
        }
    }
}
