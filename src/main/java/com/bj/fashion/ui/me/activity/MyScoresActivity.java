/*
 * Shows the user's point balance, passed in through the "point" intent extra, and a paged list of
 * point records fetched ten at a time with type "in". getData resets the page and calls initData
 * for the first page. Each pull-up loadMore increments the page and calls initData again, and its
 * callback appends to mAllList, refreshes the adapter and ends the loading state. Buttons lead to
 * the details and points-shop screens, and pull-down refresh is disabled, so only load-more drives
 * further requests.
 */
package com.bj.fashion.ui.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.PointsRecordListBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIIntegralEntranceListModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.adapter.MyScoresAdapter;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的积分
 */
public class MyScoresActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener {

    // 上下文对象
    private MyScoresActivity iActivity;

    // 标题名称
    private static final String mActivityName = "我的积分";

    // 我的积分的数量
    private TextView mMyScoresData;

    // 查看明细按钮
    private Button mCheckTheDetailsBtn;

    // 兑换记录的listview
    private ListView mExchangeRecordLv;

    // 兑换的适配器
    private MyScoresAdapter mAdapter;

    // 退出按钮
    private RelativeLayout mExit;

    // 标题
    private TextView mMyScoresTitleTv;

    // 兑换记录的集合
    private final List<PointsRecordListBean.ResponseDTO.ListDTO> mAllList = new ArrayList<>();

    // 默认页
    private static int mPage = 1;

    // 默认条数
    private static final int mSize = 10;

    // 暂无数据的图片
    private ImageView mNoData;

    // 下拉刷新控件
    private PullToRefreshLayout mScrollView;

    // 兑换积分按钮
    private Button mRedeemButton;

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_scores_layout;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        // 上下文对象
        iActivity = this;

        // 下拉刷新控件
        mScrollView = (PullToRefreshLayout) findViewById(R.id.scroll_view);

        // 退出按钮
        mExit = (RelativeLayout) findViewById(R.id.my_scores_back_task);

        // 标题
        mMyScoresTitleTv = (TextView) findViewById(R.id.my_scores_title_tv);

        // 我的积分的数量
        mMyScoresData = (TextView) findViewById(R.id.my_scores_data);

        // 查看明细按钮
        mCheckTheDetailsBtn = (Button) findViewById(R.id.check_the_details_btn);

        // 兑换记录的listview
        mExchangeRecordLv = (ListView) findViewById(R.id.exchange_record_lv);

        // Shown when the accumulated list is still empty after a later page or an error; this
        // class never hides it again.
        mNoData = (ImageView) findViewById(R.id.no_data);

        // 兑换积分按钮
        mRedeemButton = (Button) findViewById(R.id.redeem_button);

        // With pull-down disabled the empty refresh() callback has nothing to do, and paging is
        // driven only by loadMore.
        mScrollView.setCanRefresh(false);
        mScrollView.setCanLoadMore(true);
    }

    @Override
    protected void getData() {

        // 关闭过度滚动效果
        mExchangeRecordLv.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

        // 接收积分的参数
        String point = getIntent().getExtras().getString("point");

        mMyScoresTitleTv.setText(mActivityName);

        // The balance is shown exactly as received; getExtras() must be non-null, so callers have
        // to start this screen with the "point" extra.
        mMyScoresData.setText(point);

        // 页码是静态的，每次进入页面从第一页开始
        mPage = 1;

        // 初始化数据
        initData();
    }

    private void initData() {
        APIIntegralEntranceListModelmpl integralEntranceListModelmpl = new APIIntegralEntranceListModelmpl();
        Map<String, String> loginThreeElements = new LoginIdentification().getLoginThreeElements();
        // The page comes from the static mPage, which is shared by every instance of this screen;
        // that is why getData resets it to 1.
        loginThreeElements.put("page", String.valueOf(mPage));
        loginThreeElements.put("size", String.valueOf(mSize));
        loginThreeElements.put("type", "in");
        integralEntranceListModelmpl.getMemberPointList(iActivity, loginThreeElements,
                new TypeToken<PointsRecordListBean>() {
                },
                new HttpCallBack<PointsRecordListBean>() {
                    @Override
                    public void businessSuccess(PointsRecordListBean data) {
                        // data and its response are taken as non-null here.
                        List<PointsRecordListBean.ResponseDTO.ListDTO> responseList = data.getResponse().getList();


                        // mAdapter is null only on the first response, which creates the adapter;
                        // every later response takes this branch.
                        if (mAdapter != null) {
                            if (responseList == null || responseList.size() == 0) {
                                // An empty later page rolls the counter back, so the next pull-up
                                // asks for the same page again: if page 3 comes back empty, mPage
                                // returns to 2 and the next loadMore requests 3 once more.
                                mPage--;
                            } else {
                                mAllList.addAll(responseList);
                                // The adapter gets the whole accumulated list, not just the new
                                // page, so earlier records stay visible.
                                mAdapter.setData(mAllList);
                                mAdapter.notifyDataSetChanged();
                            }

                            if (mAllList.size() == 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            }

                        } else {
                            mAdapter = new MyScoresAdapter(iActivity);
                            // The first page goes into mAllList as well as into the adapter, so
                            // later pages are appended after it.
                            if (responseList != null) {
                                mAllList.addAll(responseList);
                            }
                            mAdapter.setData(responseList);
                            mExchangeRecordLv.setAdapter(mAdapter);

                        }
                        // Ends the load-more indicator whichever branch ran, so the next pull-up
                        // can start.
                        mScrollView.finishLoadMore();
                    }

                    @Override
                    public void businessError(ErrorBean data) {
                        // A failed load undoes the increment from loadMore: a failure on page 2
                        // sets mPage to 1, and the next loadMore requests 2 again; a failed first
                        // page sets mPage to 0, so the next loadMore requests page 1 again.
                        if (mPage > 0) {
                            mPage--;

                        }
                        if (mAllList.size() == 0) {
                            mNoData.setVisibility(View.VISIBLE);
                        }
                        mScrollView.finishLoadMore();

                    }
                }
        );
    }

    @Override
    protected void setListener() {
        // 查看明细按钮
        mCheckTheDetailsBtn.setOnClickListener(this);

        // 退出按钮
        mExit.setOnClickListener(this);
        mScrollView.setRefreshListener(this);
        mRedeemButton.setOnClickListener(this);
    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void setNetworkChanged(int jwf_NetworkChange) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 查看明细按钮
            case R.id.check_the_details_btn:
                launchActivity(RedeemPointsActivity.class);
                break;
            case R.id.redeem_button:
                launchActivity(IntegralShopActivity.class);
                break;
            case R.id.my_scores_back_task:
                finishActivity();
                break;

            default:
                break;
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {
        // The page is increased before the request is sent; the callbacks lower it again when the
        // page comes back empty or fails.
        mPage++;
        initData();
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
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
}
