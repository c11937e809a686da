/*
 * Plain stand-in for the Qiyu (NetEase) customer-service chat SDK, a hosted service that is not
 * rebuilt here; written from this app's calls, not the SDK's code. A product card for the
 * chat; only kept and read back.
 */
package com.qiyukf.unicorn.api;

public class ProductDetail {

    private final String title;
    private final String desc;
    private final String note;
    private final String picture;
    private final String url;
    private final int show;
    private final boolean alwaysSend;

    private ProductDetail(Builder builder) {
        title = builder.title;
        desc = builder.desc;
        note = builder.note;
        picture = builder.picture;
        url = builder.url;
        show = builder.show;
        alwaysSend = builder.alwaysSend;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String title;
        private String desc;
        private String note;
        private String picture;
        private String url;
        private int show;
        private boolean alwaysSend;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        public Builder setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setShow(int show) {
            this.show = show;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            this.alwaysSend = alwaysSend;
            return this;
        }

        public ProductDetail build() {
            return new ProductDetail(this);
        }
    }
}
