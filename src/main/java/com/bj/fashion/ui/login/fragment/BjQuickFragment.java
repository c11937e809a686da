/*
 * Runs the SMS-code login page and its other ways in: phone plus dynamic code, WeChat, Alipay and
 * the host activity's one-key login, most of them allowed only while the static agreement flag is
 * set. Requesting a code goes captcha id fetch, then image-captcha dialog, then SMS request; after
 * that a countdown sends mHandler messages 1 and 2 that lock and unlock the request controls.
 * Logging in fetches an RSA public key, encrypts the phone and code with it, and stores the
 * returned member in preferences. Alipay and WeChat instead exchange an auth code that arrives as
 * an EventBus event, and on a not-bound reply they save a bind key and open the bind-phone screen.
 */
package com.bj.fashion.ui.login.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.Base64Utils;
import cn.bj.utillibrary.util.CountDownTime;
import cn.bj.utillibrary.util.Logs;
import cn.bj.utillibrary.util.RsaUtil;
import cn.bj.utillibrary.util.TimestampUtils;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.alipay.sdk.app.AuthTask;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.AliLoginBean;
import com.bj.fashion.bean.Responses.AlisignBean;
import com.bj.fashion.bean.Responses.BingKeyBean;
import com.bj.fashion.bean.Responses.CaptchaIdData;
import com.bj.fashion.bean.Responses.DynamicCodeBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MemberBean;
import com.bj.fashion.bean.Responses.QuickLoginBean;
import com.bj.fashion.bean.Responses.RSAkeyBean;
import com.bj.fashion.bean.Responses.WechatLogin;
import com.bj.fashion.data.ali.AuthResult;
import com.bj.fashion.data.ali.util.OrderInfoUtil2_0;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APILoginModelmpl;
import com.bj.fashion.data.remove.APIPassWordModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.data.remove.Api;
import com.bj.fashion.data.remove.IAPILoginModel;
import com.bj.fashion.event.AliQuicksignEvent;
import com.bj.fashion.event.PhoneNumberEvent;
import com.bj.fashion.event.WechatQuickLoginEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.PhoneNumberAuthUtil;
import com.bj.fashion.manager.UmengUtils;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.login.activity.NewBindPhoneLoginActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.me.activity.PrivacyPolicyActivity;
import com.bj.fashion.ui.me.activity.ProtocolDetailsActivity;
import com.bj.fashion.view.ButtonBgUi;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.v3.CustomDialog;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.PublicKey;
import java.util.Map;

/**
 * description:快捷登录
 */
public class BjQuickFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {
    /**
     * Host activity cast in initView; the progress dialog, pager switching, one-key auth util and
     * activity closing all go through it, so the fragment must be hosted by BjLoginActivity.
     */
    private BjLoginActivity mActivity;
    private EditText mQuickUserId, mQuickUserPW;
    private RelativeLayout mLoginBtn, mQuickLoginBtn;//开启密码登录/开启快速登录
    private ImageView mWeChatLogin, mAlipayLogin, mAgreeCheckBox;
    /**
     * Static, so the agreement tick is shared by every instance and survives this fragment being
     * recreated while the process lives; WeChat, Alipay, quick login and one-key login all check
     * it first.
     */
    private static Boolean isAgreeCheck = false;
    private RCRelativeLayout mQuickDynamicCode;//获取动态密码
    /**
     * Set to 0 by handler message 1 and to 1 by message 2, following the countdown's progress.
     */
    private static int state; //0=在倒计时中，1=可以立即获取验证码
    private TextView mDynamicCodeText;
    /**
     * Phone text read from the input, without trimming, by quickDynamicCode, getDynamicCode and
     * quickLoginService; requestQuickLogin encrypts whatever value was stored last.
     */
    private String mPhone;
    /**
     * SMS code captured by quickLoginService and encrypted later by requestQuickLogin, after the
     * public key arrives.
     */
    private String mCode;
    private TextView mToggleClickLogin;
    private TextView mProtocolDatailsBtn;
    private TextView mPrivacyPolicyBtn;
    private PhoneNumberAuthUtil mAuthUtil;
    private static final int VERIFY_STATUS = 0;
    private static final int NO_VERIFY_STATUS = 1;
    private static final int QUICKLOGIN = 0;
    /**
     * Pager index passed to setPager to switch to the password login page; it shares the value 1
     * with COMMONREGISTER but the two are used for different things.
     */
    private static final int LOGIN = 1;
    /**
     * Register-type codes written to PreferenceManager.setRegisterType, and for the third-party
     * ones also to Constants.Business, so later screens know which flow created the account.
     */
    private static final int COMMONREGISTER = 1;
    private static final int WECAHTREGISTER = 2;
    private static final int ALIREGISTER = 3;
    /**
     * Message what-code for the Alipay auth result; it is kept apart from 1 and 2, which mHandler
     * reserves for the countdown.
     */
    private static final int SDK_AUTH_FLAG = 4;
    /**
     * Page title handed to setPager together with LOGIN.
     */
    private static final String mLoginState = "普通登录";
    /**
     * Created in getViewCreatedData; weChatLoginService registers it and sends the auth request
     * through it.
     */
    private IWXAPI mWxApi;
    /**
     * Backend login client used for the SMS code, quick login, Alipay sign, Alipay login and
     * WeChat login calls.
     */
    private IAPILoginModel mLoginService;
    private Gson mGson;
    private AlertView mAlertView;
    /**
     * Source of captcha ids, used both for the first image and for every refresh.
     */
    private APIPassWordModelmpl mPassWordCorrelation;
    /**
     * Latest captcha id. Each refresh replaces it, so dynamicCode always submits the typed
     * characters against the most recently shown image.
     */
    private String mCaptchaId;
    /**
     * Image address built from the captcha id and loaded into the dialog's image view.
     */
    private String captchaIdUrl;

