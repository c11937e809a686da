/*
 * Pages through the logged-in user's arrival records into a ListView inside a pull-to-refresh
 * layout, with only load-more enabled. Once the first page has loaded, each loadMore increments page
 * before it sends the request,
 * and the callbacks roll page back when a result is empty or fails, so the next attempt asks for
 * the same page again. Loaded rows accumulate in mArriveAllList; the adapter is created on the
 * first success, and later pages are appended and followed by a notify. finishLoadMore is called
 * in every callback to end the load-more state.
 */
package com.bj.fashion.ui.main.fragment;

import android.widget.ListView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.BillArriveBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIIncomeWithdrawalmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.BillActivity;
import com.bj.fashion.ui.main.adapter.WithdrawalAdapter;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: ArrivalListFragment
 * @Description: 到账记录  fragment
 */
public class ArrivalListFragment extends BaseFragment implements BaseRefreshListener {
    private ListView mArrivalLv;
    private WithdrawalAdapter mAdapter;
    /**
     * Holds every page loaded so far; it is final and is never cleared here.
     */
    private final List<BillArriveBean.ResponseBean.ArriveListBean> mArriveAllList = new ArrayList<BillArriveBean.ResponseBean.ArriveListBean>();
    private PullToRefreshLayout mScrollView;
    /**
     * Each request asks for 10 rows; page is 1-based.
     */
    private final int size = 10;
    private int page = 1;
    private BillActivity mActivity;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_arrival_list;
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
    protected void initView() {
        // The cast assumes the host is a BillActivity and throws ClassCastException under any
        // other activity.
        mActivity = (BillActivity) getActivity();
        mArrivalLv = (ListView) rootView.findViewById(R.id.arrival_lv);
        mScrollView = (PullToRefreshLayout) rootView.findViewById(R.id.scroll_view);
        // Pull-down refresh is switched off, which matches the empty refresh().
        mScrollView.setCanRefresh(false);
        mScrollView.setCanLoadMore(true);
    }

    @Override
    protected void getViewCreatedData() {
        APIIncomeWithdrawalmpl apiIncomeWithdrawalmpl = new APIIncomeWithdrawalmpl();
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        TypeToken<BillArriveBean> mtype = new TypeToken<BillArriveBean>() {
        };
        apiIncomeWithdrawalmpl.getArrive(mActivity,params,mtype,new HttpCallBack<BillArriveBean>() {
            @Override
            public void businessSuccess(BillArriveBean respBody) {
                List<BillArriveBean.ResponseBean.ArriveListBean> arriveList = respBody.getResponse().getArriveList();
                // A null adapter means this is the first response.
                if (null != mAdapter) {
                    if(null != arriveList && arriveList.size() != 0){
                        mArriveAllList.addAll(arriveList);
                        mAdapter.setData(mArriveAllList);
                        mAdapter.notifyDataSetChanged();
                    }else{
                        // An empty page undoes loadMore's increment. For example, if page 3 comes
                        // back empty, page returns to 2, and the next loadMore asks for page 3
                        // again.
                        page--;
                    }
                } else {
                    // On the first response the adapter receives this page's own list, while the
                    // same rows are also appended to mArriveAllList so later pages build on them.
                    mAdapter = new WithdrawalAdapter(mActivity);
                    if (null != arriveList) {
                        mArriveAllList.addAll(arriveList);
                    }
                    mAdapter.setData(arriveList);
                    mArrivalLv.setAdapter(mAdapter);
                }
                mScrollView.finishLoadMore();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // A failed first load leaves page at 1. A failure on page 4 drops it to 3, so the
                // next loadMore retries page 4.
                if (page > 1)
                    page--;
                mScrollView.finishLoadMore();
                ToastUtils.show(mActivity, "数据加载失败");
            }

        });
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

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }

    @Override
    protected void initListener() {
        mScrollView.setRefreshListener(this);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {
        // Incremented before the request once the first page has loaded; the callbacks above
        // undo it on an empty or failed result.
        if (null != mAdapter)
            page ++;
        getViewCreatedData();
    }
}
