/*
 * Business part of the member's app message list (MEMBER_APPMESSAGE_LIST_URL), read as
 * ResponseClass<AppMessageListBean>: one page of messages, each with its type, title, text, an
 * optional image address and the time it was sent.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

import java.util.List;

public class AppMessageListBean extends General {

    private List<MessageBean> list;

    public List<MessageBean> getList() {
        return list;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }

    public static class MessageBean {
        private long id;
        // 消息类型：system 系统通知，order 订单消息，activity 优惠活动
        private String type;
        private String title;
        private String content;
        // 图片消息的图片地址，没有图片时为空
        private String image;
        private long createDate;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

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

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }
}
