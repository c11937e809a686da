/*
 * Goods details as carried by NewFragmentEvent: the goods parameters (name and value pairs) shown by
 * GoodsConfigAdapter.
 */
package com.bj.fashion.bean.Responses;

import java.util.List;

/**
 * Holds only a data field, with no status fields, so the whole content sits under
 * getData().getParameter().
 */
public class GoodsDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set. Each entry is a name and value pair of strings, and the list keeps them
         * in the order they were given.
         */
        private List<ParameterBean> parameter;

        public List<ParameterBean> getParameter() {
            return parameter;
        }

        public void setParameter(List<ParameterBean> parameter) {
            this.parameter = parameter;
        }

        /**
         * A class of its own, separate from GoodsDetailsBean2.ResponseBean.DataBean.ParameterBean
         * even though both hold the same two strings. A list of one type cannot be assigned to a
         * list of the other.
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
    }
}
