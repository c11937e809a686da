/*
 * Reply of the fashion (时尚) list: one page of articles with cover size, link and release time
 * (milliseconds).
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Outer envelope. The page is read as getResponse().getResultList(), a list placed directly on
 * ResponseBean.
 */
public class LoadFashionBean {

    /**
     * Envelope codes are Strings, so compare them with equals rather than ==.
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
     * Inner part of the reply: the payload, and the business result code with its error code
     * and message.
     */
    public static class ResponseBean {

        /**
         * Null when no list was sent. The getter returns this same list object, so items a caller
         * appends to it, for example while paging, end up in this bean too.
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
         * One article entry: title texts, the cover picture and its size, a link, a new flag, the
         * release time and a hit count.
         */
        public static class ResultListBean {

            private String title;
            private String subTitle;
            private String cover;
            /**
             * Width and height are doubles. A caller sizing the cover by ratio gets 1000 / 750 ≈
             * 1.33 for a 750-wide, 1000-high cover. With width left at 0.0, double division gives
             * Infinity (NaN when height is also 0) instead of throwing.
             */
            private double width;
            private double height;
            /**
             * Kept as sent; nothing in this class checks or opens it.
             */
            private String link;
            /**
             * The accessors are isIsNew and setIsNew, so under JavaBeans naming the property is
             * isNew, matching the field. A missing flag reads as false.
             */
            private boolean isNew;
            /**
             * Held as a long because milliseconds outgrow an int: Integer.MAX_VALUE is
             * 2,147,483,647 ms, only about 24.9 days after the epoch. A missing value reads as 0.
             */
            private long releasedTime;
            /**
             * Starts at 0 when absent, which looks the same as a real count of zero.
             */
            private int hits;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public double getWidth() {
                return width;
            }

            public void setWidth(double width) {
                this.width = width;
            }

            public double getHeight() {
                return height;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public boolean isIsNew() {
                return isNew;
            }

            public void setIsNew(boolean isNew) {
                this.isNew = isNew;
            }

            public long getReleasedTime() {
                return releasedTime;
            }

            public void setReleasedTime(long releasedTime) {
                this.releasedTime = releasedTime;
            }

            public int getHits() {
                return hits;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }
        }
    }
}
