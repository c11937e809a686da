/*
 * Reply of the invited friends list: how many fans the member has and who they are; createDate
 * is in milliseconds.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Holds the outer reply fields and the nested ResponseBean as plain properties with no checks.
 */
public class MyInvitedFriendsBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set. Both the count and the list of fans are read through it.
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
         * Stored separately from fansList. Nothing here ties it to fansList.size(), so the two can
         * differ; for example, totalFans 30 can sit beside a list of 10 entries.
         */
        private int totalFans;
        /**
         * Returns the stored list itself, not a copy. It is null until setFansList is called.
         */
        private List<FansListBean> fansList;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public int getTotalFans() {
            return totalFans;
        }

        public void setTotalFans(int totalFans) {
            this.totalFans = totalFans;
        }

        public List<FansListBean> getFansList() {
            return fansList;
        }

        public void setFansList(List<FansListBean> fansList) {
            this.fansList = fansList;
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
         * One invited friend. Each field is set on its own, so any of them may be unset.
         */
        public static class FansListBean {

            /**
             * Both name fields start null, so a fan without a nickname reads as null there while
             * username may still be set.
             */
            private String username;
            private String nickName;
            /**
             * A long that starts at 0, so an unset date reads as the epoch start. Half a day is
             * 43,200,000 of these units.
             */
            private long createDate;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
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
