/*
 * Shows the tracking history of an order as a list that is fetched from the server when the screen
 * loads. initView binds the back button, the list and the no-data image. getData needs mActivity
 * from initView: it sends the login parameters plus the "orderSn" intent extra through
 * memberPointOrderTracking, and its callback turns each trace into an SMSInfo row for an
 * SMSAdapter. A progress dialog opens before the request and closes on every callback path. The
 * no-data image appears whenever the result, its trace list or the request itself gives no rows.
 */
package com.bj.fashion.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.LocalBean.SMSInfo;
import com.bj.fashion.bean.Responses.CheckPointLogisticsBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIIntegralEntranceListModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.order.adapter.SMSAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CheckPointLogisticsActvitiy extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity as the context for the request and the adapter, and stays null until
     * initView runs.
     */
    private CheckPointLogisticsActvitiy mActivity;
    private RelativeLayout mExit;
    private ListView mCheckLogisticsList;
    private ImageView mNoData;

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void setNetworkChanged(int currentNetwork) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.check_logistics_layout;
    }

    @Override
    protected void initView() {
        mActivity = CheckPointLogisticsActvitiy.this;
        mExit = (RelativeLayout) findViewById(R.id.check_logistics_back_task);
        mCheckLogisticsList = (ListView) findViewById(R.id.check_logistics_info);
        mNoData=(ImageView)findViewById(R.id.no_data);
    }

    @Override
    protected void getData() {
        showProgressDialog();
        Gson gson=new Gson();
        // The caller must pass the order number as the "orderSn" extra, which is added to the map
        // of login parameters that forms the request.
        String orderSn=getIntent().getStringExtra("orderSn");
        APIIntegralEntranceListModelmpl logisticsInfoService =new APIIntegralEntranceListModelmpl();
        Map<String,String> map=new LoginIdentification().getLoginThreeElements();
        map.put("orderSn",orderSn);
        // The anonymous TypeToken subclass keeps the generic CheckPointLogisticsBean type, so the
        // response can be parsed into it.
        logisticsInfoService.memberPointOrderTracking(mActivity, map, new TypeToken<CheckPointLogisticsBean>() {
        }, new HttpCallBack<CheckPointLogisticsBean>() {
            @Override
            public void businessSuccess(CheckPointLogisticsBean data) {
                CheckPointLogisticsBean.ResponseDTO.ResultDTO result = data.getResponse().getResult();
                // A null result shows the no-data image and a toast, while a result whose trace
                // list is null or empty shows only the image, with no toast.
                if (result != null) {
                    List<CheckPointLogisticsBean.ResponseDTO.ResultDTO.TracesDTO> checkLogisticsInfo=result.getTraces();
                    if (checkLogisticsInfo!=null && checkLogisticsInfo.size()>0) {
                        // Reverses the bean's own trace list in place, so the trace the server
                        // sent last becomes row 0; for traces A, B, C the rows read C, B, A.
                        Collections.reverse(checkLogisticsInfo);
                        List<SMSInfo> smsInfos = new ArrayList<>();
                        for (int i = 0; i < checkLogisticsInfo.size(); i++) {
                            SMSInfo info = new SMSInfo();
                            info.setMessage(checkLogisticsInfo.get(i).getAcceptStation());
                            info.setDate(checkLogisticsInfo.get(i).getAcceptTime());
                            smsInfos.add(info);
                        }
                        // A new adapter is attached and then filled on each success, so rows never
                        // pile onto those of an earlier load.
                        SMSAdapter adapter = new SMSAdapter(mActivity);
                        mCheckLogisticsList.setAdapter(adapter);
                        adapter.addAll(smsInfos);
                    }else{
                        mNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                    ToastUtil.show("请求数据为空");
                }
                // The dialog is dismissed only after the list or the no-data image has been set,
                // so it covers the whole update.
                dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean error) {
                dismissProgressDialog();
                mNoData.setVisibility(View.VISIBLE);
                ToastUtils.show(mActivity,error.getMsg());
            }
        });
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
    }

    @Override
    protected void keyDown() {

    }

    /**
     * Calls finishActivity every time the base class asks this, and then returns true.
     */
    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_Bar;
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check_logistics_back_task) {
            finishActivity();
        }
    }
}
