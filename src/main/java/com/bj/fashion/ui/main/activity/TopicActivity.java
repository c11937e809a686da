/*
 * Shows a list of topics fetched from the server and lets the user open goods from it or jump to
 * main screens. initView binds the views and shows the progress dialog, and getData sets the title
 * and requests the topic list, parsing the JSON with Gson into ResponseClass<TopicData>. When the
 * response fully succeeds the list gets a new TopicAdapter; otherwise the no-data layout and a
 * toast appear. setListener wires pull-to-refresh, the back view and a drop-down menu whose two
 * items restart MainActivity on a chosen page. Clicks inside adapter rows come back through
 * onItemClick, which uses the view tag to decide whether to open a goods detail screen.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.TopicData;
import com.bj.fashion.data.remove.APITopicModelImpl;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.adapter.TopicAdapter;
import com.bj.fashion.view.buttonWidget.ItemOnclickListener;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 类名：TopicActivity
 */

public class TopicActivity extends BaseActivity implements ItemOnclickListener, BaseRefreshListener {

    private RelativeLayout mTopicBackTask;
    private TopicActivity mActivity;
    private RelativeLayout mNoDataLayout;
    private TopicAdapter topicAdapter;
    private RelativeLayout mMenu;
    private ListView listView;
    private Gson mGson;
    /**
     * Last parsed response; it is replaced on each successful callback and read only inside that
     * callback.
     */
    private ResponseClass<TopicData> mResponse;
    /**下拉刷新*/
    private PullToRefreshLayout mPullToRefreshLayout;
    /**
     * Menu item ids matched against MenuItem.getItemId() in the drop-down menu: 1 opens the home
     * page and 2 the classify page.
     */
    private static final int ITEM_ONE = 1;
    private static final int ITEM_TWO = 2;
    private TextView toolBarTitleTV;


    @Override
    public boolean isActivitySlideBack() {
        // Finishes the activity as soon as the slide-back check runs, then reports true.
        finishActivity();
        return true;
    }

    @Override
    protected void initView() {
        // Shows the progress dialog. isRefresh and isLoad must stay false here because
        // mPullToRefreshLayout is only assigned on the next line, and statusHandle would
        // dereference it.
        statusHandle(true,false,false);
        mPullToRefreshLayout = ((PullToRefreshLayout) findViewById(R.id.scroll_view));
        mPullToRefreshLayout.setCanRefresh(true);
        mPullToRefreshLayout.setCanLoadMore(true);
        listView = (ListView) findViewById(R.id.topic_list_view);
        mNoDataLayout = ((RelativeLayout) findViewById(R.id.no_data_layout));
        mTopicBackTask = ((RelativeLayout) findViewById(R.id.common_back_task));
        toolBarTitleTV = ((TextView) findViewById(R.id.common_tool_title_tv));
        mNoDataLayout.setVisibility(View.GONE);
        // Kept so the anonymous callbacks and listeners can refer to this activity.
        mActivity = this;
        mGson = new Gson();
        mMenu = (RelativeLayout) findViewById(R.id.common_pop_menu);

    }

