/*
 * Reply of the home banner request. Kept in the preferences as an object (PreferenceManager
 * setHomeBannerlData) so the last banners show when the request fails, hence Serializable. Each
 * banner has an image and a click target: type goods / link / topic / discount / reduce with the
 * goods id, url or topic id as a string value, or type appPage with a ValueBean JSON text as value.
 */
package com.bj.fashion.bean.Responses;

import java.io.Serializable;
import java.util.List;

public class BannerBean2 implements Serializable {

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

    public static class ResponseBean implements Serializable {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        private List<ListBean> list;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String hdpi;
            private String type;
            private Object value;

            public String getHdpi() {
                return hdpi;
            }

            public void setHdpi(String hdpi) {
                this.hdpi = hdpi;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Object getValue() {
                return value;
            }

            public void setValue(Object value) {
                this.value = value;
            }
        }
    }
}
