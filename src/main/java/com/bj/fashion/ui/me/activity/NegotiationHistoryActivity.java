/*
 * Displays the after-sales negotiation log handed over in the "logsInfo" intent extra as a list of
 * message entries. getData sets the title and reads the parcelable list. initData then converts
 * each log into an SMSInfo for AfterStateSMSAdapter. Nothing is fetched from the network, and
 * either the back view or a slide-back closes the screen.
 */
package com.bj.fashion.ui.me.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.LocalBean.SMSInfo;
import com.bj.fashion.bean.Responses.AfterApplyDetailsBean;
import com.bj.fashion.ui.me.adapter.AfterStateSMSAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后协商历史
 */
public class NegotiationHistoryActivity extends BaseActivity implements View.OnClickListener{

	// 上下文对象
	private NegotiationHistoryActivity iActivity;

	// 退出按钮
	private RelativeLayout mNext;

	// 标题
	private TextView mTitle;

	// 协商记录列表
	private ListView mCheckLogisticsList;

	// 标题名字
	private static final String title = "协商历史";

	// 协商记录
	private ArrayList<AfterApplyDetailsBean.ResponseBean.LogsBean> mLogsInfo;

	@Override
	protected boolean isStatusBar() {
		return false;
	}

	@Override
	protected int setStatusBarColor() {
		return R.color.color_Bar;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.negotiation_history_layout;
	}

	@Override
	protected boolean mIfShowStatusBar() {
		return true;
	}


	@Override
	protected void initView() {
		// 上下文对象
		iActivity = this;

		// 退出按钮
		mNext = (RelativeLayout) findViewById(R.id.back_task);

		// 标题
		mTitle = (TextView) findViewById(R.id.title);

		// 协商记录列表
		mCheckLogisticsList = (ListView) findViewById(R.id.check_logistics_info);
	}

	@Override
	protected void getData() {
		mTitle.setText(title);

		// The caller has to supply this extra; if it is missing, mLogsInfo is null and the loop in
		// initData throws.
		mLogsInfo = getIntent().getParcelableArrayListExtra("logsInfo");

		initData();
	}

	private void initData() {
		List<SMSInfo> smsInfos = new ArrayList<SMSInfo>();
		// Each log maps field by field (detail to message, create date to date, handler to agent),
		// keeping the order of the received list.
		for (int i = 0; i < mLogsInfo.size(); i++) {

			SMSInfo smsInfo = new SMSInfo();
			smsInfo.setMessage(mLogsInfo.get(i).getDetail());
			smsInfo.setDate(mLogsInfo.get(i).getCreateDate());
			smsInfo.setAgent(mLogsInfo.get(i).getHandler());

			smsInfos.add(smsInfo);

		}

		// The adapter is attached to the list before the converted entries are added to it.
		AfterStateSMSAdapter afterStateSMSAdapter = new AfterStateSMSAdapter(iActivity);

		mCheckLogisticsList.setAdapter(afterStateSMSAdapter);

		afterStateSMSAdapter.addAll(smsInfos);
	}

	@Override
	protected void setListener() {

		mNext.setOnClickListener(this);
	}

	/**
	 * A slide-back gesture finishes the screen and reports it handled by returning true.
	 */
	@Override
	public boolean isActivitySlideBack() {
		finishActivity();
		return true;
	}

	@Override
	protected void keyDown() {


	}

	@Override
	protected void setNetworkChanged(int jwf_NetworkChange) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_task:
				finishActivity();
				break;

			default:
				break;
		}
	}

	@Override
	protected boolean subscribeEvent() {
		return false;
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
}
