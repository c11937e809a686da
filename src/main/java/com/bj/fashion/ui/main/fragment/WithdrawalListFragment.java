/*
 * Shows the user's remaining income and a paged list of withdrawal records, loading more pages on
 * pull-up. getViewCreatedData fetches the income first and calls requestListData only on success.
 * As a result, every page load, including those from loadMore, also refetches the income. Pages
 * accumulate in mWithdrawAllList, while the shared page counter moves forward in loadMore and back
 * when a page comes back empty or fails. That way the next pull asks for the same page again. The
 * first successful response creates the adapter; later ones append to the list and notify.
 */
package com.bj.fashion.ui.main.fragment;

import android.widget.ListView;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.BillWitdrawBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.WithdrawBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIIncomeWithdrawalmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.BillActivity;
import com.bj.fashion.ui.main.adapter.ArrivalAdapter;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提现列表
 */
public class WithdrawalListFragment extends BaseFragment implements BaseRefreshListener {
    private TextView mIncomeSurplus;
    private ListView mWithdrawalLv;
    private PullToRefreshLayout mScrollView;
    private ArrivalAdapter mAdapter;
    /**
     * Running list of every page loaded so far; it is only ever appended to.
     */
    private final List<BillWitdrawBean.ResponseBean.WithdrawListBean> mWithdrawAllList = new ArrayList<>();
    /**
     * Page number starting at 1; raised before each load and lowered when that load yields nothing
     * or fails.
     */
    private int page = 1;
    private final int size = 10;
    private BillActivity mActivity;

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void initView() {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // BillActivity.
        mActivity = (BillActivity) getActivity();
        mIncomeSurplus = rootView.findViewById(R.id.income_surplus);
        mWithdrawalLv = rootView.findViewById(R.id.withdrawal_lv);
        mScrollView = rootView.findViewById(R.id.scroll_view);
        // Pull-down refresh is turned off and only pull-up load-more is enabled, which is why
        // refresh() is empty.
        mScrollView.setCanRefresh(false);
        mScrollView.setCanLoadMore(true);
    }

    @Override
    protected void getViewCreatedData() {
        APIIncomeWithdrawalmpl apiIncomeWithdrawalmpl = new APIIncomeWithdrawalmpl();
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> loginThreeElements = loginIdentification.getLoginThreeElements();
        apiIncomeWithdrawalmpl.getMyIncome(mActivity, loginThreeElements, new TypeToken<WithdrawBean>() {
        }, new HttpCallBack<WithdrawBean>() {
            @Override
            public void businessSuccess(WithdrawBean withdrawBean) {
                double disableWithdraw = withdrawBean.getResponse().getDisableWithdraw();
                mIncomeSurplus.setText("收入剩余: " + NumericalValueUtil.getReservedValue(disableWithdraw));
                // The list request is chained here, so a page is fetched only after the income
                // call succeeds.
                requestListData();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // On failure the label shows only "0.00" and no list request is made for this
                // round.
                mIncomeSurplus.setText("0.00");
                if (page > 1) {
                    page--;
                }
                mScrollView.finishLoadMore();
            }
        });
    }

    private void requestListData() {
        APIIncomeWithdrawalmpl apiIncomeWithdrawalmpl = new APIIncomeWithdrawalmpl();
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> loginThreeElements = loginIdentification.getLoginThreeElements();
        // page and size go into the login parameters, e.g. page=2 and size=10 for the second load.
        loginThreeElements.put("page", String.valueOf(page));
        loginThreeElements.put("size", String.valueOf(size));
        apiIncomeWithdrawalmpl.getWithdrawList(mActivity, loginThreeElements, new TypeToken<BillWitdrawBean>() {
        }, new HttpCallBack<BillWitdrawBean>() {
            @Override
            public void businessSuccess(BillWitdrawBean billWitdrawBean) {
                List<BillWitdrawBean.ResponseBean.WithdrawListBean> withdrawList = billWitdrawBean.getResponse().getWithdrawList();
                // A non-null adapter means this is a later page. An empty page rolls page back,
                // e.g. from 3 to 2, so the next loadMore asks for 3 again. Otherwise the new rows
                // are appended to the running list and the adapter is refreshed.
                if (mAdapter != null) {
                    if (withdrawList == null || withdrawList.size() == 0) {
                        page--;
                    } else {
                        mWithdrawAllList.addAll(withdrawList);
                        mAdapter.setData(mWithdrawAllList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // First response: the adapter is created and attached, and the records also go
                    // into mWithdrawAllList so that later pages append after them.
                    mAdapter = new ArrivalAdapter(mActivity);
                    if (withdrawList != null) {
                        mWithdrawAllList.addAll(withdrawList);
                    }
                    mAdapter.setData(withdrawList);
                    mWithdrawalLv.setAdapter(mAdapter);
                }
                // Runs on every success path so the load-more indicator always stops.
                mScrollView.finishLoadMore();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // Rolls back only above the first page, so page never drops below 1; e.g. a failed
                // load of page 2 resets it to 1.
                if (page > 1) {
                    page--;
                }
                mScrollView.finishLoadMore();
                ToastUtils.show(mActivity, "数据加载失败");
            }
        });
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
    protected void getResumeData() {

    }


    @Override
    protected void initListener() {
        mScrollView.setRefreshListener(this);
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
    protected int getLayoutResId() {
        return R.layout.fragment_withdrawal_list;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {
        // Once the first page has loaded, the page advances before loading because requestListData
        // reads this field when it builds the request.
        if (mAdapter != null) {
            page++;
        }
        getViewCreatedData();
    }
}
