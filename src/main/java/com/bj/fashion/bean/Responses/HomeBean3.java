/*
 * Holds the home screen response as a tree of plain beans. The outer object carries the return
 * result, code and message plus a ResponseBean, which wraps a DataBean whose AppPathListBean
 * entries each hold category, module and banner lists. Every level implements Parcelable, so the
 * whole tree can be written into a Parcel and rebuilt. Each writeToParcel writes its fields in a
 * fixed order, and the matching protected Parcel constructor reads them back in that same order.
 * Nested beans are written through their own writeToParcel and rebuilt through their own CREATOR.
 */
package com.bj.fashion.bean.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Bean类
 */


public class HomeBean3 implements Parcelable {

    /**
     * Outer status fields, kept as plain strings; nothing in this class checks them, so callers
     * decide what counts as success.
     */
    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Payload; may be null, and a null survives parceling because writeParcelable writes a null
     * marker that readParcelable turns back into null.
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
     * Inner response with the data payload and its own result and error codes, which are parceled
     * separately from the outer returnCode and returnMsg.
     */
    public static class ResponseBean implements Parcelable {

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

        /**
         * Wraps the list of app paths; unlike the beans below, it parcels that list with the
         * generic writeList and readList instead of the typed list calls.
         */
        public static class DataBean implements Parcelable {
            private List<AppPathListBean> appPathList;

            public List<AppPathListBean> getAppPathList() {
                return appPathList;
            }

            public void setAppPathList(List<AppPathListBean> appPathList) {
                this.appPathList = appPathList;
            }

            /**
             * One app path entry with its names, sort value and id, plus the category, module and
             * banner lists that belong to it.
             */
            public static class AppPathListBean implements Parcelable {

                private String pathName;
                private String enName;
                /**
                 * Ordering key; as a primitive int it is 0 when the source never set it.
                 */
                private int sortValue;
                private String appPathId;
                private List<AppCategoryListBean> appCategoryList;
                private List<AppModuleListBean> appModuleList;
                private List<AppBannerListBean> appBannerList;

                public String getPathName() {
                    return pathName;
                }

                public void setPathName(String pathName) {
                    this.pathName = pathName;
                }

                public String getEnName() {
                    return enName;
                }

                public void setEnName(String enName) {
                    this.enName = enName;
                }

                public List<AppCategoryListBean> getAppCategoryList() {
                    return appCategoryList;
                }

                public void setAppCategoryList(List<AppCategoryListBean> appCategoryList) {
                    this.appCategoryList = appCategoryList;
                }

                public int getSortValue() {
                    return sortValue;
                }

                public void setSortValue(int sortValue) {
                    this.sortValue = sortValue;
                }

                public List<AppModuleListBean> getAppModuleList() {
                    return appModuleList;
                }

                public void setAppModuleList(List<AppModuleListBean> appModuleList) {
                    this.appModuleList = appModuleList;
                }

                public List<AppBannerListBean> getAppBannerList() {
                    return appBannerList;
                }

                public void setAppBannerList(List<AppBannerListBean> appBannerList) {
                    this.appBannerList = appBannerList;
                }

                public String getAppPathId() {
                    return appPathId;
                }

                public void setAppPathId(String appPathId) {
                    this.appPathId = appPathId;
                }

                /**
                 * Category entry whose accessors use names other than its fields:
                 * getAppCategoryName reads categoryName, getSortValue reads sort and
                 * getAppCategoryId reads categoryId, so renaming one side does not rename the
                 * other.
                 */
                public static class AppCategoryListBean implements Parcelable {

                    private String image;
                    private String categoryName;
                    private int sort;
                    private String appPathId;
                    private String categoryId;

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }

                    public String getAppCategoryName() {
                        return categoryName;
                    }

                    public void setAppCategoryName(String categoryName) {
                        this.categoryName = categoryName;
                    }

                    public int getSortValue() {
                        return sort;
                    }

                    public void setSortValue(int sort) {
                        this.sort = sort;
                    }

                    public String getAppPathId() {
                        return appPathId;
                    }

