/*
 * One tab of MyCouponActivity: the member's coupons in one state (not used, used or expired),
 * fetched from the member coupon list ten at a time with the state's name as "state" and shown by
 * MyCouponAdapter in that state's colours. The first page loads when the view is created;
 * pull-down reloads page 1 and pull-up appends the next page. An empty first page shows the empty
 * screen, an error the error screen, whose retry repeats the last request.
 */
package com.bj.fashion.ui.me.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.CouponData;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APICouponModelImpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.adapter.MyCouponAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券(未使用/已使用/已过期)列表页
 */
public class MyCouponFragment extends BaseFragment implements BaseRefreshListener {

    //更新操作
    private static final int REFRESH = 0;
    //加载更多操作
    private static final int LOADMORE = 1;
    //每页多少条
    private static final String SIZE = "10";

    /**
     * 本页展示的优惠券状态
     */
    private CouponData.ResponseBean.State mCouponState;
    /**
     * These views are found in initView and used by the request callbacks and the listeners set in
     * initListener.
     */
    private MultipleStatusView mMultipleStatusView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private ListView mCouponListView;
    private MyCouponAdapter mAdapter;
    /**
     * Passed to MyCouponAdapter when the adapter is created. Only the request callbacks change it:
     * they clear it on a refresh result and append to it on a load-more result.
     */
    private final List<CouponData.ResponseBean.ListBean> mAllList = new ArrayList<>();
    /**
     * 1-based page sent as "page". loadMore raises it before the request, and an empty or failed
     * answer lowers it again. For example, a failed page 2 leaves mPage at 1, and the next pull-up
     * requests page 2 again.
     */
    private int mPage = 1;
    private int mState = REFRESH;

    /**
     * Only for the system re-creating the page, which then hands back the arguments that hold the
     * page's state.
     */
    public MyCouponFragment() {
        // Delegating with notUsed means the "state" argument is always present, even before any
        // restored arguments are set.
        this(CouponData.ResponseBean.State.notUsed);
    }

    public MyCouponFragment(CouponData.ResponseBean.State couponState) {
        Bundle arguments = new Bundle();
        // The state is kept in the arguments bundle rather than only in a field, so a re-created
        // fragment still knows its tab; initView reads it back.
        arguments.putSerializable("state", couponState);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_coupon_fragment;
    }

    @Override
    protected void initView() {
        // It is read here, before getViewCreatedData builds the adapter and initData sends
        // state.name(), because both of those need it.
        mCouponState = (CouponData.ResponseBean.State) getArguments().getSerializable("state");
        mMultipleStatusView = (MultipleStatusView) rootView.findViewById(R.id.multiple_status_view);
        mPullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        mCouponListView = (ListView) rootView.findViewById(R.id.coupon_list_view);
    }

    @Override
    protected void getViewCreatedData() {
        mCouponListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        mAdapter = new MyCouponAdapter(mAllList, getActivity(), mCouponState);
        mCouponListView.setAdapter(mAdapter);
        // This sets the same state refresh would set, so the first answer replaces the list.
        mState = REFRESH;
        mPage = 1;
        initData();
    }

    //请求数据
    private void initData() {
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("page", String.valueOf(mPage));
        map.put("size", SIZE);
        // The enum constant's name is sent verbatim; for example, notUsed is sent as "notUsed".
        map.put("state", mCouponState.name());
        new APICouponModelImpl().getMyCouponList(mActivity, map, new TypeToken<CouponData>() {
        }, new HttpCallBack<CouponData>() {
            @Override
            public void businessSuccess(CouponData data) {
                List<CouponData.ResponseBean.ListBean> list = data.getResponse() == null ? null : data.getResponse().getList();
                // The list is cleared only once a refresh answer arrives, so the old coupons stay
                // visible while the request runs.
                if (mState == REFRESH) {
                    mAllList.clear();
                }
                if (list != null && list.size() > 0) {
                    mAllList.addAll(list);
                } else if (mState == LOADMORE && mPage > 1) {
                    // 没有更多数据, 下次仍请求这一页
                    mPage--;
                }
                mAdapter.notifyDataSetChanged();
                // The empty screen appears only when the whole list is empty, not just this page.
                if (mAllList.size() == 0) {
                    mMultipleStatusView.showEmpty();
                } else {
                    mMultipleStatusView.showContent();
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                if (mState == LOADMORE && mPage > 1) {
                    mPage--;
                }
                // The error screen is shown only when no coupons are listed; otherwise the toast
                // alone reports the failure.
                if (mAllList.size() == 0) {
                    mMultipleStatusView.showError();
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    @Override
    protected void initListener() {
        mPullToRefreshLayout.setRefreshListener(this);
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sends the same page and mode as the failed request.
                initData();
            }
        });
    }

    @Override
    public void refresh() {
        // Pull-down always restarts at page 1.
        mState = REFRESH;
        mPage = 1;
        initData();
    }

    @Override
    public void loadMore() {
        mState = LOADMORE;
        // The increment is undone by the callbacks when the page fails or comes back empty.
        mPage++;
        initData();
    }

    @Override
    protected void getResumeData() {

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

    @Override
    protected boolean subscribeEvent() {
        // Returns false: this tab neither posts nor receives events.
        return false;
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
