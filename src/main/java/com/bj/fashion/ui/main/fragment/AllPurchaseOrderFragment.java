/*
 * Shows every purchase order of the logged-in user in a grid that sits inside a
 * MultipleStatusView. getViewCreatedData sends the login parameters from LoginIdentification to
 * the procurement list request; on success it either shows content with a fresh
 * PurchaseOrderAdapter or switches to the empty state. The retry listener reruns the same request,
 * and tapping a grid cell opens PurchaseOrderDetailsActivity for that order. mPurchaseOrderList is
 * shared between the success callback and the click handler, so clicks always index into the most
 * recently loaded list.
 */
package com.bj.fashion.ui.main.fragment;

import android.app.Activity;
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

import java.util.List;
import java.util.Map;

/**
 * @ClassName: AllPurchaseOrderFragment
 * @Description: 全部采购单 fragment
 */
public class AllPurchaseOrderFragment extends BaseFragment {
    private MultipleStatusView mStatusView;
    private GridView mPurchaseOrderLv;
    private Activity mActivity;
    private List<AllPurchaseOrderListBean.ResponseBean.ListBean> mPurchaseOrderList;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_all_purchase_order;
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
        // The request, the adapter and the listeners all use mActivity as their Context, so they
        // rely on initView having run first.
        mActivity = getActivity();
        mStatusView = rootView.findViewById(R.id.status_view);
        // The grid is looked up inside the status view because it is the content that view shows
        // or hides.
        mPurchaseOrderLv = mStatusView.findViewById(R.id.purchase_order_lv);
    }

    @Override
    protected void getViewCreatedData() {
        APIProcurmentModelmpl apiProcurmentModel = new APIProcurmentModelmpl();
        Map<String, String> loginThreeElements = new LoginIdentification().getLoginThreeElements();
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can
        // deserialize the response into AllPurchaseOrderListBean.
        TypeToken<AllPurchaseOrderListBean> mtype = new TypeToken<AllPurchaseOrderListBean>() {
        };
        apiProcurmentModel.procurmentList(mActivity, loginThreeElements, mtype, new HttpCallBack<AllPurchaseOrderListBean>() {
            @Override
            public void businessSuccess(AllPurchaseOrderListBean respBody) {
                // Each load replaces the list reference; a null or empty list both lead to the
                // empty state.
                mPurchaseOrderList = respBody.getResponse().getList();
                if (null != mPurchaseOrderList && mPurchaseOrderList.size() != 0) {
                    mStatusView.showContent();
                    // A new adapter is built on every successful load instead of an existing one
                    // being refreshed.
                    PurchaseOrderAdapter purchaseOrderAdapter = new PurchaseOrderAdapter(mActivity, mPurchaseOrderList);
                    mPurchaseOrderLv.setAdapter(purchaseOrderAdapter);
                } else {
                    mStatusView.showEmpty();
                }
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // On a business error only the server message is shown; the status view stays in
                // whatever state it was in.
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
                // The empty-state button retries at once, while the no-network view retries only
                // when the connectivity check passes and otherwise shows a "please check your
                // network" toast.
                switch (view.getId()) {
                    case R.id.empty_no_data_btn:
                        getViewCreatedData();
                        break;
                    case R.id.no_network_retry_view:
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
                // The grid position i is also the index into mPurchaseOrderList, because the
                // adapter was built from that same list; the id is passed under the key "orderId".
                intent.putExtra("orderId", mPurchaseOrderList.get(i).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onFragmentDestroyView() {

    }
}