                    public void setAppPathId(String appPathId) {
                        this.appPathId = appPathId;
                    }

                    public String getAppCategoryId() {
                        return categoryId;
                    }

                    public void setAppCategoryId(String categoryId) {
                        this.categoryId = categoryId;
                    }

                    /**
                     * No-arg constructor for building an empty entry and filling it through
                     * setters; the Parcel constructor below is the other way to create one.
                     */
                    public AppCategoryListBean() {
                    }

                    /**
                     * Returns 0 because no field holds a file descriptor; only strings and an int
                     * are parceled.
                     */
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes image, categoryName, sort, appPathId, categoryId in that order; a
                     * Parcel stores no field names, so the Parcel constructor must read them in
                     * exactly this sequence.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.image);
                        dest.writeString(this.categoryName);
                        dest.writeInt(this.sort);
                        dest.writeString(this.appPathId);
                        dest.writeString(this.categoryId);
                    }

                    /**
                     * Rebuilds an entry by reading values in the order writeToParcel wrote them;
                     * moving the readInt for sort before categoryName would read a string slot as
                     * an int and misalign every later field.
                     */
                    protected AppCategoryListBean(Parcel in) {
                        this.image = in.readString();
                        this.categoryName = in.readString();
                        this.sort = in.readInt();
                        this.appPathId = in.readString();
                        this.categoryId = in.readString();
                    }

                    /**
                     * Required by Parcelable: createFromParcel delegates to the Parcel
                     * constructor, and newArray returns a typed array of the requested size with
                     * every slot null.
                     */
                    public static final Creator<AppCategoryListBean> CREATOR = new Creator<AppCategoryListBean>() {
                        @Override
                        public AppCategoryListBean createFromParcel(Parcel source) {
                            return new AppCategoryListBean(source);
                        }

                        @Override
                        public AppCategoryListBean[] newArray(int size) {
                            return new AppCategoryListBean[size];
                        }
                    };
                }

                /**
                 * Banner entry that nests ParamsBean and ImageMapBean as separate Parcelables; it
                 * holds an hdpi string of its own and another inside imageMap, and the two are
                 * parceled independently.
                 */
                public static class AppBannerListBean implements Parcelable {

                    private int bannerId;
                    private ParamsBean params;
                    private String type;
                    private String value;
                    private ImageMapBean imageMap;
                    private String hdpi;
                    private boolean enable;
                    private int appPathColor;
                    private String appPathId;
                    private int sortValue;

                    public int getBannerId() {
                        return bannerId;
                    }

                    public void setBannerId(int bannerId) {
                        this.bannerId = bannerId;
                    }

                    public ParamsBean getParams() {
                        return params;
                    }

                    public void setParams(ParamsBean params) {
                        this.params = params;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public ImageMapBean getImageMap() {
                        return imageMap;
                    }

                    public void setImageMap(ImageMapBean imageMap) {
                        this.imageMap = imageMap;
                    }

                    public String getHdpi() {
                        return hdpi;
                    }

                    public void setHdpi(String hdpi) {
                        this.hdpi = hdpi;
                    }

                    public boolean isEnable() {
                        return enable;
                    }

                    public void setEnable(boolean enable) {
                        this.enable = enable;
                    }

                    public int getAppPathColor() {
                        return appPathColor;
                    }

                    public void setAppPathColor(int appPathColor) {
                        this.appPathColor = appPathColor;
                    }

                    public String getAppPathId() {
                        return appPathId;
                    }

                    public void setAppPathId(String appPathId) {
                        this.appPathId = appPathId;
                    }

                    public int getSortValue() {
                        return sortValue;
                    }

                    public void setSortValue(int sortValue) {
                        this.sortValue = sortValue;
                    }

                    public AppBannerListBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * The write order differs from the field declaration order, with sortValue and
                     * appPathId written before enable and appPathColor; only agreement with the
                     * Parcel constructor matters, not declaration order.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(this.bannerId);
                        // writeParcelable records the nested bean's class name before its fields,
                        // or a null marker when params is null, so the reader can rebuild it or
                        // return null.
                        dest.writeParcelable(this.params, flags);
                        dest.writeString(this.type);
                        dest.writeString(this.value);
                        dest.writeParcelable(this.imageMap, flags);
                        dest.writeString(this.hdpi);
                        dest.writeInt(this.sortValue);
                        dest.writeString(this.appPathId);
                        // enable travels as a single byte: true writes 1 and false writes 0.
                        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
                        dest.writeInt(this.appPathColor);
                    }

