/*
 * Shows a topic page with a header area and a list of goods, and opens the goods detail screen
 * when a row is tapped. initView reads two header heights and binds the header and list views.
 * getData reads the topicId extra and creates the model and the Gson instance, and setListener
 * hooks up the back view and list clicks. getScrollY turns the list's first visible child into a
 * scroll offset, adding the header height once the header has scrolled past.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.GoodsData;
import com.bj.fashion.bean.Responses.TopicModuleData;
import com.bj.fashion.data.remove.APITopicModuleModelImpl;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TopicModuleActivity2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Self reference used as the context when building intents inside click handling.
     */
    private TopicModuleActivity2 mActivity;

    /**
     * 标题
     * */
    private TextView mTitleText;

    /**
     * 展现专题Item的布局
     * */
    private ListView mTopicModuleRv;


    /**
     * 展现专题头部的主题信息
     * */
    private TextView mThemeTitle,mDescribe,mContent;

    /**
     * HeaderView 的背景广告
     * */
    private ImageView backGroundImg;

    /**
     * HeaderView 的总高度
     * */
    private float mHeaderHeight;

    /**
     * 退出该界面
     * */
    private RelativeLayout mQuit;

    /**解析网络*/
    private Gson mGson;

    /**网络返回数据集*/
    private ResponseClass<TopicModuleData> mResponse;

    /**网络请求到的数据转化成bean 列表*/
    private ArrayList<GoodsData> mTopicList;

    private TextView mBarTitle;
    /**标题栏布局*/
    private RelativeLayout mPublicBarLayout;
    /**头部背景图*/
    private ImageView headerBg;
    /**该界面顶部最高点*/
    private float mMinHeaderHeight;
    private View mWhiteBar;


    @Override
    protected void initView() {
        mActivity = this;
        // Runs before the view lookups because it needs only resources, not views.
        initMeasure();
        mQuit = ((RelativeLayout) findViewById(R.id.back_task));
        mTitleText = ((TextView) findViewById(R.id.title_text));
        mTopicModuleRv = ((ListView) findViewById(R.id.topic_module_rv));
        mThemeTitle = ((TextView) findViewById(R.id.theme_title));
        mDescribe = ((TextView) findViewById(R.id.describe));
        mContent = ((TextView) findViewById(R.id.content));
        backGroundImg = ((ImageView) findViewById(R.id.back_ground_img));
        mWhiteBar = findViewById(R.id.white_bar);
    }

    /**
     * Loads both header heights as pixel values from dimension resources, which matches the pixel
     * units that getScrollY gets from child views.
     */
    private void initMeasure() {
        //计算头部的高度
        mHeaderHeight = this.getResources().getDimension(R.dimen.y425);
        mMinHeaderHeight = this.getResources().getDimension(R.dimen.y130);
    }

    @Override
    protected void getData() {
        //获得上个界面传过来的ID
        Long topicId = mActivity.getIntent().getLongExtra("topicId", -1);

        APITopicModuleModelImpl apiTopicModuleModel = new APITopicModuleModelImpl();

        mGson = new Gson();
    }

    @Override
    protected void setListener() {
        mQuit.setOnClickListener(this);
        // Row clicks go to onItemClick below, which accounts for the header row at position 0.
        mTopicModuleRv.setOnItemClickListener(this);
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.topic_module_layout;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return false;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void setNetworkChanged(int networkType) {

    }

    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_task:
                this.finishActivity();

                break;
        }
    }

    /**计算视图滚动的高度*/
    public float getScrollY(AbsListView view) {

        // Uses the first attached child. With no children, for an empty list or one not yet laid
        // out, the offset is 0.
        View c = view.getChildAt(0);
        if (c == null)
            return 0;

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();


        // Once the first visible position is 1 or more, the header row at position 0 is off
        // screen, so its full height is added back.
        float headerHeight = 0;
        if (firstVisiblePosition >= 1)
            headerHeight = mHeaderHeight;
        // Example: first visible position 3, child top -40, child height 200 and mHeaderHeight 600
        // give 40 + 600 + 600 = 1240 pixels. Every row is taken to share the first child's height.
        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the header, so positions shift down by one. Tapping position 1 opens
        // mTopicList entry 0, while a header tap gives -1 and is ignored.
        i = i-1;
        if (i >= 0){
            Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
            intent.putExtra("goodsId",mTopicList.get(i).getGoodsId());
            intent.putExtra("isSpuId",false);
            this.startActivity(intent);
        }
    }
}
