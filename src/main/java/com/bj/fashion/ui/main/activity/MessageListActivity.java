/*
 * The member's message centre. getData asks getMassageList for the first page of app messages
 * (ten at a time, limited to one kind when the "type" extra is given, as MessageManagerActivity
 * does); pull-down reloads from page one and pull-up asks for the next page. Each message is shown
 * through MessageAdapter as a received bubble holding its title, text and time, followed by a
 * received picture when it has one. The title bar's menu button opens MessageManagerActivity.
 */
package com.bj.fashion.ui.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimestampUtils;
import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.AppMessageListBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIMassageListModelmpl;
import com.bj.fashion.data.remove.IAPIMassageListModel;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.adapter.MessageAdapter;
import com.bj.fashion.view.DsdMessage;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息中心
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener {

    // 默认标题
    private static final String mActivityName = "消息中心";

    // 每页条数
    private static final int mSize = 10;

    // 当前页
    private int mPage = 1;

    // 上下文对象
    private MessageListActivity iActivity;

    // 退出按钮
    private RelativeLayout mExit;

    // 消息管理按钮
    private RelativeLayout mMessageManager;

    // 标题
    private TextView mTitle;

    // 下拉刷新控件
    private PullToRefreshLayout mRefreshLayout;

    // 消息列表
    private ListView mMessageLv;

    // 暂无消息
    private LinearLayout mNoData;

    // 只看这一类消息，为空时看全部
    private String mType;

    /**
     * Each server message adds one or two rows here (its text, then its picture if it has one), so
     * the size is not the message count. The adapter is built on this list and notified after each
     * change; the list is cleared and refilled in place and never reassigned.
     */
    private final List<DsdMessage> mMessageList = new ArrayList<>();

    private MessageAdapter mAdapter;

    /**
     * One model instance serves every page request.
     */
    private final IAPIMassageListModel mMassageModel = new APIMassageListModelmpl();

    @Override
    protected int getLayoutResId() {
        return R.layout.message_list_layout;
    }

    @Override
    protected void initView() {
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mMessageManager = (RelativeLayout) findViewById(R.id.pop_menu);
        mTitle = (TextView) findViewById(R.id.title);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.message_refresh_layout);
        mMessageLv = (ListView) findViewById(R.id.message_lv);
        mNoData = (LinearLayout) findViewById(R.id.no_data_layout);
        // Pull-down and pull-up are both enabled; the layout calls refresh and loadMore on this
        // activity.
        mRefreshLayout.setCanRefresh(true);
        mRefreshLayout.setCanLoadMore(true);
    }

    @Override
    protected void getData() {
        // MessageManagerActivity passes the type and title extras. When they are absent, all kinds
        // are loaded under the default title and the manager button stays visible.
        mType = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        mTitle.setText(TextUtils.isEmpty(title) ? mActivityName : title);
        // 按类型查看时不再显示消息管理入口
        if (!TextUtils.isEmpty(mType)) {
            mMessageManager.setVisibility(View.GONE);
        }
        mAdapter = new MessageAdapter(iActivity, mMessageList);
        mMessageLv.setAdapter(mAdapter);
        mPage = 1;
        // The progress dialog shows only on the first load; refresh and loadMore rely on the pull
        // indicator.
        showProgressDialog();
        requestMessageList();
    }

    /**
     * 获取消息列表
     */
    private void requestMessageList() {
        // Sends the login parameters plus page and size, and adds type only when a kind was
        // chosen.
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("page", String.valueOf(mPage));
        params.put("size", String.valueOf(mSize));
        if (!TextUtils.isEmpty(mType)) {
            params.put("type", mType);
        }
        mMassageModel.getMassageList(iActivity, params, new TypeToken<ResponseClass<AppMessageListBean>>() {
        }, new HttpCallBack<ResponseClass<AppMessageListBean>>() {
            @Override
            public void businessSuccess(ResponseClass<AppMessageListBean> response) {
                dismissProgressDialog();
                List<AppMessageListBean.MessageBean> list = response.getResponse() == null ? null : response.getResponse().getList();
                // Page 1 replaces the rows and later pages append. The clear happens when the
                // reply arrives, so old rows stay on screen until then.
                if (mPage == 1) {
                    mMessageList.clear();
                }
                // An empty first page shows no toast and leads to the empty view in
                // showMessageState.
                if (list == null || list.size() == 0) {
                    // 没有更多，下次上拉仍请求这一页
                    if (mPage > 1) {
                        mPage--;
                        ToastUtil.show("没有更多消息了");
                    }
                } else {
                    for (AppMessageListBean.MessageBean bean : list) {
                        addMessage(bean);
                    }
                }
                // On every successful reply: redraw the list, switch between list and empty view,
                // and stop both pull indicators.
                mAdapter.notifyDataSetChanged();
                showMessageState();
                finishRefresh();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                // A failed later page steps back, e.g. a failed page 3 sets mPage to 2, so the
                // next pull-up asks for page 3 again. A failed refresh clears nothing, so the old
                // rows stay.
                if (mPage > 1) {
                    mPage--;
                }
                ToastUtil.show(errorBean.getMsg());
                showMessageState();
                finishRefresh();
            }
        });
    }

    /**
     * 一条消息显示为收到的文字气泡，有图片时再加一条图片
     */
    private void addMessage(AppMessageListBean.MessageBean bean) {
        // The text row holds the title and the content, each on its own line when not empty, then
        // the creation time formatted as yyyy-MM-dd HH:mm. The text row and the picture row are
        // made with different first arguments to DsdMessage.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getTitle())) {
            text.append(bean.getTitle()).append("\n");
        }
        if (!TextUtils.isEmpty(bean.getContent())) {
            text.append(bean.getContent()).append("\n");
        }
        text.append(TimestampUtils.getTimesIntToStr(bean.getCreateDate(), "yyyy-MM-dd HH:mm"));
        mMessageList.add(new DsdMessage(1, text.toString()));
        if (!TextUtils.isEmpty(bean.getImage())) {
            mMessageList.add(new DsdMessage(2, bean.getImage()));
        }
    }

    /**
     * The empty view shows only when no rows are left, which includes a failed first load.
     */
    private void showMessageState() {
        if (mMessageList.size() > 0) {
            mNoData.setVisibility(View.GONE);
            mMessageLv.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
            mMessageLv.setVisibility(View.GONE);
        }
    }

    /**
     * Stops both indicators, because the callbacks do not track which gesture started the request.
     */
    private void finishRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void refresh() {
        // A refresh always restarts at page 1, however far the member has scrolled.
        mPage = 1;
        requestMessageList();
    }

    @Override
    public void loadMore() {
        // The page is raised before the request; the callbacks lower it again when that page is
        // empty or fails.
        mPage++;
        requestMessageList();
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mMessageManager.setOnClickListener(this);
        mRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.pop_menu:
                // Only reachable when no type was given, since getData hides the button otherwise.
                launchActivity(MessageManagerActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    protected void keyDown() {
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean mIfShowStatusBar() {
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
    protected void setNetworkChanged(int networkState) {
    }
}