                    protected AppBannerListBean(Parcel in) {
                        this.bannerId = in.readInt();
                        // The class loader lets readParcelable locate ParamsBean's CREATOR; a null
                        // written above comes back as null.
                        this.params = in.readParcelable(ParamsBean.class.getClassLoader());
                        this.type = in.readString();
                        this.value = in.readString();
                        this.imageMap = in.readParcelable(ImageMapBean.class.getClassLoader());
                        this.hdpi = in.readString();
                        this.sortValue = in.readInt();
                        this.appPathId = in.readString();
                        // Any nonzero byte reads as true; because the writer only sends 1 or 0,
                        // true round-trips as 1 to true and false as 0 to false.
                        this.enable = in.readByte() != 0;
                        this.appPathColor = in.readInt();
                    }

                    public static final Creator<AppBannerListBean> CREATOR = new Creator<AppBannerListBean>() {
                        @Override
                        public AppBannerListBean createFromParcel(Parcel source) {
                            return new AppBannerListBean(source);
                        }

                        @Override
                        public AppBannerListBean[] newArray(int size) {
                            return new AppBannerListBean[size];
                        }
                    };

                    /**
                     * Target parameters for a banner: a goods id and a type string, kept apart
                     * from the banner's own type field.
                     */
                    public static class ParamsBean implements Parcelable {

                        private int goodsId;
                        private String type;

                        public int getGoodsId() {
                            return goodsId;
                        }

                        public void setGoodsId(int goodsId) {
                            this.goodsId = goodsId;
                        }

                        public String getType() {
                            return type;
                        }

                        public void setType(String type) {
                            this.type = type;
                        }

                        public ParamsBean() {
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeInt(this.goodsId);
                            dest.writeString(this.type);
                        }

                        protected ParamsBean(Parcel in) {
                            this.goodsId = in.readInt();
                            this.type = in.readString();
                        }

                        public static final Creator<ParamsBean> CREATOR = new Creator<ParamsBean>() {
                            @Override
                            public ParamsBean createFromParcel(Parcel source) {
                                return new ParamsBean(source);
                            }

                            @Override
                            public ParamsBean[] newArray(int size) {
                                return new ParamsBean[size];
                            }
                        };
                    }

                    /**
                     * Holds one image string under the key hdpi and parcels it as a single string.
                     */
                    public static class ImageMapBean implements Parcelable {

                        private String hdpi;

                        public String getHdpi() {
                            return hdpi;
                        }

                        public void setHdpi(String hdpi) {
                            this.hdpi = hdpi;
                        }

                        public ImageMapBean() {
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(this.hdpi);
                        }

                        protected ImageMapBean(Parcel in) {
                            this.hdpi = in.readString();
                        }

                        public static final Creator<ImageMapBean> CREATOR = new Creator<ImageMapBean>() {
                            @Override
                            public ImageMapBean createFromParcel(Parcel source) {
                                return new ImageMapBean(source);
                            }

                            @Override
                            public ImageMapBean[] newArray(int size) {
                                return new ImageMapBean[size];
                            }
                        };
                    }
                }

