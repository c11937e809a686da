/*
 * Lets the user view and edit the payment account used for withdrawals. On load, applyWithdraw
 * fetches the saved payee data and fills the account and payee fields. It also stores the saved
 * method in receivableStyle and ticks the matching checkbox through setMethod. Taps on the two
 * method rows overwrite receivableStyle and swap the checkbox images, and the WeChat row also
 * reveals the hint text. Submit sends receivableStyle and the current text of both fields through
 * improveCollectionInformation. The screen closes on success and stays open with a toast on
 * failure.
 */
package com.bj.fashion.ui.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ApplyWithdrawBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.ImproveCollectionBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIIncomeWithdrawalmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.view.ClearableEditText;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 类描述：收款账户
 */
public class AccountsReceivableActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Same object as this; the API calls and toasts inside the anonymous callbacks use it, because
     * a bare this there would mean the callback object.
     */
    private AccountsReceivableActivity mActivity;

    //返回
    private RelativeLayout mExit;
    //标题
    private TextView mAccountsReceivable;

    //提交
    private Button mSubmitBtn;

    //阿里支付方式
    private RelativeLayout mAliMethod;
    //微信支付方式
    private RelativeLayout mWechatMethod;
    //阿里勾选框
    private ImageView mAliCheckbox;
    //微信勾选框
    private ImageView mWecatCheckbox;

    //手机号码
    private ClearableEditText mPhoneNumber;
    //收款人姓名
    private ClearableEditText mPayee;
    //提示
    private TextView mHintText;

    //收款方式 1微信 0阿里
    private int receivableStyle = -1;
    /**
     * Both the fetched and the submitted receivableStyle use these codes: 0 for the Ali method and
     * 1 for WeChat. The field's starting value of -1 matches neither and means no method is known
     * yet.
     */
    private final int ALIMETHOD = 0;
    private final int WECHATMETHOD = 1;

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.billing_info_layout;
    }

    /**
     * Unlike the neighbouring screens, this one does not finish itself here and reports false.
     */
    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    protected void keyDown() {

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
    protected void setNetworkChanged(int netWorkType) {

    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mExit = findViewById(R.id.apply_for_withdrawal_back_task);
        mAccountsReceivable = findViewById(R.id.apply_for_withdrawal_title_tv);
        mAliMethod = findViewById(R.id.ali_method);
        mWechatMethod = findViewById(R.id.wechat_method);
        mAliCheckbox = findViewById(R.id.ali_checkbox);
        mWecatCheckbox = findViewById(R.id.wecat_checkbox);
        mPhoneNumber = findViewById(R.id.phone_number);
        mPayee = findViewById(R.id.payee);
        mHintText = findViewById(R.id.hint_text);

        mSubmitBtn = findViewById(R.id.submit_btn);
    }

    @Override
    protected void getData() {
        // The title view comes from the withdrawal layout this screen reuses, so the text is set
        // in code to name this screen.
        mAccountsReceivable.setText("收款账户");
        applyWithdraw();
    }

    /**
     * 设置展示哪种收款方式
     *
     * @param type 1微信支付 0阿里支付
     */
    private void setMethod(int type) {
        // Only the two known codes change the images. Any other value, including the starting -1,
        // hits default and leaves both checkboxes as they were.
        switch (type) {
            case ALIMETHOD:
                mWecatCheckbox.setImageDrawable(getResources().getDrawable(R.mipmap.unchecked));
                mAliCheckbox.setImageDrawable(getResources().getDrawable(R.mipmap.checked));
                break;

            case WECHATMETHOD:
                mWecatCheckbox.setImageDrawable(getResources().getDrawable(R.mipmap.checked));
                mAliCheckbox.setImageDrawable(getResources().getDrawable(R.mipmap.unchecked));
                break;

            default:
                break;
        }
    }

    /**
     * 收款信息回显
     */
    private void applyWithdraw(){
        // A new API object is built for each call, and the request carries only the login
        // elements.
        APIIncomeWithdrawalmpl apiAdministratorLoginmpl = new APIIncomeWithdrawalmpl();
        Map<String, String> topParams = new LoginIdentification().getLoginThreeElements();
        apiAdministratorLoginmpl.getPaymentInformation(mActivity, topParams,
                new TypeToken<ApplyWithdrawBean>() {
                },
                new HttpCallBack<ApplyWithdrawBean>() {
                    @Override
                    public void businessSuccess(ApplyWithdrawBean data) {
                        ApplyWithdrawBean.ResponseBean.PayeeInformationBean payeeInformation = data.getResponse().getPayeeInformation();
                        // This local has the same name as the field, which is why the field is
                        // assigned below through the outer class reference.
                        int receivableStyle = payeeInformation.getReceivableStyle();
                        /**
                         * 收款账号
                         */
                        String accountsReceivable = payeeInformation.getAccountsReceivable();
                        /**
                         * 收款人
                         */
                        String payee = payeeInformation.getPayee();
                        // The account number goes into the view named phone number; submit reads
                        // it back from that same view and sends it as accountsReceivable.
                        mPhoneNumber.setText(accountsReceivable);
                        mPayee.setText(payee);
                        //保存回显的收款方式，未重新选择时提交也能带上
                        AccountsReceivableActivity.this.receivableStyle = receivableStyle;
                        // The echo never touches mHintText, so a saved WeChat method shows its
                        // ticked checkbox without the hint until that row is tapped.
                        setMethod(receivableStyle);
                    }

                    // A failed fetch gives no message and leaves both fields empty, with
                    // receivableStyle still at -1.
                    @Override
                    public void businessError(ErrorBean errorBean) {
                    }
                });
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mAliMethod.setOnClickListener(this);
        mWechatMethod.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_for_withdrawal_back_task:
                finishActivity();
                break;

            case R.id.ali_method:
                // The field is set together with setMethod, so the stored choice and the ticked
                // image stay in step. Choosing the Ali method also hides the hint that the WeChat
                // row shows.
                receivableStyle = ALIMETHOD;
                setMethod(ALIMETHOD);
                mHintText.setVisibility(View.GONE);
                break;
            case R.id.wechat_method:
                receivableStyle = WECHATMETHOD;
                mHintText.setVisibility(View.VISIBLE);
                setMethod(WECHATMETHOD);
                break;

            case R.id.submit_btn:
               improveCollectionInformation();
                break;

            default:
                break;
        }
    }


    /**
     * 完善收款信息
     */
    private void improveCollectionInformation(){
        APIIncomeWithdrawalmpl apiAdministratorLoginmpl = new APIIncomeWithdrawalmpl();
        Map<String, String> topParams = new LoginIdentification().getLoginThreeElements();
        // If no method was fetched or tapped, the request sends -1 as the style. Empty fields go
        // as empty strings, since nothing here checks the input.
        topParams.put("receivableStyle", String.valueOf(receivableStyle));
        topParams.put("accountsReceivable", mPhoneNumber.getText().toString());
        topParams.put("payee", mPayee.getText().toString());
        apiAdministratorLoginmpl.improveCollectionInformation(mActivity, topParams,
                new TypeToken<ImproveCollectionBean>() {
                },
                new HttpCallBack<ImproveCollectionBean>() {
                    @Override
                    public void businessSuccess(ImproveCollectionBean data) {
                        // The screen closes only after the request succeeds. On failure it stays
                        // open, so the entries can be changed and sent again.
                        ToastUtils.show(mActivity,"提交成功");
                        finishActivity();
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        ToastUtils.show(mActivity,"提交失败");
                    }
                });
    }
}
