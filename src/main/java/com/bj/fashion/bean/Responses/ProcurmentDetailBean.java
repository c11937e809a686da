/*
 * Business part of one purchase request's detail (ORDERINTEMTION_DETAIL_URL), read as
 * ResponseClass<ProcurmentDetailBean>: what was asked for, the price and receive window, where it
 * goes, the remark and the attached pictures.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

import java.util.List;

/**
 * Adds a single field, detail, to what it inherits from General.
 */
public class ProcurmentDetailBean extends General {

    /**
     * Null until setDetail is called, so callers of getDetail must handle null before reading any
     * field.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Every field except id and createDate is a String, so quantity, the prices and transportDays
     * arrive as text and must be parsed wherever arithmetic or comparison is needed.
     */
    public static class DetailBean {
        /**
         * An int that reads 0 when unset.
         */
        private int id;
        // 0 进行中，1 已完成，2 已取消
        private String status;
        private String phone;
        /**
         * quantity and unit are separate strings; showing "10 kg", for example, means joining
         * them.
         */
        private String quantity;
        private String unit;
        /**
         * Min and max price are independent strings, and nothing here checks that either parses as
         * a number or that min does not exceed max.
         */
        private String purchasePriceMin;
        private String purchasePriceMax;
        /**
         * The receive window is two strings, while createDate is a long, so the two kinds of date
         * need different handling.
         */
        private String receiveDateStart;
        private String receiveDateEnd;
        /**
         * Also text; for example "3" must be parsed to the int 3 before it is added to a date.
         */
        private String transportDays;
        private String address;
        private String remark;
        private long createDate;
        /**
         * getImages returns this same list, not a copy. It is null when never set, so a loop over
         * the pictures needs a null check.
         */
        private List<String> images;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPurchasePriceMin() {
            return purchasePriceMin;
        }

        public void setPurchasePriceMin(String purchasePriceMin) {
            this.purchasePriceMin = purchasePriceMin;
        }

        public String getPurchasePriceMax() {
            return purchasePriceMax;
        }

        public void setPurchasePriceMax(String purchasePriceMax) {
            this.purchasePriceMax = purchasePriceMax;
        }

        public String getReceiveDateStart() {
            return receiveDateStart;
        }

        public void setReceiveDateStart(String receiveDateStart) {
            this.receiveDateStart = receiveDateStart;
        }

        public String getReceiveDateEnd() {
            return receiveDateEnd;
        }

        public void setReceiveDateEnd(String receiveDateEnd) {
            this.receiveDateEnd = receiveDateEnd;
        }

        public String getTransportDays() {
            return transportDays;
        }

        public void setTransportDays(String transportDays) {
            this.transportDays = transportDays;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
