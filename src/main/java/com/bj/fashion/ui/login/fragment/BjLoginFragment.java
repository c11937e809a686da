/*
 * Runs the password login screen hosted by BjLoginActivity and starts WeChat and Alipay logins
 * from it. A password login first fetches an RSA public key from the server, encrypts the password
 * with it, then posts the phone number, the encrypted password and device details; on success it
 * stores the member and closes the login activities. A third-party login first gets an auth code,
 * from the WeChat app or from an Alipay AuthTask signed by the server and run on a worker thread.
 * The code comes back through EventBus events and is exchanged with the server, which either logs
 * the user in or returns a bind key that leads to phone binding. Password, WeChat, Alipay and
 * one-click login all require the shared agreement flag to be set first; the SMS switch and
 * forgot-password do not.
 */
package com.bj.fashion.ui.login.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ApplicationMessageUtils;
import cn.bj.utillibrary.util.Base64Utils;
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
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.LoginBean;
import com.bj.fashion.bean.Responses.MemberBean;
import com.bj.fashion.bean.Responses.RSAkeyBean;
import com.bj.fashion.bean.Responses.WechatLogin;
import com.bj.fashion.data.ali.AuthResult;
import com.bj.fashion.data.ali.util.OrderInfoUtil2_0;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APILoginModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.event.AliLoginsignEvent;
import com.bj.fashion.event.LoginSuccessEvent;
import com.bj.fashion.event.PhoneNumberEvent;
import com.bj.fashion.event.WechatLoginEvent;
import com.bj.fashion.manager.SystemUtil;
import com.bj.fashion.manager.UmengUtils;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.login.activity.BusinessActivity2;
import com.bj.fashion.ui.login.activity.NewBindPhoneLoginActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.me.activity.PrivacyPolicyActivity;
import com.bj.fashion.ui.me.activity.ProtocolDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.util.HashMap;
import java.util.Map;

