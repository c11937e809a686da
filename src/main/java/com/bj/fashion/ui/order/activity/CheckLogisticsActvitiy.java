/*
 * Shows the tracking records of one order in a list; the order is given by the orderSn extra of
 * the starting intent, and tapping a row opens a dialog with that record's shipping track. getData
 * sends the login parameters plus orderSn to orderTrackingInfoService. On success it keeps the
 * returned records in mTrackingInfo and binds them to a CheckLogisticsListAdapter. onItemClick
 * reads the same mTrackingInfo by position, so list rows and stored records match index for index.
 */
package com.bj.fashion.ui.order.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.CheckLogisticsListBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIOrderListModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.order.adapter.CheckLogisticsListAdapter;
import com.bj.fashion.view.LogiisticsInfoDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * 查看物流信息
 */
public class CheckLogisticsActvitiy extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private RelativeLayout mExit;
    private ListView mCheckLogisticsList;
    /**
     * Holds this activity so the anonymous callback can pass it as the context.
     */
    private CheckLogisticsActvitiy mActivity;
    /**
     * Set only when the request succeeds, and rows exist only after that, so item clicks always
     * find it filled.
     */
    private List<CheckLogisticsListBean.ResponseBean.ResultBean> mTrackingInfo;

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mExit = findViewById(R.id.check_logistics_back_task);
        mCheckLogisticsList = findViewById(R.id.check_logistics_info);
    }

    @Override
    protected void getData() {
        // The dialog is dismissed on both success and error, so every request closes the dialog it
        // opened.
        showProgressDialog();
        Gson mGson = new Gson();
        // A missing extra gives null here, and that null is still put into the request map.
        String orderSn = getIntent().getStringExtra("orderSn");
        APIOrderListModelmpl OrderListModelmpl = new APIOrderListModelmpl();
        Map<String, String> loginMaps = new LoginIdentification().getLoginThreeElements();
        loginMaps.put("orderSn", orderSn);
        OrderListModelmpl.orderTrackingInfoService(mActivity, loginMaps, new TypeToken<CheckLogisticsListBean>() {
        }, new HttpCallBack<CheckLogisticsListBean>() {
            @Override
            public void businessSuccess(CheckLogisticsListBean result) {
                dismissProgressDialog();
                mTrackingInfo = result.getResponse().getResult();
                CheckLogisticsListAdapter mAdapter = new CheckLogisticsListAdapter(mActivity, mTrackingInfo);
                mCheckLogisticsList.setAdapter(mAdapter);
            }

            @Override
            public void businessError(ErrorBean error) {
                dismissProgressDialog();
                ToastUtils.show(mActivity, error.getMsg());
            }
        });
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mCheckLogisticsList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_logistics_back_task:
                finishActivity();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into mTrackingInfo because the adapter was built from the
        // same list.
        CheckLogisticsListBean.ResponseBean.ResultBean.ShippingTrackBean result = mTrackingInfo.get(position).getShippingTrack();
        // A record without a shipping track shows a toast instead of a dialog.
        if (result != null) {
            new LogiisticsInfoDialog(mActivity, result).show();
        } else {
            ToastUtils.show(mActivity, "暂无物流信息");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.check_logistics_layout;
    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_Bar;
    }

    @Override
    protected void setNetworkChanged(int netWorkState) {

    }
}
