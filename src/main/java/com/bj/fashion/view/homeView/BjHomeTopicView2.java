/*
 * Three-image variant of the topic block, built from its own layout. initView gathers topic_img_1
 * to topic_img_3 in order. setData loads entry i's image into view i and makes a tap on that view
 * open BjTopicModuleActivity with the entry's params as topicId.
 */
package com.bj.fashion.view.homeView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.main.activity.BjTopicModuleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题选材
 */
public class BjHomeTopicView2 extends RelativeLayout {

    private ImageView mTopicImg1;
    private ImageView mTopicImg2;
    private ImageView mTopicImg3;
    /**
     * Holds the three views in order, so each index lines up with the same index in topicList in
     * setData.
     */
    private final List<ImageView> mHonestMaterialList = new ArrayList<>();
    private final Context mContext;

    public BjHomeTopicView2(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public BjHomeTopicView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public BjHomeTopicView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.bj_home_topic_view2, this);
        mTopicImg1 = (ImageView) findViewById(R.id.topic_img_1);
        mTopicImg2 = (ImageView) findViewById(R.id.topic_img_2);
        mTopicImg3 = (ImageView) findViewById(R.id.topic_img_3);

        mHonestMaterialList.add(mTopicImg1);
        mHonestMaterialList.add(mTopicImg2);
        mHonestMaterialList.add(mTopicImg3);
    }

    public void setData(List<HomeBean2.ResponseBean.ResultListBean.TopicListBean> topicList) {
        // The loop is bounded by the three views, so topicList needs at least three entries and
        // only the first three are used.
        for (int i = 0; i < mHonestMaterialList.size(); i++) {
            GlideImageManager.loadImage(mContext, topicList.get(i).getImage(),
                    mHonestMaterialList.get(i));

            // Per-iteration copy of i for the listener, so each view opens its own entry.
            int finalI = i;
            mHonestMaterialList.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is looked up at tap time from the list passed in, and its params
                    // go out as a Long extra named topicId.
                    Long params = Long.valueOf(topicList.get(finalI).getParams());//primary key
                    Intent intent = new Intent(mContext, BjTopicModuleActivity.class);
                    intent.putExtra("topicId",params);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