    /**
     * 获取界面输入数据手机号
     */
    public String getPhoneNumber() {
        // Stays "" when the view has not been bound yet, so callers get an empty string rather
        // than a crash before initView runs.
        String phone = "";
        if (mQuickUserId != null) {
            phone = mQuickUserId.getText().toString().trim();
        }
        return phone;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_quick_login_fragment;
    }

    @Override
    protected void initView() {
        // getActivity() is cast straight away; a different host would throw ClassCastException
        // here.
        mActivity = (BjLoginActivity) getActivity();
        //phone
        mQuickUserId = (EditText) rootView.findViewById(R.id.quick_input_user_id);
        //密码
        mQuickUserPW = (EditText) rootView.findViewById(R.id.quick_input_user_pw);
        mLoginBtn = (RelativeLayout) rootView.findViewById(R.id.login_button);
        mQuickLoginBtn = (RelativeLayout) rootView.findViewById(R.id.quick_login_button);
        mWeChatLogin = (ImageView) rootView.findViewById(R.id.WeChat_login);
        mAlipayLogin = (ImageView) rootView.findViewById(R.id.alipay_login);

        mQuickDynamicCode = (RCRelativeLayout) rootView.findViewById(R.id.quick_dynamic_code);
        mDynamicCodeText = (TextView) rootView.findViewById(R.id.dynamic_code_text);
        mToggleClickLogin = (TextView) rootView.findViewById(R.id.toggle_click_login);
        mProtocolDatailsBtn = (TextView) rootView.findViewById(R.id.protocol_datails_btn);
        mPrivacyPolicyBtn = (TextView) rootView.findViewById(R.id.privacy_policy_btn);
        // Uses the generic findViewById, so no explicit cast is needed.
        mAgreeCheckBox = rootView.findViewById(R.id.agree_check_box);
        mAgreeCheckBox.setImageDrawable(getResources().getDrawable(isAgreeCheck ? R.mipmap.checked : R.mipmap.unchecked));
    }