                public AppPathListBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes pathName, enName, the category list, sortValue, the module list, the
                 * banner list and appPathId; the int sits between two lists, so the constructor
                 * has to read it at exactly that spot.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.pathName);
                    dest.writeString(this.enName);
                    // writeTypedList writes the element count, or -1 for a null list, then each
                    // element's fields without class names, so the reader must supply the matching
                    // CREATOR.
                    dest.writeTypedList(this.appCategoryList);
                    dest.writeInt(this.sortValue);
                    dest.writeTypedList(this.appModuleList);
                    dest.writeTypedList(this.appBannerList);
                    dest.writeString(this.appPathId);
                }

                /**
                 * Reads back in write order. Example: with three categories the stream holds
                 * pathName, enName, the count 3 and three category records, then sortValue;
                 * reading sortValue before the category list would take 3 as the sort value and
                 * shift everything after it.
                 */
                protected AppPathListBean(Parcel in) {
                    this.pathName = in.readString();
                    this.enName = in.readString();
                    // createTypedArrayList builds a new ArrayList from the count and the CREATOR,
                    // and returns null when a null list was written, so a null list stays null
                    // after the round trip.
                    this.appCategoryList = in.createTypedArrayList(AppCategoryListBean.CREATOR);
                    this.sortValue = in.readInt();
                    // Relies on AppModuleListBean.CREATOR, so that class's read order must match
                    // its own writeToParcel for this list to come back intact.
                    this.appModuleList = in.createTypedArrayList(AppModuleListBean.CREATOR);
                    this.appBannerList = in.createTypedArrayList(AppBannerListBean.CREATOR);
                    this.appPathId = in.readString();
                }

                public static final Creator<AppPathListBean> CREATOR = new Creator<AppPathListBean>() {
                    @Override
                    public AppPathListBean createFromParcel(Parcel source) {
                        return new AppPathListBean(source);
                    }

                    @Override
                    public AppPathListBean[] newArray(int size) {
                        return new AppPathListBean[size];
                    }
                };
            }

            public DataBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * writeList writes each element with its class information, which costs more bytes
             * than writeTypedList but lets readList rebuild items using only a class loader.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeList(this.appPathList);
            }

            /**
             * Always starts from a fresh ArrayList that readList fills in place; the class loader
             * lets readList find AppPathListBean's CREATOR for each element.
             */
            protected DataBean(Parcel in) {
                this.appPathList = new ArrayList<AppPathListBean>();
                in.readList(this.appPathList, AppPathListBean.class.getClassLoader());
            }

            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };
        }

        public ResponseBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes data as a nested Parcelable first and then the three code strings; the Parcel
         * constructor mirrors this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.data, flags);
            dest.writeString(this.resultCode);
            dest.writeString(this.errorCode);
            dest.writeString(this.errorCodeMsg);
        }

        protected ResponseBean(Parcel in) {
            // The loader resolves DataBean's CREATOR; a null data written above is read back as
            // null.
            this.data = in.readParcelable(DataBean.class.getClassLoader());
            this.resultCode = in.readString();
            this.errorCode = in.readString();
            this.errorCodeMsg = in.readString();
        }

        public static final Creator<ResponseBean> CREATOR = new Creator<ResponseBean>() {
            @Override
            public ResponseBean createFromParcel(Parcel source) {
                return new ResponseBean(source);
            }

            @Override
            public ResponseBean[] newArray(int size) {
                return new ResponseBean[size];
            }
        };
    }

    public HomeBean3() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three outer strings before the nested response; the Parcel constructor below
     * depends on this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.returnResult);
        dest.writeString(this.returnCode);
        dest.writeString(this.returnMsg);
        dest.writeParcelable(this.response, flags);
    }

    /**
     * Mirrors writeToParcel; readString returns null for a string written as null, so unset fields
     * stay null after the round trip.
     */
    protected HomeBean3(Parcel in) {
        this.returnResult = in.readString();
        this.returnCode = in.readString();
        this.returnMsg = in.readString();
        this.response = in.readParcelable(ResponseBean.class.getClassLoader());
    }

    /**
     * Entry point a Parcel reader uses to rebuild a HomeBean3; it only delegates to the Parcel
     * constructor or allocates an array of null slots.
     */
    public static final Creator<HomeBean3> CREATOR = new Creator<HomeBean3>() {
        @Override
        public HomeBean3 createFromParcel(Parcel source) {
            return new HomeBean3(source);
        }

        @Override
        public HomeBean3[] newArray(int size) {
            return new HomeBean3[size];
        }
    };
}
