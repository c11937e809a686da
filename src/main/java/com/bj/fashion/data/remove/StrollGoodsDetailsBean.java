/*
 * Reply of strollGoodsDetailsList (逛一逛 details): the tabs (topList), the chosen tab's detail
 * (picture and text) and its goods. The detail and the goods go to StrollGoodsFragment in a
 * Bundle, so they are Parcelable.
 */
package com.bj.fashion.data.remove;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer envelope of the reply. returnResult, returnCode and returnMsg sit at this level and are
 * separate from the resultCode, errorCode and errorCodeMsg inside response, so a success check has
 * two layers of codes to read.
 */
public class StrollGoodsDetailsBean {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Stays null until set, like every object field here, so a reader of getResponse must handle
     * null before reaching the tabs, detail or goods.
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
         * topList is a plain List, but goodsList is an ArrayList, which is the type
         * Bundle.putParcelableArrayList accepts, so the goods can go into a Bundle unchanged.
         */
        private List<TopListBean> topList;
        private DetailBean detail;
        private ArrayList<GoodsListBean> goodsList;
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public List<TopListBean> getTopList() {
            return topList;
        }

        public void setTopList(List<TopListBean> topList) {
            this.topList = topList;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public ArrayList<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(ArrayList<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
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
         * One tab with its id and title. Unlike the two beans below it is not Parcelable, so a tab
         * cannot be put into a Bundle as it stands.
         */
        public static class TopListBean {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class DetailBean implements Parcelable {

            private String image;
            private String subTitle;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            /**
             * Java drops the implicit no-argument constructor once the Parcel constructor below is
             * declared, so this empty one keeps plain creation and filling through the setters
             * possible.
             */
            public DetailBean() {
            }

            @Override
            public int describeContents() {
                // 0 means the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order written here, image then subTitle, must match the order read in the
                // Parcel constructor. Swapping one side without the other would put the subtitle
                // into image.
                dest.writeString(this.image);
                dest.writeString(this.subTitle);
            }

            /**
             * Rebuilds a DetailBean from a parcel and is reached through CREATOR. A null string
             * written with writeString reads back as null.
             */
            protected DetailBean(Parcel in) {
                this.image = in.readString();
                this.subTitle = in.readString();
            }

            /**
             * Android looks up a public static field named exactly CREATOR on each Parcelable and
             * uses it to rebuild the object when it is read from a Bundle. newArray supplies typed
             * arrays.
             */
            public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
                @Override
                public DetailBean createFromParcel(Parcel source) {
                    return new DetailBean(source);
                }

                @Override
                public DetailBean[] newArray(int size) {
                    return new DetailBean[size];
                }
            };
        }

        public static class GoodsListBean implements Parcelable {

            private int goodsId;
            private String name;
            private String image;
            private double price;
            private double marketPrice;
            private int sales;

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            /**
             * Needed for the same reason as the empty DetailBean constructor: the Parcel
             * constructor removes the implicit default one.
             */
            public GoodsListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The values are written in a fixed sequence of types: int, String, String,
                // double, double, int. The Parcel constructor must read the same types in the same
                // sequence. For example, reading price with readInt would shift every later field
                // and corrupt marketPrice and sales.
                dest.writeInt(this.goodsId);
                dest.writeString(this.name);
                dest.writeString(this.image);
                dest.writeDouble(this.price);
                dest.writeDouble(this.marketPrice);
                dest.writeInt(this.sales);
            }

            /**
             * Mirrors writeToParcel field for field. When a field is added, both methods must
             * change together and in the same position.
             */
            protected GoodsListBean(Parcel in) {
                this.goodsId = in.readInt();
                this.name = in.readString();
                this.image = in.readString();
                this.price = in.readDouble();
                this.marketPrice = in.readDouble();
                this.sales = in.readInt();
            }

            /**
             * Rebuilds goods for StrollGoodsFragment when its Bundle list is read back.
             * newArray(size) returns an array of that length with every slot null.
             */
            public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
                @Override
                public GoodsListBean createFromParcel(Parcel source) {
                    return new GoodsListBean(source);
                }

                @Override
                public GoodsListBean[] newArray(int size) {
                    return new GoodsListBean[size];
                }
            };
        }
    }
}