    @Override
    protected void getViewCreatedData() {
        // Services are built here rather than in initView; they need mActivity, which initView has
        // already set.
        mLoginService = new APILoginModelmpl(mActivity);

        mGson = new Gson();
        // Resets the shared business state each time this view is created.
        Constants.BusinessState = 0;
        mPassWordCorrelation = new APIPassWordModelmpl();
        mWxApi = WXAPIFactory.createWXAPI(mActivity, Constants.WEIXIN_APP_ID, true);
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

    @Override
    protected boolean subscribeEvent() {
        // Returning true marks the fragment as an event subscriber for the base class;
        // refreshPhone, AliLogin and WechatLogin only receive events if it is registered.
        return true;
    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void showEmpty() {

    }

    @Override
    protected void initListener() {
        // Both the dynamic-code container and its inner text get this listener, and onClick sends
        // both to quickDynamicCode, so either can be tapped.
        mLoginBtn.setOnClickListener(this);
        mQuickLoginBtn.setOnClickListener(this);
        mWeChatLogin.setOnClickListener(this);
        mAlipayLogin.setOnClickListener(this);
        mQuickDynamicCode.setOnClickListener(this);
        mToggleClickLogin.setOnClickListener(this);
        mProtocolDatailsBtn.setOnClickListener(this);
        mAgreeCheckBox.setOnClickListener(this);
        mProtocolDatailsBtn.setOnClickListener(this);
        mPrivacyPolicyBtn.setOnClickListener(this);
        mDynamicCodeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; protocol and privacy links work without the agreement tick, the
        // login actions do not.
        switch (v.getId()) {
            // Flips the static flag and swaps the checkbox image to match, so the image always
            // reflects isAgreeCheck.
            case R.id.agree_check_box:
                //勾选用户协议及隐私政策
                if (isAgreeCheck) {
                    isAgreeCheck = false;
                    mAgreeCheckBox.setImageDrawable(getResources().getDrawable(R.mipmap.unchecked));
                } else {
                    isAgreeCheck = true;
                    mAgreeCheckBox.setImageDrawable(getResources().getDrawable(R.mipmap.checked));
                }
                break;

            case R.id.login_button://切换登录
                // The trimmed phone is broadcast so the password page can prefill it; refreshPhone
                // here also receives it, which rewrites this field with the trimmed text.
                String phoneNumber = mQuickUserId.getText().toString().trim();
                EventBus.getDefault().post(new PhoneNumberEvent(phoneNumber));
                mActivity.setPager(LOGIN, mLoginState);
                break;

            case R.id.alipay_login://支付宝
                if (isAgreeCheck) {
                    aliLoginService();
                } else {
                    ToastUtil.show("请阅读并勾选页面协议");
                }

                break;

            case R.id.WeChat_login://微信
                if (isAgreeCheck) {
                    weChatLoginService();
                } else {
                    ToastUtil.show("请阅读并勾选页面协议");
                }
                break;

            // Falls through on purpose: the container and the text share one handler.
            case R.id.quick_dynamic_code://获取动态密码

            case R.id.dynamic_code_text:
                quickDynamicCode();
                break;

            case R.id.quick_login_button://快捷登录
                // The toast blocks the login when the agreement is unticked; nothing is sent to
                // the server.
                if (isAgreeCheck) {
                    quickLoginService();
                } else {
                    ToastUtil.show("请阅读并勾选页面协议");
                }
                break;

            case R.id.toggle_click_login:
                if (isAgreeCheck) {
                    //一键登录

                    mAuthUtil = mActivity.getAuthUtil();
                    // The one-key login utility is fetched from the activity on each tap and kept
                    // in mAuthUtil, which getAuthUtil then returns; the string is the permission
                    // notice shown to the user.
                    mAuthUtil.authService("iE优品正在向您获取\"获取设备信息权限和，外置储存器读取权限\"，同意后,将允许APP使用设备信息和读取储存中的图片、文件等内容，主要用于一键登录中获取SIM卡运营商电话号码与记录一键登录SDK日志服务");

                } else {
                    ToastUtil.show("请阅读并勾选页面协议");
                }
                break;

            case R.id.protocol_datails_btn:
                // Opens the user agreement screen; unlike the login actions, this needs no tick.
                launchActivity(ProtocolDetailsActivity.class);
                break;
            case R.id.privacy_policy_btn:
                launchActivity(PrivacyPolicyActivity.class);

                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void quickDynamicCode() {
        // The raw text is measured, so a stray space counts toward the required 11 characters; for
        // example "1380013800 " passes the length test.
        mPhone = mQuickUserId.getText().toString();
        if (mPhone.length() != 11) {
            // Passes this as the item listener, so the button press lands in onItemClick, which
            // does nothing more.
            mAlertView = new AlertView("温馨提示", "请输入正确的手机号", null, new String[]{"确定"}, null, mActivity, AlertView.Style.Alert, this);
            mAlertView.show();
        } else {
            // Only a valid-length number reaches the captcha id request; the dialog opens from the
            // success callback, so it never shows without a fresh id.
            mPassWordCorrelation.getCaptchaId(new Callback() {
                private ResponseClass<CaptchaIdData> mResponse;

                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    String retDetail = info.getRetDetail();
                    Type type = new TypeToken<ResponseClass<CaptchaIdData>>() {
                    }.getType();
                    // Parses the reply into ResponseClass<CaptchaIdData>; a missing response body
                    // would throw at the next line.
                    mResponse = mGson.fromJson(retDetail, type);
                    mCaptchaId = mResponse.getResponse().getCaptchaId();
                    // For a captcha id of abc this gives the verification-code URL followed by
                    // ?captchaId=abc.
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
     * 获取图形验证码
     */
    private void retrieveTheGraphicVerificationCode(ImageView imageView) {
        // Refresh path: fetches a new id and reloads the given image view instead of opening
        // another dialog.
        mPassWordCorrelation.getCaptchaId(new Callback() {
            private ResponseClass<CaptchaIdData> mResponse;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<CaptchaIdData>>() {
                }.getType();
                mResponse = mGson.fromJson(retDetail, type);
                mCaptchaId = mResponse.getResponse().getCaptchaId();
                captchaIdUrl = Api.GRAPHIC_VERIFICATION_CODE_URL + "?captchaId=" + mCaptchaId;
                // Overwrites mCaptchaId before loading, keeping the id and the visible image
                // paired.
                GlideImageManager.loadImageViewDiskCache(mActivity, captchaIdUrl, imageView);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }
        });
    }

    /**
     * 图形验证码弹出框
     */
    private void imgDynamicCodeDialog() {
        // Dialog for the image captcha; setCancelable(false) leaves only the cancel image or a
        // valid submission to close it.
        CustomDialog.build(mActivity, R.layout.popup_img_dynamic_code, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                ButtonBgUi loginBtn = v.findViewById(R.id.login_btn);
                EditText graphicsValidationNumber = v.findViewById(R.id.et_graphics_validation);
                ImageView graphicsValidationImageView = v.findViewById(R.id.cancel_img);
                ImageView graphicsValidationImgView = v.findViewById(R.id.graphics_validation);

                // Shows the image for the id set just before the dialog was built.
                GlideImageManager.loadImageViewDiskCache(mActivity, captchaIdUrl, graphicsValidationImgView);

                //loginBtn 立即登录
                loginBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String captchaCode = graphicsValidationNumber.getText().toString();
                        // Requires exactly 4 characters; the isEmpty test is already covered by
                        // the length test, so "12" or "12345" both show the toast.
                        if (captchaCode.isEmpty() || captchaCode.length() != 4) {
                            ToastUtil.show("请按图形验证码正确填写");
                        } else {
                            String graphicsValidation = graphicsValidationNumber.getText().toString();
                            // Sends the SMS request with the typed characters and closes the
                            // dialog at once, without waiting for the reply.
                            getDynamicCode(graphicsValidation);
                            dialog.doDismiss();
                        }
                    }
                });
                //取消按钮
                graphicsValidationImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

                //点击图形验证码，更换图形
                graphicsValidationImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the image swaps in a new captcha through
                        // retrieveTheGraphicVerificationCode.
                        retrieveTheGraphicVerificationCode(graphicsValidationImgView);

                    }
                });
            }
        })
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    /**
     * Handler built with no looper argument, so it is bound to the looper of the thread that
     * constructs the fragment; the countdown and the Alipay worker thread post here to reach the
     * views.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Countdown tick: disables the text and the container so a second SMS request
                // cannot start until message 2 arrives.
                case 1:
                    //按钮正在倒计时提示文字
                    state = 0;
                    long millisUntilFinished = msg.getData().getLong("millisUntilFinished");
                    // Integer division drops the remainder: 59400 ms left gives 59 and the text
                    // "59s后重新获取".
                    mDynamicCodeText.setText(millisUntilFinished / 1000 + "s" + "后重新获取");
                    mDynamicCodeText.setClickable(false);
                    mDynamicCodeText.setEnabled(false);
                    mDynamicCodeText.setFocusable(false);
                    mQuickDynamicCode.setFocusable(false);
                    mQuickDynamicCode.setEnabled(false);
                    mQuickDynamicCode.setFocusable(false);
                    break;
                // Countdown finished: restores the label, re-enables both controls and sets state
                // to 1.
                case 2:
                    //按钮倒计时结束提示文字
                    mDynamicCodeText.setText("获取动态密码");
                    mDynamicCodeText.setClickable(true);
                    mDynamicCodeText.setEnabled(true);
                    mDynamicCodeText.setFocusable(true);
                    mQuickDynamicCode.setFocusable(true);
                    mQuickDynamicCode.setEnabled(true);
                    mQuickDynamicCode.setFocusable(true);
                    state = 1;
                    break;

                // Alipay auth result posted by the worker thread in getRequestSign; the map
                // becomes msg.obj.
                case SDK_AUTH_FLAG:

                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    String resultCode = authResult.getResultCode();
                    // Only resultStatus "9000" together with resultCode "200" counts as a granted
                    // authorization; any other pair shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                        // 获取授权码
                        String userId = authResult.getAuthCode();
                        // Hands the auth code to AliLogin through EventBus, which runs it on the
                        // main thread.
                        EventBus.getDefault().post(new AliQuicksignEvent(userId));
                        mActivity.dismissProgressDialog();

                    } else {
                        mActivity.dismissProgressDialog();
                        Logs.d("授权失败");
                        ToastUtil.show("授权失败");
                    }
                default:
                    break;
            }
        }
    };


    /**
     * 接收手机号并填入输入框
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshPhone(PhoneNumberEvent event) {
        // Fills the phone field from a PhoneNumberEvent, including the one this fragment posts
        // itself.
        mQuickUserId.setText(event.getmPhone());
    }

    /**
     * 快速登录
     */
    private void quickLoginService() {

        // Only the code is checked here; the phone is not re-validated before it is encrypted and
        // sent.
        mPhone = mQuickUserId.getText().toString();
        mCode = mQuickUserPW.getText().toString();

        if (mCode.isEmpty()) {
            mAlertView = new AlertView("温馨提示", "请输入短信验证码", null, new String[]{"确定"}, null, mActivity, AlertView.Style.Alert, this);
            mAlertView.show();
        } else {
            // Starts the chain requestLogin, then the RSA key fetch, then requestQuickLogin, which
            // reads mPhone and mCode stored just above.
            requestLogin();
        }
    }

