/*
 * Lists finished purchase orders in a grid inside a MultipleStatusView. getViewCreatedData sends
 * the login parameters plus a state entry to procurmentList. On success it shows either the empty
 * view or a PurchaseOrderAdapter; on error it shows the message as a toast. The retry buttons on
 * the status view run getViewCreatedData again. A grid tap opens PurchaseOrderDetailsActivity with
 * an id read from mPurchaseOrderList, which the request callback and the click listener share.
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
import com.bj.fashion.ui.main.activity.MyPurchaseOrderActivity;
import com.bj.fashion.ui.main.activity.PurchaseOrderDetailsActivity;
import com.bj.fashion.ui.main.adapter.PurchaseOrderAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * 已完成采购订单fragment
 */

public class FinishedPurchaseOrderFragment extends BaseFragment {

    private MultipleStatusView mStatusView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private GridView mPurchaseOrderLv;
    private MyPurchaseOrderActivity mActivity;
    /**
     * Holds the last successfully loaded list; the grid click looks up ids here by position, so it
     * must be the same list handed to the adapter.
     */
    private List<AllPurchaseOrderListBean.ResponseBean.ListBean> mPurchaseOrderList;
    @Override
    protected int getLayoutResId() {
        return R.layout.layout_finished_purchase_order;
    }

    @Override
    protected void initView() {
        // The host is cast to MyPurchaseOrderActivity for its progress dialog and as the context
        // for requests, toasts and intents.
        mActivity = (MyPurchaseOrderActivity) getActivity();
        mStatusView = (MultipleStatusView)rootView.findViewById(R.id.status_view);
        // The grid is looked up inside the status view, which switches between this content and
        // its empty and retry layouts.
        mPurchaseOrderLv = (GridView)mStatusView.findViewById(R.id.purchase_order_lv);
    }


    @Override
    protected boolean subscribeEvent() {
        return false;
    }


    @Override
    protected void getResumeData() {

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
    protected void getViewCreatedData() {
        // The dialog is closed in both businessSuccess and businessError, so every finished
        // request hides it.
        mActivity.showProgressDialog();
        APIProcurmentModelmpl apiProcurmentModelmpl = new APIProcurmentModelmpl();
        LoginIdentification mLoginIdentification = new LoginIdentification();
        Map<String, String> mLoginMap = mLoginIdentification.getLoginThreeElements();
        // The state entry is added to the login parameters before the request, so it is sent
        // together with them.
        mLoginMap.put("state",String.valueOf(1));
        apiProcurmentModelmpl.procurmentList(mActivity, mLoginMap, new TypeToken<AllPurchaseOrderListBean>() {
        }, new HttpCallBack<AllPurchaseOrderListBean>() {

            @Override
            public void businessSuccess(AllPurchaseOrderListBean mData) {
                mPurchaseOrderList = mData.getResponse().getList();
                // A null list and an empty list both lead to the empty view, whose button can
                // start the request again.
                if(mPurchaseOrderList == null || mPurchaseOrderList.size() == 0){
                    mStatusView.showEmpty();
                }else {
                    mStatusView.showContent();
                    // Each successful load builds a new adapter over the new list, replacing the
                    // previous one.
                    PurchaseOrderAdapter adapter = new PurchaseOrderAdapter(mActivity,mPurchaseOrderList);
                    mPurchaseOrderLv.setAdapter(adapter);
                }

                mActivity.dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean error) {
                // On error only a toast appears; the status view keeps whatever it was showing
                // before.
                ToastUtils.show(mActivity,error.getMsg());

                mActivity.dismissProgressDialog();

            }
        });
    }



    @Override
    protected void initListener() {
        /*重新加载数据*/
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    /*没有网络重新加载*/
                    case R.id.no_network_retry_view:
                        // Network state is checked first; without a connection only a toast
                        // appears and no request is sent.
                        if (NetWorkUtils.isNetworkConnected(mActivity))
                            getViewCreatedData();
                        else
                            ToastUtil.show("请检查网络是否正常");
                        break;
                    /*空数据重新加载*/
                    case R.id.empty_no_data_btn:
                        // The empty-data retry repeats the request directly, with no network
                        // check.
                        getViewCreatedData();
                        break;
                }
            }
        });
        /*详情*/
        mPurchaseOrderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent mIntent = new Intent(mActivity, PurchaseOrderDetailsActivity.class);
                // Position i indexes mPurchaseOrderList directly because the adapter was built
                // from that list; for example, tapping the first cell (i = 0) sends the id of
                // get(0) under "orderId".
                mIntent.putExtra("orderId", mPurchaseOrderList.get(i).getId());
                startActivity(mIntent);
            }
        });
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
