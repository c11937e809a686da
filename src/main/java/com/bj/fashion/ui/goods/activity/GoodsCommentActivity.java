/*
 * All reviews of one goods, opened from the review block of BjGoodsDetailsActivity and
 * GoodsDetailsActivity3 with the goods id ("goodsId") and the first page of reviews the details
 * screen already loaded ("goodsDetailsReviewData"). That page is shown at once; pull-to-refresh
 * loads page 1 again and load-more the next page from the goods-details review endpoint
 * (APIGoodsDetailsModelmpl2.getGoodsDetailsReview with goodsId, page and size), appended to the
 * list drawn by PraiseListAdapter3. The title shows the review count.
 */
package com.bj.fashion.ui.goods.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bj.utillibrary.util.StatusbarColorUtils;
import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.GoodsDetailsReviewBean2;
import com.bj.fashion.data.remove.APIGoodsDetailsModelmpl2;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.goods.adapter.PraiseListAdapter3;
import com.bj.fashion.view.MultipleStatusView;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品全部评价
 */
public class GoodsCommentActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener {

    /**
     * The page size is sent as "size" with every request.
     */
    private static final int SIZE = 10;
    private View mBackTask;
    private TextView mTitle;
    private MultipleStatusView mMultipleStatusView;
    private PullToRefreshLayout mRefreshLayout;
    private ListView mCommentList;
    private PraiseListAdapter3 mAdapter;
    /**
     * This is the adapter's backing list. It is filled in place, so the adapter created in getData
     * keeps seeing it.
     */
    private final List<GoodsDetailsReviewBean2.ResponseBean.ListBean> mReviewList = new ArrayList<>();
    /**
     * This stays null when the intent has no extras.
     */
    private String mGoodsId;
    /**
     * Last page shown; the first page comes from the details screen.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.goods_comment_layout;
    }

    @Override
    protected void initView() {
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        mBackTask = findViewById(R.id.back_task);
        mTitle = findViewById(R.id.title);
        findViewById(R.id.pop_menu).setVisibility(View.GONE);
        mMultipleStatusView = findViewById(R.id.multiple_status_view);
        mRefreshLayout = findViewById(R.id.refresh_view);
        mCommentList = findViewById(R.id.goods_comment_list);
    }

    @Override
    protected void getData() {
        mTitle.setText("商品评价");
        mAdapter = new PraiseListAdapter3(this, mReviewList);
        mCommentList.setAdapter(mAdapter);
        Bundle extras = getIntent().getExtras();
        GoodsDetailsReviewBean2 firstPage = null;
        if (extras != null) {
            mGoodsId = extras.getString("goodsId");
            firstPage = extras.getParcelable("goodsDetailsReviewData");
        }
        // A first page passed in with a response is shown without any request. Otherwise page 1 is
        // requested with the progress dialog.
        if (firstPage != null && firstPage.getResponse() != null) {
            showPage(firstPage, 1);
        } else {
            showProgressDialog();
            requestReviews(1);
        }
    }

    /**
     * Asks for one page of reviews; page 1 replaces the list, a later page is appended.
     */
    private void requestReviews(final int page) {
        MapUtils mapUtils = new MapUtils();
        // The goods id, page and size are the only parameters; no login data is added.
        mapUtils.putParameter("goodsId", mGoodsId);
        mapUtils.putParameter("page", String.valueOf(page));
        mapUtils.putParameter("size", String.valueOf(SIZE));
        new APIGoodsDetailsModelmpl2().getGoodsDetailsReview(this, new TypeToken<GoodsDetailsReviewBean2>() {
        }, mapUtils, new HttpCallBack<GoodsDetailsReviewBean2>() {
            @Override
            public void businessSuccess(GoodsDetailsReviewBean2 bean) {
                dismissProgressDialog();
                // Both indicators are ended because this callback cannot tell whether a refresh, a
                // load-more or the first load started it.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // When the result code is not Constants.SUCCESSCODE, the list stays as it is and
                // only the server's error text is shown.
                if (Constants.SUCCESSCODE.equals(bean.getResponse().getResultCode())) {
                    showPage(bean, page);
                } else {
                    ToastUtil.show(bean.getResponse().getErrorCodeMsg());
                }
            }

            @Override
            public void businessError(ErrorBean bean) {
                dismissProgressDialog();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // The error view appears only when nothing is shown. With reviews on screen, a
                // failed load-more keeps them and only shows a toast.
                if (mReviewList.isEmpty()) {
                    mMultipleStatusView.showError();
                }
                ToastUtil.show(bean.getMsg());
            }
        });
    }

    private void showPage(GoodsDetailsReviewBean2 bean, int page) {
        List<GoodsDetailsReviewBean2.ResponseBean.ListBean> list = bean.getResponse().getList();
        // Page 1 clears the list before adding, so a refresh replaces the reviews and does not
        // double them.
        if (page == 1) {
            mReviewList.clear();
        }
        // mPage advances only when a page brings reviews. After page 3 and an empty page 4, mPage
        // stays 3, so the next load-more asks for page 4 again.
        if (list != null && list.size() > 0) {
            mReviewList.addAll(list);
            mPage = page;
        } else if (page > 1) {
            // The toast appears only for later pages; an empty page 1 falls through to the empty
            // state below.
            ToastUtil.show("没有更多评价了");
        }
        int count = bean.getResponse().getCount();
        // The count comes from the reply, not from the list size: a count of 25 gives "商品评价(25)",
        // and 0 or less gives the plain title.
        mTitle.setText(count > 0 ? "商品评价(" + count + ")" : "商品评价");
        if (mReviewList.isEmpty()) {
            mMultipleStatusView.showEmpty();
        } else {
            mMultipleStatusView.showContent();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        mBackTask.setOnClickListener(this);
        mRefreshLayout.setRefreshListener(this);
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the progress dialog because the pull indicator is not running.
                showProgressDialog();
                requestReviews(1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_task) {
            finishActivity();
        }
    }

    @Override
    public void refresh() {
        // Refresh asks for page 1 without the dialog; the pull indicator shows the progress and is
        // ended in the callback.
        requestReviews(1);
    }

    @Override
    public void loadMore() {
        // This asks for the page after the last one that brought reviews.
        requestReviews(mPage + 1);
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    protected boolean subscribeEvent() {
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
