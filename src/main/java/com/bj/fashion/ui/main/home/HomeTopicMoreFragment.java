/*
 * Loads one topic's goods page by page into a two-column grid, with pull-to-refresh and load-more.
 * getViewCreatedData takes the host activity and sends the first request. The refresh listener
 * resets mPage to 1 and clears isLoadMore; the load-more listener increments mPage and sets
 * isLoadMore. Both then call initData. initData sends topicId, page and size. Its callback either
 * builds a new adapter, for the first page or when none exists yet, or appends to the existing one,
 * for load-more. An
 * empty result undoes the page step.
 */
package com.bj.fashion.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.HomeGoodsByTopicBean;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.manager.HomeBaseGridSpacingItemDecoration;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

public class HomeTopicMoreFragment  extends BaseFragment{
    /**
     * Page size, sent as the "size" parameter.
     */
    private static final int SIZE = 10;
    /**
     * Host activity, used to show and dismiss the progress dialog.
     */
    private HomeTopicMoreActivity iActivity;
    /**
     * Page number, counted from 1. Example: at page 3, loadMore asks for 4; if page 4 comes back
     * empty, mPage returns to 3, so the next loadMore asks for 4 again.
     */
    private int mPage = 1;

    private PullToRefreshLayout mPullToRefreshView;
    private RecyclerView mHomeTopicMove;
    private HomeTopicMoveAdapter mHomeTopicMoveAdapter;
    private APIHomeModelmpl2 mHomeAllData;
    private HomeGoodsByTopicBean mHomeGoodsByTopicBean;
    /**
     * Decides whether the callback replaces the grid (false) or appends to it (true).
     */
    private boolean isLoadMore;
    /**
     * Makes sure only the very first request shows the progress dialog.
     */
    private boolean isFristLoad = true;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_topic_more;
    }

    @Override
    protected void initView() {

        mHomeTopicMove = (RecyclerView)rootView.findViewById(R.id.home_topic_move);
        mPullToRefreshView = (PullToRefreshLayout) rootView.findViewById(R.id.goods_pulltorefreshlayout);


    }

    @Override
    protected void getViewCreatedData() {
        // The cast requires the host to be HomeTopicMoreActivity, which creates these fragments;
        // iActivity must be set before initData uses it.
        iActivity = (HomeTopicMoreActivity)getActivity();
        initData();

    }

    private void initData() {
        Bundle bundle = getArguments();
        // HomeTopicMoreActivity supplies the arguments bundle with "topicId"; without it this line
        // throws.
        String topicId =  bundle.getString("topicId");
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("topicId", topicId);
        mapUtils.putParameter("page", String.valueOf(mPage));
        mapUtils.putParameter("size", String.valueOf(SIZE));

        // The dialog shown here is dismissed at the end of businessSuccess.
        if(isFristLoad){
            iActivity.showProgressDialog();
            isFristLoad = false;
        }

        mHomeAllData = new APIHomeModelmpl2();
        mHomeAllData.getGoodsByTopicId(mActivity, mapUtils.getParameters(), new TypeToken<HomeGoodsByTopicBean>() {
        }, new HttpCallBack<HomeGoodsByTopicBean>() {
            @Override
            public void businessSuccess(HomeGoodsByTopicBean homeGoodsByTopicBean) {
                mHomeGoodsByTopicBean = homeGoodsByTopicBean;
                if (!isLoadMore || mHomeTopicMoveAdapter == null){
                    // Refresh, first load, or load-more with no adapter yet: the grid is rebuilt
                    // from this page alone.
                    List<HomeGoodsByTopicBean.ResponseBean.DataBean.ResultListBean> resultList = mHomeGoodsByTopicBean.getResponse().getData().getResultList();
                    if (resultList!=null && resultList.size() > 0) {

                        if (resultList.size() == 0){
                            mHomeTopicMove.setVisibility(View.GONE);
                        }else {
                            mHomeTopicMove.setVisibility(View.VISIBLE);
                            // Two columns; the span count of 2 in the decoration below has to
                            // match.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
                            mHomeTopicMove.setLayoutManager(gridLayoutManager);

                            int itemHorizontalSpacing = getResources().getDimensionPixelSize(R.dimen.recycler_view_item_horizontal_spacing);
                            int itemVerticalSpacing = getResources().getDimensionPixelSize(R.dimen.recycler_view_item_vertical_spacing);
                            // refreshing reloads the first page; add the spacing only once
                            if (mHomeTopicMove.getItemDecorationCount() == 0) {
                                mHomeTopicMove.addItemDecoration(new HomeBaseGridSpacingItemDecoration(2, itemHorizontalSpacing, itemVerticalSpacing, true));
                            }

                            // A new adapter replaces the old one, which clears everything appended
                            // earlier. The adapter copies the list into its own.
                            mHomeTopicMoveAdapter = new HomeTopicMoveAdapter(mActivity, resultList);
                            mHomeTopicMove.setAdapter(mHomeTopicMoveAdapter);
                        }
                                }else {
                        // An empty first page steps the counter back. Example: mPage 1 becomes 0,
                        // so the next loadMore asks for page 1 again.
                        mHomeTopicMove.setVisibility(View.GONE);
                        mHomeTopicMoveAdapter = null;
                        mPage--;
                    }
                }else {
                    List<HomeGoodsByTopicBean.ResponseBean.DataBean.ResultListBean> resultList = mHomeGoodsByTopicBean.getResponse().getData().getResultList();
                    if (resultList!=null && resultList.size() > 0) {
                        // addData does not notify the view, so the notifyDataSetChanged call that
                        // follows is required.
                        mHomeTopicMoveAdapter.addData(mHomeGoodsByTopicBean.getResponse().getData().getResultList());
                        mHomeTopicMoveAdapter.notifyDataSetChanged();

                    }else {
                        mPage--;
                    }
                }

                // The listener is set again after every response because the adapter may have just
                // been replaced. A tap passes the goods id at the tapped position to
                // BjGoodsDetailsActivity.
                if (mHomeTopicMoveAdapter != null) {
                    mHomeTopicMoveAdapter.setOnItemClickListener(new HomeTopicMoveAdapter.OnItemClickListener() {
                        @Override
                        public void onMoveClick(int postion) {
                            Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                            intent.putExtra("goodsId",mHomeTopicMoveAdapter.getItem(postion).getGoodsId());
                            mActivity.startActivity(intent);
                        }
                    });
                }

                // Runs on every success path, so the dialog and both pull animations end whether
                // the page had items or not.
                iActivity.dismissProgressDialog();
                mPullToRefreshView.finishRefresh();
                mPullToRefreshView.finishLoadMore();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                if (isLoadMore || mHomeTopicMoveAdapter == null) {
                    mPage--;
                }
                iActivity.dismissProgressDialog();
                mPullToRefreshView.finishRefresh();
                mPullToRefreshView.finishLoadMore();
            }
        });

    }


    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void initListener() {
        //刷新
        mPullToRefreshView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // 加载数据
                mPage = 1;
                isLoadMore = false;
                // A refresh re-requests page 1 and replaces the grid contents.
                initData();
            }

            @Override
            public void loadMore() {
                // 加载更多
                mPage++;
                isLoadMore = true;
                // The page number goes up before the request; an empty response takes it back
                // down.
                initData();
            }
        });
    }



    @Override
    protected void getResumeData() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void showEmpty() {

    }

    @Override
    protected void showContent() {

    }

}
