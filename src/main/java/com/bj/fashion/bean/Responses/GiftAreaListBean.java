/*
 * Reply of the point mall (积分商城) goods list of one points category.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Same outer status layout as the other replies, but its nested types end in DTO rather than Bean.
 * Code that names them must use ResponseDTO and GoodsListDTO.
 */
public class GiftAreaListBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set, so the goods list is reachable only after checking this field.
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

    public static class ResponseDTO {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * Null until set. getGoodsList returns the stored list itself, so changes through it show
         * in this bean.
         */
        private List<GoodsListDTO> goodsList;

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

        public List<GoodsListDTO> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListDTO> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One point-mall item: an int id, a name, an image and an int point cost.
         */
        public static class GoodsListDTO {

            /**
             * An int, so an unset id reads as 0.
             */
            private int id;
            private String name;
            private String image;
            /**
             * Whole points as an int. An item whose points were never set reads 0, the same as one
             * that costs nothing.
             */
            private int points;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }
        }
    }
}
