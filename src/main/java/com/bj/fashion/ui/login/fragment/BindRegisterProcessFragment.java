/*
 * Second step of the bind registration in BusinessActivity2 (page 3): BindRegisterFragment hands
 * it the phone through startProcess once the SMS code is sent, which starts the 60 s resend
 * countdown. The user types the SMS code and the password of the new account; the code can be
 * sent again after the countdown. Confirming checks the inputs, fetches an RSA public key,
 * encrypts the password with it and registers the account with the phone, the code and the bind
 * key of the third-party sign-in (ACCOUNT_REGISTER_MEMBER_URL). The reply carries the new member,
 * who is then signed in: the bind state is cleared, the member saved, the login screens in the
 * AtyContainer closed and LoginSuccessEvent posted.
 */
package com.bj.fashion.ui.login.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.Base64Utils;
import cn.bj.utillibrary.util.CountDownTime;
import cn.bj.utillibrary.util.RsaUtil;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.DynamicCodeBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MemberBean;
import com.bj.fashion.bean.Responses.QuickLoginBean;
import com.bj.fashion.bean.Responses.RSAkeyBean;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APILoginModelmpl;
import com.bj.fashion.data.remove.APIRegisterModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.event.LoginSuccessEvent;
import com.bj.fashion.manager.UmengUtils;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.login.activity.BusinessActivity2;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.PublicKey;

/**
 * 绑定注册第二步
 */
