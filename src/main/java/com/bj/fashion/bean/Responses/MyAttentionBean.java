/*
 * Reply of the followed (关注) goods list. ifSelected is only local state: the list's check box.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Holds the outer reply fields and the nested ResponseBean as plain properties. Nothing is
 * validated on the way in.
 */
public class MyAttentionBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set. The followed goods sit under it in resultList.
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
         * The getter returns the stored List object, not a copy. Setting ifSelected on an element
         * reached through it therefore changes the entry this bean holds. The list is null until
         * set.
         */
        private List<ResultListBean> resultList;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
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
         * One followed item. It carries both the favorite record's number and the goods number, as
         * two separate fields.
         */
        public static class ResultListBean {

            /**
             * A long, unlike goodsId, which is an int and tops out at 2,147,483,647.
             */
            private long favoriteId;
            /**
             * An int that starts at 0 until set.
             */
            private int goodsId;
            private String name;
            private String image;
            private double price;
            /**
             * Never set from the reply's own fields. It starts false, so every entry begins
             * unchecked and keeps its state only as long as this object lives.
             */
            private boolean ifSelected;

            public long getFavoriteId() {
                return favoriteId;
            }

            public void setFavoriteId(long favoriteId) {
                this.favoriteId = favoriteId;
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

            public boolean isIfSelected() {
                return ifSelected;
            }

            /**
             * Changes only this one entry. Selecting all or clearing all means calling it on each
             * element of resultList.
             */
            public void setIfSelected(boolean ifSelected) {
                this.ifSelected = ifSelected;
            }
        }
    }
}
