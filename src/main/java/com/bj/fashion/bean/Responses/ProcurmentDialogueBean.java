/*
 * Business part of a purchase request's conversation (ORDERINTEMTION_DIALOGUE_URL), read as
 * ResponseClass<ProcurmentDialogueBean>: the messages in order, each saying whether the member
 * sent it, whether it is text ("word") or a picture ("image"), and its text or picture address.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

import java.util.List;

public class ProcurmentDialogueBean extends General {

    private List<DialogueBean> list;

    public List<DialogueBean> getList() {
        return list;
    }

    public void setList(List<DialogueBean> list) {
        this.list = list;
    }

    public static class DialogueBean {
        // true: 会员自己发的；false: 商家回复
        private boolean member;
        // word 文字，image 图片
        private String sendType;
        private String content;
        private long createDate;

        public boolean isMember() {
            return member;
        }

        public void setMember(boolean member) {
            this.member = member;
        }

        public String getSendType() {
            return sendType;
        }

        public void setSendType(String sendType) {
            this.sendType = sendType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }
}
