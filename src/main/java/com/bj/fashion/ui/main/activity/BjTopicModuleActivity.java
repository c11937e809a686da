/*
 * Shows a topic page with a title, a phone banner and a non-scrolling grid of goods, and supports
 * pull-to-refresh and load-more. getData requests page 1 and rebuilds the grid from the first
 * module's goods. loadMoreData moves to the next page and reuses the API object that getData
 * creates, so getData must run first. The page counter is shared by both requests and is rolled
 * back whenever a load-more fails. Scroll progress from the custom scroll view fades the toolbar
 * background, and taps on the grid look up goods in mAllGoodsList by position.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.TopicModuleData;
import com.bj.fashion.data.remove.APITopicModuleModelImpl;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.adapter.BjtopicModuleAdapter;
import com.bj.fashion.view.NoScrollGridView;
import com.bj.fashion.view.ScrollInterceptScrollView;
import com.bj.fashion.view.ToolBars.TopicModuleToolbar2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题模块
 *
 */
public class BjTopicModuleActivity extends BaseActivity implements View.OnClickListener, ScrollInterceptScrollView.TranslucentListener, AdapterView.OnItemClickListener, BaseRefreshListener {

    private BjTopicModuleActivity mActivity;
    private View mToolbarBackground;
    private NoScrollGridView mRecyclerView;
    private RelativeLayout mQuit;
    private TextView mTitleText;
    private ImageView mThemeImg;
    private BjtopicModuleAdapter mBjtopicModuleAdapter;
    private TopicModuleToolbar2 mTopicModuleToolBar;
    private PullToRefreshLayout mPullToRefreshLayout;
    private ScrollInterceptScrollView mScrollView;
    /**
     * Created in getData and reused by loadMoreData; a load-more before the first getData would
     * find it null.
     */
    private APITopicModuleModelImpl mApiTopic;
    /**
     * One-based page counter. refresh resets it to 1, loadMoreData increments it before sending,
     * and every failed load-more decrements it again so the same page is requested on retry.
     */
    private int page = 1;
    private static final int SIZE = 10;
    private Gson mGson;
    /**
     * Overwritten by whichever request finished last.
     */
    private TopicModuleData mResponse;

    /**
     * Final, so the adapter built over it keeps the same list object across refreshes; the
     * contents are replaced in place. Item clicks read from it by position.
     */
    private final List<TopicModuleData.ResponseBean.ModuleListBean.GoodsListBean> mAllGoodsList = new ArrayList<>();


    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bj_topic_module_layout;
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    /**
     * The hardware back key closes the screen, as the toolbar button does.
     */
    @Override
    protected void keyDown() {
        finishActivity();
    }

    @Override
    protected void initView() {
        mGson = new Gson();
        mActivity = this;
        mPullToRefreshLayout = findViewById(R.id.pull_to_refresh_layout);
        mScrollView = findViewById(R.id.scroll_view);
        mTopicModuleToolBar = findViewById(R.id.topic_module_tool_bar);
        // These ids are looked up inside the toolbar view rather than the whole layout.
        mQuit = mTopicModuleToolBar.findViewById(R.id.back_task);
        mTitleText = mTopicModuleToolBar.findViewById(R.id.title_text);
        mToolbarBackground = mTopicModuleToolBar.findViewById(R.id.toolbar_background);
        mRecyclerView = findViewById(R.id.rv_list);
        mThemeImg = findViewById(R.id.theme_img);
    }

    /**
     * Runs for the first load and again on every pull-to-refresh; refresh sets page back to 1
     * before calling it.
     */
    @Override
    protected void getData() {
        showProgressDialog();
        // When the caller sent no topicId, the default -1 is used and sent to the server as "-1".
        Long topicId = mActivity.getIntent().getLongExtra("topicId", -1L);
        mApiTopic = new APITopicModuleModelImpl();
        MapUtils mapUtil = new MapUtils();
        mapUtil.putParameter("page", String.valueOf(page));
        mapUtil.putParameter("topicId", topicId.toString());
        mApiTopic.getTopicActivityService(mapUtil.getParameters(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The refresh indicator stops as soon as any response arrives, before it is
                // parsed.
                mPullToRefreshLayout.finishRefresh();
                String result = info.getRetDetail();
                Type type = new TypeToken<TopicModuleData>() {
                }.getType();
                mResponse = mGson.fromJson(result, type);
                // Putting the constant first means a null returnResult counts as a failure instead
                // of throwing.
                if (Constants.RETURN_RESULT_SUCCESS.equals(mResponse.getReturnResult())) {
                    String resultCode = mResponse.getResponse().getResultCode();
                    List<TopicModuleData.ResponseBean.ModuleListBean> moduleList = mResponse.getResponse().getModuleList();
                    // Both values are checked for null before resultCode.equals is called below.
                    if (resultCode == null || moduleList == null) {
                        ToastUtils.show(mActivity, R.string.request_failed);
                        mActivity.dismissProgressDialog();
                        return;
                    }
                    if (resultCode.equals(Constants.SUCCESSCODE)) {
                        TopicModuleData.ResponseBean.TopicBean topic = mResponse.getResponse().getTopic();
                        // A successful response that has no topic closes the screen instead of
                        // showing an empty page.
                        if (topic != null) {
                            mTitleText.setText(topic.getTitle());
                            GlideImageManager.loadImageViewLoding(mActivity, topic.getPhoneBanner(),
                                    mThemeImg, 0, R.mipmap.error_image);
                            // Only the first module's goods are shown. For example, a response
                            // with three modules displays only moduleList.get(0)'s goods.
                            if (moduleList.size() > 0) {
                                List<TopicModuleData.ResponseBean.ModuleListBean.GoodsListBean> goodsList = moduleList.get(0).getGoodsList();
                                // first page replaces whatever was loaded before (refresh)
                                mAllGoodsList.clear();
                                mAllGoodsList.addAll(goodsList);
                                mBjtopicModuleAdapter = new BjtopicModuleAdapter(mActivity,
                                        R.layout.bj_topic_module_item_layout, mAllGoodsList);
                                mRecyclerView.setAdapter(mBjtopicModuleAdapter);
                                mRecyclerView.setOnItemClickListener(BjTopicModuleActivity.this);
                            }
                        } else {
                            finishActivity();
                        }

                        // The progress dialog is dismissed here for both the topic and no-topic
                        // branches; every other path dismisses it on its own.
                        mActivity.dismissProgressDialog();

                    } else {
                        ToastUtils.show(mActivity, R.string.request_failed);
                        mActivity.dismissProgressDialog();
                    }
                } else {
                    ToastUtils.show(mActivity, R.string.request_failed);
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Network failures show net_error, while business failures show request_failed.
                mPullToRefreshLayout.finishRefresh();
                mActivity.dismissProgressDialog();
                ToastUtils.show(mActivity, R.string.net_error);
            }
        });
    }

