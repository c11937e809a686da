/*
 * Runs the second step of a password reset: it takes the phone number from the first step, starts
 * a resend countdown, lets the user ask for another SMS code, and submits the new password.
 * Submission is split across an event. modifySerive checks the password length, fetches an RSA
 * public key into mPublicKey, then posts PublicKeyModifyEvent. registerService handles that event
 * on the main thread to encrypt the password and send the reset request. The countdown reports
 * through mHandler, which disables or re-enables the code button, and the static timeStatus
 * decides whether tick messages change the label.
 */
package com.bj.fashion.ui.login.fragment;

import android.Manifest;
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

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.DynamicCodeBean;
import com.bj.fashion.bean.Responses.ModifyData;
import com.bj.fashion.bean.Responses.RSAkey;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APILoginModelmpl;
import com.bj.fashion.data.remove.APIRegisterModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.event.ModifyPhoneEvent;
import com.bj.fashion.event.PublicKeyModifyEvent;
import com.bj.fashion.ui.login.activity.BusinessActivity2;
import com.bj.fashion.view.CenterDialog;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.PublicKey;

/**
 * 修改密码第二步
 */
public class ModifyProcessFragment extends BaseFragment implements View.OnClickListener {

    private static final String TITLESTATE = "重置密码";
    private static final int COMMONREGISTER = 1;
    private static final int ALIREGISTER = 3;
    private static final int WECAHTREGISTER = 2;
    private static final int FINISH_STATUS = 1;
    private static final int RUN_STATUS = 0;
    private static final int SDK_AUTH_FLAG = 4;
    /**
     * Static, so every instance shares it; it starts at -1, so tick messages change nothing until
     * publicLogin sets it to VERIFY_STATUS (0).
     */
    private static int timeStatus = -1;
    /**
     * Set to VERIFY_STATUS on each counted tick and to NO_VERIFY_STATUS when the countdown
     * finishes.
     */
    private static int state;
    private static final int VERIFY_STATUS = 0;
    private static final int NO_VERIFY_STATUS = 1;
    /**
     * Built with mHandler, which receives its tick (what 1) and finish (what 2) messages.
     */
    private CountDownTime mCountDownTime;
    private RelativeLayout mConfirmBtn;
    private RCRelativeLayout mDynamicCode;
    private BusinessActivity2 mActivity;
    private APILoginModelmpl mLoginService;
    private EditText mMessageCode;
    /**
     * Set only by publicLogin from the first step's event; both the resend request and the reset
     * request send it.
     */
    private String mPhone;
    private EditText mUserPW;
    private Gson mGson;
    private TextView mDynamicCodeText;
    private AlertView mAlertView;
    /**
     * Built from the server key in modifySerive and read in registerService; the success callback
     * assigns it before posting PublicKeyModifyEvent, so it is set when the event is handled.
     */
    private PublicKey mPublicKey;
    private static final int REGITER = 0;
    private final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int MODIFY = 2;
    private TextView mConfirmText;

    @Override
    protected void initView() {
        // The cast requires BusinessActivity2 as host; its pager, progress dialog and activity
        // container are used below.
        mActivity = (BusinessActivity2) getActivity();
        mMessageCode = rootView.findViewById(R.id.message_code);
        mUserPW = rootView.findViewById(R.id.input_user_pw);
        mDynamicCode = rootView.findViewById(R.id.dynamic_code);
        mDynamicCodeText = rootView.findViewById(R.id.dynamic_code_text);
        mConfirmBtn = rootView.findViewById(R.id.confirm_btn);
        mConfirmText =rootView.findViewById(R.id.confirm_text);
    }

    @Override
    protected void showEmpty() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void getResumeData() {
    }

    @Override
    protected void getViewCreatedData() {
        // The handler passed in is the one declared below; publicLogin and a successful resend
        // start the countdown.
        mCountDownTime = new CountDownTime(mHandler);
        mLoginService = new APILoginModelmpl(mActivity);
        mGson = new Gson();
    }

