/*
 * Reply of a goods' reviews: their count, the goods rank and the latest reviews. Parcelable because
 * it is handed to GoodsCommentActivity in a Bundle.
 */
package com.bj.fashion.bean.Responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Parcelable envelope whose parceled form is the three outer status strings followed by the nested
 * ResponseBean, so the whole reply travels as one object.
 */
public class GoodsDetailsReviewBean2 implements Parcelable {

    /**
     * Outer status strings, separate from the resultCode, errorCode and errorCodeMsg inside
     * response, so a reply carries two layers of status to check.
     */
    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set, and it stays null across a parcel round trip: writeParcelable writes a null
     * marker and readParcelable then returns null.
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
     * No field holds a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order written here is the contract with the Parcel constructor below (returnResult,
     * returnCode, returnMsg, response); reordering or adding a field on one side only makes every
     * later read take the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.returnResult);
        dest.writeString(this.returnCode);
        dest.writeString(this.returnMsg);
        // writeParcelable records the class name before the data so the reader can find
        // ResponseBean.CREATOR; flags are passed down unchanged.
        dest.writeParcelable(this.response, flags);
    }

    /**
     * Empty constructor; all four fields start null until the setters run.
     */
    public GoodsDetailsReviewBean2() {
    }

    /**
     * Reads the four values back in exactly the order writeToParcel wrote them; protected, so code
     * outside the package and its subclasses goes through CREATOR.
     */
    protected GoodsDetailsReviewBean2(Parcel in) {
        this.returnResult = in.readString();
        this.returnCode = in.readString();
        this.returnMsg = in.readString();
        // Passing the loader of ResponseBean lets Parcel resolve the class name written by
        // writeParcelable and reach its CREATOR.
        this.response = in.readParcelable(ResponseBean.class.getClassLoader());
    }

    /**
     * Android looks this factory up by the static name CREATOR when unparceling; it must stay
     * public static final or reading the bean back fails.
     */
    public static final Parcelable.Creator<GoodsDetailsReviewBean2> CREATOR = new Parcelable.Creator<GoodsDetailsReviewBean2>() {
        @Override
        public GoodsDetailsReviewBean2 createFromParcel(Parcel source) {
            return new GoodsDetailsReviewBean2(source);
        }

        @Override
        public GoodsDetailsReviewBean2[] newArray(int size) {
            return new GoodsDetailsReviewBean2[size];
        }
    };

    /**
     * Status strings plus the review payload, parceled as three strings, two ints and a typed
     * list, in that order.
     */
    public static class ResponseBean implements Parcelable {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * Primitives, so a bean whose setters never ran reports 0 here rather than null.
         */
        private int count;
        private int rank;
        /**
         * Kept by reference: getList returns this same list and setList stores the caller's list,
         * so changes through either are shared.
         */
        private List<ListBean> list;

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same order contract as the outer writeToParcel: resultCode, errorCode, errorCodeMsg,
         * count, rank, list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.resultCode);
            dest.writeString(this.errorCode);
            dest.writeString(this.errorCodeMsg);
            dest.writeInt(this.count);
            dest.writeInt(this.rank);
            // writeTypedList writes the size and then each ListBean without class names; a null
            // list is written as -1 and comes back as null, not as an empty list.
            dest.writeTypedList(this.list);
        }

        public ResponseBean() {
        }

        protected ResponseBean(Parcel in) {
            this.resultCode = in.readString();
            this.errorCode = in.readString();
            this.errorCodeMsg = in.readString();
            this.count = in.readInt();
            this.rank = in.readInt();
            // Reads the size, then calls ListBean.CREATOR once per element, so the element type
            // must match what was written; the result is a new ArrayList.
            this.list = in.createTypedArrayList(ListBean.CREATOR);
        }

        /**
         * This is the CREATOR that the outer constructor's readParcelable reaches through the
         * class name it reads.
         */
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
         * One review entry, parceled as three strings, an int, a long and a string list.
         */
        public static class ListBean implements Parcelable {

            private String nickname;
            private String avatar;
            private String content;
            private int rank;
            /**
             * A long, so values beyond int range survive; writeLong and readLong keep all 64 bits.
             */
            private long createDate;
            /**
             * Written with writeStringList and read with createStringArrayList: a null list stays
             * null and an empty list comes back empty.
             */
            private List<String> images;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must mirror the ListBean Parcel constructor field for field, because ResponseBean
             * rebuilds every element through this class.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.nickname);
                dest.writeString(this.avatar);
                dest.writeString(this.content);
                dest.writeInt(this.rank);
                dest.writeLong(this.createDate);
                dest.writeStringList(this.images);
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                this.nickname = in.readString();
                this.avatar = in.readString();
                this.content = in.readString();
                this.rank = in.readInt();
                this.createDate = in.readLong();
                this.images = in.createStringArrayList();
            }

            /**
             * The CREATOR that ResponseBean passes to createTypedArrayList; renaming or removing
             * it breaks reading the review list.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
