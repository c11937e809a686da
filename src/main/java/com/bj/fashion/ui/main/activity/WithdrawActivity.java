/*
 * Shows the user's withdrawable and pending commission income and starts a withdrawal. Every
 * resume requests the income again with the stored login values, so the amounts refresh after
 * returning from other screens. The apply button first requests payment information. On success
 * that data is handed to ApplyForWithdrawalActivity in a Bundle; on error either
 * ApplyForWithdrawalDialog or a toast is shown. The bill view opens BillActivity, and the back
 * view finishes the activity.
 */
package com.bj.fashion.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ApplyWithdrawBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.WithdrawBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIIncomeWithdrawalmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.view.ApplyForWithdrawalDialog;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private WithdrawActivity mActivity;
    private RelativeLayout mExit;
    private TextView mWithdrawTitleTv;
    /**帐单*/
    private TextView mBill,mCommissionNumber,mDisableWithdraw;
    /**统计*/
    private RelativeLayout mPromotionData;
    /**统计框区域*/
    private RelativeLayout mPromotionDataLayout;
    /**提现规则*/
    private TextView mWithdrawalRulesText;
    /**申请提现*/
    private Button mApplyForWithdrawalBtn;

    @Override
    protected void initView() {
        // Self reference passed as the context to API calls and dialogs from inside the anonymous
        // callbacks.
        mActivity = this;
        mExit = ((RelativeLayout) findViewById(R.id.withdraw_back_task));
        mWithdrawTitleTv = ((TextView) findViewById(R.id.withdraw_title_tv));
        mBill = ((TextView) findViewById(R.id.bill));
        mCommissionNumber = ((TextView) findViewById(R.id.commission_number));
        mDisableWithdraw = ((TextView) findViewById(R.id.disable_withdraw));
        mPromotionData = ((RelativeLayout) findViewById(R.id.promotion_data));
        mPromotionDataLayout = ((RelativeLayout) findViewById(R.id.promotion_data_layout));
        mWithdrawalRulesText = ((TextView) findViewById(R.id.withdrawal_rules_text));
        mApplyForWithdrawalBtn = ((Button) findViewById(R.id.apply_for_withdrawal_btn));
    }

    @Override
    protected void getData() {
        // Only the title is set here. The amounts are loaded in OnActivityResume, so they reload
        // on every resume and not just on first creation.
        mWithdrawTitleTv.setText("我的收入");
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mPromotionDataLayout.setOnClickListener(this);
        mPromotionData.setOnClickListener(this);
        mApplyForWithdrawalBtn.setOnClickListener(this);
        mBill.setOnClickListener(this);
    }

    @Override
    protected void OnActivityResume() {

        // A new API object and login map are created for each call; nothing is kept between
        // resumes.
        APIIncomeWithdrawalmpl apiIncomeWithdrawalmpl = new APIIncomeWithdrawalmpl();
        Map<String, String> loginThreeElements = new LoginIdentification().getLoginThreeElements();
        apiIncomeWithdrawalmpl.getMyIncome(mActivity, loginThreeElements, new TypeToken<WithdrawBean>() {}, new HttpCallBack<WithdrawBean>() {
            @Override
            public void businessSuccess(WithdrawBean data) {
                // enableWithdraw fills the main amount and disableWithdraw the pending line, both
                // formatted by NumericalValueUtil.getReservedValue.
                double disableWithdraw = data.getResponse().getDisableWithdraw();
                double enableWithdraw = data.getResponse().getEnableWithdraw();
                mCommissionNumber.setText(NumericalValueUtil.getReservedValue(enableWithdraw));
                mDisableWithdraw.setText("待确认的佣金收入：\u00a5"+NumericalValueUtil.getReservedValue(disableWithdraw));
            }

            @Override
            public void businessError(ErrorBean bean) {
                // On error only the pending line is overwritten, with 0.00 and no label; the main
                // amount keeps whatever it showed before.
                mDisableWithdraw.setText("0.00");
            }
        });
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void setNetworkChanged(int networkType) {

    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    public boolean isActivitySlideBack() {
        // Returns false, so unlike the topic screens this one does not finish itself from the
        // slide-back hook.
        return false;
    }



    @Override
    protected int setStatusBarColor(){
        return R.color.status_color_Bar;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.withdraw_layout;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // Withdrawal goes through applyWithdraw, which must fetch payment information before
            // the next screen can open.
            case R.id.apply_for_withdrawal_btn:
                applyWithdraw();

                break;
            case R.id.bill:
                launchActivity(BillActivity.class);
                break;
            case R.id.withdraw_back_task:

                finishActivity();
                break;
        }
    }

    /**
     * Fetches payment information with the login values. The outcome decides between opening the
     * apply screen and showing a prompt.
     */
    private void applyWithdraw() {
        APIIncomeWithdrawalmpl apiIncomeWithdrawalmpl = new APIIncomeWithdrawalmpl();
        Map<String, String> loginThreeElements = new LoginIdentification().getLoginThreeElements();
        apiIncomeWithdrawalmpl.getPaymentInformation(mActivity, loginThreeElements, new TypeToken<ApplyWithdrawBean>() {}, new HttpCallBack<ApplyWithdrawBean>() {
            @Override
            public void businessSuccess(ApplyWithdrawBean data) {
                Bundle bundle = new Bundle();
                // ApplyWithdrawBean is stored as a Parcelable, and the receiving activity must
                // read it under the key ApplyWithdraw.
                bundle.putParcelable("ApplyWithdraw",data);
                launchActivity(ApplyForWithdrawalActivity.class,bundle);
            }

            @Override
            public void businessError(ErrorBean bean) {
                // The error code is compared for equality with INCOMPLETE_PAYMENT_INFORMATION. A
                // matching code opens ApplyForWithdrawalDialog, and any other code only shows a
                // retry toast.
                if ("INCOMPLETE_PAYMENT_INFORMATION".equals(bean.getCode())) {
                    new ApplyForWithdrawalDialog(mActivity).show();
                }else {
                    ToastUtils.show(mActivity,"请求失败，请重新请求数据");
                }
            }
        });
    }


}
