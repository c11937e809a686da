/*
 * Reply of the goods detail request: the goods (images, video, parameters, guarantees, matching
 * goods), the recommended goods, the share url and the colour-card image.
 */
package com.bj.fashion.bean.Responses;

import java.util.ArrayList;
import java.util.List;

/**
 * Same outer status layout as the other replies. The body carries the goods under data and, beside
 * it, the recommended goods, the share url and the colour-card image.
 */
public class GoodsDetailsBean2 {

    private String returnResult;
    private String returnCode;
    private String returnMsg;
    /**
     * Null until set; every goods field is reached through response and then data.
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
     * Body of the reply. Its status strings, color, shareUrl, data and recommends are all
     * references and each is null until its setter runs.
     */
    public static class ResponseBean {

        private String resultCode;
        private String errorCode;
        private String errorCodeMsg;
        /**
         * colour-card image, null when the goods has none
         */
        private String color;
        /**
         * Kept as the given string; the class does not build or check it.
         */
        private String shareUrl;
        /**
         * Null until set, so images, video, parameters, guarantees and matching goods all need
         * this check first.
         */
        private DataBean data;
        /**
         * A sibling of data rather than part of it. getRecommends returns the stored list itself.
         */
        private List<RecommendsBean> recommends;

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

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public List<RecommendsBean> getRecommends() {
            return recommends;
        }

        public void setRecommends(List<RecommendsBean> recommends) {
            this.recommends = recommends;
        }

        /**
         * Core goods record. It mixes primitives, which read 0 when unset, with references, which
         * read null when unset.
         */
        public static class DataBean {

            /**
             * Three ids with different types: goodsId and productId are ints, while spuId is a
             * String.
             */
            private int goodsId;
            private String spuId;
            private int productId;
            private String name;
            /**
             * A double; the class does no rounding or formatting of it.
             */
            private double price;
            private String unit;
            /**
             * An int count that reads 0 when unset, the same as goods that have no sales.
             */
            private int sales;
            private String link;
            /**
             * the detail page html
             */
            private String introduction;
            /**
             * A single image string kept apart from the images list; nothing here links the two.
             */
            private String imagePath;
            /**
             * Declared as ArrayList rather than List, so setImages accepts only an ArrayList or a
             * subclass of it. getImages returns that same stored list.
             */
            private ArrayList<String> images;
            /**
             * null when the goods has no video
             */
            private AppVideoParamsBean appVideoParams;
            /**
             * Also an ArrayList, while guaranteeList and goodsMatchList are plain Lists, so their
             * setters accept any List.
             */
            private ArrayList<ParameterBean> parameter;
            /**
             * Null until set. Each entry pairs a title with a content string.
             */
            private List<GuaranteeListBean> guaranteeList;
            /**
             * Null until set. Its entries use a long goodsId, unlike the int goodsId of this
             * class.
             */
            private List<GoodsMatchListBean> goodsMatchList;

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

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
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

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            /**
             * Returns the stored list, so changes made through it show in this bean and in any
             * other holder of the same list.
             */
            public ArrayList<String> getImages() {
                return images;
            }

            public void setImages(ArrayList<String> images) {
                this.images = images;
            }

            public AppVideoParamsBean getAppVideoParams() {
                return appVideoParams;
            }

            public void setAppVideoParams(AppVideoParamsBean appVideoParams) {
                this.appVideoParams = appVideoParams;
            }

            public ArrayList<ParameterBean> getParameter() {
                return parameter;
            }

            public void setParameter(ArrayList<ParameterBean> parameter) {
                this.parameter = parameter;
            }

            public List<GuaranteeListBean> getGuaranteeList() {
                return guaranteeList;
            }

            public void setGuaranteeList(List<GuaranteeListBean> guaranteeList) {
                this.guaranteeList = guaranteeList;
            }

            public List<GoodsMatchListBean> getGoodsMatchList() {
                return goodsMatchList;
            }

            public void setGoodsMatchList(List<GoodsMatchListBean> goodsMatchList) {
                this.goodsMatchList = goodsMatchList;
            }

            /**
             * Video entry with a url and a coverUrl. Both are kept as given strings and are null
             * when unset.
             */
            public static class AppVideoParamsBean {

                private String url;
                private String coverUrl;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }
            }

            /**
             * Separate from GoodsDetailsBean.DataBean.ParameterBean despite the matching fields,
             * so a list of one cannot stand in for a list of the other without copying.
             */
            public static class ParameterBean {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * One guarantee line with a title and content, each null until set.
             */
            public static class GuaranteeListBean {

                private String title;
                private String content;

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
            }

            /**
             * Matching goods entry with an id, a name, an image and a double price.
             */
            public static class GoodsMatchListBean {

                /**
                 * A long here, whereas DataBean and RecommendsBean use an int goodsId. Moving this
                 * value into them needs an explicit narrowing cast.
                 */
                private long goodsId;
                private String name;
                private String image;
                private double price;

                public long getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(long goodsId) {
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
            }
        }

        /**
         * Declared inside ResponseBean beside DataBean, not inside DataBean. It holds a subset of
         * the goods fields plus image.
         */
        public static class RecommendsBean {

            /**
             * An int with a separate String spuId, matching the id types of DataBean.
             */
            private int goodsId;
            private String spuId;
            private String name;
            private String image;
            /**
             * A double like the other prices here; an unset price reads 0.0.
             */
            private double price;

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
        }
    }
}
