/*
 * New arrivals (新品上市). getData fetches the home data and shows its new goods in a two-column
 * grid through NewArrivalGoodsRecyclerAdapter, with the server's title for the new-goods module
 * when the home config carries one. Pull-down fetches again. Tapping a goods opens
 * BjGoodsDetailsActivity by its goods and spu ids, as the home page's new-goods strip does.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.adapter.NewArrivalGoodsRecyclerAdapter;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新品上市
 */
public class NewArrivalActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener {

    // 默认标题
    private static final String mActivityName = "新品上市";

    // 上下文对象
    private NewArrivalActivity iActivity;

    // 退出按钮
    private RelativeLayout mExit;

    // 标题
    private TextView mTitle;

    // 下拉刷新控件
    private PullToRefreshLayout mRefreshLayout;

    // 新品列表
    private RecyclerView mNewArrivalRv;

    // 暂无数据
    private LinearLayout mNoData;

    // 新品集合，适配器持有同一个集合
    private final List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> mGoodsList = new ArrayList<>();

    /**
     * Created in getData over mGoodsList. setListener registers the item click on it, so getData
     * must have run before setListener.
     */
    private NewArrivalGoodsRecyclerAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.new_arrival_goods_layout;
    }

    @Override
    protected void initView() {
        // Kept so the anonymous callbacks below can pass the activity as a context, since inside
        // them this is the callback object.
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        findViewById(R.id.pop_menu).setVisibility(View.GONE);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.new_arrival_refresh_layout);
        mNewArrivalRv = (RecyclerView) findViewById(R.id.new_arrival_rv);
        mNoData = (LinearLayout) findViewById(R.id.no_data_layout);
        // Only pull-down is enabled. loadMore is empty, so the whole list comes from a single
        // response and there is no paging.
        mRefreshLayout.setCanRefresh(true);
        mRefreshLayout.setCanLoadMore(false);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        // The adapter and this activity share mGoodsList, so the response handler changes the list
        // in place and then only has to call notifyDataSetChanged.
        mAdapter = new NewArrivalGoodsRecyclerAdapter(iActivity, mGoodsList);
        // Two items per row.
        mNewArrivalRv.setLayoutManager(new GridLayoutManager(iActivity, 2));
        mNewArrivalRv.setAdapter(mAdapter);
        // The progress dialog is shown only for the first load. A pull-down goes through refresh,
        // which calls the request directly and relies on the layout's own indicator.
        showProgressDialog();
        requestNewArrival();
    }

    /**
     * 首页数据中的新品
     */
    private void requestNewArrival() {
        // The home data request is sent with null parameters. The TypeToken tells the HTTP layer
        // to parse the body as HomeBean2.
        new APIHomeModelmpl2().getHomeData(iActivity, null, new TypeToken<HomeBean2>() {
        }, new HttpCallBack<HomeBean2>() {
            @Override
            public void businessSuccess(HomeBean2 response) {
                // Both the dialog and the refresh indicator are closed on success and on error,
                // because the same request serves the first load and each pull-down.
                dismissProgressDialog();
                mRefreshLayout.finishRefresh();
                // Cleared before refilling so a refresh replaces the goods instead of appending
                // them. If the response has no list, the page ends empty and the empty view shows.
                mGoodsList.clear();
                // Each level is checked, so a missing response or result list leaves mGoodsList
                // empty instead of throwing.
                HomeBean2.ResponseBean.ResultListBean resultList = response.getResponse() == null ? null : response.getResponse().getResultList();
                if (resultList != null) {
                    if (resultList.getGoodsList_new() != null) {
                        mGoodsList.addAll(resultList.getGoodsList_new());
                    }
                    // The title changes only when config.title.newX is non-empty; otherwise it
                    // keeps its current text, which is the default "新品上市" or a title from an
                    // earlier load.
                    if (resultList.getConfig() != null && resultList.getConfig().getTitle() != null
                            && !TextUtils.isEmpty(resultList.getConfig().getTitle().getNewX())) {
                        mTitle.setText(resultList.getConfig().getTitle().getNewX());
                    }
                }
                // Has to follow the changes to the shared list, or the grid keeps drawing the old
                // items.
                mAdapter.notifyDataSetChanged();
                showGoodsState();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // An error does not clear mGoodsList, so goods from an earlier load stay on screen
                // and showGoodsState decides from them.
                dismissProgressDialog();
                mRefreshLayout.finishRefresh();
                ToastUtil.show(errorBean.getMsg());
                showGoodsState();
            }
        });
    }

    /**
     * Exactly one of the grid and the empty layout is visible. For example, size 0 shows
     * no_data_layout and hides the grid, and size 4 does the reverse.
     */
    private void showGoodsState() {
        if (mGoodsList.size() > 0) {
            mNoData.setVisibility(View.GONE);
            mNewArrivalRv.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
            mNewArrivalRv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mRefreshLayout.setRefreshListener(this);
        // Uses mAdapter, which is null until getData has run.
        mAdapter.setItemClickListener(new NewArrivalGoodsRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position is used as an index into mGoodsList, the list the adapter
                // was built on.
                HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean bean = mGoodsList.get(position);
                Intent intent = new Intent(iActivity, BjGoodsDetailsActivity.class);
                intent.putExtra("goodsId", String.valueOf(bean.getGoodsId()));
                intent.putExtra("spuId", String.valueOf(bean.getSpuId()));
                // Unlike the flash sale page, which passes only goodsId, this tap also passes
                // spuId and sets isSpuId to true.
                intent.putExtra("isSpuId", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void refresh() {
        // Runs the same request as the first load but shows no progress dialog; the callbacks
        // close the refresh indicator.
        requestNewArrival();
    }

    @Override
    public void loadMore() {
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
