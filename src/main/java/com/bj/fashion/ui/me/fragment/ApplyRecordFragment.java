/*
 * Shows member return-process records from memberReturnsProcess through
 * MemberReturnsProcessAdapter. It switches visibility between the list and null_data_layout, with
 * no status view. getViewCreatedData does nothing and subscribeEvent returns false, so the only
 * requests here are those from getResumeData, which the refresh and load-more listeners also call.
 * mPage and state are set by the listener before each call and read by the callback to rebuild or
 * append. The host activity must be an AfterServiceActivity.
 */
package com.bj.fashion.ui.me.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MemberReturnsProcessBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIAfterServiceModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.activity.AfterServiceActivity;
import com.bj.fashion.ui.me.adapter.MemberReturnsProcessAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyRecordFragment extends BaseFragment
{
    private PullToRefreshLayout mRefreshLayout;
    private ListView mApplyRecord;
    private ListView mHaveEvaluationList;
    private RelativeLayout mNext;
    private RelativeLayout mNoData;
   private MemberReturnsProcessAdapter mMemberReturnsProcessAdapter;
    /**
     * Starts at 1, is set to 1 on each resume and refresh and goes up by one per load-more, for
     * example 1, 2, 3.
     */
    private int mPage = 1;
    private final String size = "10";
    private final List<MemberReturnsProcessBean.ResponseBean.ResultListBean> mAllList = new ArrayList<>();
    /**
     * Defaults to 0, which equals REFRESH, so a response before any gesture rebuilds the adapter.
     */
    private int state;
    private final int REFRESH = 0;
    private final int LOADMORE = 1;
   private AfterServiceActivity iActivity;

    @Override
    protected void initView()
    {
        // Any host other than AfterServiceActivity makes this cast throw. iActivity is later the
        // adapter's context.
        iActivity = (AfterServiceActivity) getActivity();
        mRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.scroll_view);
        mApplyRecord = (ListView) rootView.findViewById(R.id.apply_record_list);
        // Load-more is turned on so the listener's loadMore branch can fire.
        mRefreshLayout.setCanLoadMore(true);
        // The no-data layout is always shown or hidden opposite to mApplyRecord.
        mNoData = (RelativeLayout) rootView.findViewById(R.id.null_data_layout);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.apply_record_layout;

    }

    @Override
    protected boolean subscribeEvent()
    {
        return false;
    }

    @Override
    protected void getViewCreatedData()
    {

    }

    @Override
    protected void getResumeData()
    {
        Gson gson = new Gson();
        // The login fields get the paging keys as strings, for example page "2" and size "10".
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("page", String.valueOf(mPage));
        map.put("size", size);
        APIAfterServiceModelmpl memberReturnsProcessImpl = new APIAfterServiceModelmpl();
        memberReturnsProcessImpl.memberReturnsProcess(mActivity, map,
                new TypeToken<MemberReturnsProcessBean>()
                {
                }, new HttpCallBack<MemberReturnsProcessBean>()
                {
                    @Override
                    public void businessSuccess(MemberReturnsProcessBean data)
                    {
                        // A null list and an empty list both fall to the else branch.
                        if (data.getResponse()
                                .getResultList() != null && data.getResponse()
                                .getResultList()
                                .size() != 0)
                        {
                            mApplyRecord.setVisibility(View.VISIBLE);
                            // Rows came back, so the list is shown and the no-data layout hidden.
                            mNoData.setVisibility(View.GONE);
                            final List<MemberReturnsProcessBean.ResponseBean.ResultListBean> resultList = data.getResponse()
                                    .getResultList();
                            switch (state)
                            {
                                case REFRESH:
                                    mAllList.clear();
                                    mAllList.addAll(resultList);
                                    // Refresh clears and refills the shared list, then builds a
                                    // new adapter over it.
                                    mMemberReturnsProcessAdapter = new MemberReturnsProcessAdapter(
                                            iActivity, mAllList);
                                    mApplyRecord.setAdapter(mMemberReturnsProcessAdapter);
                                    mMemberReturnsProcessAdapter.notifyDataSetChanged();
                                    break;
                                case LOADMORE:
                                    mAllList.addAll(resultList);
                                    // Load-more appends to the same list; the adapter is built
                                    // here if no earlier REFRESH response built one.
                                    if (mMemberReturnsProcessAdapter == null)
                                    {
                                        mMemberReturnsProcessAdapter = new MemberReturnsProcessAdapter(
                                                iActivity, mAllList);
                                        mApplyRecord.setAdapter(mMemberReturnsProcessAdapter);
                                    }
                                    mMemberReturnsProcessAdapter.notifyDataSetChanged();
                                    break;
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        } else
                        {
                            // An empty load-more stops only the load-more indicator. Visibility
                            // and rows are left as they were, and mPage keeps its raised value.
                            if (state == LOADMORE)
                            {
                                if (mAllList.size() >= 0)
                                {
                                    mRefreshLayout.finishLoadMore();
                                }
                            } else
                            {
                                // An empty refresh hides the list and shows no-data, but mAllList
                                // keeps its old rows.
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                                mApplyRecord.setVisibility(View.GONE);
                                mNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void businessError(ErrorBean errorBean)
                    {
                        // Errors use the same no-data layout as an empty result, plus a toast of
                        // the server message; ToastUtils takes the activity as context.
                        mApplyRecord.setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        ToastUtils.show(mActivity, errorBean.getMsg());
                    }

                });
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
    public void onResume()
    {
        // The resume load starts again from page 1 as a refresh, even after a load-more.
        state = REFRESH;
        mPage = 1;
        super.onResume();
    }

    @Override
    protected void initListener()
    {
        mRefreshLayout.setRefreshListener(new BaseRefreshListener()
        {
            @Override
            public void refresh()
            {
                // state and mPage are set before the request so the callback rebuilds from page 1.
                state = REFRESH;
                mPage = 1;
                getResumeData();
            }

            @Override
            public void loadMore()
            {
                // Each load-more moves the page number forward by one, so page 1 becomes 2.
                mPage = mPage + 1;
                state = LOADMORE;
                getResumeData();
            }
        });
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
