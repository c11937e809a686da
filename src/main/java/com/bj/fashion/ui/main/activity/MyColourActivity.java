/*
 * The member's sample garment (样衣) orders. getData asks checkColourOrder for the first page of
 * the member's sample orders (ten at a time); pull-down reloads from page one and pull-up appends
 * the next page. The orders are shown through MyColourAdapter, whose rows open the goods details
 * and the logistics of an order; with no order at all the empty view is shown.
 */
package com.bj.fashion.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MyColourBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIMyColourModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.adapter.MyColourAdapter;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的样衣
 */
public class MyColourActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener {

    // 标题
    private static final String mActivityName = "我的样衣";

    // 每页条数
    private static final int mSize = 10;

    // 当前页
    private int mPage = 1;

    // 上下文对象
    private MyColourActivity iActivity;

    // 退出按钮
    private RelativeLayout mExit;

    // 标题
    private TextView mTitle;

    // 下拉刷新控件
    private PullToRefreshLayout mRefreshLayout;

    // 样衣订单列表
    private ListView mColourLv;

    // 暂无样衣
    private LinearLayout mNoData;

    // 样衣订单集合，适配器持有同一个集合
    private final List<MyColourBean.ResponseBean.ResultListBean> mColourList = new ArrayList<>();

    /**
     * Created in getData over mColourList and notified after each reply changes the list.
     */
    private MyColourAdapter mAdapter;

    /**
     * One model instance serves every page request.
     */
    private final APIMyColourModelmpl mColourModel = new APIMyColourModelmpl();

    @Override
    protected int getLayoutResId() {
        return R.layout.my_colour_layout;
    }

    @Override
    protected void initView() {
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        findViewById(R.id.pop_menu).setVisibility(View.GONE);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.my_colour_refresh_layout);
        mColourLv = (ListView) findViewById(R.id.my_colour_lv);
        mNoData = (LinearLayout) findViewById(R.id.no_data_layout);
        // Pull-down and pull-up are both enabled; the layout calls refresh and loadMore on this
        // activity.
        mRefreshLayout.setCanRefresh(true);
        mRefreshLayout.setCanLoadMore(true);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        mAdapter = new MyColourAdapter(iActivity, mColourList);
        mColourLv.setAdapter(mAdapter);
        // The first load starts at page 1 and is the only one that shows the progress dialog.
        mPage = 1;
        showProgressDialog();
        requestColourList();
    }

    /**
     * 获取我的样衣订单
     */
    private void requestColourList() {
        // Sends the login parameters plus the page number and a page size of 10.
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("page", String.valueOf(mPage));
        params.put("size", String.valueOf(mSize));
        mColourModel.checkColourOrder(iActivity, params, new TypeToken<MyColourBean>() {
        }, new HttpCallBack<MyColourBean>() {
            @Override
            public void businessSuccess(MyColourBean response) {
                dismissProgressDialog();
                // A reply without a response body is handled like an empty page.
                List<MyColourBean.ResponseBean.ResultListBean> list = response.getResponse() == null ? null : response.getResponse().getResultList();
                // Page 1 replaces the orders and later pages append. Old orders stay on screen
                // until the reply arrives.
                if (mPage == 1) {
                    mColourList.clear();
                }
                if (list == null || list.size() == 0) {
                    // An empty later page steps back, e.g. an empty page 4 sets mPage to 3, so the
                    // next pull-up asks for page 4 again. An empty first page shows no toast, only
                    // the empty view.
                    if (mPage > 1) {
                        mPage--;
                        ToastUtil.show("没有更多了");
                    }
                } else {
                    mColourList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                showColourState();
                finishRefresh();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                dismissProgressDialog();
                // A failed later page steps back in the same way. A failed refresh clears nothing,
                // so the orders already shown stay.
                if (mPage > 1) {
                    mPage--;
                }
                ToastUtil.show(errorBean.getMsg());
                showColourState();
                finishRefresh();
            }
        });
    }

    /**
     * The empty view shows only when no orders are left after a reply, including after a failed
     * first load.
     */
    private void showColourState() {
        if (mColourList.size() > 0) {
            mNoData.setVisibility(View.GONE);
            mColourLv.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
            mColourLv.setVisibility(View.GONE);
        }
    }

    private void finishRefresh() {
        // Stops both indicators, because the callbacks do not track which gesture started the
        // request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void refresh() {
        // A refresh always restarts at page 1 and replaces the list when the reply comes.
        mPage = 1;
        requestColourList();
    }

    @Override
    public void loadMore() {
        // The page is raised before the request; the callbacks lower it again when that page is
        // empty or fails.
        mPage++;
        requestColourList();
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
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
