/*
 * Reply of the order list request: one page of orders with their goods.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Outer envelope of the order list reply. The orders themselves sit in response.resultList, and
 * each order holds its own goods list, giving three levels of nesting below the response.
 */
public class AllOrderBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * This field is null until set, so it must be checked before reaching resultList.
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
     * Carries the usual code and error fields plus the page of orders.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * This field is null when the reply omits the page and empty when the page has no orders.
         * The getter returns this same list.
         */
        private List<ResultListBean> resultList;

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

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * One order, with its sn, status, totals, expire and the goods it contains.
         */
        public static class ResultListBean {

            /**
             * The order's sn, kept as text.
             */
            private String sn;
            /**
             * the order state name, e.g. pendingPayment, read by OrderStateUtils
             */
            private String status;
            /**
             * The quantity is an int at the order level, while each GoodsListBean keeps its own
             * quantity as a double.
             */
            private int quantity;
            /**
             * totalPrice and the following amount are both doubles that default to 0.0 when
             * absent. They are stored as sent, and nothing here computes one from the other.
             */
            private double totalPrice;
            private double amount;
            /**
             * payment deadline in milliseconds
             */
            private long expire;
            /**
             * This field is null when an order comes without goods. It must be checked before
             * taking the first item, for example for a thumbnail.
             */
            private List<GoodsListBean> goodsList;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public long getExpire() {
                return expire;
            }

            public void setExpire(long expire) {
                this.expire = expire;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * One goods line within an order, with both thumbnail and image, name, quantity,
             * price, reduce and its specification values.
             */
            public static class GoodsListBean {

                /**
                 * thumbnail and image are independent fields. Either may be null, and neither
                 * falls back to the other here.
                 */
                private String thumbnail;
                private String image;
                private String name;
                /**
                 * The quantity is a double here, so a count of 2 reads as 2.0 and needs conversion
                 * if it is shown as a whole number.
                 */
                private double quantity;
                private double price;
                /**
                 * Stored as an int that defaults to 0 when absent.
                 */
                private int reduce;
                /**
                 * This field is null when a goods line has no specifications. Each entry carries
                 * only a value string, so showing them means reading getValue from each one.
                 */
                private List<SpecificationsBean> specifications;

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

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

                public double getQuantity() {
                    return quantity;
                }

                public void setQuantity(double quantity) {
                    this.quantity = quantity;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getReduce() {
                    return reduce;
                }

                public void setReduce(int reduce) {
                    this.reduce = reduce;
                }

                public List<SpecificationsBean> getSpecifications() {
                    return specifications;
                }

                public void setSpecifications(List<SpecificationsBean> specifications) {
                    this.specifications = specifications;
                }

                /**
                 * Wraps a single value string for one specification of a goods line.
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
        }
    }
}
