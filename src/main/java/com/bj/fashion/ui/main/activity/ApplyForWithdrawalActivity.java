/*
 * Shows the payee details of a pending withdrawal and submits the amount the user types. getData
 * unpacks an ApplyWithdraw parcelable from the launching intent and fills in the channel icon and
 * name, the account, the payee and the available balance. setListener then wires up clicks and a
 * soft-keyboard listener that enables the submit button only when the amount field is non-empty as
 * the keyboard closes. On submit, an amount of at least 1 is posted with the login identifiers,
 * the available balance and the channel, and the result is shown as a success dialog or a toast.
 */
package com.bj.fashion.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ApplyWithdrawBean;
import com.bj.fashion.bean.Responses.ApplyWithdrawDataBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIIncomeWithdrawalmpl;
import com.bj.fashion.manager.SoftKeyBroadManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.view.ClearableEditText;
import com.bj.fashion.view.WithdrawalSuccessDialog;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ApplyForWithdrawalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Same object as this; kept so the inner callbacks can pass the activity as a context.
     */
    private BaseActivity mActivity;
    /**
     * Matched by setReceivableStyle against the payee's receivableStyle; that same integer is also
     * sent back as receivableStyle in the request.
     */
    private final static int ALIPAY = 0;//支付宝
    private final static int WECHAT = 1;//微信
    private RelativeLayout mExit;
    /**
     * Read from the intent in getData; the submit and error paths read the payee information from
     * it again, so it must be set before any click is handled.
     */
    private ApplyWithdrawBean mApplyWithdraw;
    private ImageView mPaymentMethodImg;
    private RelativeLayout mRootView;
    private SoftKeyBroadManager mSoftKeyBroadManager;
    private ClearableEditText mWithdrawalAmount;
    private TextView mPaymentMethodName,mPhoneNumber,mPayee,mAvailableCashAmount,mApplyForWithdrawalTv;
    private Button mSubmitBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.apply_for_withdrawal_layout;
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

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mRootView = findViewById(R.id.activity_root_view);
        mExit = findViewById(R.id.apply_for_withdrawal_back_task);//返回键
        mApplyForWithdrawalTv = findViewById(R.id.apply_for_withdrawal_title_tv);
        mPaymentMethodImg = findViewById(R.id.payment_method_img);//支付渠道的类型（图片）
        mPaymentMethodName = findViewById(R.id.payment_method_name);//支付方式
        mPhoneNumber = findViewById(R.id.phone_number);//手机号
        mPayee = findViewById(R.id.payee);//收款人
        mWithdrawalAmount = findViewById(R.id.withdrawal_amount);//提现金额
        mAvailableCashAmount = findViewById(R.id.available_cash_amount);//可提现金额
        mSubmitBtn = findViewById(R.id.submit_btn);//确定提交
    }

    @Override
    protected void getData() {
        // Created here rather than in initView, and setListener dereferences it, so getData has to
        // run before setListener.
        mSoftKeyBroadManager = new SoftKeyBroadManager(mRootView);
        mApplyForWithdrawalTv.setText("提现");
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras with an ApplyWithdraw parcelable; the parcelable, its
        // response and its payee information are dereferenced without null checks.
        mApplyWithdraw = extras.getParcelable("ApplyWithdraw");
        ApplyWithdrawBean.ResponseBean.PayeeInformationBean payeeInformation = mApplyWithdraw.getResponse().getPayeeInformation(); //收款人信息
        setReceivableStyle(payeeInformation.getReceivableStyle());//支付方式
        mPhoneNumber.setText(String.valueOf(payeeInformation.getAccountsReceivable()));//手机号或者微信号
        mPayee.setText(payeeInformation.getPayee());//收款人
        // Prefixed with the yuan sign and a no-break space; NumericalValueUtil formats the raw
        // balance for display.
        mAvailableCashAmount.setText("可提现金额："+"\u00A5"+" "+ NumericalValueUtil.getReservedValue(payeeInformation.getEnableWithdraw()));//可提现余额
    }

  /**
   * Enabled state and background colour change together, so the button's colour always shows
   * whether it can be tapped; only the keyboard-closed callback calls this.
   */
  private void setWithdrawalBtn(boolean isApply){
        if(isApply){
            mSubmitBtn.setEnabled(true);
            mSubmitBtn.setBackgroundColor(getResources().getColor(R.color.color_Bar));
        }else {
            mSubmitBtn.setEnabled(false);
            mSubmitBtn.setBackgroundColor(getResources().getColor(R.color.gray4));
        }
  }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mAvailableCashAmount.setOnClickListener(this);
        mWithdrawalAmount.setOnClickListener(this);
        mPayee.setOnClickListener(this);
        mPhoneNumber.setOnClickListener(this);
        mPaymentMethodName.setOnClickListener(this);
        mPaymentMethodImg.setOnClickListener(this);
        mSoftKeyBroadManager.addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Only non-emptiness is checked here; the numeric lower bound is enforced in
                // onClick, so "0.5" enables the button but is rejected on submit.
                boolean isApply = mWithdrawalAmount.getText().length() > 0;
                setWithdrawalBtn(isApply);
            }
        });
    }

    /**
     * 判断支付方式
     * @param receivableStyle
     */
    private void setReceivableStyle(int receivableStyle) {
        // Any value other than 0 or 1 leaves the icon and name as the layout defines them.
        switch (receivableStyle){
            case ALIPAY://支付宝
                mPaymentMethodImg.setImageDrawable(getResources().getDrawable(R.mipmap.ali_pay_image));
                mPaymentMethodName.setText("支付宝");
                break;
            case WECHAT://微信
                mPaymentMethodImg.setImageDrawable(getResources().getDrawable(R.mipmap.wechat_pay_image));
                mPaymentMethodName.setText("微信");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The other views registered in setListener have no case here, so their clicks do nothing.
        switch (view.getId()){
            case R.id.apply_for_withdrawal_back_task:
                finishActivity();
                break;
            case R.id.submit_btn:
                String paymentAmount = mWithdrawalAmount.getText().toString();
                // An empty field does nothing and shows no toast.
                if(paymentAmount != null && paymentAmount.length()>0){
                    // Only the lower bound of 1 is checked before sending; 0.99 shows the range
                    // toast, while 1 or more goes to the server.
                    double amount;
                    try {
                        amount = Double.parseDouble(paymentAmount);
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                    if (amount >=1 ){
                        applyWithdrawService();
                    }else {
                        // The message quotes the raw available balance as the upper end of the
                        // range, without the formatting used in getData.
                        String balance = "提现金额必须在1～"+mApplyWithdraw.getResponse().getPayeeInformation().getEnableWithdraw();
                        ToastUtils.show(mActivity, balance);
                    }

                }
                break;
        }
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void setNetworkChanged(int type) {
    }

    @Override
    protected void keyDown() {
    }

    private void applyWithdrawService() {
        //申请提现
        APIIncomeWithdrawalmpl apiIncomeWithdrawalmpl = new APIIncomeWithdrawalmpl();
        LoginIdentification loginThreeElements = new LoginIdentification();
        // The login identifiers form the base of the request, and the three withdrawal fields are
        // added to the same map.
        Map<String, String> map = loginThreeElements.getLoginThreeElements();//三个标识
        ApplyWithdrawBean.ResponseBean.PayeeInformationBean payeeInformation = mApplyWithdraw.getResponse().getPayeeInformation();
        map.put("enableWithdraw",String.valueOf(payeeInformation.getEnableWithdraw()));//可以提现的金额
        map.put("receivableStyle",String.valueOf(payeeInformation.getReceivableStyle()));//支付方式（微信or支付宝）
        // The field's text is sent as typed, not the parsed double, so "5.0" goes out as "5.0".
        map.put("withdrawAmount",mWithdrawalAmount.getText().toString());//申请提现的金额
        apiIncomeWithdrawalmpl.getApplyWithdraw(mActivity, map, new TypeToken<ApplyWithdrawDataBean>() {
                }, new HttpCallBack<ApplyWithdrawDataBean>() {
                    @Override
                    public void businessSuccess(ApplyWithdrawDataBean data) {
                        //申请提现成功
                       new WithdrawalSuccessDialog(mActivity).show();
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        // A server message equal to the amount-error text is shown as is; any
                        // other failure becomes a generic failure toast.
                        if("提现金额有误".equals(errorBean.getMsg())){
                            ToastUtils.show(mActivity,"提现金额有误");
                        }else {
                            ToastUtils.show(mActivity,"申请失败");
                        }
                    }
                });
    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }
}
