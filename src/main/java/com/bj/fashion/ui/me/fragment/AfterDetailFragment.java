/*
 * Shows a paged list of after-sale detail records for the logged-in member. The records come from
 * memberReturnsProcess and are drawn by AfterDetailsListAdapter inside a MultipleStatusView, which
 * switches between content, empty and error screens. initData is the only fetch path; it runs at
 * view creation, on pull-to-refresh, load-more, retry and each DeliveryInformationEvent. The
 * listeners set mPage and state before each call, and the response callback reads the state held
 * when the request was sent to decide whether to replace mAllList or append to it.
 */
package com.bj.fashion.ui.me.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.AfterDetailsListBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIAfterServiceModelmpl;
import com.bj.fashion.event.DeliveryInformationEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.activity.AfterServiceActivity2;
import com.bj.fashion.ui.me.adapter.AfterDetailsListAdapter;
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
 * @description 售后详情的Fragment
 */

public class AfterDetailFragment extends BaseFragment
{

    //刷新控件
    private PullToRefreshLayout mPullToRefreshLayout;
    //Activity对象
    private AfterServiceActivity2 iActivity;
    //页面
    private int mPage = 1;
    //数据源
    private final List<AfterDetailsListBean.ResponseBean.ResultListBean> mAllList = new ArrayList<>();
    //ListView对象
    private ListView mAfterDetailsList;
    //Adapter对象
    private AfterDetailsListAdapter mAfterDetailsListAdapter;
    //每页多少条
    private final String size = "10";
    //Loading more操作
    private final int LOADMORE = 1;
    //更新操作
    private final int REFRESH = 0;
    //状态
    private int state;
    //没有数据的页面
    private ScrollView mNoDataLayout;
    //多状态布局
    private MultipleStatusView mMultipleStatusView;

    @Override
    protected boolean subscribeEvent()
    {
        return true;
    }

    @Override
    protected void initView()
    {
        // The host must be an AfterServiceActivity2; any other activity makes this cast throw
        // ClassCastException.
        iActivity = (AfterServiceActivity2) getActivity();
        mMultipleStatusView = (MultipleStatusView) rootView.findViewById(R.id.multiple_status_view);
        // The list and the refresh layout are looked up through the status view because they sit
        // inside its content.
        mAfterDetailsList = (ListView) mMultipleStatusView.findViewById(R.id.after_details_list);
        mPullToRefreshLayout = (PullToRefreshLayout) mMultipleStatusView.findViewById(R.id.refresh_view);
    }

    @Override
    protected void getViewCreatedData()
    {
        initData();
    }

    /**
     * 监听事件
     */
    @Override
    protected void initListener()
    {
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener()
        {
            @Override
            public void refresh()
            {
                // state must be set before initData so the callback replaces the rows instead of
                // appending to them.
                state = REFRESH;
                mPage = 1;
                initData();
            }

            @Override
            public void loadMore()
            {
                // The page is raised before the request. For example, after page 1 is shown,
                // load-more asks for page 2 and appends its rows.
                mPage++;
                state = LOADMORE;
                initData();
            }
        });
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Retry reuses the current mPage and state, so it repeats the last kind of
                // request.
                initData();
            }
        });
    }

    //请求数据
    private void initData()
    {
        // Login fields are sent with the paging keys, for example page "2" and size "10".
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("page", String.valueOf(mPage));
        map.put("size", size);
        final int requestState = state;
        final APIAfterServiceModelmpl memberReturnsProcess = new APIAfterServiceModelmpl();
        memberReturnsProcess.memberReturnsProcess(mActivity, map,
                new TypeToken<AfterDetailsListBean>()
                {
                }, new HttpCallBack<AfterDetailsListBean>()
                {
                    @Override
                    public void businessSuccess(AfterDetailsListBean data)
                    {
                        // Only the size is checked here, so getResponse and getResultList must not
                        // return null.
                        if (data.getResponse()
                                .getResultList()
                                .size() != 0)
                        {
                            mAfterDetailsList.setVisibility(View.VISIBLE);
                            mMultipleStatusView.showContent();
                            final List<AfterDetailsListBean.ResponseBean.ResultListBean> resultList = data.getResponse()
                                    .getResultList();
                            switch (requestState)
                            {
                                case REFRESH:
                                    mAllList.clear();
                                    mAllList.addAll(resultList);
                                    // A new adapter over mAllList is built on every refresh. Later
                                    // load-more responses notify this adapter.
                                    mAfterDetailsListAdapter = new AfterDetailsListAdapter(iActivity,
                                            mAllList);
                                    mAfterDetailsList.setAdapter(mAfterDetailsListAdapter);
                                    mAfterDetailsListAdapter.notifyDataSetChanged();
                                    break;
                                case LOADMORE:
                                    mAllList.addAll(resultList);
                                    // Appending needs an adapter from an earlier REFRESH response;
                                    // if there is none, this call throws.
                                    mAfterDetailsListAdapter.notifyDataSetChanged();
                                    break;
                            }
                            // Both indicators are stopped, whichever gesture started the
                            // request.
                            mPullToRefreshLayout.finishRefresh();
                            mPullToRefreshLayout.finishLoadMore();
                        } else
                        {
                            // An empty first page (a refresh) empties the list and shows the
                            // empty screen. After a load-more past the last page the rows already
                            // loaded stay visible, and mPage keeps its raised value.
                            if (requestState == REFRESH)
                            {
                                mAllList.clear();
                            }
                            if (mAllList.size() == 0)
                            {
                                mAfterDetailsList.setVisibility(View.GONE);
                                mMultipleStatusView.showEmpty();
                            } else
                            {
                                mAfterDetailsList.setVisibility(View.VISIBLE);
                                mMultipleStatusView.showContent();
                                mAfterDetailsListAdapter.notifyDataSetChanged();
                            }
                            mPullToRefreshLayout.finishRefresh();
                            mPullToRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void businessError(ErrorBean errorBean)
                    {
                        // An error hides the whole list, including rows already loaded, and shows
                        // the error screen, whose retry button calls initData.
                        mAfterDetailsList.setVisibility(View.GONE);
                        mMultipleStatusView.showError();
                        mPullToRefreshLayout.finishRefresh();
                        mPullToRefreshLayout.finishLoadMore();
                        ToastUtil.show(errorBean.getMsg());
                    }

                });
    }

    /**
     * Runs on the main thread because it touches views. It reloads the list from the first page as
     * a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void UpdateUI(DeliveryInformationEvent event)
    {
        state = REFRESH;
        mPage = 1;
        initData();
    }


    @Override
    protected void getResumeData()
    {

    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.after_details_layout;
    }

    @Override
    protected void onFragmentResume()
    {

    }

    @Override
    protected void onFragmentPause()
    {

    }

    @Override
    protected void onFragmentDestroyView()
    {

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
