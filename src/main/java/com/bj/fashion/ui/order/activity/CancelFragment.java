/*
 * Lists the signed-in user's orders with status "canceled", page by page, in a pull-to-refresh
 * list inside a MultipleStatusView. Every load goes through getData, which picks the page from the
 * static refresh_state, adds orderStatus, page and size to the login parameters and calls
 * orderListServiceV2. The callback then either replaces the list through showData (DIALOG,
 * REFRESH) or appends to mOrderList (MORE_STATE). Loads start from getResumeData, from a
 * RefreshOrderUIEvent on the event bus, from pull-to-refresh and load-more, and from the retry
 * button. getViewCreatedData, getResumeData and refreshOrderUI set refresh_state back to DIALOG,
 * so resumes and event-driven reloads start again from page 1.
 */
package com.bj.fashion.ui.order.activity;

import android.view.View;
import android.widget.ListView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.AllOrderBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIOrderListModelmpl;
import com.bj.fashion.event.RefreshOrderUIEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.order.adapter.OrderStateAdapter;
import com.bj.fashion.view.LazyViewPager.LazyFragmentPagerAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 已取消
 */
public class CancelFragment extends BaseFragment implements BaseRefreshListener, LazyFragmentPagerAdapter.Laziable {
    private ListView mAllOrderList;
    private MultipleStatusView mMultipleStatusView;
    private PullToRefreshLayout mPullToRefreshLayout;

    /**
     * Cast in initView, so the fragment must be hosted by OrderdetailsActivity; its progress
     * dialog is used while loading and it is the context for the adapter.
     */
    private OrderdetailsActivity iActivity;
    private OrderStateAdapter mAdapter;
    /**
     * Backing list handed to the adapter; final so the adapter always sees the same instance,
     * which is cleared on a full reload and appended to on load-more.
     */
    private final List<AllOrderBean.ResponseBean.ResultListBean> mOrderList = new ArrayList<>();
    /**
     * Holds only the page last returned by the server and is replaced on each successful response.
     */
    private List<AllOrderBean.ResponseBean.ResultListBean> allOrderList = new ArrayList<>();
    /**
     * Page number sent to the server: 1 on a full reload, one more on each load-more, e.g. 1 after
     * a refresh, then 2 and 3 after two load-mores; if load-more runs first it starts from 0 and
     * asks for page 1.
     */
    private int mPage;
    private static final String SIZE = "10";
    private static final int REFRESH = 1;
    private static final int MORE_STATE = 2;
    private static final int DIALOG = 0;
    /**
     * Static, so one mode is shared by every CancelFragment instance; its initial 0 equals DIALOG.
     * It decides both the page computed in getData and how the response is shown.
     */
    private static int refresh_state;
    /**
     * Decides whether a DIALOG-mode load shows the progress dialog: set to true by getResumeData
     * and taken from the event on event-driven reloads.
     */
    private boolean mIsShowDialong;

