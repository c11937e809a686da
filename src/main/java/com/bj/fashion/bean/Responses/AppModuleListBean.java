/*
 * Holds one module from a response, together with its topics and the goods under each topic, and
 * carries the whole tree between Android components as a Parcel. Each level is a plain bean with
 * getters and setters. writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor, reached through the static CREATOR, reads them back in that same order. Lists are
 * written with writeTypedList, which calls writeToParcel on every element, so a module parcels its
 * topics and each topic parcels its goods. Changing the order on one side only, or adding a field
 * to just one side, shifts every later read.
 */
package com.bj.fashion.bean.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top of the parcelable tree: module fields plus a list of AppTopicListBean, each of which nests
 * its own goods list.
 */
public class AppModuleListBean implements Parcelable {
    private String appModuleId;
    private String moduleName;
    private int sortValue;
    /**
     * Declared as ArrayList because the Parcel constructor fills it with createTypedArrayList; a
     * null list is written as a length of -1 and comes back as null, not as an empty list.
     */
    private ArrayList<AppTopicListBean> appTopicList;
    private int showType;
    private String appPathId;
    private int isCalendarModule;
    private String enName;

    public String getAppModuleId() {
        return appModuleId;
    }

    public void setAppModuleId(String appModuleId) {
        this.appModuleId = appModuleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getSortValue() {
        return sortValue;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this bean and anything
     * parceled from it later.
     */
    public ArrayList<AppTopicListBean> getAppTopicList() {
        return appTopicList;
    }

    public void setAppTopicList(ArrayList<AppTopicListBean> appTopicList) {
        this.appTopicList = appTopicList;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getAppPathId() {
        return appPathId;
    }

    public void setAppPathId(String appPathId) {
        this.appPathId = appPathId;
    }

    public int getIsCalendarModule() {
        return isCalendarModule;
    }

    public void setIsCalendarModule(int isCalendarModule) {
        this.isCalendarModule = isCalendarModule;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appModuleId);
        dest.writeString(this.moduleName);
        dest.writeInt(this.sortValue);
        dest.writeTypedList(this.appTopicList);
        dest.writeInt(this.showType);
        dest.writeString(this.appPathId);
        dest.writeInt(this.isCalendarModule);
        dest.writeString(this.enName);
    }

    /**
     * Leaves every field at its default, with null strings and list and zero ints, for building
     * the bean directly.
     */
    public AppModuleListBean() {
    }

    /**
     * Reached through CREATOR.createFromParcel; each read must match the type and position of the
     * corresponding write above.
     */
    protected AppModuleListBean(Parcel in) {
        this.appModuleId = in.readString();
        this.moduleName = in.readString();
        this.sortValue = in.readInt();
        // Builds each element with AppTopicListBean.CREATOR and returns null when the writer
        // stored -1 for a null list.
        this.appTopicList = in.createTypedArrayList(AppTopicListBean.CREATOR);
        this.showType = in.readInt();
        this.appPathId = in.readString();
        this.isCalendarModule = in.readInt();
        this.enName = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the class; newArray
     * supports reading typed arrays of it.
     */
    public static final Parcelable.Creator<AppModuleListBean> CREATOR = new Parcelable.Creator<AppModuleListBean>() {
        @Override
        public AppModuleListBean createFromParcel(Parcel source) {
            return new AppModuleListBean(source);
        }

        @Override
        public AppModuleListBean[] newArray(int size) {
            return new AppModuleListBean[size];
        }
    };

    /**
     * One topic inside a module, parceled as an element of the module's list; it owns a list of
     * goods parceled the same way.
     */
    public static class AppTopicListBean implements Parcelable {
        private String appModuleId;
        private String title;
        /**
         * Typed as List, but after a round trip it is the ArrayList, or null, produced by
         * createTypedArrayList, whatever implementation was set before.
         */
        private List<AppTopicRelateGoodsListBean> appTopicRelateGoodsList;
        private int sequence;
        private String topicId;
        private String name;
        private String bannerPhone;
        private String banner;
        private String cover;
        private String introduction;

        public String getAppModuleId() {
            return appModuleId;
        }

        public void setAppModuleId(String appModuleId) {
            this.appModuleId = appModuleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<AppTopicRelateGoodsListBean> getAppTopicRelateGoodsList() {
            return appTopicRelateGoodsList;
        }

        /**
         * Clears the goods list by setting it to null rather than to an empty list, so the getter
         * returns null afterwards.
         */
        public void setAppTopicRelateGoodsList() {
            setAppTopicRelateGoodsList(null);
        }

        public void setAppTopicRelateGoodsList(List<AppTopicRelateGoodsListBean> appTopicRelateGoodsList) {
            this.appTopicRelateGoodsList = appTopicRelateGoodsList;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBannerPhone() {
            return bannerPhone;
        }

        public void setBannerPhone(String bannerPhone) {
            this.bannerPhone = bannerPhone;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public AppTopicListBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appModuleId);
            dest.writeString(this.title);
            dest.writeTypedList(this.appTopicRelateGoodsList);
            dest.writeInt(this.sequence);
            dest.writeString(this.topicId);
            dest.writeString(this.name);
            dest.writeString(this.bannerPhone);
            dest.writeString(this.banner);
            dest.writeString(this.cover);
            dest.writeString(this.introduction);
        }

        protected AppTopicListBean(Parcel in) {
            this.appModuleId = in.readString();
            this.title = in.readString();
            // Rebuilds each goods entry through AppTopicRelateGoodsListBean.CREATOR; a list
            // written as null comes back as null.
            this.appTopicRelateGoodsList = in.createTypedArrayList(AppTopicRelateGoodsListBean.CREATOR);
            this.sequence = in.readInt();
            this.topicId = in.readString();
            this.name = in.readString();
            this.bannerPhone = in.readString();
            this.banner = in.readString();
            this.cover = in.readString();
            this.introduction = in.readString();
        }

        public static final Parcelable.Creator<AppTopicListBean> CREATOR = new Parcelable.Creator<AppTopicListBean>() {
            @Override
            public AppTopicListBean createFromParcel(Parcel source) {
                return new AppTopicListBean(source);
            }

            @Override
            public AppTopicListBean[] newArray(int size) {
                return new AppTopicListBean[size];
            }
        };

        /**
         * Leaf of the tree: one goods entry with four strings and three doubles and no nested
         * lists.
         */
        public static class AppTopicRelateGoodsListBean implements Parcelable {
            private String image;
            private double marketPrice;
            private String goodsId;
            private double sales;
            private String topicId;
            private double price;
            private String name;


            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public double getSales() {
                return sales;
            }

            public void setSales(double sales) {
                this.sales = sales;
            }

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public AppTopicRelateGoodsListBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.image);
                dest.writeDouble(this.marketPrice);
                dest.writeString(this.goodsId);
                dest.writeDouble(this.sales);
                dest.writeString(this.topicId);
                dest.writeDouble(this.price);
                dest.writeString(this.name);
            }

            /**
             * Reads image, marketPrice, goodsId, sales, topicId, price and name in the order they
             * were written.
             */
            protected AppTopicRelateGoodsListBean(Parcel in) {
                this.image = in.readString();
                this.marketPrice = in.readDouble();
                this.goodsId = in.readString();
                this.sales = in.readDouble();
                this.topicId = in.readString();
                this.price = in.readDouble();
                this.name = in.readString();
            }

            public static final Parcelable.Creator<AppTopicRelateGoodsListBean> CREATOR = new Parcelable.Creator<AppTopicRelateGoodsListBean>() {
                @Override
                public AppTopicRelateGoodsListBean createFromParcel(Parcel source) {
                    return new AppTopicRelateGoodsListBean(source);
                }

                @Override
                public AppTopicRelateGoodsListBean[] newArray(int size) {
                    return new AppTopicRelateGoodsListBean[size];
                }
            };
        }
    }

}
