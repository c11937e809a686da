/*
 * Reply of the after-sale record list (申请记录): one page of returns, each with its goods.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Outer envelope of the list reply, following the same returnResult, returnCode, returnMsg and
 * response layout as the other replies.
 */
public class AfterDetailsListBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * This field is null until set. A caller reading resultList must check both it and the list.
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
     * Adds one page of records, resultList, to the usual code and error fields.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * This field is null when the reply has no list, which is different from an empty page.
         * getResultList returns this same instance, not a copy.
         */
        private List<ResultListBean> resultList;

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

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * One record in the list, with the fields of AfterApplyDetailsBean's ReturnsBean plus a
         * long id that the detail request needs.
         */
        public static class ResultListBean {

            /**
             * the returnsId that AfterApplyDetailsActivity loads
             */
            private long id;
            /**
             * The record's sn, kept as text.
             */
            private String sn;
            private String status;
            private String type;
            /**
             * A numeric date that defaults to 0 when absent.
             */
            private long createDate;
            /**
             * Defaults to 0 when the reply omits it.
             */
            private int quantity;
            /**
             * This field is null when a record comes without goods, so list rows must check it
             * before reading name or image.
             */
            private GoodsBean goods;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            /**
             * Holds the same four fields as the GoodsBean under AfterApplyDetailsBean, in a
             * different order. The two are distinct types, so one cannot be assigned to the other.
             */
            public static class GoodsBean {

                private String name;
                private String image;
                /**
                 * Defaults to 0.0 when absent.
                 */
                private double price;
                private String unit;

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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }
    }
}
