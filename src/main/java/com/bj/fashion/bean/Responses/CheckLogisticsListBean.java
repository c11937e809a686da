/*
 * Reply of an order's tracking info: one entry per parcel with its goods and its shipping track.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Outer envelope of the tracking reply. The parcel list is under response.result, and each
 * reference level is null until set, so callers walk it with null checks.
 */
public class CheckLogisticsListBean {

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
     * Inner body with its own status fields and one ResultBean per parcel of the order.
     */
    public static class ResponseBean {

        /**
         * These status strings are kept apart from the envelope's returnCode and returnMsg.
         * Nothing in this class checks or compares them.
         */
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        private List<ResultBean> result;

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

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One parcel: its tracking number, the goods packed in it and, as the field comment says,
         * a track that may still be null.
         */
        public static class ResultBean {

            /**
             * The same kind of value is also held in ShippingTrackBean.trackingNo. The two fields
             * are separate, and nothing here keeps them equal.
             */
            private String trackingNo;
            private List<ItemsBean> items;
            /**
             * null when the parcel has no track yet
             */
            private ShippingTrackBean shippingTrack;

            public String getTrackingNo() {
                return trackingNo;
            }

            public void setTrackingNo(String trackingNo) {
                this.trackingNo = trackingNo;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public ShippingTrackBean getShippingTrack() {
                return shippingTrack;
            }

            public void setShippingTrack(ShippingTrackBean shippingTrack) {
                this.shippingTrack = shippingTrack;
            }

            /**
             * One goods line inside a parcel, with its thumbnail, name, count and specifications.
             */
            public static class ItemsBean {

                private String thumbnail;
                private String name;
                /**
                 * Held as a double, so a count of 2 is kept as 2.0. Showing it as a whole number
                 * needs a conversion by the caller.
                 */
                private double quantity;
                /**
                 * Each entry holds only a value string, with no key saying which specification it
                 * is.
                 */
                private List<SpecificationsBean> specifications;

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public double getQuantity() {
                    return quantity;
                }

                public void setQuantity(double quantity) {
                    this.quantity = quantity;
                }

                public List<SpecificationsBean> getSpecifications() {
                    return specifications;
                }

                public void setSpecifications(List<SpecificationsBean> specifications) {
                    this.specifications = specifications;
                }

                /**
                 * Wraps a single specification text. Entries keep the list order they were set in.
                 */
                public static class SpecificationsBean {

                    private String value;

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }

            /**
             * Track of one parcel: its number, a state string and the list of trace steps.
             */
            public static class ShippingTrackBean {

                private String trackingNo;
                /**
                 * Kept as a raw String; this class does no mapping of its values.
                 */
                private String stateEx;
                private List<TracesBean> traces;

                public String getTrackingNo() {
                    return trackingNo;
                }

                public void setTrackingNo(String trackingNo) {
                    this.trackingNo = trackingNo;
                }

                public String getStateEx() {
                    return stateEx;
                }

                public void setStateEx(String stateEx) {
                    this.stateEx = stateEx;
                }

                public List<TracesBean> getTraces() {
                    return traces;
                }

                public void setTraces(List<TracesBean> traces) {
                    this.traces = traces;
                }

                /**
                 * One step of the track, with the action, the station text and the time, all as
                 * Strings.
                 */
                public static class TracesBean {

                    private String action;
                    private String acceptStation;
                    /**
                     * A String rather than a date type, so sorting or formatting the steps by time
                     * is left to the caller.
                     */
                    private String acceptTime;

                    public String getAction() {
                        return action;
                    }

                    public void setAction(String action) {
                        this.action = action;
                    }

                    public String getAcceptStation() {
                        return acceptStation;
                    }

                    public void setAcceptStation(String acceptStation) {
                        this.acceptStation = acceptStation;
                    }

                    public String getAcceptTime() {
                        return acceptTime;
                    }

                    public void setAcceptTime(String acceptTime) {
                        this.acceptTime = acceptTime;
                    }
                }
            }
        }
    }
}