public class BindRegisterProcessFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Register-type code of an account with a password.
     */
    private static final int COMMONREGISTER = 1;
    /**
     * Host screen that owns the pager, the progress dialog and the AtyContainer of login screens
     * closed after a successful registration.
     */
    private BusinessActivity2 mActivity;
    private EditText mMessageCode;
    private EditText mUserPW;
    private RCRelativeLayout mDynamicCode;
    private TextView mDynamicCodeText;
    private RelativeLayout mConfirmBtn;
    /**
     * Built in getViewCreatedData and driving mHandler; it stays null until this page's view is
     * set up, which startProcess relies on.
     */
    private CountDownTime mCountDownTime;
    private APILoginModelmpl mLoginService;
    private Gson mGson;
    /**
     * Phone the code was sent to, set by startProcess.
     */
    private String mPhone;

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_register_process_layout;
    }

    @Override
    protected void initView() {
        mActivity = (BusinessActivity2) getActivity();
        mMessageCode = rootView.findViewById(R.id.message_code);
        mUserPW = rootView.findViewById(R.id.input_user_pw);
        mDynamicCode = rootView.findViewById(R.id.dynamic_code);
        mDynamicCodeText = rootView.findViewById(R.id.dynamic_code_text);
        mConfirmBtn = rootView.findViewById(R.id.confirm_btn);
    }

    @Override
    protected void getViewCreatedData() {
        // The countdown reports through mHandler, so each tick updates the resend button on the
        // main thread.
        mCountDownTime = new CountDownTime(mHandler);
        mLoginService = new APILoginModelmpl(mActivity);
        mGson = new Gson();
    }

    @Override
    protected void initListener() {
        mDynamicCode.setOnClickListener(this);
        mDynamicCodeText.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    /**
     * Called by BindRegisterFragment after the first code was sent to phone.
     */
    public void startProcess(String phone) {
        // The phone is kept even when the view is not ready yet, so the resend and the
        // registration can still use it later.
        mPhone = phone;
        // The view may not be built yet if the pager has not created this page.
        if (mCountDownTime != null) {
            // Clears any code typed for an earlier number before the new countdown starts.
            mMessageCode.setText("");
            mCountDownTime.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                registerService();
                break;
            case R.id.dynamic_code:
            case R.id.dynamic_code_text:
                getRegisterDynamicCode();
                break;
            default:
                break;
        }
    }

    private void getRegisterDynamicCode() {
        // Without a phone from startProcess there is nothing to send the code to, so the resend
        // button does nothing.
        if (mPhone == null) {
            return;
        }
        // Only the phone is sent for a resend; no captcha is asked for on this page.
        mLoginService.getRegiterDynamicCode(mPhone, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                Type type = new TypeToken<ResponseClass<DynamicCodeBean>>() {
                }.getType();
                ResponseClass<DynamicCodeBean> response = mGson.fromJson(info.getRetDetail(), type);
                if (Constants.SUCCESSCODE.equals(response.getResponse().getResultCode())) {
                    ToastUtils.show(mActivity, "已向手机发送验证码");
                    // The countdown restarts only on a success code, so after an error reply the
                    // button stays usable at once.
                    mCountDownTime.start();
                } else {
                    ToastUtil.show(response.getResponse().geterrorCodeMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ToastUtil.show(info.getRetDetail());
            }
        });
    }

    private void registerService() {
        String code = mMessageCode.getText().toString().trim();
        // The password is not trimmed, and register encrypts the same untrimmed text, so the
        // length checked is the length sent; for example "  abcd" counts as 6 and passes.
        String password = mUserPW.getText().toString();
        if (code.isEmpty()) {
            ToastUtil.show("请输入短信验证码");
        } else if (password.length() < 6 || password.length() > 20) {
            ToastUtil.show("请输入6-20位密码");
        } else {
            // The dialog is closed on every ending: a key error here, or either reply of the
            // registration request in register.
            mActivity.showProgressDialog();
            // A new public key is fetched for each attempt; it arrives Base64 encoded and is
            // decoded before building the key.
            new APIUniversalModelmpl(this).getRSAkeyV2(mActivity, null, new TypeToken<RSAkeyBean>() {
            }, new HttpCallBack<RSAkeyBean>() {
                @Override
                public void businessSuccess(RSAkeyBean data) {
                    byte[] decodedPublicKey = Base64Utils.decode(data.getResponse().getPublicKey());
                    register(RsaUtil.generatePublicKey(decodedPublicKey));
                }

                @Override
                public void businessError(ErrorBean response) {
                    mActivity.dismissProgressDialog();
                    ToastUtil.show(response.getMsg());
                }
            });
        }
    }

    private void register(PublicKey publicKey) {
        // The code and password are read from the fields again when the key arrives, so the values
        // sent are those present at that moment.
        String code = mMessageCode.getText().toString().trim();
        String enPassword = Base64Utils.encode(RsaUtil.encrypt(publicKey, mUserPW.getText().toString().getBytes()));
        // With the bind flag off the key is null, so the account is registered without a link to a
        // third-party sign-in.
        String bindKey = PreferenceManager.getifBindkey() ? PreferenceManager.getBindkey() : null;
        new APIRegisterModelmpl().registerMember(mPhone, code, enPassword, bindKey, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                Type type = new TypeToken<ResponseClass<QuickLoginBean>>() {
                }.getType();
                ResponseClass<QuickLoginBean> response = mGson.fromJson(info.getRetDetail(), type);
                // Dismissed before the result code is checked, so both the success and the error
                // branch leave the dialog closed.
                mActivity.dismissProgressDialog();
                if (Constants.SUCCESSCODE.equals(response.getResponse().getResultCode())) {
                    // The bind flag and key are cleared so a later login does not send this key
                    // again; the register type is set to the password-account code 1.
                    PreferenceManager.setifBindkey(false);
                    PreferenceManager.setBindkey("");
                    PreferenceManager.setRegisterType(COMMONREGISTER);
                    MemberBean member = response.getResponse().getMember();
                    // If the reply has no member, nothing is saved and no analytics login is sent,
                    // but the screens still close as on success.
                    if (member != null) {
                        PreferenceManager.saveUserInfo(member);
                        UmengUtils.onLogin(String.valueOf(member.getMemberId()));
                    }
                    // Stops the resend countdown so no further ticks reach the views of a page
                    // that is closing.
                    mCountDownTime.cancel();
                    ToastUtils.show(mActivity, "注册成功");
                    // All login screens in the container close first; then LoginSuccessEvent tells
                    // subscribers that a member is signed in.
                    mActivity.mAtyContainer.finishAllActivity();
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    mActivity.activityCloseAnimation();
                } else {
                    ToastUtil.show(response.getResponse().geterrorCodeMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mActivity.dismissProgressDialog();
                ToastUtil.show(info.getRetDetail());
            }
        });
    }

    /**
     * Countdown of the resend button: message 1 carries the time left, message 2 ends it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For example, millisUntilFinished 59400 shows "59s后重新获取", because the division by
            // 1000 drops the remainder; the button and its label are both disabled so neither can
            // trigger a resend while counting.
            switch (msg.what) {
                case CountDownTime.COUNTING:
                    Bundle bundle = msg.getData();
                    long millisUntilFinished = bundle.getLong("millisUntilFinished");
                    mDynamicCodeText.setText(millisUntilFinished / 1000 + "s后重新获取");
                    mDynamicCodeText.setEnabled(false);
                    mDynamicCode.setEnabled(false);
                    break;
                case CountDownTime.FINISHED:
                    // At the end both views are enabled again and the label returns to its
                    // starting text.
                    mDynamicCodeText.setText("获取动态密码");
                    mDynamicCodeText.setEnabled(true);
                    mDynamicCode.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected boolean subscribeEvent() {
        // This page subscribes to no EventBus events.
        return false;
    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void showEmpty() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {
        // The countdown exists only once getViewCreatedData has run; cancelling it here stops
        // ticks that would update views of a destroyed layout.
        if (mCountDownTime != null) {
            mCountDownTime.cancel();
        }
    }
}
