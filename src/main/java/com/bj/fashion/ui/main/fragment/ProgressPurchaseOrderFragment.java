/*
 * Loads the current user's purchase orders with a state value of 0 and shows them in a grid inside
 * a multi-state status view. getViewCreatedData builds the request from the login parameters. Its
 * success callback stores the list in mPurchaseOrderList, which the item click listener later
 * reads by position to open the details screen. The status view's retry buttons re-run the same
 * request. The network retry does so only when a connection is present.
 */
package com.bj.fashion.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.bj.utillibrary.util.NetWorkUtils;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.AllPurchaseOrderListBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIProcurmentModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.PurchaseOrderDetailsActivity;
import com.bj.fashion.ui.main.adapter.PurchaseOrderAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * 进行中的采购单
 */
public class ProgressPurchaseOrderFragment extends BaseFragment {
    private MultipleStatusView mStatusView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private GridView mPurchaseOrderLv;
    /**
     * Replaced as a whole on each successful load and read by position in the item click listener,
     * so it stays null until the first success.
     */
    private List<AllPurchaseOrderListBean.ResponseBean.ListBean> mPurchaseOrderList;

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mStatusView = rootView.findViewById(R.id.status_view);
        // Found through mStatusView rather than rootView, so the grid must sit inside the status
        // view in the layout.
        mPurchaseOrderLv = mStatusView.findViewById(R.id.purchase_order_lv);
    }

    @Override
    protected void getViewCreatedData() {
        APIProcurmentModelmpl procurmentModel = new APIProcurmentModelmpl();
        LoginIdentification login = new LoginIdentification();
        Map<String, String> loginThreeElements = login.getLoginThreeElements();
        // The login parameter map doubles as the request parameters, with the state filter added
        // to it before the call.
        loginThreeElements.put("state", String.valueOf(0));
        procurmentModel.procurmentList(mActivity, loginThreeElements, new TypeToken<AllPurchaseOrderListBean>() {
        }, new HttpCallBack<AllPurchaseOrderListBean>() {
            @Override
            public void businessSuccess(AllPurchaseOrderListBean data) {
                mPurchaseOrderList = data.getResponse().getList();
                // A null or empty list shows the empty view and returns before any adapter is
                // built, so the grid keeps whatever adapter it already had.
                if (mPurchaseOrderList == null || mPurchaseOrderList.size() == 0) {
                    mStatusView.showEmpty();
                    return;
                } else {
                    mStatusView.showContent();
                }
                // A new adapter is made on every successful load rather than refreshing an
                // existing one.
                PurchaseOrderAdapter purchaseOrderAdapter = new PurchaseOrderAdapter(mActivity, mPurchaseOrderList);
                mPurchaseOrderLv.setAdapter(purchaseOrderAdapter);
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // Failure only shows the server message; the status view is not switched.
                ToastUtils.show(mActivity, errorBean.getMsg());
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
    protected void initListener() {
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves both retry buttons, so it dispatches on the clicked view's
                // id; any other id does nothing.
                switch (view.getId()) {
                    case R.id.empty_no_data_btn://数据为空时点击重新获取的事件
                        getViewCreatedData();
                        break;
                    case R.id.no_network_retry_view://点击刷新重新加载的事件
                        // Retrying from the no-network view checks connectivity first and only
                        // toasts when offline, instead of sending a request that would fail.
                        if (NetWorkUtils.isNetworkConnected(mActivity)) {
                            getViewCreatedData();
                        } else {
                            ToastUtil.show("请检查网络是否正常");
                        }
                        break;
                }
            }
        });
        mPurchaseOrderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mActivity, PurchaseOrderDetailsActivity.class);
                // Index i maps straight into mPurchaseOrderList because the adapter was built from
                // that same list.
                intent.putExtra("orderId", mPurchaseOrderList.get(i).getId());
                startActivity(intent);
            }
        });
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
        return R.layout.layout_progress_purchase_order;
    }
}
