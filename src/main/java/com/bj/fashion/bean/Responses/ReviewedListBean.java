/*
 * Reply of the member's published reviews (REVIEWED_LIST_URL): the goods, the stars (rank 1 to
 * 5), the text, the photos and when it was written.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

public class ReviewedListBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * response stays null when the reply has no inner object, so callers must null-check it before
     * reaching getList() or the result codes.
     */
    private ResponseBean response;

    /**
     * Every accessor here only reads or writes its field, with no validation, so a reply without
     * returnResult, returnCode or returnMsg leaves that String null rather than empty.
     */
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
     * Carries its own resultCode, errorCode and errorCodeMsg beside the outer returnCode, so the
     * reply has two levels of status that can each be checked.
     */
    public static class ResponseBean {

        /**
         * list stays null, not empty, when it was never set; looping over it needs a null guard
         * first.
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
         * One published review, tied to its order row by orderItemId and to the goods by goodsId.
         */
        public static class ListBean {

            /**
             * reviewId and orderItemId are long but goodsId is int, so an id above 2147483647 fits
             * the first two and overflows the third.
             */
            private long reviewId;
            private long orderItemId;
            private int goodsId;
            private String name;
            private String image;
            private String specifications;
            /**
             * rank accepts any int, and an unset rank reads as 0, which is outside the star range;
             * star-drawing code sees 0 in that case.
             */
            private int rank;
            private String content;
            /**
             * images is a list separate from the single image string and may be null or empty when
             * the review has no photos.
             */
            private List<String> images;
            /**
             * createDate is a bare long with no unit in the code, and reads as 0 when never set.
             */
            private long createDate;

            public long getReviewId() {
                return reviewId;
            }

            public void setReviewId(long reviewId) {
                this.reviewId = reviewId;
            }

            public long getOrderItemId() {
                return orderItemId;
            }

            public void setOrderItemId(long orderItemId) {
                this.orderItemId = orderItemId;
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

            public String getSpecifications() {
                return specifications;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }
        }
    }
}
