/*
 * Builds a centered, full-width dialog that lists the shipping trace entries of one tracking
 * record. The constructor turns each trace into an SMSInfo, reverses the list so the newest entry
 * comes first, and shows that entry's action as the status line above a RecyclerView fed by
 * LogisticsInfoAdapter. Everything is prepared in the constructor, so the dialog is ready as soon
 * as it is built.
 */
package com.bj.fashion.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.bean.LocalBean.SMSInfo;
import com.bj.fashion.bean.Responses.CheckLogisticsListBean;
import com.bj.fashion.ui.order.adapter.LogisticsInfoAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogiisticsInfoDialog extends Dialog implements View.OnClickListener {

    private final Activity iActivity;
    private final TextView mLogisticsStatus;
    private final RecyclerView mLogisticsInfoRv;
    private final ImageView mLogisticsDialogCloseBtn;

    /**
     * bean and its traces list must be non-null, since both are dereferenced without checks.
     */
    public LogiisticsInfoDialog(Activity activity, CheckLogisticsListBean.ResponseBean.ResultBean.ShippingTrackBean bean) {
        super(activity, R.style.MyDialog);
        this.iActivity = activity;
        final Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.logiistics_lnfo_dialog);
        mLogisticsStatus = (TextView) findViewById(R.id.logistics_status);
        mLogisticsInfoRv = (RecyclerView) findViewById(R.id.logistics_info_rv);
        mLogisticsDialogCloseBtn = (ImageView) findViewById(R.id.logistics_dialog_close_btn);

        String trackingNo = bean.getTrackingNo();
        String stateEx = bean.getStateEx();
        List<CheckLogisticsListBean.ResponseBean.ResultBean.ShippingTrackBean.TracesBean> traces = bean.getTraces();
        List<SMSInfo> dataList = new ArrayList<>();
        // Copies the station text, time and action of each trace, keeping input order, so the
        // reversal below relies on traces arriving oldest first.
        for (int i = 0; i < traces.size(); i++) {
            SMSInfo smsInfo = new SMSInfo();
            smsInfo.setMessage(traces.get(i).getAcceptStation());
            smsInfo.setDate(traces.get(i).getAcceptTime());
            smsInfo.setAgent(traces.get(i).getAction());
            dataList.add(smsInfo);
        }
        mLogisticsInfoRv.setLayoutManager(new LinearLayoutManager(iActivity));
        // 最新的物流信息排在最前
        Collections.reverse(dataList);
        // With no traces, the status text keeps whatever the layout sets and the list stays empty.
        if (!dataList.isEmpty()) {
            mLogisticsStatus.setText(dataList.get(0).getAgent());
        }
        mLogisticsInfoRv.setAdapter(new LogisticsInfoAdapter(iActivity,dataList));


        WindowManager windowManager = iActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        setScreenBgDarken(display);

        // Outside touches do not close it; onClick dismisses for any view, and only the close icon
        // is wired to it.
        setCanceledOnTouchOutside(false);
        mLogisticsDialogCloseBtn.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        //  关闭弹框
        dismiss();
    }

    private void setScreenBgDarken(Display display) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Multiplying by 5 and then dividing by 5 gives the full display width, e.g. 1080 stays
        // 1080.
        lp.width = (display.getWidth() * 5) / 5; //设置宽度
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void setScreenBgLight() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f; // 0.0-1.0
        lp.dimAmount = 1f;
        getWindow().setAttributes(lp);
    }



}
