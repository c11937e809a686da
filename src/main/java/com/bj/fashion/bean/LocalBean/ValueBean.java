package com.bj.fashion.bean.LocalBean;

/**
 * Plain data tree holding a goods id, an isFabric value, separate Android and iOS page values, and
 * a nested ParamsBean. ParamsBean holds two condition objects that share the cat, ev, objClass,
 * unit and secondCategoryName fields. The classes only store and return values; nothing here fills
 * them or checks them. Every reference field stays null until set, and the int fields stay 0.
 */
public class ValueBean {

    private String goodsId;
    /**
     * isFabric is a String, not a boolean, so callers must compare it as text.
     */
    private String isFabric;
    private String androidPage;
    /**
     * params may be null, and so may each of its two children. Callers walking down to a condition
     * field must check each level.
     */
    private ParamsBean params;
    private String iosPage;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getIsFabric() {
        return isFabric;
    }

    public void setIsFabric(String isFabric) {
        this.isFabric = isFabric;
    }

    public String getAndroidPage() {
        return androidPage;
    }

    public void setAndroidPage(String androidPage) {
        this.androidPage = androidPage;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getIosPage() {
        return iosPage;
    }

    public void setIosPage(String iosPage) {
        this.iosPage = iosPage;
    }

    /**
     * A static nested class, so it can be created on its own without a ValueBean instance. The
     * same holds for the two classes inside it.
     */
    public static class ParamsBean {

        private InitialSearchConditionBean initialSearchCondition;
        private AndroidDataRulesBeanBean androidDataRulesBean;

        public InitialSearchConditionBean getInitialSearchCondition() {
            return initialSearchCondition;
        }

        public void setInitialSearchCondition(InitialSearchConditionBean initialSearchCondition) {
            this.initialSearchCondition = initialSearchCondition;
        }

        /**
         * Carries cat, ev, objClass, unit and secondCategoryName. It has the same fields as
         * AndroidDataRulesBeanBean, without extraId, position and keyword.
         */
        public static class InitialSearchConditionBean {

            private String cat;
            private String ev;
            private String objClass;
            private String secondCategoryName;
            /**
             * unit is an int, so an unset value reads as 0 rather than null.
             */
            private int unit;

            public String getCat() {
                return cat;
            }

            public void setCat(String cat) {
                this.cat = cat;
            }

            public String getEv() {
                return ev;
            }

            public void setEv(String ev) {
                this.ev = ev;
            }

            public String getObjClass() {
                return objClass;
            }

            public void setObjClass(String objClass) {
                this.objClass = objClass;
            }

            public int getUnit() {
                return unit;
            }

            public void setUnit(int unit) {
                this.unit = unit;
            }

            public String getSecondCategoryName() {
                return secondCategoryName;
            }

            public void setSecondCategoryName(String secondCategoryName) {
                this.secondCategoryName = secondCategoryName;
            }
        }

        /**
         * These accessors sit after the InitialSearchConditionBean class but belong to ParamsBean.
         * They store and return the androidDataRulesBean reference as is.
         */
        public AndroidDataRulesBeanBean getAndroidDataRulesBean() {
            return androidDataRulesBean;
        }

        public void setAndroidDataRulesBean(AndroidDataRulesBeanBean androidDataRulesBean) {
            this.androidDataRulesBean = androidDataRulesBean;
        }

        /**
         * Extends the shared condition fields with extraId, position and keyword. Values copied
         * between the two condition classes must be moved field by field, because the classes are
         * unrelated types.
         */
        public static class AndroidDataRulesBeanBean {

            private String extraId;
            /**
             * position defaults to 0 when it is not set, so 0 cannot be told apart from a missing
             * value.
             */
            private int position;
            private String keyword;
            private String cat;
            private String ev;
            private String objClass;
            private int unit;
            private String secondCategoryName;

            public String getExtraId() {
                return extraId;
            }

            public void setExtraId(String extraId) {
                this.extraId = extraId;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getCat() {
                return cat;
            }

            public void setCat(String cat) {
                this.cat = cat;
            }

            public String getEv() {
                return ev;
            }

            public void setEv(String ev) {
                this.ev = ev;
            }

            public String getObjClass() {
                return objClass;
            }

            public void setObjClass(String objClass) {
                this.objClass = objClass;
            }

            public int getUnit() {
                return unit;
            }

            public void setUnit(int unit) {
                this.unit = unit;
            }

            public String getSecondCategoryName() {
                return secondCategoryName;
            }

            public void setSecondCategoryName(String secondCategoryName) {
                this.secondCategoryName = secondCategoryName;
            }
        }
    }
}
