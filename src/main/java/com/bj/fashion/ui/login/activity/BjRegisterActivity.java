/*
 * Drives phone-number registration: the user enters a phone number, passes an image captcha to get
 * an SMS code, ticks the agreement box, then submits the phone number and code. On submit, both
 * values are RSA-encrypted with a public key fetched from the server and sent as a quick-login
 * request. Captcha retrieval, the SMS request and the login each run through callbacks that parse
 * the JSON reply with the shared Gson into ResponseClass wrappers. Fields mPhoneNumber, mCaptchaId
 * and captchaIdUrl carry data between these steps, so a captcha id must be fetched before the SMS
 * code can be requested. A Handler turns countdown messages into the resend control's label and
 * enabled state, and also handles an auth-result message.
 */
package com.bj.fashion.ui.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.AtyContainer;
import cn.bj.utillibrary.util.Base64Utils;
import cn.bj.utillibrary.util.CountDownTime;
import cn.bj.utillibrary.util.Logs;
import cn.bj.utillibrary.util.RsaUtil;
import cn.bj.utillibrary.util.StatusbarColorUtils;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.CaptchaIdData;
import com.bj.fashion.bean.Responses.DynamicCodeBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MemberBean;
import com.bj.fashion.bean.Responses.QuickLoginBean;
import com.bj.fashion.bean.Responses.RSAkeyBean;
import com.bj.fashion.data.ali.AuthResult;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APILoginModelmpl;
import com.bj.fashion.data.remove.APIPassWordModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.data.remove.Api;
import com.bj.fashion.event.AliQuicksignEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.UmengUtils;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.activity.PrivacyPolicyActivity;
import com.bj.fashion.ui.me.activity.ProtocolDetailsActivity;
import com.bj.fashion.view.ButtonBgUi;
import com.bj.fashion.view.RegisterSplashDialog;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.v3.CustomDialog;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.PublicKey;
import java.util.Map;

/**
 * Describe:注册界面
 */
