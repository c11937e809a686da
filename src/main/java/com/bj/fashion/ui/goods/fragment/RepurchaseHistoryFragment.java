/*
 * Loads a paged list of repurchase goods for the hosting RepurchaseActivity2 and shows it in a
 * pull-to-refresh ListView inside a MultipleStatusView. Every load goes through
 * getRepurchaseListService. It builds the login parameters plus page and size, can narrow the
 * request to selected SPU ids, and passes a callback to APIRepurchaseModelMpl. The fields page and
 * touchState are shared between the triggers and that callback. A refresh or load-more trigger
 * sets them before the request. The callback then reads touchState to append, replace or roll back
 * the page, and resets it to PULL_STATE.
 */
package com.bj.fashion.ui.goods.fragment;

import android.widget.ListView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.BugAgainListBean;
import com.bj.fashion.bean.Responses.BugAgainSPUListBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIRepurchaseModelMpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.RepurchaseActivity2;
import com.bj.fashion.ui.goods.adapter.RepurchaseHistoryAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RepurchaseHistoryFragment extends BaseFragment implements BaseRefreshListener {
    public RepurchaseHistoryAdapter mAdapter;
    private RepurchaseActivity2 iActivity;
    private MultipleStatusView mMultipleStatusView;
    private ListView mRepurchaseLv;
    /**
     * One-based page number sent with each request; refresh resets it to 1 and loadMore advances
     * it.
     */
    private int page = 1;
    /**
     * Records which trigger started the current request (PULL_STATE, MORE_STATE or ADD_STATE); the
     * callback resets it to PULL_STATE on both success and error.
     */
    private int touchState;
    private static final int PULL_STATE = 1;
    private static final int MORE_STATE = 2;
    private static final int ADD_STATE = 3;

    private PullToRefreshLayout mRefreshLayout;
    private final int size = 10;
    private static final int SEARCH_STAUTS = 1;
    private int condition = 0;
    private String mKey;
    /**
     * Collects goods across pages, so load-more can hand the adapter the whole list rather than
     * only the newest page.
     */
    private final List<BugAgainListBean.ResponseBean.GoodsBean> mALLGoodsList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repurchase_history;
    }

    @Override
    protected void initView() {
        // The cast requires the host to be RepurchaseActivity2; any other host throws
        // ClassCastException here.
        iActivity = (RepurchaseActivity2) getActivity();
        mMultipleStatusView = rootView.findViewById(R.id.multiple_status_view);
        mRepurchaseLv = mMultipleStatusView.findViewById(R.id.repurchase_lv);
        mRefreshLayout = mMultipleStatusView.findViewById(R.id.repurchase_refresh_layout);
        mRefreshLayout.setCanRefresh(true);
        mRefreshLayout.setCanLoadMore(true);
    }

    @Override
    protected void getViewCreatedData() {
        getRepurchaseListService(null, null, null, 0);
    }


    /**
     * Restarts paging at page 1 and records the caller's state before loading, so a filtered
     * request always begins from the first page.
     */
    public void getSPURepurchaseListService(List<String> spuIdList, List<BugAgainSPUListBean.ResponseBean.SpuListBean> spuListBean, List<Boolean> spuBooleanList, int touchState) {
        page = 1;
        this.touchState = touchState;
        getRepurchaseListService(spuIdList, spuListBean, spuBooleanList, touchState);
    }

    /**
     * The state argument is not read here; the callback works from the touchState field instead.
     */
    public void getRepurchaseListService(List<String> spuIdList, List<BugAgainSPUListBean.ResponseBean.SpuListBean> spuListBean, List<Boolean> spuBooleanList, int state) {
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> parameter = loginIdentification.getLoginThreeElements();
        APIRepurchaseModelMpl rePurchaseService = new APIRepurchaseModelMpl();
        parameter.put("page", String.valueOf(page));
        parameter.put("size", String.valueOf(size));
        // When SPU beans are given, spuIdList is rebuilt in place from the beans whose flag is
        // true, so spuIdList must be non-null and spuBooleanList at least as long as spuListBean.
        // For example, beans A, B, C with flags true, false, true leave spuIdList as A's id and
        // C's id.
        if (null != spuListBean) {
            spuIdList.clear();
            for (int i = 0; i < spuListBean.size(); i++) {
                if (spuBooleanList.get(i)) {
                    spuIdList.add(spuListBean.get(i).getSpuId());
                }
            }
        }
        // Gives the service the full generic type, so the response body can be parsed into
        // BugAgainListBean.
        TypeToken<BugAgainListBean> netType = new TypeToken<BugAgainListBean>() {
        };
        HttpCallBack<BugAgainListBean> questCallBack = new HttpCallBack<BugAgainListBean>() {
            @Override
            public void businessSuccess(BugAgainListBean bugAgainListBean) {
                List<BugAgainListBean.ResponseBean.GoodsBean> goodsBeanList = bugAgainListBean.getResponse().getGoods();
                if (condition == SEARCH_STAUTS) {
                    mALLGoodsList.clear();
                }
                // An empty page either shows the empty view or, during load-more, steps page back.
                // For example, loadMore moves page from 2 to 3, page 3 comes back empty, and page
                // returns to 2, so the next pull asks for 3 again.
                if (null == goodsBeanList || goodsBeanList.size() == 0) {
                    if (null == mAdapter || mAdapter.ifExistData()) {
                        mMultipleStatusView.showEmpty();
                    } else {
                        if (touchState == MORE_STATE) {
                            page--;
                        }
                    }
                } else {
                    // With no adapter yet, or when ifExistData() returns true, a new adapter is
                    // built over the accumulated list and attached; otherwise the existing adapter
                    // is updated.
                    if (null == mAdapter || mAdapter.ifExistData()) {
                        mMultipleStatusView.showContent();
                        mAdapter = new RepurchaseHistoryAdapter(iActivity);
                        mALLGoodsList.addAll(goodsBeanList);
                        mAdapter.setData(mALLGoodsList);
                        mRepurchaseLv.setAdapter(mAdapter);
                    } else {
                        // A refresh lands here when the adapter still shows a style-filtered page;
                        // mALLGoodsList was cleared, so it then holds page 1 alone.
                        if (touchState == MORE_STATE || condition == SEARCH_STAUTS) {
                            mALLGoodsList.addAll(goodsBeanList);
                            mAdapter.setData(mALLGoodsList);
                        } else if (touchState == ADD_STATE) {
                            // ADD_STATE shows only the newly returned page and leaves
                            // mALLGoodsList as it was.
                            mAdapter.setData(goodsBeanList);
                        }
                    }
                }
                // Both finish calls run whatever the trigger was, so the refresh and load-more
                // indicators stop either way.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                touchState = PULL_STATE;
                condition = 0;
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // Shows the error view and resets the trigger state; page keeps the value the
                // trigger set.
                mMultipleStatusView.showError();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                touchState = PULL_STATE;
                condition = 0;
            }
        };
        rePurchaseService.bugAgainListService(iActivity, spuIdList, parameter, netType, questCallBack);
    }


    @Override
    protected void initListener() {
        mRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void refresh() {
        touchState = PULL_STATE;
        page = 1;
        condition = SEARCH_STAUTS;
        // Both refresh and loadMore reload through getViewCreatedData, which sends no SPU filter.
        getViewCreatedData();
    }

    @Override
    public void loadMore() {
        touchState = MORE_STATE;
        // The increment happens before the request, which is why the callback decrements page when
        // load-more returns nothing.
        ++page;
        getViewCreatedData();
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void showEmpty() {

    }

}