    @Override
    protected void initView() {
        iActivity = (OrderdetailsActivity) getActivity();
        mMultipleStatusView = rootView.findViewById(R.id.multiple_status_view);
        mAllOrderList = mMultipleStatusView.findViewById(R.id.all_order_list);
        mPullToRefreshLayout = mMultipleStatusView.findViewById(R.id.refresh_view);

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshOrderUI(RefreshOrderUIEvent refreshOrderUIEvent) {
        // OrderdetailsActivity posts this event with false 300 ms after a page change, so those
        // reloads run without the dialog.
        mIsShowDialong = refreshOrderUIEvent.isShowDialong();
        refresh_state = DIALOG;
        getData();
    }

    @Override
    protected void getViewCreatedData() {
        refresh_state = 0;
    }

    public void getData() {
        // The page must be fixed before the request map is built, because the map carries mPage as
        // a string.
        switch (refresh_state) {
            case DIALOG:
                mPage = 1;
                if (mIsShowDialong) {
                    iActivity.showProgressDialog();
                }
                break;
            case REFRESH:
                mPage = 1;
                break;
            case MORE_STATE:
                mPage = mPage + 1;
                break;
        }

        APIOrderListModelmpl APIOrderListModel = new APIOrderListModelmpl();
        // Starts from the login parameters given by LoginIdentification and adds the status filter
        // and paging; size is always 10.
        Map<String, String> loginMaps = new LoginIdentification().getLoginThreeElements();
        Gson mGson = new Gson();
        loginMaps.put("orderStatus", "canceled");
        loginMaps.put("page", String.valueOf(mPage));
        loginMaps.put("size", SIZE);
        APIOrderListModel.orderListServiceV2(mActivity, loginMaps, new TypeToken<AllOrderBean>() {
        }, new HttpCallBack<AllOrderBean>() {
            @Override
            public void businessSuccess(AllOrderBean result) {
                // The callback switches on refresh_state as it is when the response arrives, not
                // as it was when the request was sent.
                allOrderList = result.getResponse().getResultList();
                switch (refresh_state) {
                    case DIALOG:
                        iActivity.dismissProgressDialog();
                        // An empty page shows the empty view and leaves the adapter and mOrderList
                        // as they were.
                        if (allOrderList.size() == 0) {
                            mMultipleStatusView.showEmpty();
                        } else {
                            mMultipleStatusView.showContent();
                            showData(allOrderList);
                        }
                        break;
                    case REFRESH:
                        if (allOrderList.size() == 0) {
                            mMultipleStatusView.showEmpty();
                        } else {
                            mMultipleStatusView.showContent();
                            showData(allOrderList);
                        }
                        mPullToRefreshLayout.finishRefresh();
                        break;
                    case MORE_STATE:
                        // Appends to the list the adapter already holds; mAdapter here is the one
                        // created by showData during an earlier full load, and an empty page
                        // leaves the list unchanged.
                        mMultipleStatusView.showContent();
                        mOrderList.addAll(allOrderList);
                        mAdapter.setAdapterData(mOrderList);
                        mAdapter.notifyDataSetChanged();
                        mPullToRefreshLayout.finishLoadMore();
                        break;
                }

            }

            @Override
            public void businessError(ErrorBean error) {
                // Stops the dialog and both refresh indicators whatever the mode, then shows the
                // error view and the server message.
                if (refresh_state == MORE_STATE) {
                    mPage = mPage - 1;
                }
                iActivity.dismissProgressDialog();
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                mMultipleStatusView.showError();
                ToastUtils.show(iActivity, error.getMsg());
            }
        });

    }


    /**
     * Only DIALOG and REFRESH rebuild the list, each time with a new adapter over mOrderList; in
     * MORE_STATE this switch does nothing, because that case appends in the callback itself.
     */
    private void showData(List<AllOrderBean.ResponseBean.ResultListBean> list) {
        switch (refresh_state) {
            case DIALOG:
                mOrderList.clear();
                mOrderList.addAll(list);
                mAdapter = new OrderStateAdapter(iActivity, mOrderList);
                mAllOrderList.setAdapter(mAdapter);
                break;
            case REFRESH:
                mOrderList.clear();
                mOrderList.addAll(list);
                mAdapter = new OrderStateAdapter(iActivity, mOrderList);
                mAllOrderList.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void showEmpty() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void getResumeData() {
        // Reloads with the dialog on each resume, from page 1.
        mIsShowDialong = true;
        refresh_state = DIALOG;
        getData();
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }

    @Override
    protected boolean subscribeEvent() {
        // Returns true so the fragment takes part in event subscription, which refreshOrderUI
        // depends on.
        return true;
    }

    @Override
    protected void initListener() {
        mPullToRefreshLayout.setRefreshListener(this);
        // Retry reruns getData with the current refresh_state and the current mIsShowDialong
        // value.
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //loading
                getData();
            }
        });
    }

    @Override
    public void refresh() {
        // Set before getData so that mPage goes back to 1 and the response replaces the list.
        refresh_state = REFRESH;
        getData();
    }

    @Override
    public void loadMore() {
        // Set before getData so that mPage advances by one and the response is appended.
        refresh_state = MORE_STATE;
        getData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.all_orders_layout;
    }

}
