/*
 * Lists member return entries, one page at a time. They come from memberReturnsList and are drawn
 * by MemberReturnsListAdapter inside a MultipleStatusView. getData is the single request path; it
 * runs at view creation, on pull-to-refresh, load-more, retry and each SuccessEvent. The refresh
 * listener sets state and mPage before each call, and the callback uses state to choose between
 * rebuilding the list and appending to it. mPage starts at 1, the page refresh sets, so the
 * first request and later refreshes send page "1".
 */
package com.bj.fashion.ui.me.fragment;

import android.view.View;
import android.widget.ListView;

import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MemberReturnsListBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIAfterServiceModelmpl;
import com.bj.fashion.event.SuccessEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.adapter.MemberReturnsListAdapter;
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

public class ApplyAfterFragment extends BaseFragment
{
    private ListView mCanApplyList;
    private PullToRefreshLayout mPullToRefreshLayout;
    private MemberReturnsListAdapter mMemberReturnsListAdapter;
    /**
     * Starts at 1, is set to 1 on refresh and goes up by one per load-more, for example 1 to 2.
     */
    private int mPage = 1;
    private final String size = "10";
    //数据源
    private final List<MemberReturnsListBean.ResponseBean.ResultListBean> mAllList = new ArrayList<>();
    //展示状态
    private int state;
    //更多
    private final int LOADMORE = 1;
    //刷新
    private final int REFRESH = 0;
    private MultipleStatusView mMultipleStatusView;

    @Override
    protected void initView()
    {
        mMultipleStatusView = (MultipleStatusView) rootView.findViewById(R.id.multiple_status_view);
        mPullToRefreshLayout = (PullToRefreshLayout) mMultipleStatusView.findViewById(R.id.scroll_view);
        // Load-more is turned on here, so both gestures reach the listener set in initListener.
        mPullToRefreshLayout.setCanLoadMore(true);
        mCanApplyList = (ListView) mMultipleStatusView.findViewById(R.id.can_apply_list);
    }

    @Override
    protected void getViewCreatedData()
    {
        getData();
    }

    @Override
    protected boolean subscribeEvent()
    {
        return true;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.apply_after_layout;
    }

    @Override
    protected void getResumeData()
    {
    }

    @Override
    protected void onFragmentResume()
    {

    }

    @Override
    protected void onFragmentPause()
    {

    }

    /**
     * 销毁View
     */
    @Override
    protected void onFragmentDestroyView()
    {

    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener()
    {
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener()
        {
            @Override
            public void refresh()
            {
                // state is set before getData so the callback replaces the rows instead of
                // appending.
                state = REFRESH;
                mPage = 1;
                getData();
            }

            @Override
            public void loadMore()
            {
                mPage++;
                state = LOADMORE;
                getData();
            }
        });
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Retry repeats the request with whatever page and state were last set.
                getData();
            }
        });
    }


    public void getData()
    {
        Gson gson = new Gson();
        // The login fields map gets the paging keys, for example page "2" and size "10".
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("page", String.valueOf(mPage));
        map.put("size", size);
        final APIAfterServiceModelmpl memberReturnsListDataImpl = new APIAfterServiceModelmpl();
        memberReturnsListDataImpl.memberReturnsList(mActivity, map,
                new TypeToken<MemberReturnsListBean>()
                {
                }, new HttpCallBack<MemberReturnsListBean>()
                {
                    @Override
                    public void businessSuccess(MemberReturnsListBean data)
                    {
                        // A null list and an empty list both take the else branch.
                        if (data.getResponse()
                                .getResultList() != null && data.getResponse()
                                .getResultList()
                                .size() != 0)
                        {
                            mCanApplyList.setVisibility(View.VISIBLE);
                            mMultipleStatusView.showContent();
                            final List<MemberReturnsListBean.ResponseBean.ResultListBean> resultList = data.getResponse()
                                    .getResultList();
                            switch (state)
                            {
                                case REFRESH:
                                    mAllList.clear();
                                    mAllList.addAll(resultList);
                                    // Each refresh builds a new adapter over mAllList; load-more
                                    // only notifies it.
                                    mMemberReturnsListAdapter = new MemberReturnsListAdapter(mActivity,
                                            mAllList);
                                    mCanApplyList.setAdapter(mMemberReturnsListAdapter);
                                    mMemberReturnsListAdapter.notifyDataSetChanged();
                                    break;
                                case LOADMORE:
                                    // Appending needs the adapter from an earlier REFRESH
                                    // response.
                                    mAllList.addAll(resultList);
                                    mMemberReturnsListAdapter.notifyDataSetChanged();
                                    break;
                            }
                            mPullToRefreshLayout.finishRefresh();
                            mPullToRefreshLayout.finishLoadMore();
                        } else
                        {
                            // On an empty load-more the loaded rows stay and the content screen is
                            // shown. Only the load-more indicator is stopped, and mPage keeps its
                            // raised value, so the next load-more asks for the page after it.
                            if (state == LOADMORE)
                            {
                                if (mAllList.size() >= 0)
                                {
                                    mMultipleStatusView.showContent();
                                    mPullToRefreshLayout.finishLoadMore();
                                }
                            } else
                            {
                                // On an empty refresh or first load, the list is hidden and the
                                // empty screen shown. mAllList is not cleared, so old rows stay in
                                // the adapter until the next non-empty refresh.
                                mPullToRefreshLayout.finishRefresh();
                                mPullToRefreshLayout.finishLoadMore();
                                mCanApplyList.setVisibility(View.GONE);
                                mMultipleStatusView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void businessError(ErrorBean errorBean)
                    {
                        // An error hides the list even when rows are loaded and shows the error
                        // screen, whose retry calls getData.
                        mCanApplyList.setVisibility(View.GONE);
                        mMultipleStatusView.showError();
                        mPullToRefreshLayout.finishRefresh();
                        mPullToRefreshLayout.finishLoadMore();
                        ToastUtil.show( errorBean.getMsg());
                    }

                });

    }

    /**
     * Reloads on the main thread from the first page, so the result replaces the list even
     * after a load-more.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void UpdateUI(SuccessEvent event)
    {
        state = REFRESH;
        mPage = 1;
        getData();
    }

    @Override
    protected void showContent()
    {

    }

    @Override
    protected void showEmpty()
    {

    }

    @Override
    protected void showError()
    {

    }

}
