/*
 * Reply of getMemberInfo: the profile UserSettingActvity shows. memberBirthday is in milliseconds
 * and gender is 0 male, 1 female, 2 secret.
 */
package com.bj.fashion.bean.Responses;

/**
 * Holds the outer reply fields and the nested ResponseBean as plain properties. Values are stored
 * without validation, including any gender or birthday number.
 */
public class MemberInfoBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set. The profile is two levels down: response, then data.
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
         * Null until setData is called. Every profile field is reached only through this object,
         * so a reply without data leaves nothing to show even when the codes are filled.
         */
        private DataBean data;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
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

        public static class DataBean {

            /**
             * Reference fields start null, so an unset nickname, phone, rank name or email reads
             * as null.
             */
            private String memberNickName;
            private String memberPhone;
            private String rankName;
            private String email;
            /**
             * The field is a long starting at 0, so an unset birthday reads as the epoch start.
             * One day is 24 × 60 × 60 × 1000 = 86,400,000 of these units.
             */
            private long memberBirthday;
            /**
             * An int starts at 0, which the coding above reads as male, so an unset gender can't
             * be told apart from a chosen male.
             */
            private int gender;
            /**
             * Plain int with no bounds. It is 0 until set, and a negative value is stored as
             * given.
             */
            private int point;

            public String getMemberNickName() {
                return memberNickName;
            }

            public void setMemberNickName(String memberNickName) {
                this.memberNickName = memberNickName;
            }

            public String getMemberPhone() {
                return memberPhone;
            }

            public void setMemberPhone(String memberPhone) {
                this.memberPhone = memberPhone;
            }

            public String getRankName() {
                return rankName;
            }

            public void setRankName(String rankName) {
                this.rankName = rankName;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public long getMemberBirthday() {
                return memberBirthday;
            }

            public void setMemberBirthday(long memberBirthday) {
                this.memberBirthday = memberBirthday;
            }

            public int getGender() {
                return gender;
            }

            /**
             * Accepts any int, not only 0, 1 or 2. A value such as 5 is kept and handed back
             * unchanged by getGender.
             */
            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getPoint() {
                return point;
            }

            public void setPoint(int point) {
                this.point = point;
            }
        }
    }
}
