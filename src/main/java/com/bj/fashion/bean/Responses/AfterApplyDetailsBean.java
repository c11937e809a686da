/*
 * Reply of the after-sale (returns) detail request: the return with its goods, and the log of the
 * negotiation, which is handed to NegotiationHistoryActivity as a Parcelable list.
 */
package com.bj.fashion.bean.Responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Outer envelope of the detail reply: three top-level return fields plus the nested response.
 * Getters hand back exactly what was set, with no copy and no null check.
 */
public class AfterApplyDetailsBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * This field stays null when the reply has no response part, so it must be checked before
     * getReturns or getLogs is reached through it.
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
     * Carries the same code and error trio as every reply here, plus the single return record and
     * its log entries.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * This field is null when the reply omits the return record, and then nothing about the
         * goods can be shown.
         */
        private ReturnsBean returns;
        /**
         * The field is declared as ArrayList rather than List because Android's Intent and Bundle
         * methods for Parcelable lists take an ArrayList. getLogs returns this same instance, so a
         * change made through it is seen here too.
         */
        private ArrayList<LogsBean> logs;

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

        public ReturnsBean getReturns() {
            return returns;
        }

        public void setReturns(ReturnsBean returns) {
            this.returns = returns;
        }

        public ArrayList<LogsBean> getLogs() {
            return logs;
        }

        public void setLogs(ArrayList<LogsBean> logs) {
            this.logs = logs;
        }

        /**
         * Holds one return record with the same fields as ResultListBean in AfterDetailsListBean,
         * minus the id. It is therefore read as part of a detail and cannot identify the return
         * for another request.
         */
        public static class ReturnsBean {

            private String status;
            private String type;
            private String sn;
            /**
             * The date is a number here, while LogsBean keeps its createDate as text. It is 0 when
             * the reply leaves it out.
             */
            private long createDate;
            /**
             * Defaults to 0 when absent, which is indistinguishable from a real quantity of zero.
             */
            private int quantity;
            private GoodsBean goods;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            /**
             * The goods under the return, with image, name, price and unit. It is a separate type
             * from the GoodsBean in AfterDetailsListBean even though the fields match.
             */
            public static class GoodsBean {

                private String image;
                private String name;
                /**
                 * Defaults to 0.0 when the reply omits it.
                 */
                private double price;
                private String unit;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }

        /**
         * Implements Parcelable so a log entry can cross between activities inside an Intent.
         * Writing and reading go through writeToParcel and the protected Parcel constructor.
         */
        public static class LogsBean implements Parcelable {

            private String detail;
            /**
             * Kept as a String, unlike the numeric createDate of ReturnsBean, so whatever text the
             * reply holds is shown or parsed by the reader.
             */
            private String createDate;
            private String handler;

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getHandler() {
                return handler;
            }

            public void setHandler(String handler) {
                this.handler = handler;
            }

            @Override
            public int describeContents() {
                // Returns 0 because none of the three String fields is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes detail, createDate and handler in that order. The Parcel constructor must
                // read them in the very same order, or the values land in the wrong fields. A new
                // field has to be added at the same position in both places.
                dest.writeString(this.detail);
                dest.writeString(this.createDate);
                dest.writeString(this.handler);
            }

            /**
             * Leaves all three fields null. A public no-argument constructor is also what lets a
             * LogsBean be built outside a Parcel.
             */
            public LogsBean() {
            }

            protected LogsBean(Parcel in) {
                // Reads back in the order writeToParcel wrote. A null written with writeString
                // comes back as null from readString.
                this.detail = in.readString();
                this.createDate = in.readString();
                this.handler = in.readString();
            }

            /**
             * Android finds this public static final field by the name CREATOR to rebuild entries.
             * createFromParcel delegates to the protected constructor, and newArray returns an
             * array of the given size whose slots are all null.
             */
            public static final Parcelable.Creator<LogsBean> CREATOR = new Parcelable.Creator<LogsBean>() {
                @Override
                public LogsBean createFromParcel(Parcel source) {
                    return new LogsBean(source);
                }

                @Override
                public LogsBean[] newArray(int size) {
                    return new LogsBean[size];
                }
            };
        }
    }
}
