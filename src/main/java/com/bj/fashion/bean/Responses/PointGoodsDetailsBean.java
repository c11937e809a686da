/*
 * Reply of a points-mall goods detail (POINT_MALL_GOODS_DETAILS_URL): name, pictures, the points
 * one piece costs, the stock and the introduction text.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Plain reply holder: getters return fields as stored and setters overwrite them with no
 * validation; nested objects and lists stay null until set.
 */
public class PointGoodsDetailsBean {

    /**
     * The envelope's three status strings, held apart from the inner resultCode, errorCode and
     * errorCodeMsg.
     */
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

    /**
     * Inner part of the reply: the goods being shown next to the business result code with its
     * error code and message; goods is null until set.
     */
    public static class ResponseBean {

        private GoodsBean goods;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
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
         * One points-mall goods item; every field is set independently, and nothing here ties
         * image to images or stock to points.
         */
        public static class GoodsBean {

            private int id;
            private String name;
            /**
             * image is a single String and images a separate list; the list getter returns the
             * stored list itself, so changes made through it change this bean, and it is null
             * until set.
             */
            private String image;
            private List<String> images;
            /**
             * Points for one piece as an int; any integer division by it throws
             * ArithmeticException while it holds 0, as a fresh instance does, and int division
             * truncates, so 1200 / 500 gives 2, not 2.4.
             */
            private int points;
            /**
             * An int that is 0 on a fresh instance, so an unset stock cannot be told apart from
             * none left.
             */
            private int stock;
            /**
             * Text kept as received, with no length limit or format check here.
             */
            private String introduction;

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

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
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
