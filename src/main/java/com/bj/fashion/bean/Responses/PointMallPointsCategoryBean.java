/*
 * Reply of the points mall categories: the gift categories (id and name) GiftAreaListFragment
 * offers as filters.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Plain holder for the category reply; its inner type is named ResponseDTO rather than
 * ResponseBean, but the envelope fields and accessors follow the same layout.
 */
public class PointMallPointsCategoryBean {

    /**
     * The envelope's status strings, held apart from the inner resultCode and errorCode.
     */
    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set; getResponse().getGoodsCategory() then throws NullPointerException.
     */
    private ResponseDTO response;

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

    public ResponseDTO getResponse() {
        return response;
    }

    public void setResponse(ResponseDTO response) {
        this.response = response;
    }

    /**
     * Inner part of the reply: the payload, and the business result code with its error code
     * and message.
     */
    public static class ResponseDTO {

        /**
         * The categories in the order they were set; the getter returns the stored list itself, so
         * sorting or filtering it in place changes this reply, and it is null until set rather
         * than empty.
         */
        private List<GoodsCategoryDTO> goodsCategory;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public List<GoodsCategoryDTO> getGoodsCategory() {
            return goodsCategory;
        }

        public void setGoodsCategory(List<GoodsCategoryDTO> goodsCategory) {
            this.goodsCategory = goodsCategory;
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
         * One category entry; nothing here checks that entries are distinct, so duplicates pass
         * through unchanged.
         */
        public static class GoodsCategoryDTO {

            /**
             * An int, so an unset value reads 0 rather than null.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