public class BjLoginFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * Page title passed to the host activity together with QUICKLOGIN when switching to the SMS
     * login page.
     */
    private final String mQuickLoginState = "短信快捷登录";
    private EditText mQuickUserId;
    private EditText mQuickUserPW;
    private RelativeLayout mLoginBtn;
    private ImageView mWeChatLogin;
    private ImageView mAlipayLogin;
    private TextView mForgotPassword;
    private ImageView mIsShowPasswordBtn;
    /**
     * True while the password field is masked. The eye button flips it and swaps the icon to
     * match.
     */
    private boolean isHideFirst = true;
    /**
     * Written into the global Constants.BusinessState when the view data is set up.
     */
    private static final int LOGIN = 1;
    private ImageView mAgreeCheckBox;
    private RelativeLayout mQuickLoginBtn;
    /**
     * 注册状态
     */
    private static final int ALIREGISTER = 3;
    /**
     * Register-type codes stored in preferences and Constants.Business: 3 for Alipay, 2 for
     * WeChat, 1 for a plain password account.
     */
    private static final int WECAHTREGISTER = 2;
    private static final int COMMONREGISTER = 1;
    /**
     * Sent as the "state" extra to BusinessActivity2 for forgot-password. It has the same value as
     * QUICKLOGIN but a different meaning.
     */
    private static final int MODIFY = 0;
    /**
     * Index of the SMS login page in the host activity's pager.
     */
    private static final int QUICKLOGIN = 0;
    /**
     * Set only by requestLogin once the server key arrives. login2 runs only after that, so the
     * key is never read before it is set.
     */
    private PublicKey mPublicKey;
    /**
     * Static, so the agreement choice is shared by every instance of this fragment and lasts for
     * the life of the process, not of one view.
     */
    private static Boolean isAgreeCheck = false;
    private BjLoginActivity mActivity;
    private IWXAPI mWxApi;

    //阿里登录回调
    private static final int SDK_AUTH_FLAG = 4;
    /**
     * Created in getViewCreatedData. The password, Alipay and WeChat requests all go through it,
     * so they depend on that setup having run.
     */
    private APILoginModelmpl mLoginService;
    private AlertView mAlertView;
    /**
     * Shared Gson used to parse the raw JSON returned by the Alipay and WeChat login exchanges.
     */
    private Gson mGson;
    private TextView mProtocolDatailsBtn;
    private TextView mPrivacyPolicyBtn;
    private TextView mToggleClickLogin;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_login_fragment;
    }


    @Override
    protected void initView() {
        // The host must be a BjLoginActivity; any other host makes this cast throw.
        mActivity = (BjLoginActivity) getActivity();
        mQuickUserId = rootView.findViewById(R.id.input_user_id);
        mQuickUserPW = rootView.findViewById(R.id.input_user_pw);
        mLoginBtn = rootView.findViewById(R.id.login_button);
        mQuickLoginBtn = rootView.findViewById(R.id.quick_login_button);
        mWeChatLogin = rootView.findViewById(R.id.WeChat_login);
        mAlipayLogin = rootView.findViewById(R.id.alipay_login);
        mForgotPassword = rootView.findViewById(R.id.forgot_password);
        mIsShowPasswordBtn = rootView.findViewById(R.id.is_show_password_btn);
        mToggleClickLogin = rootView.findViewById(R.id.toggle_click_login);
        mProtocolDatailsBtn = rootView.findViewById(R.id.protocol_datails_btn);
        mPrivacyPolicyBtn = rootView.findViewById(R.id.privacy_policy_btn);
        mAgreeCheckBox = rootView.findViewById(R.id.agree_check_box);
    }


    @Override
    protected void getViewCreatedData() {
        mLoginService = new APILoginModelmpl(mActivity);
        mGson = new Gson();
        // Marks the app-wide business state as login while this screen is set up.
        Constants.BusinessState = LOGIN;
        mIsShowPasswordBtn.setImageResource(R.mipmap.close_show_password);
        mAgreeCheckBox.setImageDrawable(getResources().getDrawable(isAgreeCheck ? R.mipmap.checked : R.mipmap.unchecked));
        // The WeChat API is created with signature checking on; it is registered again right
        // before each auth request.
        mWxApi = WXAPIFactory.createWXAPI(mActivity, Constants.WEIXIN_APP_ID, true);
    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void initListener() {
        mQuickLoginBtn.setOnClickListener(this);
        mForgotPassword.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mWeChatLogin.setOnClickListener(this);
        mAlipayLogin.setOnClickListener(this);
        mIsShowPasswordBtn.setOnClickListener(this);
        mToggleClickLogin.setOnClickListener(this);
        mProtocolDatailsBtn.setOnClickListener(this);
        mPrivacyPolicyBtn.setOnClickListener(this);
        mAgreeCheckBox.setOnClickListener(this);
    }

    /**
     * Trimmed text of the phone field, read on demand, so surrounding spaces typed by the user are
     * dropped.
     */
    public String getPhoneNumber() {
        String quickUserId = mQuickUserId.getText().toString().trim();
        return quickUserId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                // //普通登录
                if (isAgreeCheck) {
                    LoginService();
                } else {
                    ToastUtil.show("请阅读并勾选页面协议");
                }

                break;
            case R.id.forgot_password:
                //忘记密码
                forgotPasswordService();
                break;
            case R.id.is_show_password_btn:
                //是否显示密码
                if (isHideFirst) {
                    mIsShowPasswordBtn.setImageResource(R.mipmap.open_show_password);
                    HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
                    mQuickUserPW.setTransformationMethod(hideReturnsTransformationMethod);
                    isHideFirst = false;
                } else {
                    mIsShowPasswordBtn.setImageResource(R.mipmap.close_show_password);
                    PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
                    mQuickUserPW.setTransformationMethod(passwordTransformationMethod);
                    isHideFirst = true;
                }
                //光标最后显示
                int index = mQuickUserPW.getText().toString().length();
                mQuickUserPW.setSelection(index);
                break;
            case R.id.WeChat_login:
                if (isAgreeCheck) {
                    weChatLoginService();
                } else {
                    ToastUtil.show("请阅读并勾选页面协议");
                }

                break;
            case R.id.alipay_login:
                //支付宝登录
                if (isAgreeCheck) {
                    aliLoginService();
                } else {
                    ToastUtil.show("请阅读并勾选页面协议");
                }

                break;
            case R.id.quick_login_button:
                // The typed phone number is broadcast so the SMS page can prefill it. This
                // fragment also subscribes to that event, so it receives its own post and sets the
                // same text again.
                String QuickPhone = mQuickUserId.getText().toString().trim();
                EventBus.getDefault().post(new PhoneNumberEvent(QuickPhone));
                mActivity.setPager(QUICKLOGIN, mQuickLoginState);
                break;
            case R.id.protocol_datails_btn:
                //跳转协议详情
                launchActivity(ProtocolDetailsActivity.class);
                break;
            case R.id.privacy_policy_btn:
                //跳转隐私政策
                launchActivity(PrivacyPolicyActivity.class);
                break;
            case R.id.agree_check_box:
                //同意用户协议
                if (isAgreeCheck) {
                    isAgreeCheck = false;
                    mAgreeCheckBox.setImageDrawable(getResources().getDrawable(R.mipmap.unchecked));
                } else {
                    isAgreeCheck = true;
                    mAgreeCheckBox.setImageDrawable(getResources().getDrawable(R.mipmap.checked));
                }
                break;
            case R.id.toggle_click_login:
                if (isAgreeCheck) {
                    // Permission explanation passed to the host's auth helper before the one-click
                    // login flow starts.
                    String message = "iE优品正在向您获取\"获取设备信息权限和，外置储存器读取权限\"，同意后,将允许APP使用设备信息和读取储存中的图片、文件等内容，主要用于一键登录中获取SIM卡运营商电话号码与记录一键登录SDK日志服务";
                    mActivity.getAuthUtil().authService(message);
                } else {
                    ToastUtil.show("请阅读并勾选页面协议");
                }

                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshPhone(PhoneNumberEvent event) {
        mQuickUserId.setText(event.getmPhone());
    }

    /**
     * 忘记密码
     */
    private void forgotPasswordService() {
        // Opens BusinessActivity2 in MODIFY mode for the password reset flow.
        Bundle bundle = new Bundle();
        bundle.putInt("state", MODIFY);
        launchActivity(BusinessActivity2.class, bundle);
    }

    /**
     * 登录
     */
    private void LoginService() {
        String userId = mQuickUserId.getText().toString();
        String userPW = mQuickUserPW.getText().toString();
        // Only an empty password is stopped here; an empty phone number still goes to the server.
        // The dialog uses this fragment as its listener, and onItemClick does nothing, so the
        // dialog is only a notice.
        if (userPW.isEmpty()) {
            mAlertView = new AlertView("温馨提示", "请输入密码", null, new String[]{"确定"}, null, mActivity, AlertView.Style.Alert, this);
            mAlertView.show();
        } else {
            requestLogin();
        }
    }

    private void requestLogin() {
        // The progress dialog opened here is closed on either request's error or after a
        // successful login.
        mActivity.showProgressDialog();

        APIUniversalModelmpl mAPIUniversalModelmpl = new APIUniversalModelmpl(this);
        mAPIUniversalModelmpl.getRSAkeyV2(mActivity, null, new TypeToken<RSAkeyBean>() {
        }, new HttpCallBack<RSAkeyBean>() {
            @Override
            public void businessSuccess(RSAkeyBean response) {
                // The server sends the key as Base64; it is decoded to bytes and rebuilt into a
                // PublicKey. login2 is chained from here, so the password is always encrypted with
                // a freshly fetched key.
                byte[] publicKeys = Base64Utils.decode(response.getResponse().getPublicKey());
                mPublicKey = RsaUtil.generatePublicKey(publicKeys);
                login2();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                mActivity.dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    /**
     * 请求登录
     */
    private void login2() {
        String userName = mQuickUserId.getText().toString().trim();
        String userPW = mQuickUserPW.getText().toString().trim();
        // The trimmed password's bytes, in the platform default charset, are RSA-encrypted and
        // then Base64-encoded for the enPassword field.
        byte[] encrypt = RsaUtil.encrypt(mPublicKey, userPW.getBytes());
        String password = Base64Utils.encode(encrypt);
        String packageName = ApplicationMessageUtils.getAppProcessName(mActivity);
        String appVersion = ApplicationMessageUtils.getAppVersion(mActivity, packageName);
        Map<String, String> map = new HashMap<>();
        map.put("phone", userName);
        map.put("enPassword", password);
        map.put("os", "android");
        map.put("osVersion", SystemUtil.getSystemVersion());
        map.put("appVersion", appVersion);
        // If an earlier WeChat or Alipay login left the app in bind mode, the stored key is sent
        // with this login so the server can link that third-party account.
        if (PreferenceManager.getifBindkey()) {
            map.put("bindKey", PreferenceManager.getBindkey());
        }
        mLoginService.loginv2(mActivity, map, new TypeToken<LoginBean>() {
        }, new HttpCallBack<LoginBean>() {
            @Override
            public void businessSuccess(LoginBean response) {
                // Bind mode is cleared after success so a later login does not resend a stale key.
                // The register type is also set to the plain-account code.
                PreferenceManager.setifBindkey(false);
                PreferenceManager.setBindkey("");
                PreferenceManager.setRegisterType(COMMONREGISTER);
                MemberBean member = response.getResponse().getMember();
                PreferenceManager.saveUserInfo(member);
                UmengUtils.onLogin(String.valueOf(member.getMemberId()));
                mActivity.dismissProgressDialog();
                // All tracked activities are finished before LoginSuccessEvent is posted, then the
                // host plays its close animation.
                mActivity.mAtyContainer.finishAllActivity();
                EventBus.getDefault().post(new LoginSuccessEvent());
                mActivity.activityCloseAnimation();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                mActivity.dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    /**
     * 微信登录
     */
    private void weChatLoginService() {
        // The app is registered before the install check. If WeChat is missing, the method stops
        // after a toast and closes the dialog it just opened.
        mActivity.showProgressDialog();
        mWxApi.registerApp(Constants.WEIXIN_APP_ID);
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端");
            mActivity.dismissProgressDialog();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // Requests user-info scope with a fixed state string. The reply does not come back here
        // but as a WechatLoginEvent handled by WechatLogin.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        mWxApi.sendReq(req);
        mActivity.dismissProgressDialog();

    }

    /**
     * 支付宝登录
     */
    private void aliLoginService() {
        // Alipay login has no local step of its own; it begins by asking the server to sign the
        // auth parameters.
        getRequestSign();
    }

    /**
     * 从服务端获取加密请求参数
     */
    private void getRequestSign() {
        // Auth parameters are built from the Alipay PID, app id and the current formatted
        // timestamp, then joined into a query string. The server signs that exact string, and the
        // signature is appended as "info&sign" to form the final auth info.
        String formatTimestamp = TimestampUtils.formatTimestamp(TimestampUtils.getTimestamp());
        Map<String, String> authInfoMap = OrderInfoUtil2_0.buildAuthInfoMap(Constants.ALIPAY_PID, Constants.ALIPAY_APPID, formatTimestamp, true);
        String info = OrderInfoUtil2_0.buildOrderParam(authInfoMap);
        final String Info = info;
        Gson gson = new Gson();
        mLoginService.getsign(info, new Callback() {
            // Kept as a field of the anonymous callback but used only inside onSuccess.
            private ResponseClass<AlisignBean> mResponse;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<AlisignBean>>() {
                }.getType();
                mResponse = gson.fromJson(retDetail, type);
                AlisignBean response = mResponse.getResponse();
                String sign = response.getSign();
                String authInfo = Info + "&" + sign;
                // authV2 blocks while the Alipay UI runs, so it is called on a new thread. The
                // result map goes back to the main thread through mHandler, tagged with
                // SDK_AUTH_FLAG.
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
                        mHandler.sendMessage(msg);
                    }
                };
                Thread authThread = new Thread(authRunnable);
                authThread.start();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A failed sign request only shows the raw response detail; no AuthTask is
                // started.
                ToastUtil.show(info.getRetDetail());
            }
        });
    }

    //支付宝授权结果Handler
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only results tagged SDK_AUTH_FLAG are handled; any other message is ignored.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    String resultCode = authResult.getResultCode();
                    // 判断resultStatus 为“9000”且result_code为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                        String authCode = authResult.getAuthCode();
                        // The auth code is passed on through the bus to AliLogin, not by a direct
                        // call.
                        EventBus.getDefault().post(new AliLoginsignEvent(authCode));
                    } else {
                        // 其他状态值则为授权失败
                        mActivity.dismissProgressDialog();
                        Logs.d("授权失败" + ",authCode:" + authResult.getAuthCode());
                        ToastUtil.show("授权失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 通过授权码登录第三方授权
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void AliLogin(final AliLoginsignEvent event) {
        // Sticky subscription also lets a subscriber that registers later get the last
        // AliLoginsignEvent sent with postSticky. The code is exchanged with the server for a
        // login or a bind key.
        String mCode = event.getAuthCode();
        mLoginService.getAliLogin(mCode, new Callback() {
            private ResponseClass<AliLoginBean> mResponse;
            private String returnResult;
            private BingKeyBean bingKeyBean;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<AliLoginBean>>() {
                }.getType();
                mResponse = mGson.fromJson(retDetail, type);
                AliLoginBean response = mResponse.getResponse();
                String resultCode = response.getResultCode();
                String errorCode = mResponse.getResponse().getErrorCode();
                // Three outcomes: the success code logs in; error code ALIPAY_NO_BIND enters bind
                // mode; anything else shows the server's error message. The success code is
                // checked first.
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    //取消绑定模式
                    PreferenceManager.setifBindkey(false);
                    PreferenceManager.setBindkey("");
                    //获取用户信息 缓存到本地
                    MemberBean member = mResponse.getResponse().getMember();
                    PreferenceManager.saveUserInfo(member);
                    //通知友盟
                    UmengUtils.onThirdPartyLogin("支付宝",member.getMemberId()+"");
                    //延迟
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.dismissProgressDialog();
                        }
                    }, 2000);
                    mActivity.dismissProgressDialog();
                    // The main screen opens on its "display_my" page, then this fragment's
                    // activity is finished.
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    intent.putExtra(MainActivity.DISPLAY_PAGE, "display_my");
                    startActivity(intent);
                    finishActivity();
                    ToastUtils.show(mActivity, "登录成功");
                } else if (errorCode.equals("ALIPAY_NO_BIND")) {
                    //设置绑定模式
                    PreferenceManager.setifBindkey(true);
                    PreferenceManager.setBindkey(mResponse.getResponse().getBindKey());
                    // The Alipay register type is recorded both in the global Constants.Business
                    // and in preferences before phone binding opens.
                    Constants.Business = ALIREGISTER;
                    PreferenceManager.setRegisterType(ALIREGISTER);//注册类型
                    Intent intent = new Intent(mActivity, NewBindPhoneLoginActivity.class);
                    //取消弹窗
                    mActivity.dismissProgressDialog();
                    startActivity(intent);
                } else {
                    //错误提示
                    ToastUtil.show(mResponse.getResponse().geterrorCodeMsg());
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A network failure shows the raw detail text and makes no preference changes.
                ToastUtil.show(info.getRetDetail());
            }
        });
    }

    /**
     * 微信登录回调
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void WechatLogin(WechatLoginEvent event) {
        // The dialog is shown and then closed before the exchange request starts, so no progress
        // dialog is visible during that request.
        mActivity.showProgressDialog();
        Boolean isAuth = event.getIsIfAuth();
        String authError = event.getAuthError();
        // A failed or cancelled WeChat auth shows the event's error text, and no server request is
        // made.
        if (isAuth == false) {
            ToastUtil.show(authError);
            mActivity.dismissProgressDialog();
        } else {
            String code = event.getCode();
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
                    WechatLogin response = mResponse.getResponse();
                    String resultCode = response.getResultCode();
                    String errorCode = mResponse.getResponse().getErrorCode();
                    // Same three-way split as the Alipay exchange, except the unbound case uses
                    // error code WX_NO_BIND.
                    if (resultCode.equals(Constants.SUCCESSCODE)) {
                        //取消绑定模式
                        PreferenceManager.setifBindkey(false);
                        PreferenceManager.setBindkey("");
                        //获取用户信息 缓存到本地
                        MemberBean member = mResponse.getResponse().getMember();
                        PreferenceManager.saveUserInfo(member);
                        //通知友盟
                        UmengUtils.onThirdPartyLogin("微信",(member != null ? member.getMemberId() : "")+"");
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        intent.putExtra(MainActivity.DISPLAY_PAGE, "display_my");
                        startActivity(intent);
                        finishActivity();
                        mActivity.dismissProgressDialog();


                    } else if (errorCode.equals("WX_NO_BIND")) {
                        //设置绑定模式
                        PreferenceManager.setifBindkey(true);
                        PreferenceManager.setBindkey(mResponse.getResponse().getBindKey());
                        Constants.Business = WECAHTREGISTER;
                        PreferenceManager.setRegisterType(WECAHTREGISTER);
                        Intent intent = new Intent(mActivity, NewBindPhoneLoginActivity.class);
                        //取消弹窗
                        mActivity.dismissProgressDialog();
                        startActivity(intent);


                    } else {
                        //错误提示
                        ToastUtil.show(mResponse.getResponse().geterrorCodeMsg());
                        mActivity.dismissProgressDialog();
                    }

                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    // Only a toast is shown; no preference changes are made on failure.
                    ToastUtil.show(info.getRetDetail());
                }
            });
        }
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected boolean subscribeEvent() {
        // Opts this fragment into event subscription, which its @Subscribe handlers for phone
        // numbers, Alipay codes and WeChat results depend on.
        return true;
    }

    @Override
    protected void onFragmentDestroyView() {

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
    public void onItemClick(Object o, int position) {

    }
}
