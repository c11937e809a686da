/*
 * Reply of getSplashImgService: the start page advert. enabled, start and end (milliseconds)
 * decide whether it shows; androidUrl names the screen a tap opens and androidParams holds that
 * screen's parameters.
 */
package com.bj.fashion.bean.Responses;

/**
 * Outer envelope; the start page and its own result codes are inside response.
 */
public class SplashImgBean {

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
         * Null until set, so code that reads any start page field must check it first.
         */
        private StartPageBean startPage;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public StartPageBean getStartPage() {
            return startPage;
        }

        public void setStartPage(StartPageBean startPage) {
            this.startPage = startPage;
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

        public static class StartPageBean {

            /**
             * An int flag rather than a boolean. The getter returns the raw number, so any mapping
             * of its values is done by the reader, and it is 0 when never set.
             */
            private int enabled;
            /**
             * A primitive long, 0 when never set. A millisecond count needs long, because the
             * current time in milliseconds is far beyond the int limit of 2147483647.
             */
            private long start;
            /**
             * Same type and default as start; nothing here checks that end comes after start.
             */
            private long end;
            private String imageAndroid;
            /**
             * Returned unchanged and null until set, so the code that picks a screen from it must
             * handle null.
             */
            private String androidUrl;
            private AndroidParamsBean androidParams;

            public int getEnabled() {
                return enabled;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public long getStart() {
                return start;
            }

            public void setStart(long start) {
                this.start = start;
            }

            public long getEnd() {
                return end;
            }

            public void setEnd(long end) {
                this.end = end;
            }

            public String getImageAndroid() {
                return imageAndroid;
            }

            public void setImageAndroid(String imageAndroid) {
                this.imageAndroid = imageAndroid;
            }

            public String getAndroidUrl() {
                return androidUrl;
            }

            public void setAndroidUrl(String androidUrl) {
                this.androidUrl = androidUrl;
            }

            public AndroidParamsBean getAndroidParams() {
                return androidParams;
            }

            public void setAndroidParams(AndroidParamsBean androidParams) {
                this.androidParams = androidParams;
            }

            /**
             * A wrapper with one field. The parameters themselves sit one level deeper, so reading
             * them takes two null checks, first on androidParams and then on androidDataRulesBean.
             */
            public static class AndroidParamsBean {

                private AndroidDataRulesBeanBean androidDataRulesBean;

                public AndroidDataRulesBeanBean getAndroidDataRulesBean() {
                    return androidDataRulesBean;
                }

                public void setAndroidDataRulesBean(AndroidDataRulesBeanBean androidDataRulesBean) {
                    this.androidDataRulesBean = androidDataRulesBean;
                }

                /**
                 * Parameters of the target screen: a web url, a goods id, or the search conditions (ev,
                 * unit 0..3, keyword, initalParameDesc) of a goods list.
                 */
                public static class AndroidDataRulesBeanBean {

                    /**
                     * Text fields that are never set stay null and the numeric ones stay 0, so
                     * which of these fields matter is decided from androidUrl, and the rest are
                     * ignored.
                     */
                    private String url;
                    /**
                     * A long that is 0 when unset, so a goods id of 0 and no goods id look the
                     * same.
                     */
                    private long goodsId;
                    private String ev;
                    /**
                     * A primitive int, so an absent unit reads as 0, which also falls inside the
                     * 0..3 range; nothing here rejects values outside that range.
                     */
                    private int unit;
                    private String keyword;
                    private String initalParameDesc;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public long getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(long goodsId) {
                        this.goodsId = goodsId;
                    }

                    public String getEv() {
                        return ev;
                    }

                    public void setEv(String ev) {
                        this.ev = ev;
                    }

                    public int getUnit() {
                        return unit;
                    }

                    public void setUnit(int unit) {
                        this.unit = unit;
                    }

                    public String getKeyword() {
                        return keyword;
                    }

                    public void setKeyword(String keyword) {
                        this.keyword = keyword;
                    }

                    public String getInitalParameDesc() {
                        return initalParameDesc;
                    }

                    public void setInitalParameDesc(String initalParameDesc) {
                        this.initalParameDesc = initalParameDesc;
                    }
                }
            }
        }
    }
}
