/*
 * Reply of the trademark list request (BrandActivity): the brands with their goods count.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Reply envelope in the usual two levels: outer returnResult, returnCode and returnMsg, then a
 * ResponseBean with the inner codes and the brand list. All references are null until set, so
 * callers must check response before going further.
 */
public class BrandData {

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
         * This list is named resultList rather than list. It is stored as given and returned as
         * the same reference, so it may be null and is shared with whoever set it.
         */
        private List<Brand> resultList;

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

        public List<Brand> getResultList() {
            return resultList;
        }

        public void setResultList(List<Brand> resultList) {
            this.resultList = resultList;
        }

        /**
         * One brand: an int brandId, the name, logo and introduction texts, and an int goodsCount.
         * goodsCount is a stored number and not a count taken from a list, since Brand holds no
         * goods of its own. It stays 0 when the value is never set.
         */
        public static class Brand {

            private int brandId;
            private String name;
            private String logo;
            private String introduction;
            private int goodsCount;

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

            public int getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }
        }
    }
}
