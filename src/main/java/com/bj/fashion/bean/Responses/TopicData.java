/*
 * Payload of the topic list (ResponseClass<TopicData>): the topics TopicActivity shows, each with
 * its banner, texts and a few of its goods.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

import java.util.List;

/**
 * Payload only, with no envelope fields of its own; anything else it carries comes from General.
 */
public class TopicData extends General {

    /**
     * Null until set. The getter returns the stored list itself, so edits made through it change
     * this object.
     */
    private List<Topic> resultList;

    public List<Topic> getResultList() {
        return resultList;
    }

    public void setResultList(List<Topic> resultList) {
        this.resultList = resultList;
    }

    public static class Topic {

        /**
         * A primitive int, so it is 0 when the id was never set.
         */
        private int topicId;
        private String name;
        private String title;
        private String phoneBanner;
        /**
         * Null until set, and the list handed back is the stored one, not a copy.
         */
        private List<GoodsData> goodsList;

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPhoneBanner() {
            return phoneBanner;
        }

        public void setPhoneBanner(String phoneBanner) {
            this.phoneBanner = phoneBanner;
        }

        public List<GoodsData> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsData> goodsList) {
            this.goodsList = goodsList;
        }
    }
}