    /**
     * 请求登录
     */
    private void requestLogin() {
        //登录进行Loading
        mActivity.showProgressDialog();
        //RSA加密向API获取公钥
        new APIUniversalModelmpl(BjQuickFragment.this).getRSAkeyV2(mActivity, null, new TypeToken<RSAkeyBean>() {
        }, new HttpCallBack<RSAkeyBean>() {
            @Override
            public void businessSuccess(RSAkeyBean data) {
                PublicKey publicKey = null;
                // The server sends the public key Base64-encoded; it is decoded to bytes and
                // turned into a PublicKey before any field is encrypted.
                publicKey = RsaUtil.generatePublicKey(Base64Utils.decode(data.getResponse().getPublicKey()));
                // The login request is only sent once a key has arrived, so plain phone and code
                // never leave this method.
                requestQuickLogin(publicKey);
            }

            @Override
            public void businessError(ErrorBean responseClass) {
                // Key fetch failed: closes the loading dialog opened at the start and shows the
                // server's message.
                mActivity.dismissProgressDialog();
                ToastUtil.show(responseClass.getMsg());
            }
        });
    }

    /**
     * 微信登录
     */
    private void weChatLoginService() {
        // The progress dialog is closed on both branches, whether or not WeChat is installed.
        mActivity.showProgressDialog();
        // The app id is registered before the install check and the request.
        mWxApi.registerApp(Constants.WEIXIN_APP_ID);
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端");
            mActivity.dismissProgressDialog();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // Asks WeChat for user-info scope; the state string travels with the request.
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_quick_login";
            // Only sends the request; the outcome reaches the WechatLogin subscriber below as a
            // WechatQuickLoginEvent.
            mWxApi.sendReq(req);
            mActivity.dismissProgressDialog();
        }
    }

    /**
     * 支付宝登录
     */
    private void aliLoginService() {
        //向服务端获取签名以及公共参数拼接
        getRequestSign();
    }


    /**
     * 图形验证码
     */
    public void getDynamicCode(String graphicsValidation) {
        // Re-reads the phone because the user may have edited it while the captcha dialog was
        // open.
        mPhone = mQuickUserId.getText().toString();
        dynamicCode(graphicsValidation);
    }


    /**
     * 动态密码
     */
    private void dynamicCode(String graphicsValidation) {
        // Sends the phone, the current captcha id and the typed captcha characters.
        mLoginService.getDynamicCode(mPhone, mCaptchaId, graphicsValidation, new Callback() {
            private ResponseClass<DynamicCodeBean> mDynamicCodeData;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<DynamicCodeBean>>() {
                }.getType();
                mDynamicCodeData = mGson.fromJson(retDetail, type);

                // resultCode decides the outcome; a reply without a response body would throw
                // here.
                String resultCode = mDynamicCodeData.getResponse().getResultCode();
                String errorCodeMsg = mDynamicCodeData.getResponse().getErrorCode();

                // On success the countdown starts, feeding messages 1 and 2 to mHandler, and the
                // user is told that the code was sent.
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    CountDownTime countDownTime = new CountDownTime(mHandler);
                    countDownTime.start();
                    ToastUtils.show(mActivity, "已向手机发送验证码");
                } else {
                    // Shows the server's error text; no countdown starts, so the buttons stay
                    // enabled for a retry.
                    ToastUtil.show(mDynamicCodeData.getResponse().geterrorCodeMsg());
                    return;
                }

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

                // On transport failure the raw reply detail is shown as the toast.
                ToastUtil.show(info.getRetDetail());

            }
        });
    }


    /**
     * 快速登录
     */
    private void requestQuickLogin(PublicKey key) {

        // The loading dialog was already shown by requestLogin; each branch below dismisses it.
        mActivity.showProgressDialog();
        //RSA加密
        String encryPhone = Base64Utils.encode(RsaUtil.encrypt(key, mPhone.getBytes()));

        // Phone and code are each RSA-encrypted with the server key and then Base64-encoded before
        // sending; getBytes uses the platform default charset.
        String encry = Base64Utils.encode(RsaUtil.encrypt(key, mCode.getBytes()));

        // Sends the two encrypted fields for verification of the SMS code.
        mLoginService.quickLogin(mActivity, encryPhone, encry, new Callback() {
            private ResponseClass<QuickLoginBean> mQuickLoginData;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {

                String retDetail = info.getRetDetail();

                Type type = new TypeToken<ResponseClass<QuickLoginBean>>() {
                }.getType();
                mQuickLoginData = mGson.fromJson(retDetail, type);
                String resultCode = mQuickLoginData.getResponse().getResultCode();
                String errorCodeMsg = mQuickLoginData.getResponse().getErrorCode();

                // Success clears any pending bind state left by an earlier third-party attempt and
                // marks the account type as a normal registration.
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    //是否要绑定默认false,当=true时，就进入绑定界面，
                    // 因为登录处于一个流程栈，所以使用完成后，需要清空
                    PreferenceManager.setifBindkey(false);
                    //绑定key默认为空
                    PreferenceManager.setBindkey("");
                    //注册方式为普通注册
                    PreferenceManager.setRegisterType(COMMONREGISTER);

                    //返回的用户信息存入偏好设置
                    MemberBean member = mQuickLoginData.getResponse().getMember();
                    // The member from the reply is saved, and its id is reported to analytics as a
                    // string.
                    PreferenceManager.saveUserInfo(member);
                    UmengUtils.onLogin(String.valueOf(member.getMemberId()));
                    // After the dialog closes, the activity container finishes every activity it
                    // holds, which ends the login flow.
                    mActivity.dismissProgressDialog();
                    //登录成功关闭登录页面
                    mActivity.mAtyContainer.finishAllActivity();
                } else {
                    // Server rejected the login: shows its message and closes the loading dialog.
                    ToastUtil.show(mQuickLoginData.getResponse().geterrorCodeMsg());
                    mActivity.dismissProgressDialog();
                    return;
                }


            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Transport failure: shows the raw detail and closes the loading dialog.
                ToastUtil.show(info.getRetDetail());
                mActivity.dismissProgressDialog();
            }
        });
    }


    /**
     * 登录完成(跳转首页)
     */
    private void completeLogin() {
        // Opens MainActivity on the tab chosen by the host activity's back value, then closes this
        // screen with the close animation.
        Intent intent = new Intent(mActivity, MainActivity.class);
        String backValue = mActivity.getBackValue();
        // Only "display_my" and "display_home" do anything; any other value leaves the user on the
        // login page.
        switch (backValue) {
            case "display_my":
                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_my");
                startActivity(intent);
                finishActivity();
                //未登录入口动画
                mActivity.activityCloseAnimation();
                break;

            case "display_home":
                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                startActivity(intent);
                finishActivity();

                //未登录入口动画
                mActivity.activityCloseAnimation();
                break;
        }
    }

    /**
     * 获取组成sign的参数
     */
    private void getRequestSign() {
        //请求的时间
        String timestamp = TimestampUtils.formatTimestamp(TimestampUtils.getTimestamp());
        // Builds the unsigned Alipay auth parameter string from the partner id, app id and a
        // formatted current timestamp; the server signs it.
        String authInfo = OrderInfoUtil2_0.buildOrderParam(OrderInfoUtil2_0.buildAuthInfoMap(Constants.ALIPAY_PID, Constants.ALIPAY_APPID, timestamp, true));
        Gson gson = new Gson();
        // Copy kept for the callback, where a local also named authInfo shadows the outer
        // variable.
        String finalAuthInfo = authInfo;
        // Sends the unsigned string to the backend and receives the signature in reply.
        mLoginService.getsign(authInfo, new Callback() {

            private ResponseClass<AlisignBean> mResponse;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<AlisignBean>>() {
                }.getType();
                mResponse = gson.fromJson(retDetail, type);
                String mSign = mResponse.getResponse().getSign();
                // The signed request is the original parameters followed by "&" and the returned
                // sign.
                String authInfo = finalAuthInfo + "&" + mSign;
                // authV2 blocks until the user finishes in Alipay, so it runs on a new thread
                // rather than the callback's.
                Runnable authRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造AuthTask 对象
                        AuthTask authTask = new AuthTask(mActivity);
                        // 调用授权接口，获取授权结果
                        Map<String, String> result = authTask.authV2(authInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_AUTH_FLAG;
                        msg.obj = result;
                        // The result map goes back through mHandler under SDK_AUTH_FLAG, so the UI
                        // updates and the event post run on the handler's looper.
                        mHandler.sendMessage(msg);
                    }
                };
                // 在子线程中调用授权接口
                Thread authThread = new Thread(authRunnable);
                // Each Alipay login tap starts a new worker thread.
                authThread.start();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Signing failed: only the reply detail is shown, and no auth thread starts.
                ToastUtil.show(info.getRetDetail());
            }
        });
    }

    /**
     * Receives AlertView button presses; it takes no further action, so the alerts simply close.
     */
    @Override
    public void onItemClick(Object o, int position) {

    }

    /**
     * 支付宝登录
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void AliLogin(AliQuicksignEvent aliQuicksignEvent) {
        // Exchanges the Alipay auth code posted by mHandler for a login.
        String authCode = aliQuicksignEvent.getAuthCode();
        mLoginService.getAliLogin(authCode, new Callback() {
            private ResponseClass<AliLoginBean> mResponse;
            private String returnResult;
            private BingKeyBean bingKeyBean;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {

                String retDetail = info.getRetDetail();

                Type type = new TypeToken<ResponseClass<AliLoginBean>>() {
                }.getType();

                mResponse = mGson.fromJson(retDetail, type);
                String resultCode = mResponse.getResponse().getResultCode();
                String errorCodeMsg = mResponse.getResponse().getErrorCode();
                // Success clears bind state, saves the member and reports the login to analytics
                // with the member id.
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    PreferenceManager.setifBindkey(false);
                    PreferenceManager.setBindkey("");
                    MemberBean member = mResponse.getResponse().getMember();
                    PreferenceManager.saveUserInfo(member);

                    UmengUtils.onThirdPartyLogin("支付宝", member.getMemberId()+"");

                    // Also schedules a second dialog dismissal 2000 ms later, on a handler bound
                    // to the current looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.dismissProgressDialog();
                        }
                    }, 2000);
                    // Opens the "display_my" tab of MainActivity and then closes this screen.
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    intent.putExtra(MainActivity.DISPLAY_PAGE, "display_my");
                    startActivity(intent);
                    finishActivity();
                    mActivity.dismissProgressDialog();
                    ToastUtils.show(mActivity, "登录成功");
                } else if (errorCodeMsg.equals("ALIPAY_NO_BIND")) {
                    PreferenceManager.setifBindkey(true);
                    PreferenceManager.setBindkey(mResponse.getResponse().getBindKey());
                    // Also marks the business as Alipay registration in the shared constants.
                    Constants.Business = ALIREGISTER;
                    //注册方式为支付宝注册
                    PreferenceManager.setRegisterType(ALIREGISTER);
                    Intent intent = new Intent(mActivity, NewBindPhoneLoginActivity.class);
                    mActivity.dismissProgressDialog();
                    startActivity(intent);
                } else {
                    // Any other error shows the server's message text.
                    ToastUtil.show(mResponse.getResponse().geterrorCodeMsg());
                    mActivity.dismissProgressDialog();
                    return;
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // On transport failure only the toast appears.
                ToastUtil.show(info.getRetDetail());
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void WechatLogin(WechatQuickLoginEvent wechatQuickLoginEvent) {
        // Dialog shown for the auth check; both paths below close it before any network call.
        mActivity.showProgressDialog();
        String authError = wechatQuickLoginEvent.getAuthError();
        boolean ifAuth = wechatQuickLoginEvent.getIsIfAuth();
        // A failed or cancelled WeChat auth stops here with the event's error text, and no login
        // request is sent.
        if (!ifAuth) {
            ToastUtil.show(wechatQuickLoginEvent.getAuthError());
            mActivity.dismissProgressDialog();
            return;
        }

        // The auth code from the event is what the backend exchanges for a member.
        String code = wechatQuickLoginEvent.getCode();
        mActivity.dismissProgressDialog();
        mLoginService.wechatLogin(code, new Callback() {
            private ResponseClass<WechatLogin> mResponse;
            private String returnResult;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();

                Type type = new TypeToken<ResponseClass<WechatLogin>>() {
                }.getType();
                mResponse = mGson.fromJson(retDetail, type);
                String resultCode = mResponse.getResponse().getResultCode();
                String errorCodeMsg = mResponse.getResponse().getErrorCode();
                // Success mirrors the Alipay path: bind state cleared, member saved, analytics
                // told, then the "display_my" tab opens.
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    PreferenceManager.setifBindkey(false);
                    PreferenceManager.setBindkey("");
                    MemberBean member = mResponse.getResponse().getMember();
                    PreferenceManager.saveUserInfo(member);
                    // Analytics receives the member id, as on the Alipay path.
                    UmengUtils.onThirdPartyLogin("微信",  member.getMemberId() + "");
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    intent.putExtra(MainActivity.DISPLAY_PAGE, "display_my");
                    startActivity(intent);
                    finishActivity();
                    mActivity.dismissProgressDialog();
                } else if (errorCodeMsg.equals("WX_NO_BIND")) {
                    PreferenceManager.setifBindkey(true);
                    PreferenceManager.setBindkey(mResponse.getResponse().getBindKey());
                    PreferenceManager.setRegisterType(WECAHTREGISTER);
                    Constants.Business = WECAHTREGISTER;
                    Intent intent = new Intent(mActivity, NewBindPhoneLoginActivity.class);
                    startActivity(intent);
                } else {
                    // Other errors are only logged; the user sees no toast.
                    Logs.e(mResponse.getResponse().geterrorCodeMsg());
                    mActivity.dismissProgressDialog();

                    return;
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ToastUtil.show(info.getRetDetail());
            }
        });
    }

    /**
     * Returns the one-key login utility; it stays null until the one-key button has been tapped
     * with the agreement ticked.
     */
    public PhoneNumberAuthUtil getAuthUtil() {
        return mAuthUtil;
    }
}
