/*
 * Reply of the brand zone list: each brand with a few of its goods.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Reply envelope: outer status strings, then a ResponseBean holding the inner codes and a list of
 * brands, each with some of its goods. Every reference starts as null, so each level needs a null
 * check before the next is read.
 */
public class BrandDetailsListBean {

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

    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * The list is kept and returned by reference and is not copied. A caller that changes it
         * changes the bean's list.
         */
        private List<ListBean> list;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Holds the same four descriptive fields as Brand in BrandData, but carries a goodsItems
         * list instead of a goodsCount. It is a separate class, so a Brand and a ListBean cannot
         * be passed in place of one another.
         */
        public static class ListBean {

            private int brandId;
            private String name;
            private String logo;
            private String introduction;
            /**
             * May be null or empty. The bean puts no limit on how many items it holds and does not
             * copy the list.
             */
            private List<GoodsItemsBean> goodsItems;

            public int getBrandId() {
                return brandId;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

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

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public List<GoodsItemsBean> getGoodsItems() {
                return goodsItems;
            }

            public void setGoodsItems(List<GoodsItemsBean> goodsItems) {
                this.goodsItems = goodsItems;
            }

            /**
             * A goods item identified only by spuId, with no int goodsId, so code that needs
             * goodsId cannot get it from here. price defaults to 0.0 when unset.
             */
            public static class GoodsItemsBean {

                private String spuId;
                private String image;
                private double price;

                public String getSpuId() {
                    return spuId;
                }

                public void setSpuId(String spuId) {
                    this.spuId = spuId;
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
}
