/*
 * Shows a pull-to-refresh list of member return records on the after-service screen, loaded page
 * by page from the after-service API. getResumeData builds the request from the login parameters
 * plus the current page and size. Its callback either replaces or appends to the shared mAllList,
 * depending on the state field that the refresh listener sets just before each call. An empty or
 * failed response switches to the no-data layout, and every path closes the pull-to-refresh
 * indicator that started the request.
 */
package com.bj.fashion.ui.me.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MemberReturnsListBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIAfterServiceModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.activity.AfterServiceActivity;
import com.bj.fashion.ui.me.adapter.MemberReturnsListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @describe 可申请页面
 */
public class CanApplyFragment extends BaseFragment {

    private ListView mCanApplyList;
    private RelativeLayout mNoData;
    private PullToRefreshLayout pullToRefreshLayout;
    private AfterServiceActivity mActivity;
    private MemberReturnsListAdapter mMemberReturnsListAdapter;

    /**
     * state decides how the next response is merged (REFRESH replaces, LOADMORE appends); each
     * resume sets REFRESH and page 1, so the resume load behaves as a refresh of page 1.
     */
    private int state, mPage = 1;
    private final String size = "10";
    private final int LOADMORE = 1;
    private final int REFRESH = 0;

    /**
     * Backing list handed to the adapter and changed in place, so notifyDataSetChanged shows
     * appended pages without a new adapter.
     */
    private final List<MemberReturnsListBean.ResponseBean.ResultListBean> mAllList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.can_apply_layout;
    }

    @Override
    protected void initView() {
        // The cast requires the host activity to be an AfterServiceActivity, or a
        // ClassCastException is thrown.
        mActivity = (AfterServiceActivity) getActivity();
        pullToRefreshLayout = rootView.findViewById(R.id.scroll_view);
        pullToRefreshLayout.setCanLoadMore(true);
        mNoData = rootView.findViewById(R.id.null_data_layout);
        mCanApplyList = rootView.findViewById(R.id.can_apply_list);
    }

    @Override
    protected void getViewCreatedData() {

    }

    @Override
    protected void getResumeData() {
        Gson gson = new Gson();
        LoginIdentification loginIdentification = new LoginIdentification();
        // The map of login parameters gets page and size added to it directly before it is sent.
        Map<String, String> params = loginIdentification.getLoginThreeElements();
        params.put("page", String.valueOf(mPage));
        params.put("size", size);
        APIAfterServiceModelmpl apiAfterSaleModelmpl = new APIAfterServiceModelmpl();
        apiAfterSaleModelmpl.memberReturnsList(mActivity, params, new TypeToken<MemberReturnsListBean>() {
                },
                new HttpCallBack<MemberReturnsListBean>() {
                    @Override
                    public void businessSuccess(MemberReturnsListBean data) {
                        // A null or empty result list is handled as "nothing to show" rather than
                        // as an error.
                        if (data.getResponse().getResultList() != null && data.getResponse().getResultList().size() != 0) {
                            mCanApplyList.setVisibility(View.VISIBLE);
                            mNoData.setVisibility(View.GONE);
                            List<MemberReturnsListBean.ResponseBean.ResultListBean> mList = data.getResponse().getResultList();
                            switch (state) {
                                case REFRESH:
                                    mAllList.clear();
                                    mAllList.addAll(mList);
                                    // A refresh builds a new adapter over the same mAllList; a
                                    // later LOADMORE creates one only if none exists yet.
                                    mMemberReturnsListAdapter = new MemberReturnsListAdapter(mActivity, mAllList);
                                    mCanApplyList.setAdapter(mMemberReturnsListAdapter);
                                    mMemberReturnsListAdapter.notifyDataSetChanged();
                                    break;
                                case LOADMORE:
                                    mAllList.addAll(mList);
                                    if (mMemberReturnsListAdapter == null) {
                                        mMemberReturnsListAdapter = new MemberReturnsListAdapter(mActivity, mAllList);
                                        mCanApplyList.setAdapter(mMemberReturnsListAdapter);
                                    }
                                    mMemberReturnsListAdapter.notifyDataSetChanged();
                                    break;
                            }
                            // Both finish calls are made whichever gesture started the request, so
                            // no indicator is left running.
                            pullToRefreshLayout.finishRefresh();
                            pullToRefreshLayout.finishLoadMore();
                        } else {
                            // On an empty load-more page the rows already shown stay visible and
                            // only the loading footer is closed.
                            if (state == LOADMORE) {
                                if (mAllList.size() >= 0) {
                                    pullToRefreshLayout.finishLoadMore();
                                }
                            } else {
                                pullToRefreshLayout.finishRefresh();
                                pullToRefreshLayout.finishLoadMore();
                                mCanApplyList.setVisibility(View.GONE);
                                mNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        // Any business error hides the list and shows the placeholder, even when
                        // earlier pages were loaded, then shows the server message.
                        mCanApplyList.setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                        ToastUtil.show(error.getMsg());
                    }
                });
    }

    @Override
    protected void initListener() {
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                state = REFRESH;
                // A pull to refresh restarts at page 1, as the resume load does.
                mPage = 1;
                getResumeData();
            }

            @Override
            public void loadMore() {
                state = LOADMORE;
                // Example: after a refresh mPage is 1, so two load-more gestures send page 2 and
                // then 3, each with size "10".
                mPage += 1;
                getResumeData();
            }
        });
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
        return false;
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public void onResume() {
        // The resume load starts again from page 1 as a refresh, even after a load-more.
        state = REFRESH;
        mPage = 1;
        super.onResume();
    }

    @Override
    protected void onFragmentDestroyView() {

    }
}
