/*
 * Holds search suggestion results on top of the General response fields: a list of SearchSuggest
 * entries, each with a keyword and boxed skt and count values.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门字母提示
 */

public class SearchSuggestData extends General {

    /**
     * Starts as an empty list, so getResultList only returns null if setResultList was passed
     * null.
     */
    List<SearchSuggest> resultList = new ArrayList<>();

    public SearchSuggestData() {
    }

    public List<SearchSuggest> getResultList() {
        return resultList;
    }

    public void setResultList(List<SearchSuggest> resultList) {
        this.resultList = resultList;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing SearchSuggestData; its
     * Integer fields stay null when unset instead of defaulting to 0.
     */
    public class SearchSuggest {

        private String keyword;
        private Integer skt;
        private Integer count;

        public SearchSuggest() {
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public Integer getSkt() {
            return skt;
        }

        public void setSkt(Integer skt) {
            this.skt = skt;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }
    }
}