public class BjRegisterActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    private BjRegisterActivity mActivity;
    private APILoginModelmpl mLoginService;
    private APIPassWordModelmpl mPassWordCorrelation;
    private AlertView mAlertView;
    /**
     * Public so the login callback can reach it; because initView registers this activity here,
     * finishAllActivity on a successful login also closes this screen.
     */
    public AtyContainer mAtyContainer;
    /**
     * Static, so it is shared by every instance: VERIFY_STATUS while an SMS countdown runs,
     * NO_VERIFY_STATUS once it ends.
     */
    private static int state;
    private RelativeLayout mBackTask;
    private TextView mToolbarLoginBtn;
    private TextView mPhone;//手机号
    private TextView mCode;//手机验证码
    private RCRelativeLayout mQuickDynamicCode;//动态密码
    private TextView mDynamicCodeText;//获取短信验证码
    private RelativeLayout mRegisterButton;//注册
    private ImageView mAgreeCheckBox;//同意并接受
    private TextView mProtocolDatailsBtn;//服务协议
    private TextView mPrivacyPolicyBtn;//隐私政策
    /**
     * Refreshed from the phone field right before each request, so it always reflects the field's
     * text at the moment of that step.
     */
    private String mPhoneNumber;
    private String mCodeNumber;
    /**
     * Replaced every time a new captcha is fetched, so the SMS request always sends the id of the
     * image most recently loaded.
     */
    private String mCaptchaId;//图形验证码ID
    private String captchaIdUrl;//图形验证码拼接Url
    private Gson mGson;//解析接口返回数据
    /**
     * Static, so it is shared by every instance; initView resets it to false so each screen
     * starts with the box unticked.
     */
    private static Boolean isAgreeCheck = false;//是否同意协议
    private static final int VERIFY_STATUS = 0;//校验中
    private static final int NO_VERIFY_STATUS = 1;//未校验
    /**
     * Saved as the register type after a successful quick login.
     */
    private static final int COMMONREGISTER = 1;//注册
    /**
     * msg.what value that handleMessage treats as an auth result; it must differ from 1 and 2,
     * which the countdown uses.
     */
    private static final int SDK_AUTH_FLAG = 4;//阿里获取authCode

    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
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
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bj_regitser_layout;
    }

    @Override
    protected void setNetworkChanged(int networkType) {

    }

    @Override
    protected void initView() {
        mActivity = this;
        //状态栏字体颜色
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        mAtyContainer = App.getInstance().getAtyContainer();
        // Registration is required for the finishAllActivity call after login to close this
        // screen.
        mAtyContainer.addActivity(mActivity);
        mBackTask = (RelativeLayout) findViewById(R.id.back_login_task);
        mToolbarLoginBtn = (TextView) findViewById(R.id.toolbar_login_btn);
        mPhone = (TextView) findViewById(R.id.register_iphone_number);
        mCode = (TextView) findViewById(R.id.register_iphone_code);
        mQuickDynamicCode = (RCRelativeLayout) findViewById(R.id.quick_dynamic_code);
        mDynamicCodeText = (TextView) findViewById(R.id.dynamic_code_text);
        mRegisterButton = (RelativeLayout) findViewById(R.id.register_button);
        mAgreeCheckBox = (ImageView) findViewById(R.id.agree_check_box);
        isAgreeCheck = false;
        mProtocolDatailsBtn = (TextView) findViewById(R.id.protocol_datails_btn);
        mPrivacyPolicyBtn = (TextView) findViewById(R.id.privacy_policy_btn);
    }

    @Override
    protected void getData() {
        RegisterSplashDialog registerSplashDialog = new RegisterSplashDialog(mActivity);
        registerSplashDialog.show();
        mToolbarLoginBtn.setVisibility(View.GONE);
        // These services and the Gson must exist before any click reaches registerService or
        // quickDynamicCode, since every request path uses them.
        mLoginService = new APILoginModelmpl(mActivity);
        mPassWordCorrelation = new APIPassWordModelmpl();
        mGson = new Gson();
    }

    @Override
    protected void setListener() {
        mBackTask.setOnClickListener(this);
        mQuickDynamicCode.setOnClickListener(this);
        mRegisterButton.setOnClickListener(this);
        mAgreeCheckBox.setOnClickListener(this);
        mProtocolDatailsBtn.setOnClickListener(this);
        mPrivacyPolicyBtn.setOnClickListener(this);
        mDynamicCodeText.setOnClickListener(this);
    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    public boolean isActivitySlideBack() {
        // The slide-back gesture just finishes the screen and reports it as handled by returning
        // true.
        finishActivity();
        return true;
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void keyDown() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_login_task:
                finishActivity();
                activityCloseAnimation();
                break;
            case R.id.register_button:
                // Submission is blocked until the agreement box is ticked; otherwise only a toast
                // is shown.
                if (isAgreeCheck) {
                    registerService();
                } else {
                    ToastUtil.show("请阅读并勾选页面协议");
                }
                break;
            case R.id.agree_check_box:
                // Flips the flag and swaps the icon in the same branch, so the image always
                // matches isAgreeCheck.
                if (isAgreeCheck) {//勾选，不勾选
                    isAgreeCheck = false;
                    mAgreeCheckBox.setImageDrawable(getResources().getDrawable(R.mipmap.unchecked));
                } else {
                    isAgreeCheck = true;
                    mAgreeCheckBox.setImageDrawable(getResources().getDrawable(R.mipmap.checked));
                }
                break;
            case R.id.protocol_datails_btn:
                launchActivity(ProtocolDetailsActivity.class);
                break;
            case R.id.privacy_policy_btn:
                launchActivity(PrivacyPolicyActivity.class);
                break;
            // Both the code area and its text label start the same captcha-then-SMS flow.
            case R.id.quick_dynamic_code://快捷动态密码图形验证码
            case R.id.dynamic_code_text://获取短信验证码
                quickDynamicCode();
                break;
        }
    }

    private void registerService() {
        // Both fields are read at submit time; only the SMS code is checked for emptiness here,
        // while the 11-character phone check happens in quickDynamicCode.
        mPhoneNumber = mPhone.getText().toString();
        mCodeNumber = mCode.getText().toString();
        if (mCodeNumber.isEmpty()) {
            mAlertView = new AlertView("温馨提示", "请输入短信验证码",
                    null, new String[]{"确定"},
                    null, mActivity, AlertView.Style.Alert, this);
            mAlertView.show();
        } else {
            registerLogin();
        }
    }

    /**
     * 注册登陆
     */
    private void registerLogin() {
        // The progress dialog stays up across both the key fetch and the login call; every outcome
        // of those two calls dismisses it.
        mActivity.showProgressDialog();
        APIUniversalModelmpl mAPIUniversalModel = new APIUniversalModelmpl(this);
        mAPIUniversalModel.getRSAkeyV2(mActivity, null, new TypeToken<RSAkeyBean>() {

        }, new HttpCallBack<RSAkeyBean>() {
            @Override
            public void businessSuccess(RSAkeyBean data) {
                // The key arrives Base64-encoded; it is decoded to bytes, turned into a PublicKey
                // and handed on, so a fresh key is fetched for every submit.
                String encodedPublicKey = data.getResponse().getPublicKey();
                byte[] decodedPublicKey = Base64Utils.decode(encodedPublicKey);
                PublicKey publicKey = RsaUtil.generatePublicKey(decodedPublicKey);
                requestQuickLogin(publicKey);
            }

            @Override
            public void businessError(ErrorBean response) {
                mActivity.dismissProgressDialog();
                ToastUtil.show(response.getMsg());
            }
        });
    }

    /**
     * 快捷登陆接口
     *
     * @param publicKey 公钥
     */
    private void requestQuickLogin(PublicKey publicKey) {
        // Phone number and code are encrypted separately, from getBytes in the platform default
        // charset, then Base64-encoded so they can be sent as text.
        String phoneNumber = Base64Utils.encode(RsaUtil.encrypt(publicKey, mPhoneNumber.getBytes()));
        String codeNumber = Base64Utils.encode(RsaUtil.encrypt(publicKey, mCodeNumber.getBytes()));
        mLoginService.quickLogin(mActivity, phoneNumber, codeNumber, new Callback() {
            private ResponseClass<QuickLoginBean> mQuickLoginData;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String rs = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<QuickLoginBean>>() {
                }.getType();
                // The reply is parsed into ResponseClass<QuickLoginBean>, and resultCode is
                // compared with Constants.SUCCESSCODE to pick the branch.
                mQuickLoginData = mGson.fromJson(rs, type);
                String resultCode = mQuickLoginData.getResponse().getResultCode();
                String errorCode = mQuickLoginData.getResponse().getErrorCode();
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    // On success, any stored bind flag and bind key are cleared, and the register
                    // type is set to COMMONREGISTER (1) before the member data is saved.
                    PreferenceManager.setifBindkey(false);
                    PreferenceManager.setBindkey("");
                    PreferenceManager.setRegisterType(COMMONREGISTER);
                    MemberBean data = mQuickLoginData.getResponse().getMember();
                    //存储用户信息
                    PreferenceManager.saveUserInfo(data);
                    //友盟统计登录账号
                    UmengUtils.onLogin(String.valueOf(data.getMemberId()));
                    mActivity.dismissProgressDialog();
                    // Closes every activity registered in the container, ending the whole
                    // registration flow.
                    mActivity.mAtyContainer.finishAllActivity();
                } else {
                    // On a non-success code, the server's error message is shown and the progress
                    // dialog is removed.
                    ToastUtil.show(mQuickLoginData.getResponse().geterrorCodeMsg());
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A transport failure shows the raw response detail as the toast text.
                ToastUtil.show(info.getRetDetail());
                mActivity.dismissProgressDialog();
            }
        });
    }

    /**
     * 处理验证码倒计时及阿里授权结果
     */
    Handler mHandler = new Handler() {
        // Runs on the thread the Handler was created on, so it can update the views directly.
        // Message 1 carries millisUntilFinished in its data bundle, message 2 ends the countdown,
        // and SDK_AUTH_FLAG carries a Map in obj.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://倒计时中
                    state = VERIFY_STATUS;
                    Bundle countdowntime = msg.getData();
                    long millisUntilFinished = countdowntime.getLong("millisUntilFinished");
                    // Integer division truncates: 59500 ms becomes 59, giving "59s后重新获取".
                    mDynamicCodeText.setText((millisUntilFinished / 1000) + "s后重新获取");
                    // Both the text and its container are disabled while counting, so a second SMS
                    // request cannot start until message 2 arrives.
                    mDynamicCodeText.setClickable(false);
                    mDynamicCodeText.setEnabled(false);
                    mDynamicCodeText.setFocusable(false);
                    mQuickDynamicCode.setFocusable(false);
                    mQuickDynamicCode.setEnabled(false);
                    mQuickDynamicCode.setFocusable(false);
                    break;
                case 2://倒计时结束
                    // Restores the label and re-enables both controls so a new code can be
                    // requested.
                    mDynamicCodeText.setText("获取动态密码");
                    mDynamicCodeText.setClickable(true);
                    mDynamicCodeText.setEnabled(true);
                    mDynamicCodeText.setFocusable(true);
                    mQuickDynamicCode.setFocusable(true);
                    mQuickDynamicCode.setEnabled(true);
                    mQuickDynamicCode.setFocusable(true);
                    state = NO_VERIFY_STATUS;
                    break;
                case SDK_AUTH_FLAG:
                    // The Map in msg.obj is wrapped in AuthResult. The auth succeeds only when the
                    // status is "9000" and the result code is "200"; the auth code is then posted
                    // on EventBus as an AliQuicksignEvent for its subscribers.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj,
                            true);
                    String resultStatus = authResult.getResultStatus();
                    String code = authResult.getResultCode();
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        //授权成功
                        String authCode = authResult.getAuthCode();
                        EventBus.getDefault().post(new AliQuicksignEvent(authCode));
                        mActivity.dismissProgressDialog();
                    } else {
                        // 授权失败
                        mActivity.dismissProgressDialog();
                        Logs.d("授权失败");
                        ToastUtil.show("授权失败");
                    }
                    break;
            }
        }
    };

    /**
     * 登陆动态密码
     */
    private void quickDynamicCode() {
        mPhoneNumber = mPhone.getText().toString();
        // The phone field's character count must be exactly 11; for example, a 10-character entry
        // shows the alert and no captcha is requested.
        if (mPhone.length() != 11) {
            mAlertView = new AlertView("温馨提示", "请输入正确的手机号",
                    null, new String[]{"确定"},
                    null, mActivity, AlertView.Style.Alert, this);
            mAlertView.show();
        } else {
            // Fetches a new captcha id. On success the image URL is built as
            // GRAPHIC_VERIFICATION_CODE_URL + "?captchaId=" + id and the captcha dialog opens.
            mPassWordCorrelation.getCaptchaId(new Callback() {
                private ResponseClass<CaptchaIdData> mResponse;

                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    String rs = info.getRetDetail();
                    Type type = new TypeToken<ResponseClass<CaptchaIdData>>() {
                    }.getType();
                    mResponse = mGson.fromJson(rs, type);
                    mCaptchaId = mResponse.getResponse().getCaptchaId();
                    captchaIdUrl = Api.GRAPHIC_VERIFICATION_CODE_URL + "?captchaId=" + mCaptchaId;
                    imgDynamicCodeDialog();
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    ToastUtil.show(info.getRetDetail());
                }
            });
        }
    }

    /**
     * 弹窗图形验证码
     */
    private void imgDynamicCodeDialog() {
        // The dialog cannot be cancelled from outside, so it closes only through the cancel icon
        // or a valid submit. Tapping the image fetches a new captcha into the same view.
        CustomDialog.build(mActivity, R.layout.popup_img_dynamic_code, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ButtonBgUi loginBtn = v.findViewById(R.id.login_btn);
                EditText graphicsValidationNumber = v.findViewById(R.id.et_graphics_validation);
                ImageView cancelImg = v.findViewById(R.id.cancel_img);
                ImageView graphicsValidationImageView = v.findViewById(R.id.graphics_validation);
                GlideImageManager.loadImageViewDiskCache(mActivity, captchaIdUrl, graphicsValidationImageView);
                loginBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String graphicsValidationNumberText = graphicsValidationNumber.getText().toString();
                        // Only text of exactly four characters is accepted; anything else leaves
                        // the dialog open with a toast.
                        if (!graphicsValidationNumberText.isEmpty() && graphicsValidationNumberText.length() == 4) {
                            // The SMS request uses mCaptchaId as it stands at click time, which an
                            // image refresh may have replaced, so it matches the captcha last
                            // shown.
                            getDynamicCode(graphicsValidationNumber.getText().toString());
                            dialog.doDismiss();
                        } else {
                            ToastUtil.show("请按图形验证码正确填写");
                        }
                    }
                });
                cancelImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
                graphicsValidationImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retrieveTheGraphicVerificationCode(graphicsValidationImageView);
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    /**
     * 请求动态密码接口
     *
     * @param CaptchaCode 图形验证码
     */
    public void getDynamicCode(String CaptchaCode) {
        // The phone field is read again so the request uses its current text, which may have been
        // edited since the length check.
        mPhoneNumber = mPhone.getText().toString();
        dynamicCode(CaptchaCode);
    }

    /**
     * 请求动态密码接口
     */
    private void dynamicCode(String CaptchaCode) {
        // Sends the phone number, captcha id and typed captcha. On success a new CountDownTime
        // bound to mHandler starts, producing the messages handled as cases 1 and 2.
        mLoginService.getDynamicCode(mPhoneNumber, mCaptchaId, CaptchaCode, new Callback() {
            private ResponseClass<DynamicCodeBean> mDynamicCodeData;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String rs = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<DynamicCodeBean>>() {
                }.getType();
                mDynamicCodeData = mGson.fromJson(rs, type);
                String resultCode = mDynamicCodeData.getResponse().getResultCode();
                String errorCode = mDynamicCodeData.getResponse().getErrorCode();
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    CountDownTime countDownTime = new CountDownTime(mHandler);
                    countDownTime.start();
                    ToastUtils.show(mActivity, "已向手机发送验证码");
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

    /**
     * Button taps from the AlertViews created here arrive in this method and trigger no further
     * action.
     */
    @Override
    public void onItemClick(Object o, int position) {

    }

    /**
     * 图形验证码入口
     *
     * @param imageView 显示图形验证码的控件
     */
    private void retrieveTheGraphicVerificationCode(ImageView imageView) {
        // Fetches a new captcha id and URL, then reloads the image into the passed view, so later
        // SMS requests use the new id.
        mPassWordCorrelation.getCaptchaId(new Callback() {
            private ResponseClass<CaptchaIdData> mResponse;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String rs = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<CaptchaIdData>>() {
                }.getType();
                mResponse = mGson.fromJson(rs, type);
                mCaptchaId = mResponse.getResponse().getCaptchaId();
                captchaIdUrl = Api.GRAPHIC_VERIFICATION_CODE_URL + "?captchaId=" + mCaptchaId;
                GlideImageManager.loadImageViewDiskCache(mActivity, captchaIdUrl, imageView);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }
        });
    }

}
