/*
 * The "全部" page of OrderdetailsActivity, and the base of the other state pages of that screen:
 * it lists the signed-in user's orders page by page in a pull-to-refresh list inside a
 * MultipleStatusView, drawn by OrderStateAdapter, in the manner of CancelFragment. Every load goes
 * through getData, which adds page, size and (for a state page) orderStatus to the login
 * parameters and calls APIOrderListModelmpl.orderListServiceV2. A full load (resume, a
 * RefreshOrderUIEvent, pull-to-refresh, retry) asks for page 1 and replaces
 * the list; load-more asks for the next page and appends it. The subclasses only name the order
 * state their page shows through getOrderStatus; this page sends none, so the server returns
 * orders of every state.
 */
package com.bj.fashion.ui.order.fragment;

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
import com.bj.fashion.ui.order.activity.OrderdetailsActivity;
import com.bj.fashion.ui.order.adapter.OrderStateAdapter;
import com.bj.fashion.view.LazyViewPager.LazyFragmentPagerAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 全部订单
 */
public class AllOrdersFragment extends BaseFragment implements BaseRefreshListener, LazyFragmentPagerAdapter.Laziable {
    private ListView mAllOrderList;
    private MultipleStatusView mMultipleStatusView;
    private PullToRefreshLayout mPullToRefreshLayout;
    /**
     * The host; its progress dialog is used on full loads and it is the adapter's context.
     */
    private OrderdetailsActivity iActivity;
    private OrderStateAdapter mAdapter;
    /**
     * The rows the adapter shows: cleared on a full load, appended to on load-more.
     */
    private final List<AllOrderBean.ResponseBean.ResultListBean> mOrderList = new ArrayList<>();
    /**
     * Page last asked for; a load-more that comes back empty or fails steps it back.
     */
    private int mPage = 1;
    private static final String SIZE = "10";
    private static final int DIALOG = 0;
    private static final int REFRESH = 1;
    private static final int MORE_STATE = 2;
    /**
     * How the current load was started, which decides the page asked for and how the reply is
     * shown. Kept per page, so one page's load-more does not change another page's mode.
     */
    private int refresh_state = DIALOG;
    /**
     * Whether a DIALOG load shows the progress dialog; page-change reloads do not.
     */
    private boolean mIsShowDialong;

    /**
     * Order state sent as orderStatus (the keys of OrderStateUtils, such as "pendingPayment"), or
     * null for every state.
     */
    protected String getOrderStatus() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.all_orders_layout;
    }

    @Override
    protected void initView() {
        iActivity = (OrderdetailsActivity) getActivity();
        mMultipleStatusView = rootView.findViewById(R.id.multiple_status_view);
        mAllOrderList = mMultipleStatusView.findViewById(R.id.all_order_list);
        mPullToRefreshLayout = mMultipleStatusView.findViewById(R.id.refresh_view);
    }

    @Override
    protected void getViewCreatedData() {
        refresh_state = DIALOG;
    }

    /**
     * Posted by OrderdetailsActivity after a page change (without dialog) and by the order rows
     * and the order detail screen after an action on an order (with dialog).
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshOrderUI(RefreshOrderUIEvent refreshOrderUIEvent) {
        refresh_state = DIALOG;
        mIsShowDialong = refreshOrderUIEvent.isShowDialong();
        getData();
    }

    public void getData() {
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
        final int state = refresh_state;
        Map<String, String> loginMaps = new LoginIdentification().getLoginThreeElements();
        String orderStatus = getOrderStatus();
        if (orderStatus != null) {
            loginMaps.put("orderStatus", orderStatus);
        }
        loginMaps.put("page", String.valueOf(mPage));
        loginMaps.put("size", SIZE);
        APIOrderListModelmpl orderListModel = new APIOrderListModelmpl();
        orderListModel.orderListServiceV2(iActivity, loginMaps, new TypeToken<AllOrderBean>() {
        }, new HttpCallBack<AllOrderBean>() {
            @Override
            public void businessSuccess(AllOrderBean result) {
                List<AllOrderBean.ResponseBean.ResultListBean> list = result.getResponse().getResultList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                switch (state) {
                    case DIALOG:
                    case REFRESH:
                        if (state == DIALOG) {
                            iActivity.dismissProgressDialog();
                        } else {
                            mPullToRefreshLayout.finishRefresh();
                        }
                        mOrderList.clear();
                        mOrderList.addAll(list);
                        if (mOrderList.size() == 0) {
                            mMultipleStatusView.showEmpty();
                        } else {
                            mMultipleStatusView.showContent();
                        }
                        showData();
                        break;
                    case MORE_STATE:
                        mPullToRefreshLayout.finishLoadMore();
                        if (list.size() == 0) {
                            // Nothing more: the next load-more asks for the same page again.
                            mPage = mPage - 1;
                            ToastUtils.show(iActivity, "没有更多数据了");
                        } else {
                            mOrderList.addAll(list);
                            showData();
                        }
                        break;
                }
            }

            @Override
            public void businessError(ErrorBean error) {
                iActivity.dismissProgressDialog();
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                if (state == MORE_STATE) {
                    mPage = mPage - 1;
                } else {
                    mMultipleStatusView.showError();
                }
                ToastUtils.show(iActivity, error.getMsg());
            }
        });
    }

    /**
     * Creates the adapter over mOrderList on the first load and redraws it afterwards.
     */
    private void showData() {
        if (mAdapter == null) {
            mAdapter = new OrderStateAdapter(iActivity, mOrderList);
            mAllOrderList.setAdapter(mAdapter);
        } else {
            mAdapter.setAdapterData(mOrderList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
        mPullToRefreshLayout.setRefreshListener(this);
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh_state = DIALOG;
                mIsShowDialong = true;
                getData();
            }
        });
    }

    @Override
    public void refresh() {
        refresh_state = REFRESH;
        getData();
    }

    @Override
    public void loadMore() {
        refresh_state = MORE_STATE;
        getData();
    }

    @Override
    protected void getResumeData() {
        refresh_state = DIALOG;
        mIsShowDialong = true;
        getData();
    }

    @Override
    protected boolean subscribeEvent() {
        return true;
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
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }
}