    /**
     * Reads topicId from the intent again instead of storing it, and calls a different endpoint
     * from the one getData uses.
     */
    private void loadMoreData() {
        showProgressDialog();
        Long topicId = mActivity.getIntent().getLongExtra("topicId", -1L);
        MapUtils mapUtil = new MapUtils();
        // The pre-increment means the request carries the next page. For example, after a first
        // load at page 1, this sends "2".
        mapUtil.putParameter("page", String.valueOf(++page));
        mapUtil.putParameter("topicId", topicId.toString());
        mApiTopic.getTopicModuleList(mapUtil.getParameters(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Stops the load-more indicator whether or not the page turns out to be usable.
                mPullToRefreshLayout.finishLoadMore();
                String result = info.getRetDetail();
                Type type = new TypeToken<TopicModuleData>() {
                }.getType();
                mResponse = mGson.fromJson(result, type);
                if (Constants.RETURN_RESULT_SUCCESS.equals(mResponse.getReturnResult())) {
                    String resultCode = mResponse.getResponse().getResultCode();
                    List<TopicModuleData.ResponseBean.ModuleListBean> moduleList = mResponse.getResponse().getModuleList();
                    if (resultCode == null || moduleList == null) {
                        // Undoes the increment above, so the next attempt asks for the same page
                        // again.
                        page--;
                        ToastUtils.show(mActivity, R.string.request_failed);
                        mActivity.dismissProgressDialog();
                       return;
                    }
                    if (resultCode.equals(Constants.SUCCESSCODE)) {
                        TopicModuleData.ResponseBean.TopicBean topic = mResponse.getResponse().getTopic();
                        if (topic != null) {
                            // Nothing is shown if the first load never built an adapter or if this
                            // page has no modules.
                            if (mBjtopicModuleAdapter != null && moduleList.size() > 0) {
                                List<TopicModuleData.ResponseBean.ModuleListBean.GoodsListBean> goodsList = moduleList.get(0).getGoodsList();
                                if (mBjtopicModuleAdapter != null) {
                                    mBjtopicModuleAdapter.setNewData(goodsList);
                                }
                            }
                        } else {
                            // As in getData, a missing topic closes the screen.
                            finishActivity();
                        }
                        mActivity.dismissProgressDialog();
                    } else {
                        page--;
                        ToastUtils.show(mActivity, R.string.request_failed);
                        mActivity.dismissProgressDialog();
                    }
                } else {
                    page--;
                    ToastUtils.show(mActivity, R.string.request_failed);
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mPullToRefreshLayout.finishLoadMore();
                mActivity.dismissProgressDialog();
                // Undoes the page increment after a network failure.
                page--;
                ToastUtils.show(mActivity, R.string.net_error);
            }
        });
    }

    @Override
    protected void setListener() {
        mQuit.setOnClickListener(this);
        // The scroll view calls onTranlucent on this activity as the content scrolls.
        mScrollView.setListener(this);
        mPullToRefreshLayout.setRefreshListener(this);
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
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void setNetworkChanged(int id) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_task) {
            finishActivity();
        }
    }

    @Override
    public void onTranlucent(float alpha) {
        // The alpha comes straight from the scroll view and fades the toolbar's background view.
        mToolbarBackground.setAlpha(alpha);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
        // The position indexes mAllGoodsList, the list the grid adapter was built over in getData.
        intent.putExtra("goodsId", mAllGoodsList.get(position).getGoodsId());
        mActivity.startActivity(intent);
    }

    @Override
    public void refresh() {
        // Resetting page here also means the refresh request sends page 1.
        page = 1;
        getData();
    }

    @Override
    public void loadMore() {
        loadMoreData();
    }
}
