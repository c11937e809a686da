/*
 * Reply of the goods search (also the brand goods list): one page of goods with the filters the
 * search offers, attributes with their values and categories with sub categories, and for a
 * brand search the brand itself. The checked/selected flags are local filter state.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * The outer status strings are plain holders; a reply without them leaves each one null, so
 * compare them null-safely, for example "x".equals(getReturnCode()).
 */
public class SearchGoodsListBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * response is null when the reply carries no inner object, so check it before reading goods,
     * filters or brand.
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
         * goodsList stays null when it was never set, so callers need a null check before size()
         * or iteration.
         */
        private List<GoodsListBean> goodsList;
        /**
         * attrList and categoryList are the filter choices offered with the page; each can be null
         * independently of goodsList.
         */
        private List<AttrListBean> attrList;
        private List<CategoryListBean> categoryList;
        /**
         * brand stays null when the reply has none, so a view reading getLogo() or getPicture()
         * must null-check brand first.
         */
        private BrandBean brand;
        /**
         * resultCode, errorCode and errorCodeMsg are a second status level beside the outer
         * returnCode and are read separately.
         */
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public List<AttrListBean> getAttrList() {
            return attrList;
        }

        public void setAttrList(List<AttrListBean> attrList) {
            this.attrList = attrList;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        public BrandBean getBrand() {
            return brand;
        }

        public void setBrand(BrandBean brand) {
            this.brand = brand;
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
         * goodsId and spuId are Strings here, while ReviewedListBean keeps goodsId as int, so
         * comparing them needs a conversion: String.valueOf(123) equals "123".
         */
        public static class GoodsListBean {

            private String goodsId;
            private String spuId;
            private String name;
            private String image;
            /**
             * price, marketPrice and discount are set independently, and the class never derives
             * one from the others, so each holds only what was set.
             */
            private double price;
            private double marketPrice;
            private double discount;
            /**
             * reduce and sales are ints that read 0 when unset, which looks the same as a real
             * zero.
             */
            private int reduce;
            private int sales;
            /**
             * unit is a code string, stored without any mapping to display text.
             */
            private String unit;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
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

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public int getReduce() {
                return reduce;
            }

            public void setReduce(int reduce) {
                this.reduce = reduce;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * A filter attribute (e.g. 单位) and its values.
         */
        public static class AttrListBean {

            /**
             * attrId is a String and is repeated in each child AttrValueBean, so a value can be
             * matched to its attribute without holding the parent.
             */
            private String attrId;
            private String attrName;
            /**
             * nameIsChecked starts false on every new instance, so filters rebuilt from a fresh
             * reply start with nothing checked and any earlier choice is lost.
             */
            private boolean nameIsChecked;
            /**
             * attrValue can be null or empty; code walking the values of an attribute has to guard
             * for both.
             */
            private List<AttrValueBean> attrValue;

            public String getAttrId() {
                return attrId;
            }

            public void setAttrId(String attrId) {
                this.attrId = attrId;
            }

            public String getAttrName() {
                return attrName;
            }

            public void setAttrName(String attrName) {
                this.attrName = attrName;
            }

            public boolean isNameIsChecked() {
                return nameIsChecked;
            }

            public void setNameIsChecked(boolean nameIsChecked) {
                this.nameIsChecked = nameIsChecked;
            }

            public List<AttrValueBean> getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(List<AttrValueBean> attrValue) {
                this.attrValue = attrValue;
            }

            /**
             * One selectable value of a filter attribute, with its own id and display name.
             */
            public static class AttrValueBean {

                private String attrId;
                private String attrValueId;
                private String attrValueName;
                /**
                 * checked is independent of the parent's nameIsChecked; nothing in these classes
                 * keeps the two in step, so a caller that ticks a value must also update the
                 * parent if both are read.
                 */
                private boolean checked;

                public String getAttrId() {
                    return attrId;
                }

                public void setAttrId(String attrId) {
                    this.attrId = attrId;
                }

                public String getAttrValueId() {
                    return attrValueId;
                }

                public void setAttrValueId(String attrValueId) {
                    this.attrValueId = attrValueId;
                }

                public String getAttrValueName() {
                    return attrValueName;
                }

                public void setAttrValueName(String attrValueName) {
                    this.attrValueName = attrValueName;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }

        /**
         * selected here and subCatsSelected in each SubCatsBean are separate flags, and no method
         * clears the others, so any one-at-a-time choice must be enforced by the caller.
         */
        public static class CategoryListBean {

            private String catId;
            private String catName;
            private boolean selected;
            /**
             * subCats may be null for a category without sub categories, so guard before iterating
             * it.
             */
            private List<SubCatsBean> subCats;

            public String getCatId() {
                return catId;
            }

            public void setCatId(String catId) {
                this.catId = catId;
            }

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public List<SubCatsBean> getSubCats() {
                return subCats;
            }

            public void setSubCats(List<SubCatsBean> subCats) {
                this.subCats = subCats;
            }

            /**
             * Uses the same catId and catName field names as its parent, so the id alone does not
             * tell whether it came from a category or a sub category.
             */
            public static class SubCatsBean {

                private String catId;
                private String catName;
                /**
                 * Starts false and changes only through setSubCatsSelected; it is not tied to the
                 * parent's selected flag.
                 */
                private boolean subCatsSelected;

                public String getCatId() {
                    return catId;
                }

                public void setCatId(String catId) {
                    this.catId = catId;
                }

                public String getCatName() {
                    return catName;
                }

                public void setCatName(String catName) {
                    this.catName = catName;
                }

                public boolean isSubCatsSelected() {
                    return subCatsSelected;
                }

                public void setSubCatsSelected(boolean subCatsSelected) {
                    this.subCatsSelected = subCatsSelected;
                }
            }
        }

        /**
         * Brand details shown with brand goods: two picture strings and an introduction text, any
         * of which may be null.
         */
        public static class BrandBean {

            private String logo;
            private String picture;
            private String introduction;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }
        }
    }
}