    @Override
    protected void getData() {
        toolBarTitleTV.setText(R.string.topic_activity_title);
        APITopicModelImpl apiTopicModel = new APITopicModelImpl();
        apiTopicModel.getTopicList(new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                // TopicData inside ResponseClass instead of plain maps.
                Type jsonType = new TypeToken<ResponseClass<TopicData>>(){}.getType();
                mResponse = mGson.fromJson(retDetail, jsonType);
                // Two checks must pass. The outer return result must equal RETURN_RESULT_SUCCESS,
                // and the inner result code must equal SUCCESSCODE with a non-null list; failing
                // either falls through to the no-data path below.
                if (Constants.RETURN_RESULT_SUCCESS.equals(mResponse.getReturnResult())){
                    String resultCode = mResponse.getResponse().getResultCode();
                    List<TopicData.Topic> resultList = mResponse.getResponse().getResultList();
                    if (resultCode != null && resultList != null && resultCode.equals(Constants.SUCCESSCODE)){
                        // A fresh adapter is built for every successful load, so the new list
                        // replaces the previous one instead of being appended to it.
                        topicAdapter = new TopicAdapter(resultList, mActivity);
                        listView.setAdapter(topicAdapter);
                        listView.smoothScrollToPosition(0);
                        mActivity.dismissProgressDialog();
                        // Returning here skips the failure handling below, so the no-data layout
                        // stays hidden.
                        return;
                    }
                }
                // Reached when the server answered but the result or code did not match. The
                // dialog is dismissed and any refresh indicator is closed.
                mNoDataLayout.setVisibility(View.VISIBLE);
                ToastUtils.show(mActivity, R.string.request_failed);
                mActivity.statusHandle(false,true,false);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Network-level failure. The visible outcome matches a rejected response, but with
                // the network error message.
                mNoDataLayout.setVisibility(View.VISIBLE);
                mActivity.statusHandle(false,true,false);
                ToastUtils.show(mActivity, R.string.net_error);
            }
        });

    }

    @Override
    protected void setListener() {
        mPullToRefreshLayout.setRefreshListener(this);
        mTopicBackTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        mMenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                DropPopMenu dropPopMenu = new DropPopMenu(mActivity);
                // 设置每个item的点击监听
                dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
                    // One Intent per listener. Each branch adds the page extra and then finishes
                    // this activity, so the Intent is used at most once.
                    final Intent intent = new Intent(mActivity, MainActivity.class);

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {

                        int mItemId = menuItem.getItemId();
                        // Ids other than ITEM_ONE and ITEM_TWO match no case and leave the screen
                        // without navigating.
                        switch (mItemId) {
                            case ITEM_ONE:
                                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                                startActivity(intent);
                                finishActivity();
                                break;
                            case ITEM_TWO:
                                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_classify");
                                startActivity(intent);
                                finishActivity();
                                break;
                        }
                    }
                });
                // The menu entries come from getMenuList, and their ids must line up with ITEM_ONE
                // and ITEM_TWO for the switch above to react.
                dropPopMenu.setMenuList(mActivity.getMenuList());
                dropPopMenu.show(mMenu);
            }
        });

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
    protected void setNetworkChanged(int networkType) {
    }

    @Override
    public void refresh() {
        // Closes the refresh indicator at once; the list keeps its current data.
        mPullToRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMore() {
        // Closes the load-more indicator at once; no further items are added.
        mPullToRefreshLayout.finishLoadMore();
    }

    /**
     * Each flag acts on its own: isShow chooses between showing and dismissing the progress
     * dialog, while isRefresh and isLoad close the matching pull-to-refresh indicators. For
     * example, (false,true,false) hides the dialog and ends a pending refresh.
     */
    private void statusHandle(boolean isShow,boolean isRefresh,boolean isLoad){
        if (isShow){
            showProgressDialog();
        }else {
            dismissProgressDialog();
        }
        if (isRefresh){
            mPullToRefreshLayout.finishRefresh();
        }
        if (isLoad){
            mPullToRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void keyDown() {
        this.finishActivity();
    }

    @Override
    protected int setStatusBarColor(){
        return R.color.color_Bar;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.topic_activity;
    }


    @Override
    public void onItemClick(View v) {
        // The clicked view's tag must be a TopicAdapter.TopicViewHolder, since it is cast and used
        // without a check.
        TopicAdapter.TopicViewHolder tag = (TopicAdapter.TopicViewHolder) v.getTag();
        Object value = tag.getValue();
        // Only tags of type goods open the goods detail screen, passing the tag value as a string
        // under goodsId; topic tags and any other type do nothing.
        if (!TopicAdapter.TopicViewHolder.Type.topic.equals(tag.getType()) && TopicAdapter.TopicViewHolder.Type.goods.equals(tag.getType())){
            Intent intent = new Intent(this, BjGoodsDetailsActivity.class);
            intent.putExtra("goodsId",value.toString());
            startActivity(intent);
        }
    }
}
