/*
 * Carries one int classify id, which is final and set only by the constructor.
 */
package com.bj.fashion.event;

public class FeedbackTwoCategoryEvent {
    /**
     * 用户意见  --二级分类 ---FeedbackTwoCategoryEvent（二级分类事件）
     */
    private final int mClassifyId;

    public int getmClassifyId() {
        return mClassifyId;
    }

    public FeedbackTwoCategoryEvent(int classifyId) {
        this.mClassifyId=classifyId;
    }
}
