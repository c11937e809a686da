/*
 * Reply of the home page request (getHomeData): the envelope, and in response.resultList the
 * modules the home views draw: the entry config, new arrivals, the three hot lists, the stroll
 * list, the brand zone, topics and popular goods. The hot lists and the new arrivals are handed
 * to other screens in Bundles, so those item classes (and what they hold) are Parcelable.
 */
package com.bj.fashion.bean.Responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeBean2 {

    /**
     * Outer status of the request; ResponseBean holds a second status of its own in resultCode,
     * errorCode and errorCodeMsg, so success here does not by itself show that the payload is
     * present.
     */
    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null when the reply has no response key, and then getResponse().getResultList() throws
     * NullPointerException; check each level before walking down to the module lists.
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
         * Each module list inside this object is parsed on its own, so one missing key leaves only
         * that list null while the others still fill.
         */
        private ResultListBean resultList;
        /**
         * Business-level result of the home query, separate from the outer returnCode; errorCode
         * and errorCodeMsg below hold the detail that goes with it.
         */
        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;

        public ResultListBean getResultList() {
            return resultList;
        }

        public void setResultList(ResultListBean resultList) {
            this.resultList = resultList;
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
         * Module data of the home page; each list key is named after the module it feeds.
         */
        public static class ResultListBean {

            private ConfigBean config;
            /**
             * Declared as ArrayList rather than List because Bundle.putParcelableArrayList takes
             * only an ArrayList of Parcelable items; Gson builds an ArrayList for this declared
             * type, so the parsed list can go straight into a Bundle. The item class sits inside
             * FlashSaleListBean.
             */
            private ArrayList<FlashSaleListBean.GoodsListNewBean> goodsList_new;
            private List<TopicListBean> topicList;
            /**
             * Same ArrayList reason as goodsList_new; the three hot lists each have their own item
             * class, because their nested goods and icon fields differ, so they cannot share one
             * type.
             */
            private ArrayList<GoodsListHotBoyBean> goodsList_hot_boy;
            private ArrayList<GoodsListHotGirlBean> goodsList_hot_girl;
            private ArrayList<GoodsListHotTrendyGirlBean> goodsList_hot_trendy_girl;
            /**
             * ShoppingListBean is not Parcelable, so this list cannot go into a Bundle as
             * Parcelables the way the new-arrival and hot lists can.
             */
            private List<ShoppingListBean> shoppingList;
            private List<BrandListBean> brandList;
            /**
             * GoodsListPopularBean has no marketPrice, so a crossed-out original price cannot be
             * taken from these rows as it can from the new-arrival and hot rows.
             */
            private List<GoodsListPopularBean> goodsList_popular;

            public ConfigBean getConfig() {
                return config;
            }

            public void setConfig(ConfigBean config) {
                this.config = config;
            }

            public ArrayList<FlashSaleListBean.GoodsListNewBean> getGoodsList_new() {
                return goodsList_new;
            }

            public void setGoodsList_new(ArrayList<FlashSaleListBean.GoodsListNewBean> goodsList_new) {
                this.goodsList_new = goodsList_new;
            }

            public List<TopicListBean> getTopicList() {
                return topicList;
            }

            public void setTopicList(List<TopicListBean> topicList) {
                this.topicList = topicList;
            }

            public ArrayList<GoodsListHotBoyBean> getGoodsList_hot_boy() {
                return goodsList_hot_boy;
            }

            public void setGoodsList_hot_boy(ArrayList<GoodsListHotBoyBean> goodsList_hot_boy) {
                this.goodsList_hot_boy = goodsList_hot_boy;
            }

            public ArrayList<GoodsListHotGirlBean> getGoodsList_hot_girl() {
                return goodsList_hot_girl;
            }

            public void setGoodsList_hot_girl(ArrayList<GoodsListHotGirlBean> goodsList_hot_girl) {
                this.goodsList_hot_girl = goodsList_hot_girl;
            }

            public ArrayList<GoodsListHotTrendyGirlBean> getGoodsList_hot_trendy_girl() {
                return goodsList_hot_trendy_girl;
            }

            public void setGoodsList_hot_trendy_girl(ArrayList<GoodsListHotTrendyGirlBean> goodsList_hot_trendy_girl) {
                this.goodsList_hot_trendy_girl = goodsList_hot_trendy_girl;
            }

            public List<ShoppingListBean> getShoppingList() {
                return shoppingList;
            }

            public void setShoppingList(List<ShoppingListBean> shoppingList) {
                this.shoppingList = shoppingList;
            }

            public List<BrandListBean> getBrandList() {
                return brandList;
            }

            public void setBrandList(List<BrandListBean> brandList) {
                this.brandList = brandList;
            }

            public List<GoodsListPopularBean> getGoodsList_popular() {
                return goodsList_popular;
            }

            public void setGoodsList_popular(List<GoodsListPopularBean> goodsList_popular) {
                this.goodsList_popular = goodsList_popular;
            }

            /**
             * Brand zone entry: its picture and the brand behind it.
             */
            public static class BrandListBean {

                private String image;
                /**
                 * Null until set; code that opens a brand from a tapped entry has to reach
                 * getBrand().getBrandId(), so a picture with no brand object gives no id to open.
                 */
                private BrandBean brand;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public BrandBean getBrand() {
                    return brand;
                }

                public void setBrand(BrandBean brand) {
                    this.brand = brand;
                }

                public static class BrandBean {

                    /**
                     * An int id; if the reply omits it the field stays 0, which nothing here tells
                     * apart from a real brand numbered 0.
                     */
                    private int brandId;
                    private String name;

                    public int getBrandId() {
                        return brandId;
                    }

                    public void setBrandId(int brandId) {
                        this.brandId = brandId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            /**
             * Module order (sort) and section titles, plus the entry buttons under the banner. When the
             * server sends none, BjHomeFragment builds a default one.
             */
            public static class ConfigBean {

                /**
                 * Gson keeps the strings in reply order; an absent key leaves this null rather
                 * than empty, so only a null check separates "no order given" from "empty order".
                 */
                private List<String> sort;
                private TitleBean title;
                private EntryBean entry;

                public List<String> getSort() {
                    return sort;
                }

                public void setSort(List<String> sort) {
                    this.sort = sort;
                }

                public TitleBean getTitle() {
                    return title;
                }

                public void setTitle(TitleBean title) {
                    this.title = title;
                }

                public EntryBean getEntry() {
                    return entry;
                }

                public void setEntry(EntryBean entry) {
                    this.entry = entry;
                }

                /**
                 * Wraps the entry buttons under one params key; EntryBean itself can be null when
                 * the reply sends no entry object, before params is ever reached.
                 */
                public static class EntryBean {

                    /**
                     * Null when the key is absent and an empty list when the array is empty;
                     * either way there are no buttons, but only the first case needs a null check.
                     */
                    private List<ParamsBean> params;

                    public List<ParamsBean> getParams() {
                        return params;
                    }

                    public void setParams(List<ParamsBean> params) {
                        this.params = params;
                    }

                    /**
                     * One entry button: its text, picture and the page it opens.
                     */
                    public static class ParamsBean {

                        private String title;
                        private String image;
                        /**
                         * A page name sent as text; nothing here checks it, so an unknown name is
                         * only found out by the code that turns it into a screen.
                         */
                        private String androidPage;

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public String getImage() {
                            return image;
                        }

                        public void setImage(String image) {
                            this.image = image;
                        }

                        public String getAndroidPage() {
                            return androidPage;
                        }

                        public void setAndroidPage(String androidPage) {
                            this.androidPage = androidPage;
                        }
                    }
                }

                /**
                 * Section titles; newX carries the "new" section's title, which the reply keys "new".
                 */
                public static class TitleBean {

                    /**
                     * new is a reserved word in Java and cannot name a field, so the field carries
                     * another name and this annotation maps the key back onto it; without the
                     * annotation Gson would look for a key named newX and leave this null.
                     */
                    @SerializedName("new")
                    private String newX;
                    /**
                     * Each title is matched by its key name, so the order in which the reply lists
                     * them does not matter, and a missing one is simply null.
                     */
                    private String hot;
                    private String shopping;
                    private String brand;

                    public String getNewX() {
                        return newX;
                    }

                    public void setNewX(String newX) {
                        this.newX = newX;
                    }

                    public String getHot() {
                        return hot;
                    }

                    public void setHot(String hot) {
                        this.hot = hot;
                    }

                    public String getShopping() {
                        return shopping;
                    }

                    public void setShopping(String shopping) {
                        this.shopping = shopping;
                    }

                    public String getBrand() {
                        return brand;
                    }

                    public void setBrand(String brand) {
                        this.brand = brand;
                    }
                }
            }

            /**
             * Discount module: the goods BjHomeDiscountProductsView shows.
             */
            public static class DiscountListBean {

                private List<GoodsListBean> goodsList;

                public List<GoodsListBean> getGoodsList() {
                    return goodsList;
                }

                public void setGoodsList(List<GoodsListBean> goodsList) {
                    this.goodsList = goodsList;
                }

                /**
                 * goodsId and reduce are ints here, while the hot-list goods keep spuId as text
                 * and reduce as a double; each item class follows its own module's reply, so rows
                 * of different modules are not interchangeable.
                 */
                public static class GoodsListBean {

                    private int goodsId;
                    private String name;
                    private String image;
                    private double price;
                    private double marketPrice;
                    /**
                     * discount is a double, so a value such as 8.5 keeps its fraction; reduce
                     * below is an int, and Gson rejects a fractional number such as 10.5 for an
                     * int field instead of rounding it, which fails the parse.
                     */
                    private double discount;
                    private int reduce;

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

                    public double getDiscount() {
                        return discount;
                    }

                    public void setDiscount(double discount) {
                        this.discount = discount;
                    }

                    public int getReduce() {
                        return reduce;
                    }

                    public void setReduce(int reduce) {
                        this.reduce = reduce;
                    }
                }
            }

            /**
             * Item classes of the older flash-sale layout still named by some views.
             */
            public static class FlashSaleListBean {

                /**
                 * A "美说" article: title, sub title, picture, hit count and release date text.
                 */
                public static class BeautifulTalkListBean {

                    /**
                     * Every field here is null or 0 when its key is absent; nothing checks that
                     * title or image is set before the article is shown.
                     */
                    private String title;
                    private String subTitle;
                    private String image;
                    private int hits;
                    /**
                     * Kept as display text, so sorting by it compares strings character by
                     * character, not points in time.
                     */
                    private String releasedTime;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getSubTitle() {
                        return subTitle;
                    }

                    public void setSubTitle(String subTitle) {
                        this.subTitle = subTitle;
                    }

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }

                    public int getHits() {
                        return hits;
                    }

                    public void setHits(int hits) {
                        this.hits = hits;
                    }

                    public String getReleasedTime() {
                        return releasedTime;
                    }

                    public void setReleasedTime(String releasedTime) {
                        this.releasedTime = releasedTime;
                    }
                }

                public static class BrandListBean {
                }

                /**
                 * Recommended goods, passed as a Serializable list to HotGoodsListActivity.
                 */
                public static class GoodsListCommendBean implements Serializable {

                    /**
                     * Java serialization writes each non-transient field; all six here are
                     * primitives or String, which is itself Serializable, so writing a list of
                     * these needs nothing more.
                     */
                    private int goodsId;
                    private int spuId;
                    private String name;
                    private String image;
                    private double price;
                    private String unit;

                    public int getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(int goodsId) {
                        this.goodsId = goodsId;
                    }

                    public int getSpuId() {
                        return spuId;
                    }

                    public void setSpuId(int spuId) {
                        this.spuId = spuId;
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

                    public String getUnit() {
                        return unit;
                    }

                    public void setUnit(String unit) {
                        this.unit = unit;
                    }
                }

                /**
                 * New arrival goods, passed in a Bundle to BjNewArrivalRvActivity.
                 */
                public static class GoodsListNewBean implements Parcelable {

                    /**
                     * Both ids are ints here, whereas the hot-list goods keep spuId as a String;
                     * an id taken from one kind of row needs converting before it is compared with
                     * the other.
                     */
                    private int goodsId;
                    private int spuId;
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

                    public int getSpuId() {
                        return spuId;
                    }

                    public void setSpuId(int spuId) {
                        this.spuId = spuId;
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
                     * Declaring the Parcel constructor below removes Java's implicit no-argument
                     * constructor, so this one is written out; Gson uses it when present, and code
                     * that builds a bean with new and setters needs it.
                     */
                    public GoodsListNewBean() {
                    }

                    @Override
                    public int describeContents() {
                        // 0 says the flattened form holds no file descriptors;
                        // CONTENTS_FILE_DESCRIPTOR would be needed only if a field carried one.
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Write order is the parcel format: int goodsId, int spuId, String name,
                        // String image, double price, double marketPrice, int sales. A Parcel
                        // holds no field names, so the constructor below must read the same types
                        // in the same order, or later values land in the wrong fields.
                        dest.writeInt(this.goodsId);
                        dest.writeInt(this.spuId);
                        dest.writeString(this.name);
                        dest.writeString(this.image);
                        dest.writeDouble(this.price);
                        dest.writeDouble(this.marketPrice);
                        dest.writeInt(this.sales);
                    }

                    protected GoodsListNewBean(Parcel in) {
                        // Reads back in exactly the order writeToParcel wrote. Example: goodsId
                        // 12, spuId 7, name, image, price 59.0 go out as 12, 7, name, image, 59.0
                        // and come back through readInt, readInt, readString, readString,
                        // readDouble as the same values; adding a field to only one of the two
                        // methods shifts every later read.
                        this.goodsId = in.readInt();
                        this.spuId = in.readInt();
                        this.name = in.readString();
                        this.image = in.readString();
                        this.price = in.readDouble();
                        this.marketPrice = in.readDouble();
                        this.sales = in.readInt();
                    }

                    /**
                     * Android looks this up by its exact name, public static final CREATOR, when
                     * it rebuilds objects from a parcel, for example when the receiving screen
                     * reads its parcelable list; without it that read throws
                     * BadParcelableException.
                     */
                    public static final Creator<GoodsListNewBean> CREATOR = new Creator<GoodsListNewBean>() {
                        @Override
                        public GoodsListNewBean createFromParcel(Parcel source) {
                            return new GoodsListNewBean(source);
                        }

                        @Override
                        public GoodsListNewBean[] newArray(int size) {
                            // Lets the framework build a correctly typed GoodsListNewBean[] for
                            // array reads; its slots start null until filled.
                            return new GoodsListNewBean[size];
                        }
                    };
                }

                public static class ShoppingListBean {
                }
            }

            /**
             * Hot list for boys (children); icon.androidParams.childTopImg is the tab picture.
             */
            public static class GoodsListHotBoyBean implements Parcelable, Cloneable {

                /**
                 * A shallow copy, which BjHotGoodsListTabFragment makes of each shown row.
                 */
                @Override
                public Object clone() {
                    // Object.clone copies each field's value, so the strings are shared, which is
                    // harmless as strings are immutable, while icon and goods point at the same
                    // objects as the original: copy.getGoods().setPrice(1.0) also changes the
                    // original row, but copy.setGoods(other) does not.
                    try {
                        return super.clone();
                    } catch (CloneNotSupportedException e) {
                        // Object.clone refuses only classes that do not implement Cloneable; this
                        // class implements it, so the checked exception cannot occur here and is
                        // turned into an error instead of being declared.
                        throw new AssertionError(e);
                    }
                }


                /**
                 * Null when the key is absent; writeString and readString carry null through a
                 * Parcel, so a null type, title or image comes back as null.
                 */
                private String type;
                private String title;
                private String image;
                /**
                 * Either level of the icon can be null; writeParcelable writes a null marker for a
                 * null object and readParcelable turns it back into null, so a row without an icon
                 * survives parcelling.
                 */
                private IconBean icon;
                private GoodsBean goods;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public IconBean getIcon() {
                    return icon;
                }

                public void setIcon(IconBean icon) {
                    this.icon = icon;
                }

                public GoodsBean getGoods() {
                    return goods;
                }

                public void setGoods(GoodsBean goods) {
                    this.goods = goods;
                }

                /**
                 * Kept public for Gson and for building rows with setters, since the Parcel
                 * constructor below would otherwise leave the class without a no-argument
                 * constructor.
                 */
                public GoodsListHotBoyBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Three strings first, then the two nested objects; writeParcelable records
                    // each nested object's class name before its data, which is why the reading
                    // side passes a class loader able to find that class.
                    dest.writeString(this.type);
                    dest.writeString(this.title);
                    dest.writeString(this.image);
                    dest.writeParcelable(this.icon, flags);
                    dest.writeParcelable(this.goods, flags);
                }

                protected GoodsListHotBoyBean(Parcel in) {
                    this.type = in.readString();
                    this.title = in.readString();
                    this.image = in.readString();
                    // Inside GoodsListHotBoyBean the simple name IconBean resolves to this class's
                    // own nested IconBean, not the trendy list's class of the same name, and the
                    // class name writeParcelable recorded points to the same one.
                    this.icon = in.readParcelable(IconBean.class.getClassLoader());
                    this.goods = in.readParcelable(GoodsBean.class.getClassLoader());
                }

                /**
                 * When a Bundle holding these rows is flattened, as it is when passed between
                 * activities, each element is rebuilt through createFromParcel as a new object, so
                 * changes the receiver makes do not reach the sender's list.
                 */
                public static final Creator<GoodsListHotBoyBean> CREATOR = new Creator<GoodsListHotBoyBean>() {
                    @Override
                    public GoodsListHotBoyBean createFromParcel(Parcel source) {
                        return new GoodsListHotBoyBean(source);
                    }

                    @Override
                    public GoodsListHotBoyBean[] newArray(int size) {
                        return new GoodsListHotBoyBean[size];
                    }
                };

                /**
                 * Goods of a boy hot row: spuId is a String, and unlike the girl and trendy girl
                 * goods there is no discount or reduce, so its parcel form is seven values, int,
                 * String, String, String, double, double, int.
                 */
                public static class GoodsBean implements Parcelable {

                    private int goodsId;
                    private String spuId;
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

                    public String getSpuId() {
                        return spuId;
                    }

                    public void setSpuId(String spuId) {
                        this.spuId = spuId;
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

                    public GoodsBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // spuId is written with writeString, so changing its type to int means
                        // changing both this line and the matching readString to the int pair
                        // together.
                        dest.writeInt(this.goodsId);
                        dest.writeString(this.spuId);
                        dest.writeString(this.name);
                        dest.writeString(this.image);
                        dest.writeDouble(this.price);
                        dest.writeDouble(this.marketPrice);
                        dest.writeInt(this.sales);
                    }

                    protected GoodsBean(Parcel in) {
                        // Example: goodsId 3, spuId "A1", price 29.0 written as int, String, ...,
                        // double read back as 3, "A1", 29.0 only because each read uses the type
                        // written at that place.
                        this.goodsId = in.readInt();
                        this.spuId = in.readString();
                        this.name = in.readString();
                        this.image = in.readString();
                        this.price = in.readDouble();
                        this.marketPrice = in.readDouble();
                        this.sales = in.readInt();
                    }

                    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                        @Override
                        public GoodsBean createFromParcel(Parcel source) {
                            return new GoodsBean(source);
                        }

                        @Override
                        public GoodsBean[] newArray(int size) {
                            return new GoodsBean[size];
                        }
                    };
                }

                /**
                 * Wraps one AndroidParamsBean; parcelling it writes that object's class name and
                 * its single string, or a null marker when androidParams is unset.
                 */
                public static class IconBean implements Parcelable {

                    private AndroidParamsBean androidParams;

                    public AndroidParamsBean getAndroidParams() {
                        return androidParams;
                    }

                    public void setAndroidParams(AndroidParamsBean androidParams) {
                        this.androidParams = androidParams;
                    }

                    public IconBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeParcelable(this.androidParams, flags);
                    }

                    protected IconBean(Parcel in) {
                        // AndroidParamsBean here is the boy list's own nested class, and its class
                        // loader lets readParcelable load the class named in the parcel.
                        this.androidParams = in.readParcelable(AndroidParamsBean.class.getClassLoader());
                    }

                    public static final Creator<IconBean> CREATOR = new Creator<IconBean>() {
                        @Override
                        public IconBean createFromParcel(Parcel source) {
                            return new IconBean(source);
                        }

                        @Override
                        public IconBean[] newArray(int size) {
                            return new IconBean[size];
                        }
                    };

                    /**
                     * The girl and trendy girl lists have their own classes of this simple name
                     * holding girlTopImg and trendyGirlTopImg, so which key holds a row's tab
                     * picture depends on the list it came from.
                     */
                    public static class AndroidParamsBean implements Parcelable {

                        private String childTopImg;

                        public String getChildTopImg() {
                            return childTopImg;
                        }

                        public void setChildTopImg(String childTopImg) {
                            this.childTopImg = childTopImg;
                        }

                        public AndroidParamsBean() {
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            // One string out and one string in: the whole parcel form of this
                            // class is childTopImg, which may be null.
                            dest.writeString(this.childTopImg);
                        }

                        protected AndroidParamsBean(Parcel in) {
                            this.childTopImg = in.readString();
                        }

                        public static final Creator<AndroidParamsBean> CREATOR = new Creator<AndroidParamsBean>() {
                            @Override
                            public AndroidParamsBean createFromParcel(Parcel source) {
                                return new AndroidParamsBean(source);
                            }

                            @Override
                            public AndroidParamsBean[] newArray(int size) {
                                return new AndroidParamsBean[size];
                            }
                        };
                    }
                }
            }

            /**
             * Hot list for girls; icon.androidParams.girlTopImg is the tab picture.
             */
            public static class GoodsListHotGirlBean implements Parcelable, Cloneable {

                /**
                 * A shallow copy, which BjHotGoodsListTabFragment makes of each shown row.
                 */
                @Override
                public Object clone() {
                    // Same copying rule as the boy list: the copy gets its own field slots, but
                    // icon and goods are the same IconBeanX and GoodsBeanX objects, so editing a
                    // price through either row shows in both.
                    try {
                        return super.clone();
                    } catch (CloneNotSupportedException e) {
                        throw new AssertionError(e);
                    }
                }


                private String type;
                private String title;
                private String image;
                /**
                 * The nested IconBeanX and GoodsBeanX differ from the boy list's classes: the
                 * goods add discount and reduce, and the icon key is girlTopImg.
                 */
                private IconBeanX icon;
                private GoodsBeanX goods;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public IconBeanX getIcon() {
                    return icon;
                }

                public void setIcon(IconBeanX icon) {
                    this.icon = icon;
                }

                public GoodsBeanX getGoods() {
                    return goods;
                }

                public void setGoods(GoodsBeanX goods) {
                    this.goods = goods;
                }

                public GoodsListHotGirlBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Layout is three strings, then icon, then goods, matching the reads in the
                    // Parcel constructor; swapping the two writeParcelable calls would hand a
                    // GoodsBeanX to the icon field and fail with ClassCastException.
                    dest.writeString(this.type);
                    dest.writeString(this.title);
                    dest.writeString(this.image);
                    dest.writeParcelable(this.icon, flags);
                    dest.writeParcelable(this.goods, flags);
                }

                protected GoodsListHotGirlBean(Parcel in) {
                    this.type = in.readString();
                    this.title = in.readString();
                    this.image = in.readString();
                    this.icon = in.readParcelable(IconBeanX.class.getClassLoader());
                    this.goods = in.readParcelable(GoodsBeanX.class.getClassLoader());
                }

                public static final Creator<GoodsListHotGirlBean> CREATOR = new Creator<GoodsListHotGirlBean>() {
                    @Override
                    public GoodsListHotGirlBean createFromParcel(Parcel source) {
                        return new GoodsListHotGirlBean(source);
                    }

                    @Override
                    public GoodsListHotGirlBean[] newArray(int size) {
                        return new GoodsListHotGirlBean[size];
                    }
                };

                /**
                 * Nine values in its parcel form: int goodsId, String spuId, two strings, four
                 * doubles (price, marketPrice, discount, reduce) and int sales; reduce is a double
                 * here, unlike the int reduce of the popular and discount goods.
                 */
                public static class GoodsBeanX implements Parcelable {

                    private int goodsId;
                    private String spuId;
                    private String name;
                    private String image;
                    private double price;
                    private double marketPrice;
                    /**
                     * discount and reduce are taken as sent; nothing here derives them from price
                     * and marketPrice, so a row with price 80.0 and marketPrice 100.0 keeps
                     * whatever discount it was given.
                     */
                    private double discount;
                    private double reduce;
                    private int sales;

                    public int getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(int goodsId) {
                        this.goodsId = goodsId;
                    }

                    public String getSpuId() {
                        return spuId;
                    }

                    public void setSpuId(String spuId) {
                        this.spuId = spuId;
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

                    public double getDiscount() {
                        return discount;
                    }

                    public void setDiscount(double discount) {
                        this.discount = discount;
                    }

                    public double getReduce() {
                        return reduce;
                    }

                    public void setReduce(double reduce) {
                        this.reduce = reduce;
                    }

                    public int getSales() {
                        return sales;
                    }

                    public void setSales(int sales) {
                        this.sales = sales;
                    }

                    public GoodsBeanX() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The four doubles go out back to back and are read in the same order;
                        // swapping discount and reduce on only one side would swap their values
                        // silently, since both are doubles and no type check catches it.
                        dest.writeInt(this.goodsId);
                        dest.writeString(this.spuId);
                        dest.writeString(this.name);
                        dest.writeString(this.image);
                        dest.writeDouble(this.price);
                        dest.writeDouble(this.marketPrice);
                        dest.writeDouble(this.discount);
                        dest.writeDouble(this.reduce);
                        dest.writeInt(this.sales);
                    }

                    protected GoodsBeanX(Parcel in) {
                        this.goodsId = in.readInt();
                        this.spuId = in.readString();
                        this.name = in.readString();
                        this.image = in.readString();
                        this.price = in.readDouble();
                        this.marketPrice = in.readDouble();
                        this.discount = in.readDouble();
                        this.reduce = in.readDouble();
                        this.sales = in.readInt();
                    }

                    public static final Creator<GoodsBeanX> CREATOR = new Creator<GoodsBeanX>() {
                        @Override
                        public GoodsBeanX createFromParcel(Parcel source) {
                            return new GoodsBeanX(source);
                        }

                        @Override
                        public GoodsBeanX[] newArray(int size) {
                            return new GoodsBeanX[size];
                        }
                    };
                }

                /**
                 * Parcel form is just its androidParams with that object's class name; the
                 * AndroidParamsBean named here is IconBeanX's own nested class.
                 */
                public static class IconBeanX implements Parcelable {

                    private AndroidParamsBean androidParams;

                    public AndroidParamsBean getAndroidParams() {
                        return androidParams;
                    }

                    public void setAndroidParams(AndroidParamsBean androidParams) {
                        this.androidParams = androidParams;
                    }

                    public IconBeanX() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeParcelable(this.androidParams, flags);
                    }

                    protected IconBeanX(Parcel in) {
                        this.androidParams = in.readParcelable(AndroidParamsBean.class.getClassLoader());
                    }

                    public static final Creator<IconBeanX> CREATOR = new Creator<IconBeanX>() {
                        @Override
                        public IconBeanX createFromParcel(Parcel source) {
                            return new IconBeanX(source);
                        }

                        @Override
                        public IconBeanX[] newArray(int size) {
                            return new IconBeanX[size];
                        }
                    };

                    /**
                     * Gson fills girlTopImg only from a key of that exact name inside
                     * androidParams, so a reply using childTopImg here leaves it null.
                     */
                    public static class AndroidParamsBean implements Parcelable {

                        private String girlTopImg;

                        public String getGirlTopImg() {
                            return girlTopImg;
                        }

                        public void setGirlTopImg(String girlTopImg) {
                            this.girlTopImg = girlTopImg;
                        }

                        public AndroidParamsBean() {
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(this.girlTopImg);
                        }

                        protected AndroidParamsBean(Parcel in) {
                            this.girlTopImg = in.readString();
                        }

                        public static final Creator<AndroidParamsBean> CREATOR = new Creator<AndroidParamsBean>() {
                            @Override
                            public AndroidParamsBean createFromParcel(Parcel source) {
                                return new AndroidParamsBean(source);
                            }

                            @Override
                            public AndroidParamsBean[] newArray(int size) {
                                return new AndroidParamsBean[size];
                            }
                        };
                    }
                }
            }

            /**
             * Hot list of trendy girls' goods; icon.androidParams.trendyGirlTopImg is the tab picture.
             */
            public static class GoodsListHotTrendyGirlBean implements Parcelable, Cloneable {

                /**
                 * A shallow copy, which BjHotGoodsListTabFragment makes of each shown row.
                 */
                @Override
                public Object clone() {
                    // The copy and the original share icon and goods; to give a copy its own
                    // goods, set a new GoodsBean on it rather than editing the one from
                    // getGoods().
                    try {
                        return super.clone();
                    } catch (CloneNotSupportedException e) {
                        throw new AssertionError(e);
                    }
                }


                private String type;
                private String title;
                private String image;
                /**
                 * Inside this class IconBean and GoodsBean resolve to GoodsListHotTrendyGirlBean's
                 * own nested types, which share simple names with the boy list's classes but not
                 * their fields; outside code needs the qualified names to tell them apart.
                 */
                private IconBean icon;
                private GoodsBean goods;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public IconBean getIcon() {
                    return icon;
                }

                public void setIcon(IconBean icon) {
                    this.icon = icon;
                }

                public GoodsBean getGoods() {
                    return goods;
                }

                public void setGoods(GoodsBean goods) {
                    this.goods = goods;
                }

                public GoodsListHotTrendyGirlBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Same three-strings-then-two-objects layout as the other hot lists, but the
                    // nested goods here write nine values, not the seven of the boy list.
                    dest.writeString(this.type);
                    dest.writeString(this.title);
                    dest.writeString(this.image);
                    dest.writeParcelable(this.icon, flags);
                    dest.writeParcelable(this.goods, flags);
                }

                protected GoodsListHotTrendyGirlBean(Parcel in) {
                    this.type = in.readString();
                    this.title = in.readString();
                    this.image = in.readString();
                    // The class loaders come from this class's own nested types, matching the
                    // class names writeParcelable recorded.
                    this.icon = in.readParcelable(IconBean.class.getClassLoader());
                    this.goods = in.readParcelable(GoodsBean.class.getClassLoader());
                }

                public static final Creator<GoodsListHotTrendyGirlBean> CREATOR = new Creator<GoodsListHotTrendyGirlBean>() {
                    @Override
                    public GoodsListHotTrendyGirlBean createFromParcel(Parcel source) {
                        return new GoodsListHotTrendyGirlBean(source);
                    }

                    @Override
                    public GoodsListHotTrendyGirlBean[] newArray(int size) {
                        return new GoodsListHotTrendyGirlBean[size];
                    }
                };

                /**
                 * Same nine-value layout as the girl list's GoodsBeanX, but a separate class, so a
                 * field added to one does not appear in the other.
                 */
                public static class GoodsBean implements Parcelable {

                    private int goodsId;
                    private String spuId;
                    private String name;
                    private String image;
                    private double price;
                    private double marketPrice;
                    private double discount;
                    private double reduce;
                    private int sales;

                    public int getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(int goodsId) {
                        this.goodsId = goodsId;
                    }

                    public String getSpuId() {
                        return spuId;
                    }

                    public void setSpuId(String spuId) {
                        this.spuId = spuId;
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

                    public double getDiscount() {
                        return discount;
                    }

                    public void setDiscount(double discount) {
                        this.discount = discount;
                    }

                    public double getReduce() {
                        return reduce;
                    }

                    public void setReduce(double reduce) {
                        this.reduce = reduce;
                    }

                    public int getSales() {
                        return sales;
                    }

                    public void setSales(int sales) {
                        this.sales = sales;
                    }

                    public GoodsBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Keep in step with the constructor below: int, String, String, String,
                        // double, double, double, double, int. Example: goodsId 5, spuId "9",
                        // price 49.0, marketPrice 99.0, discount 4.9, reduce 50.0, sales 120 come
                        // back unchanged only because each read uses the matching type at the
                        // matching place.
                        dest.writeInt(this.goodsId);
                        dest.writeString(this.spuId);
                        dest.writeString(this.name);
                        dest.writeString(this.image);
                        dest.writeDouble(this.price);
                        dest.writeDouble(this.marketPrice);
                        dest.writeDouble(this.discount);
                        dest.writeDouble(this.reduce);
                        dest.writeInt(this.sales);
                    }

                    protected GoodsBean(Parcel in) {
                        this.goodsId = in.readInt();
                        this.spuId = in.readString();
                        this.name = in.readString();
                        this.image = in.readString();
                        this.price = in.readDouble();
                        this.marketPrice = in.readDouble();
                        this.discount = in.readDouble();
                        this.reduce = in.readDouble();
                        this.sales = in.readInt();
                    }

                    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                        @Override
                        public GoodsBean createFromParcel(Parcel source) {
                            return new GoodsBean(source);
                        }

                        @Override
                        public GoodsBean[] newArray(int size) {
                            return new GoodsBean[size];
                        }
                    };
                }

                /**
                 * Same shape as the boy list's IconBean but wraps an AndroidParamsBean with
                 * trendyGirlTopImg; writeParcelable records the full nested class name, so the two
                 * classes are not mixed when read.
                 */
                public static class IconBean implements Parcelable {

                    private AndroidParamsBean androidParams;

                    public AndroidParamsBean getAndroidParams() {
                        return androidParams;
                    }

                    public void setAndroidParams(AndroidParamsBean androidParams) {
                        this.androidParams = androidParams;
                    }

                    public IconBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeParcelable(this.androidParams, flags);
                    }

                    protected IconBean(Parcel in) {
                        this.androidParams = in.readParcelable(AndroidParamsBean.class.getClassLoader());
                    }

                    public static final Creator<IconBean> CREATOR = new Creator<IconBean>() {
                        @Override
                        public IconBean createFromParcel(Parcel source) {
                            return new IconBean(source);
                        }

                        @Override
                        public IconBean[] newArray(int size) {
                            return new IconBean[size];
                        }
                    };

                    /**
                     * Gson fills trendyGirlTopImg from a key of that exact name; a missing key
                     * leaves it null, which writeString and readString carry through a parcel
                     * unchanged.
                     */
                    public static class AndroidParamsBean implements Parcelable {

                        private String trendyGirlTopImg;

                        public String getTrendyGirlTopImg() {
                            return trendyGirlTopImg;
                        }

                        public void setTrendyGirlTopImg(String trendyGirlTopImg) {
                            this.trendyGirlTopImg = trendyGirlTopImg;
                        }

                        public AndroidParamsBean() {
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(this.trendyGirlTopImg);
                        }

                        protected AndroidParamsBean(Parcel in) {
                            this.trendyGirlTopImg = in.readString();
                        }

                        public static final Creator<AndroidParamsBean> CREATOR = new Creator<AndroidParamsBean>() {
                            @Override
                            public AndroidParamsBean createFromParcel(Parcel source) {
                                return new AndroidParamsBean(source);
                            }

                            @Override
                            public AndroidParamsBean[] newArray(int size) {
                                return new AndroidParamsBean[size];
                            }
                        };
                    }
                }
            }

            /**
             * Popular goods use ints for goodsId, spuId, reduce and sales and doubles for price
             * and discount; the class is not Parcelable, so these rows cannot go into a Bundle as
             * Parcelables.
             */
            public static class GoodsListPopularBean {

                private int goodsId;
                private int spuId;
                private String name;
                private String image;
                private double price;
                private double discount;
                /**
                 * An int, so a reply value such as 10 fits, but 10.5 fails Gson's parse of this
                 * field instead of being rounded.
                 */
                private int reduce;
                private int sales;

                public int getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public int getSpuId() {
                    return spuId;
                }

                public void setSpuId(int spuId) {
                    this.spuId = spuId;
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

                public double getDiscount() {
                    return discount;
                }

                public void setDiscount(double discount) {
                    this.discount = discount;
                }

                public int getReduce() {
                    return reduce;
                }

                public void setReduce(int reduce) {
                    this.reduce = reduce;
                }

                public int getSales() {
                    return sales;
                }

                public void setSales(int sales) {
                    this.sales = sales;
                }
            }

            /**
             * A "带你逛逛" card: picture, title, text and the extra value its tap uses.
             */
            public static class ShoppingListBean {

                /**
                 * All four values are strings and null when absent; nothing here parses or checks
                 * extra, so its form is settled by the code that reads it.
                 */
                private String title;
                private String content;
                private String image;
                private String extra;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getExtra() {
                    return extra;
                }

                public void setExtra(String extra) {
                    this.extra = extra;
                }
            }

            /**
             * A topic picture; params holds the topic id as text.
             */
            public static class TopicListBean {

                private String image;
                /**
                 * Nothing here checks that the text is numeric: "42" stays the string "42", and
                 * any conversion to a number happens only where it is read.
                 */
                private String params;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getParams() {
                    return params;
                }

                public void setParams(String params) {
                    this.params = params;
                }
            }
        }
    }
}
