/*
 * Reply of the merchant's return address for after-sale goods.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

/**
 * Adds one field, shipping, to whatever General carries. When setShipping is never called,
 * getShipping returns null, so callers test for null before reading the address.
 */
public class CommonReturnsShippingBean extends General {

    private ShippingBean shipping;

    public ShippingBean getShipping() {
        return shipping;
    }

    public void setShipping(ShippingBean shipping) {
        this.shipping = shipping;
    }

    /**
     * Four text fields with no checks, so each one may be null or empty. The phone is a String, so
     * leading zeros, spaces and symbols are kept exactly as they were set.
     */
    public static class ShippingBean {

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
}
