/*
 * Reply of the category goods list: one page of goods and the attribute and sub-category filters.
 * checked is the local selection state of a filter value.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Envelope for the list reply; it does not implement Parcelable, so it cannot go into an Intent or
 * Bundle as it stands.
 */
public class GoodsList {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set, and each list below it is also null until set, so callers check every level
     * before iterating.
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
     * Beside the status strings it holds three independent lists: the goods page and two filter
     * groups.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * The getters return these lists by reference, so a caller that appends a next page to
         * getGoodsList() changes this bean's list in place.
         */
        private List<GoodsListBean> goodsList;
        private List<AttrListBean> attrList;
        private List<CategoryListBean> categoryList;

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

        /**
         * One goods row; goodsId and spuId are plain strings, not checked here for null or format.
         */
        public static class GoodsListBean {

            private String goodsId;
            private String spuId;
            private String name;
            private String image;
            /**
             * price, marketPrice and discount default to 0.0, and nothing here derives one from
             * another, so each is shown as received.
             */
            private double price;
            private double marketPrice;
            private double discount;
            /**
             * reduce is an int here but a double in the HomeBannerModuleBean goods classes, so
             * copying it from those needs a cast that truncates, e.g. 12.5 becomes 12.
             */
            private int reduce;
            private int sales;
            /**
             * unit has no matching field in the HomeBannerModuleBean goods classes.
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
         * One attribute filter group: a name and its selectable values.
         */
        public static class AttrListBean {

            private String attrName;
            private List<AttrValueBean> attrValue;

            public String getAttrName() {
                return attrName;
            }

            public void setAttrName(String attrName) {
                this.attrName = attrName;
            }

            public List<AttrValueBean> getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(List<AttrValueBean> attrValue) {
                this.attrValue = attrValue;
            }

            public static class AttrValueBean {

                /**
                 * Ints that default to 0 when never set, so 0 cannot mean "none" unless the data
                 * never uses it.
                 */
                private int attrId;
                private int attrValueId;
                private String attrValueName;
                /**
                 * Selection state lives on the value object itself, so the same instance must be
                 * kept from rendering to reading the choice; a newly built value starts unchecked,
                 * so swapping in a new list drops earlier choices.
                 */
                private boolean checked;

                public int getAttrId() {
                    return attrId;
                }

                public void setAttrId(int attrId) {
                    this.attrId = attrId;
                }

                public int getAttrValueId() {
                    return attrValueId;
                }

                public void setAttrValueId(int attrValueId) {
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

                /**
                 * Changes only this value; nothing here clears the others in the group, so single
                 * or multiple choice is up to the caller.
                 */
                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }

        /**
         * Sub-category filter group built like AttrListBean, but its entries are keyed by catId.
         */
        public static class CategoryListBean {

            private String catName;
            private List<SubCatsBean> subCats;

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }

            public List<SubCatsBean> getSubCats() {
                return subCats;
            }

            public void setSubCats(List<SubCatsBean> subCats) {
                this.subCats = subCats;
            }

            public static class SubCatsBean {

                private int catId;
                private String catName;
                /**
                 * Local selection flag like AttrValueBean.checked, starting false.
                 */
                private boolean checked;

                public int getCatId() {
                    return catId;
                }

                public void setCatId(int catId) {
                    this.catId = catId;
                }

                public String getCatName() {
                    return catName;
                }

                public void setCatName(String catName) {
                    this.catName = catName;
                }

                public boolean isChecked() {
                    return checked;
                }

                /**
                 * Sets only this entry; keeping one or many sub-categories selected is left to the
                 * caller.
                 */
                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
