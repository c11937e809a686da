/*
 * Shows four topic images in fixed ImageViews and opens BjTopicModuleActivity for the one tapped.
 * initView collects the four views in order into mHonestMaterialList. setData then pairs view i
 * with topicList entry i, loading its image through GlideImageManager and attaching a click
 * listener that passes that entry's params as topicId.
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
 * 选材
 */
public class BjHomeTopicView extends RelativeLayout {

    private ImageView mTopicImg1;
    private ImageView mTopicImg2;
    private ImageView mTopicImg3;
    private ImageView mTopicImg4;
    /**
     * Holds the views in fixed order, img 1 to 4, so index i here matches index i in the list
     * passed to setData.
     */
    private final List<ImageView> mHonestMaterialList = new ArrayList<>();
    private final Context mContext;

    public BjHomeTopicView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public BjHomeTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public BjHomeTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.bj_home_topic_view, this);
        mTopicImg1 = (ImageView) findViewById(R.id.topic_img_1);
        mTopicImg2 = (ImageView) findViewById(R.id.topic_img_2);
        mTopicImg3 = (ImageView) findViewById(R.id.topic_img_3);
        mTopicImg4 = (ImageView) findViewById(R.id.topic_img_4);
        mHonestMaterialList.add(mTopicImg1);
        mHonestMaterialList.add(mTopicImg2);
        mHonestMaterialList.add(mTopicImg3);
        mHonestMaterialList.add(mTopicImg4);
    }

    public void setData(List<HomeBean2.ResponseBean.ResultListBean.TopicListBean> topicList) {
        // The loop runs over the four views, not over the list, so topicList must hold at least
        // four entries; any beyond the fourth are ignored.
        for (int i = 0; i < mHonestMaterialList.size(); i++) {
            GlideImageManager.loadImage(mContext, topicList.get(i).getImage(),
                    mHonestMaterialList.get(i));

            // Copied into an effectively final local so the anonymous listener can capture this
            // iteration's index.
            int finalI = i;
            mHonestMaterialList.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The entry is read when the image is tapped, not when setData runs, so the
                    // listener keeps a reference to topicList.
                    Long params = Long.valueOf(topicList.get(finalI).getParams());//primary key
                    Intent intent = new Intent(mContext, BjTopicModuleActivity.class);
                    intent.putExtra("topicId",params);
                    mContext.startActivity(intent);
                }
            });
        }

    }
}
