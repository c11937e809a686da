/*
 * Older home data payload (a ResponseClass payload): only the item classes its adapters show are
 * left, the brand list, the new goods and the "美说" articles.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

/**
 * Extends General, so each HomeData also carries whatever General declares. The class itself adds
 * no fields, only the nested static bean types.
 */
public class HomeData extends General {

    /**
     * A static holder that declares no fields of its own, so it holds no list data. Its three
     * nested classes can be created without any HomeData or ResultListBean instance.
     */
    public static class ResultListBean {

        /**
         * Mutable bean for one article. Its strings stay null and its hit count stays zero until
         * the matching setter runs.
         */
        public static class BeautifulTalkListBean {

            private String title;
            private String subTitle;
            private String image;
            /**
             * Kept as a String, so no date parsing or format check happens here.
             */
            private String releasedTime;
            /**
             * An int, so it is 0 when never set, and a missing count cannot be told apart from a
             * real zero.
             */
            private int hits;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getReleasedTime() {
                return releasedTime;
            }

            public void setReleasedTime(String releasedTime) {
                this.releasedTime = releasedTime;
            }

            public int getHits() {
                return hits;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }
        }

        /**
         * Holds only a name and a logo string per brand.
         */
        public static class BrandListBean {

            private String name;
            private String logo;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }

        public static class GoodsListNewBean {

            private String name;
            private String image;
            /**
             * A double, so an amount such as 0.1 is stored in binary floating point and may not be
             * exact. It is 0.0 when never set.
             */
            private double price;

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
    }
}
