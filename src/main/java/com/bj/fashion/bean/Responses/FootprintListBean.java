/*
 * Reply of the browsing history (BROWSEHISTORY_LIST_URL): the goods the member has looked at,
 * newest first, each with its history entry id for deletion.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Same two-layer status layout as the other replies, with the entries held in response.list.
 */
public class FootprintListBean {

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

        /**
         * Null until set. getList returns the stored list, so removing entries through it changes
         * this bean directly.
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
         * One history entry. It keeps two separate ids: the entry id as a long and the goods id as
         * an int.
         */
        public static class ListBean {

            /**
             * Id of the entry itself, distinct from goodsId. It reads 0 when never set.
             */
            private long id;
            private int goodsId;
            private String name;
            private String image;
            private double price;
            /**
             * Primitive long, so an unset date reads as 0. The class does not fix its unit or
             * convert it.
             */
            private long browseDate;
            /**
             * Plain boolean that defaults to false. Only setIfSelected changes it, and no other
             * member here reads it.
             */
            private boolean ifSelected;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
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

            public long getBrowseDate() {
                return browseDate;
            }

            public void setBrowseDate(long browseDate) {
                this.browseDate = browseDate;
            }

            /**
             * Named with the is prefix that JavaBeans use for boolean getters, attached to the
             * field name ifSelected as it stands.
             */
            public boolean isIfSelected() {
                return ifSelected;
            }

            public void setIfSelected(boolean ifSelected) {
                this.ifSelected = ifSelected;
            }
        }
    }
}
