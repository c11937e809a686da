/*
 * Reply of the app category tree (分类): top categories, their groups and the leaf categories that
 * open the goods list. A top category is handed to ClassifyRightFragment as a Parcelable.
 */
package com.bj.fashion.bean.Responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Outer envelope of the category reply. The tree itself sits under response.appCategoryList, and
 * every reference field stays null until a setter fills it.
 */
public class CategoricalData {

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
     * Inner body holding the status fields and the list of top categories. Only the nested types
     * below it implement Parcelable, so neither this body nor the envelope can be written to a
     * Parcel themselves.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * Top level of a three-level tree: AppCategoryListBean holds ChildrenBeanX groups, and
         * each group holds ChildrenBean leaves.
         */
        private List<AppCategoryListBean> appCategoryList;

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

        public List<AppCategoryListBean> getAppCategoryList() {
            return appCategoryList;
        }

        public void setAppCategoryList(List<AppCategoryListBean> appCategoryList) {
            this.appCategoryList = appCategoryList;
        }

        /**
         * Top category. It implements Parcelable so one entry can be passed whole, with its groups
         * and leaves, since writeToParcel recurses through the typed children lists.
         */
        public static class AppCategoryListBean implements Parcelable {

            private String name;
            private List<ChildrenBeanX> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBeanX> children) {
                this.children = children;
            }

            @Override
            public int describeContents() {
                // Zero means the flattened data carries no file descriptors, which holds here
                // because only strings, ints and nested beans are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order, name then children, is the order the Parcel constructor reads
                // back. If one side is changed without the other, the name would be read from list
                // data.
                dest.writeString(this.name);
                dest.writeTypedList(this.children);
            }

            /**
             * No-argument constructor for building an empty bean that is then filled through the
             * setters. The Parcel constructor below is the other way to create one.
             */
            public AppCategoryListBean() {
            }

            protected AppCategoryListBean(Parcel in) {
                this.name = in.readString();
                // ChildrenBeanX.CREATOR rebuilds each group, and each group in turn rebuilds its
                // leaves, so the whole subtree comes back from this one call.
                this.children = in.createTypedArrayList(ChildrenBeanX.CREATOR);
            }

            /**
             * Android finds this public static final field by its name CREATOR when unparceling,
             * so renaming or removing it stops the bean from being read back.
             */
            public static final Parcelable.Creator<AppCategoryListBean> CREATOR = new Parcelable.Creator<AppCategoryListBean>() {
                @Override
                public AppCategoryListBean createFromParcel(Parcel source) {
                    return new AppCategoryListBean(source);
                }

                @Override
                public AppCategoryListBean[] newArray(int size) {
                    // Only allocates the array; its slots start as null.
                    return new AppCategoryListBean[size];
                }
            };

            /**
             * Middle-level group of a top category. It is flattened the same way as its parent:
             * name first, then its typed list of leaves.
             */
            public static class ChildrenBeanX implements Parcelable {

                private String name;
                private List<ChildrenBean> children;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public void setChildren(List<ChildrenBean> children) {
                    this.children = children;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.name);
                    dest.writeTypedList(this.children);
                }

                public ChildrenBeanX() {
                }

                /**
                 * Reads in the same order that writeToParcel writes: name, then the leaf list
                 * through ChildrenBean.CREATOR.
                 */
                protected ChildrenBeanX(Parcel in) {
                    this.name = in.readString();
                    this.children = in.createTypedArrayList(ChildrenBean.CREATOR);
                }

                public static final Parcelable.Creator<ChildrenBeanX> CREATOR = new Parcelable.Creator<ChildrenBeanX>() {
                    @Override
                    public ChildrenBeanX createFromParcel(Parcel source) {
                        return new ChildrenBeanX(source);
                    }

                    @Override
                    public ChildrenBeanX[] newArray(int size) {
                        return new ChildrenBeanX[size];
                    }
                };

                /**
                 * Leaf category, the only level that carries an id and a picture. It is flattened
                 * as three plain fields with no nested list.
                 */
                public static class ChildrenBean implements Parcelable {

                    /**
                     * Primitive int, so a leaf with no id set reads 0 rather than null.
                     */
                    private int id;
                    private String name;
                    private String picture;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The order id, name, picture must match the constructor's reads one for
                        // one. Adding a field means adding it at the same position in both
                        // methods.
                        dest.writeInt(this.id);
                        dest.writeString(this.name);
                        dest.writeString(this.picture);
                    }

                    public ChildrenBean() {
                    }

                    protected ChildrenBean(Parcel in) {
                        // Mirrors writeToParcel exactly, with readInt before the two readString
                        // calls. Otherwise the id would be taken from string data.
                        this.id = in.readInt();
                        this.name = in.readString();
                        this.picture = in.readString();
                    }

                    public static final Parcelable.Creator<ChildrenBean> CREATOR = new Parcelable.Creator<ChildrenBean>() {
                        @Override
                        public ChildrenBean createFromParcel(Parcel source) {
                            return new ChildrenBean(source);
                        }

                        @Override
                        public ChildrenBean[] newArray(int size) {
                            return new ChildrenBean[size];
                        }
                    };
                }
            }
        }
    }
}
