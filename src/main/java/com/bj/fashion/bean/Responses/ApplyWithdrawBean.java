/*
 * Carries the reply to a withdrawal request: an outer result, code and message, a nested response
 * with its own result and error codes, and payee details inside that. All three levels are
 * Parcelable beans that write their fields in a fixed order and read them back in the same order
 * through their CREATOR. Nested objects go through writeParcelable, which records the class name
 * so that readParcelable can rebuild the right type, and a null nested object is stored as a null
 * marker and read back as null.
 */
package com.bj.fashion.bean.Responses;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyWithdrawBean implements Parcelable {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Written with writeParcelable, so it may be null on either side of a round trip.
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

    @Override
    public int describeContents() {
        // Returns 0 because nothing here holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.returnResult);
        dest.writeString(this.returnCode);
        dest.writeString(this.returnMsg);
        // Passes flags on to the nested bean; writeParcelable writes the class name before the
        // object's own fields, and writes a null marker if response is null.
        dest.writeParcelable(this.response, flags);
    }

    /**
     * Leaves all fields null for building the bean directly.
     */
    public ApplyWithdrawBean() {
    }

    protected ApplyWithdrawBean(Parcel in) {
        this.returnResult = in.readString();
        this.returnCode = in.readString();
        this.returnMsg = in.readString();
        // readParcelable resolves the class name written above with this class loader; a loader
        // that cannot find ResponseBean makes the read throw.
        this.response = in.readParcelable(ResponseBean.class.getClassLoader());
    }

    /**
     * The public static CREATOR that Android uses to unparcel this class; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<ApplyWithdrawBean> CREATOR = new Parcelable.Creator<ApplyWithdrawBean>() {
        @Override
        public ApplyWithdrawBean createFromParcel(Parcel source) {
            return new ApplyWithdrawBean(source);
        }

        @Override
        public ApplyWithdrawBean[] newArray(int size) {
            return new ApplyWithdrawBean[size];
        }
    };

    /**
     * Inner result of the withdrawal call, holding result and error strings alongside the payee
     * details.
     */
    public static class ResponseBean implements Parcelable {

        private PayeeInformationBean payeeInformation;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public PayeeInformationBean getPayeeInformation() {
            return payeeInformation;
        }

        public void setPayeeInformation(PayeeInformationBean payeeInformation) {
            this.payeeInformation = payeeInformation;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The payee details are written first, before the three strings, and the constructor
            // reads them first as well.
            dest.writeParcelable(this.payeeInformation, flags);
            dest.writeString(this.resultCode);
            dest.writeString(this.errorCode);
            dest.writeString(this.errorCodeMsg);
        }

        public ResponseBean() {
        }

        protected ResponseBean(Parcel in) {
            // Uses PayeeInformationBean's class loader to resolve the class name stored by
            // writeParcelable; a null marker yields null.
            this.payeeInformation = in.readParcelable(PayeeInformationBean.class.getClassLoader());
            this.resultCode = in.readString();
            this.errorCode = in.readString();
            this.errorCodeMsg = in.readString();
        }

        public static final Parcelable.Creator<ResponseBean> CREATOR = new Parcelable.Creator<ResponseBean>() {
            @Override
            public ResponseBean createFromParcel(Parcel source) {
                return new ResponseBean(source);
            }

            @Override
            public ResponseBean[] newArray(int size) {
                return new ResponseBean[size];
            }
        };

        /**
         * Payee details made only of flat values, two ints, two strings and one double, with no
         * nested objects.
         */
        public static class PayeeInformationBean implements Parcelable {

            private int memberId;
            private String accountsReceivable;
            private int receivableStyle;
            private String payee;
            private double enableWithdraw;

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public String getAccountsReceivable() {
                return accountsReceivable;
            }

            public void setAccountsReceivable(String accountsReceivable) {
                this.accountsReceivable = accountsReceivable;
            }

            public int getReceivableStyle() {
                return receivableStyle;
            }

            public void setReceivableStyle(int receivableStyle) {
                this.receivableStyle = receivableStyle;
            }

            public String getPayee() {
                return payee;
            }

            public void setPayee(String payee) {
                this.payee = payee;
            }

            public double getEnableWithdraw() {
                return enableWithdraw;
            }

            public void setEnableWithdraw(double enableWithdraw) {
                this.enableWithdraw = enableWithdraw;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // memberId and receivableStyle are ints and enableWithdraw is a double; each read
                // in the constructor must use readInt or readDouble at the same position.
                dest.writeInt(this.memberId);
                dest.writeString(this.accountsReceivable);
                dest.writeInt(this.receivableStyle);
                dest.writeString(this.payee);
                dest.writeDouble(this.enableWithdraw);
            }

            public PayeeInformationBean() {
            }

            /**
             * Mirrors writeToParcel: int, string, int, string, double.
             */
            protected PayeeInformationBean(Parcel in) {
                this.memberId = in.readInt();
                this.accountsReceivable = in.readString();
                this.receivableStyle = in.readInt();
                this.payee = in.readString();
                this.enableWithdraw = in.readDouble();
            }

            /**
             * CREATOR for the innermost bean; readParcelable in ResponseBean reaches it after
             * resolving the class name.
             */
            public static final Parcelable.Creator<PayeeInformationBean> CREATOR = new Parcelable.Creator<PayeeInformationBean>() {
                @Override
                public PayeeInformationBean createFromParcel(Parcel source) {
                    return new PayeeInformationBean(source);
                }

                @Override
                public PayeeInformationBean[] newArray(int size) {
                    return new PayeeInformationBean[size];
                }
            };
        }
    }
}