    @Override
    protected boolean subscribeEvent() {
        // Returns true; this fragment declares subscriber methods for ModifyPhoneEvent and
        // PublicKeyModifyEvent.
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.modify_process_layout;
    }

    @Override
    protected void initListener() {
        mDynamicCode.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        // Both the outer layout and its text request a resend, and the countdown disables both.
        mDynamicCodeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                modifySerive();
                break;
            case R.id.dynamic_code_text:
            case R.id.dynamic_code:
                getModifyDynamicCode();
                break;
            default:
                break;
        }
    }

    /**
     * Switching timeStatus to NO_VERIFY_STATUS stops later tick messages from changing the label;
     * the pager then returns to page 0 with the first step's title.
     */
    private void rollback() {
        timeStatus = NO_VERIFY_STATUS;
        mCountDownTime.onFinish();
        mActivity.setPager(0, "密码重置");
    }

    private void modifySerive() {
        String messageCode = mMessageCode.getText().toString();
        String modifyPassword = mUserPW.getText().toString();
        // Accepts 6 to 20 characters; 5 or 21 characters, for example, shows the alert and nothing
        // is sent.
        if(modifyPassword.length()<6||modifyPassword.length()>20){
            mAlertView = new AlertView("温馨提示", "请输入6-20位密码", null
                    , new String[]{"确定"}, null,
                    mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {

                }
            });
            mAlertView.show();

        }else{
            // A new universal model is made for each submit, with this fragment passed in.
            APIUniversalModelmpl mAPIUniversalModel = new APIUniversalModelmpl(this);
            mAPIUniversalModel.getRSAkey(new com.okhttplib.callback.Callback() {
                private ResponseClass<RSAkey> mResponse;

                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    String mResult = info.getRetDetail();
                    Type type = new TypeToken<ResponseClass<RSAkey>>() {
                    }.getType();
                    mResponse = mGson.fromJson(mResult, type);
                    if (mResponse == null || mResponse.getResponse() == null) {
                        ToastUtils.show(mActivity, R.string.net_error);
                        return;
                    }
                    // The key arrives as Base64 text, which is decoded to bytes and then turned
                    // into a PublicKey.
                    String mRadomKey = mResponse.getResponse().getPublicKey();
                    byte[] mDcodeBase64 = Base64Utils.decode(mRadomKey);
                    mPublicKey = RsaUtil.generatePublicKey(mDcodeBase64);
                    // Posted rather than calling registerService directly; its MainThread
                    // subscriber mode runs the encryption and reset request on the main thread.
                    EventBus.getDefault().post(new PublicKeyModifyEvent());
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    ToastUtil.show(info.getRetDetail());
                }
            });
        }

    }

    /**
     * Handles PublicKeyModifyEvent by reading both inputs again, RSA-encrypting the password bytes
     * with mPublicKey, Base64-encoding the result and sending it with the SMS code and mPhone. The
     * progress dialog shown first is dismissed on every outcome.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void registerService(PublicKeyModifyEvent publicKeyRegisterEvent) {
        mActivity.showProgressDialog();
        String  modify_psd=mUserPW.getText().toString();
        String  messsge_code=mMessageCode.getText().toString();
        // Only the encrypted, Base64-encoded form of the password is passed to the reset request.
        byte[] mSendContent = RsaUtil.encrypt(mPublicKey, modify_psd.getBytes());
        modify_psd = Base64Utils.encode(mSendContent);
        APIRegisterModelmpl mRegisterService=new APIRegisterModelmpl();
        mRegisterService.ResetModifyPassword(modify_psd, messsge_code, mPhone, new com.okhttplib.callback.Callback() {
            private ResponseClass<ModifyData> mResponse;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String mResult = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<ModifyData>>() {
                }.getType();
                mResponse = mGson.fromJson(mResult, type);
                String mSuccessCode = mResponse.getResponse().getResultCode();
                if (mSuccessCode.equals(Constants.SUCCESSCODE)) {
                    // On success the stored bind flag and key are cleared before every activity in
                    // the container is closed.
                    PreferenceManager.setifBindkey(false);
                    PreferenceManager.setBindkey("");
                    mActivity.dismissProgressDialog();
                    mActivity.mAtyContainer.finishAllActivity();
                    mActivity.activityCloseAnimation();
                } else {
                    mActivity.dismissProgressDialog();
                    ToastUtil.show(mResponse.getResponse().geterrorCodeMsg());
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
     * Shows a centered success dialog whose button finishes the activity.
     */
    private void ModifySuccessJump() {
        CenterDialog mCenterDialog = new CenterDialog(mActivity);
        mCenterDialog.show();
        mCenterDialog.setStatusTitle("密码重置成功")
                .setStatusDetails("恭喜您密码重置成功")
                .setStatusBtnText("返回")
                .setOnSuccessClickListener(new CenterDialog.OnSuccessClickListener() {
                    @Override
                    public void OnSuccessClick(CenterDialog customDialog, View view) {
                        finishActivity();
                    }
                });
    }

    private void getModifyDynamicCode() {
        // Asks the server to send another SMS code to mPhone; unlike the first step, no captcha is
        // sent.
        mLoginService.getResetDynamicCode(mPhone, new com.okhttplib.callback.Callback() {
            private ResponseClass<DynamicCodeBean> mDynamicCodeData;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String mResult = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<DynamicCodeBean>>() {
                }.getType();
                mDynamicCodeData = mGson.fromJson(mResult, type);
                String mSuccessCode = mDynamicCodeData.getResponse().getResultCode();
                String mErrorCode = mDynamicCodeData.getResponse().getErrorCode();
                if (mSuccessCode.equals(Constants.SUCCESSCODE)) {
                    // Success shows a toast and restarts the countdown so the button is disabled again.
                    ToastUtils.show(mActivity, "已向手机发送验证码");
                    timeStatus = VERIFY_STATUS;
                    mCountDownTime.start();
                } else {
                    ToastUtil.show(mDynamicCodeData.getResponse().geterrorCodeMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ToastUtil.show(info.getRetDetail());
            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // countdown tick
                case 1:
                    if (timeStatus == 0) {
                        state = VERIFY_STATUS;
                        Bundle bundle = msg.getData();
                        long millisUntilFinished = bundle.getLong("millisUntilFinished");
                        // Integer division gives whole seconds: 59,900 ms becomes 59, shown as 59s
                        // followed by the retry text.
                        mDynamicCodeText.setText(millisUntilFinished / 1000 + "s" + "后重新获取");
                        // Both the text and its parent layout are disabled so that neither can ask
                        // for a resend during the countdown.
                        mDynamicCodeText.setClickable(false);
                        mDynamicCodeText.setEnabled(false);
                        mDynamicCodeText.setFocusable(false);
                        mDynamicCode.setFocusable(false);
                        mDynamicCode.setEnabled(false);
                        mDynamicCode.setFocusable(false);
                    }
                    break;
                // countdown finished
                case 2:
                    // Restores the request-code label and re-enables both views, whatever
                    // timeStatus holds.
                    mDynamicCodeText.setText("获取动态密码");
                
                    mDynamicCodeText.setClickable(true);
                    mDynamicCodeText.setEnabled(true);
                    mDynamicCodeText.setFocusable(true);
                    mDynamicCode.setFocusable(true);
                    mDynamicCode.setEnabled(true);
                    mDynamicCode.setFocusable(true);
                    state = NO_VERIFY_STATUS;
                    break;
                default:
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void publicLogin(ModifyPhoneEvent modifyPhoneEvent) {
        // The title from the first step becomes the confirm button's text.
        mConfirmText.setText(modifyPhoneEvent.getState());
        mPhone = modifyPhoneEvent.getPhoneNumber();
        // Setting timeStatus before start lets the first tick message update the label.
        timeStatus = VERIFY_STATUS;
        mCountDownTime.start();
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
