/*
 * Signs a user in by phone number and SMS code while linking an account, with a picture-captcha
 * step that gates sending the SMS. Tapping the code button checks the phone length, fetches a
 * captcha id and shows a dialog with the captcha image. A four-character answer then triggers an
 * RSA key fetch and the SMS request, and a successful request starts a countdown that drives
 * mHandler. Tapping the bind button checks both fields, fetches an RSA key, encrypts phone and
 * code with it and calls quickLogin; on success the member is saved and a dialog opens
 * MainActivity. mPhone, mCaptchaId and captchaIdUrl are shared fields that earlier steps fill and
 * later steps read.
 */
package com.bj.fashion.ui.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.AtyContainer;
import cn.bj.utillibrary.util.Base64Utils;
import cn.bj.utillibrary.util.CountDownTime;
import cn.bj.utillibrary.util.RsaUtil;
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
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APILoginModelmpl;
import com.bj.fashion.data.remove.APIPassWordModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.data.remove.Api;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.UmengUtils;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.view.ButtonBgUi;
import com.bj.fashion.view.CenterDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.v3.CustomDialog;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.PublicKey;

/**
 * 新版手机关联登陆界面
 */

public class NewBindPhoneLoginActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    /**
     * Taken from App in initView, which also adds this activity to it.
     */
    private AtyContainer mAtyContainer;
    /**
     * Self-reference that the anonymous callbacks use to show and dismiss the progress dialog.
     */
    private NewBindPhoneLoginActivity mActivity;
    private AlertView mAlertView;
    private APILoginModelmpl mLoginService;
    private APIPassWordModelmpl mPassWordCorrelation;
    private RelativeLayout mNext;
    private EditText mBindInputUser, mBindPwdInput;
    private RelativeLayout mDynamicCode;
    private TextView mDynamicCodeText;
    private RelativeLayout mBindButton;
    /**
     * mPhone is read from the input when the code button or the bind button is tapped, so the SMS
     * request sends the number captured at the code-button tap even if the field is edited later.
     * mCaptchaId and captchaIdUrl are replaced on every successful captcha fetch, so the SMS
     * request carries the latest id returned.
     */
    private String mPhone, mCode, mCaptchaId, captchaIdUrl;
    private Gson mGson;
    private String mBindPhoneNumber;


    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.new_bind_phone_login_layout;
    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected void keyDown() {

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
    protected void setNetworkChanged(int networkState) {

    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }


    @Override
    protected void initView() {
        mActivity = this;
        mAtyContainer = App.getInstance().getAtyContainer();
        mAtyContainer.addActivity(this);
        mNext = findViewById(R.id.back_task);
        mBindInputUser = findViewById(R.id.bind_input_user_id);
        mBindPwdInput = findViewById(R.id.bind_input_user_pw);
        mDynamicCode = findViewById(R.id.quick_dynamic_code);
        mDynamicCodeText = findViewById(R.id.dynamic_code_text);
        mBindButton = findViewById(R.id.bind_button);
    }

    @Override
    protected void getData() {
        mLoginService = new APILoginModelmpl(this);
        mPassWordCorrelation = new APIPassWordModelmpl();
        // This single Gson instance is shared by every callback below to parse response bodies.
        mGson = new Gson();
    }

    @Override
    protected void setListener() {
        mNext.setOnClickListener(this);
        mDynamicCode.setOnClickListener(this);
        mDynamicCodeText.setOnClickListener(this);
        mBindButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                // The back view writes a null bind key and register type -1 before finishing;
                // unlike the success path, it does not touch the bind flag.
                PreferenceManager.setBindkey(null);
                PreferenceManager.setRegisterType(-1);
                finishActivity();
                break;
            // Both the code block and its text label start the same captcha flow; the countdown
            // disables both, so neither can start it again until the countdown ends.
            case R.id.quick_dynamic_code:
            case R.id.dynamic_code_text:
                dynamicCode();
                break;
            case R.id.bind_button:
                mPhone = mBindInputUser.getText().toString();
                mCode = mBindPwdInput.getText().toString();
                // Only emptiness is checked here, so a number of any length reaches requestLogin;
                // the 11-character check applies only to the SMS step.
                if (mPhone.isEmpty()) {
                    mAlertView = new AlertView("温馨提示", "请输入手机号码", null, new String[]{"确定"}, null, this, AlertView.Style.Alert, this);
                    mAlertView.show();
                } else if (mCode.isEmpty()) {
                    mAlertView = new AlertView("温馨提示", "请输入短信验证码", null, new String[]{"确定"}, null, this, AlertView.Style.Alert, this);
                    mAlertView.show();
                } else {
                    requestLogin();
                }
                break;


        }
    }

    private void requestLogin() {
        // The progress dialog stays up through the key fetch and the login call; the key error
        // branch here and every branch of the login callback dismiss it.
        mActivity.showProgressDialog();
        APIUniversalModelmpl mAPIUniversalModel = new APIUniversalModelmpl(this);
        mAPIUniversalModel.getRSAkeyV2(mActivity, null, new TypeToken<RSAkeyBean>() {
        }, new HttpCallBack<RSAkeyBean>() {
            @Override
            public void businessSuccess(RSAkeyBean response) {
                // The key arrives as Base64 text; it is decoded to bytes and turned into a
                // PublicKey, which then encrypts both the phone and the code.
                PublicKey mPublicKey = RsaUtil.generatePublicKey(Base64Utils
                        .decode(response.getResponse().getPublicKey()));
                bindPhoneNumber(mPublicKey);
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                mActivity.dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }


    private void dynamicCode() {
        mPhone = mBindInputUser.getText().toString();
        // Exactly 11 characters are required, and the content is not checked for digits, so a
        // 10-character entry is rejected but any 11 characters pass.
        if (mPhone.length() != 11) {
            mAlertView = new AlertView("温馨提示", "请输入正确的手机号", null, new String[]{"确定"}, null, this, AlertView.Style.Alert, this);
            mAlertView.show();
        } else {
            mPassWordCorrelation.getCaptchaId(new Callback() {
                private ResponseClass<CaptchaIdData> mResponse;

                @Override
                public void onSuccess(HttpInfo response) throws IOException {
                    String retDetail = response.getRetDetail();
                    Type type = new TypeToken<ResponseClass<CaptchaIdData>>() {
                    }.getType();
                    mResponse = mGson.fromJson(retDetail, type);
                    // The body is parsed as ResponseClass<CaptchaIdData>, and the id is kept in
                    // mCaptchaId for the later SMS request.
                    mCaptchaId = mResponse.getResponse().getCaptchaId();

                    // For example, an id "abc" gives GRAPHIC_VERIFICATION_CODE_URL +
                    // "?captchaId=abc", which the dialog then loads.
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
     * 重新加载图形验证码
     */
    private void retrieveTheGraphicVerificationCode(final ImageView graphicsValidationImageView) {
        // This is the same fetch as in dynamicCode, but it reloads the image in the dialog that is
        // already open instead of building a new one. Because mCaptchaId is overwritten, an answer
        // typed afterwards is sent with the new id.
        mPassWordCorrelation.getCaptchaId(new Callback() {
            private ResponseClass<CaptchaIdData> mResponse;

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String retDetail = response.getRetDetail();
                Type type = new TypeToken<ResponseClass<CaptchaIdData>>() {
                }.getType();
                mResponse = mGson.fromJson(retDetail, type);
                mCaptchaId = mResponse.getResponse().getCaptchaId();

                captchaIdUrl = Api.GRAPHIC_VERIFICATION_CODE_URL + "?captchaId=" + mCaptchaId;
                GlideImageManager.loadImageViewDiskCache(NewBindPhoneLoginActivity.this, captchaIdUrl, graphicsValidationImageView);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }
        });
    }

    /**
     * 图形验证码弹窗
     */
    private void imgDynamicCodeDialog() {


        // The dialog is set not cancelable, and only the two click handlers below call doDismiss:
        // the confirm button after a valid answer, and the cancel image.
        CustomDialog.build(this, R.layout.popup_img_dynamic_code, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                ButtonBgUi ui = v.findViewById(R.id.login_btn);
                final EditText graphicsValidationNumber = v.findViewById(R.id.et_graphics_validation);
                ImageView view = v.findViewById(R.id.cancel_img);
                final ImageView graphicsValidationImageView = v.findViewById(R.id.graphics_validation);
                // Loads captchaIdUrl as it was set just before this dialog was built; tapping the
                // image fetches a new id and reloads the image in place.
                GlideImageManager.loadImageViewDiskCache(NewBindPhoneLoginActivity.this, captchaIdUrl, graphicsValidationImageView);

                ui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String graphicsValidationNumberString = graphicsValidationNumber.getText().toString();
                        // Only answers of exactly four characters pass; an empty answer or one
                        // like "ab3" shows a toast and leaves the dialog open.
                        if (graphicsValidationNumberString.isEmpty() || graphicsValidationNumberString.length() != 4) {
                            ToastUtil.show("请按图形验证码正确填写");
                        } else {
                            // The SMS request is started before the dialog closes, and its result
                            // arrives later through callbacks.
                            getDynamicCode(graphicsValidationNumber.getText().toString());
                            dialog.doDismiss();
                        }

                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                graphicsValidationImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retrieveTheGraphicVerificationCode(graphicsValidationImageView);
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    /**
     * Encrypts mPhone and mCode separately with the fetched key, using the platform default
     * charset for getBytes. Each ciphertext is Base64-encoded before both are passed to
     * quickLogin.
     */
    private void bindPhoneNumber(PublicKey mPublicKey) {
        mActivity.showProgressDialog();
        byte[] data = mPhone.getBytes();
        byte[] encodedData = RsaUtil.encrypt(mPublicKey, data);
        String phone = Base64Utils.encode(encodedData);

        byte[] codedata = mCode.getBytes();
        byte[] encodedCodedata = RsaUtil.encrypt(mPublicKey, codedata);
        String code = Base64Utils.encode(encodedCodedata);
        mLoginService.quickLogin(this, phone, code, new Callback() {
            private ResponseClass<QuickLoginBean> mQuickLoginData;

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String retDetail = response.getRetDetail();
                Type type = new TypeToken<ResponseClass<QuickLoginBean>>() {
                }.getType();
                mQuickLoginData = mGson.fromJson(retDetail, type);
                String resultCode = mQuickLoginData.getResponse().getResultCode();
                String errorCodeString = mQuickLoginData.getResponse().getErrorCode();
                // Success is decided only by resultCode matching Constants.SUCCESSCODE; any other
                // value shows the response's error message and leaves the user on this screen.
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    // On success the bind flag is set false, the bind key is emptied and the
                    // register type is set to 0. The member data is then saved and passed to the
                    // analytics login, with its member id as a string.
                    PreferenceManager.setifBindkey(false);
                    PreferenceManager.setBindkey("");
                    PreferenceManager.setRegisterType(0);
                    MemberBean memberBean = mQuickLoginData.getResponse().getMember();
                    PreferenceManager.saveUserInfo(memberBean);
                    //登录友盟统计
                    UmengUtils.onLogin(String.valueOf(memberBean.getMemberId()));
                    mActivity.dismissProgressDialog();
                    successfulJump();
                } else {
                    ToastUtil.show(mQuickLoginData.getResponse().geterrorCodeMsg());
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // On a transport failure, the raw response detail is shown as the toast text.
                ToastUtil.show(info.getRetDetail());
                mActivity.dismissProgressDialog();
            }
        });

    }

    /**
     * 绑定成功
     */

    private void successfulJump() {
        // The dialog's button opens MainActivity with DISPLAY_PAGE set to "display_my" and
        // finishes this screen; until it is tapped, the screen stays under the dialog.
        CenterDialog centerDialog = new CenterDialog(this);
        centerDialog.show();
        centerDialog.setStatusTitle("绑定成功")
                .setStatusDetails("恭喜您绑定成功，赶紧去逛逛吧")
                .setStatusBtnText("马上逛逛")
                .setOnSuccessClickListener(new CenterDialog.OnSuccessClickListener() {
                    @Override
                    public void OnSuccessClick(CenterDialog dialog, View view) {
                        Intent intent = new Intent(NewBindPhoneLoginActivity.this, MainActivity.class);
                        intent.putExtra(MainActivity.DISPLAY_PAGE, "display_my");
                        startActivity(intent);
                        finishActivity();
                    }
                });


    }

    /**
     * Public entry called from the captcha dialog; it only forwards the typed answer to
     * requestdynamicCode.
     */
    public void getDynamicCode(String graphicsValidationNumber) {
        requestdynamicCode(graphicsValidationNumber);


    }

    /**
     * Fetches a fresh RSA key before each SMS request and passes the decoded key on to dynamicCode
     * together with the captcha answer.
     */
    private void requestdynamicCode(final String graphicsValidationNumber) {
        APIUniversalModelmpl mAPIUniversalModel = new APIUniversalModelmpl(this);
        mAPIUniversalModel.getRSAkeyV2(mActivity, null, new TypeToken<RSAkeyBean>() {
        }, new HttpCallBack<RSAkeyBean>() {
            @Override
            public void businessSuccess(RSAkeyBean response) {

                final PublicKey mPublicKey = RsaUtil.generatePublicKey(Base64Utils
                        .decode(response.getResponse().getPublicKey()));
                dynamicCode(mPublicKey, graphicsValidationNumber);
                // The progress dialog is dismissed as soon as dynamicCode returns; the SMS
                // callbacks dismiss it again when they run.
                mActivity.dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                mActivity.dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    /**
     * 请求手机动态验证码
     */
    private void dynamicCode(PublicKey mPublicKey, String graphicsValidationNumber) {
        // Sends mPhone and mCaptchaId as they stand at this moment, together with the captcha
        // answer; mPhone was read when the code button was tapped.
        mLoginService.getDynamicCode(mPhone, mCaptchaId, graphicsValidationNumber, new Callback() {
            private ResponseClass<DynamicCodeBean> mDynamicCodeData;

            @Override
            public void onSuccess(HttpInfo response) throws IOException {

                String retDetail = response.getRetDetail();
                Type type = new TypeToken<ResponseClass<DynamicCodeBean>>() {
                }.getType();
                mDynamicCodeData = mGson.fromJson(retDetail, type);
                String resultCode = mDynamicCodeData.getResponse().getResultCode();
                String errorCodeString = mDynamicCodeData.getResponse().getErrorCode();

                // On success a CountDownTime bound to mHandler is started; its messages to the
                // handler are what disable and later re-enable the code controls.
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    CountDownTime cdt = new CountDownTime(mHandler);
                    cdt.start();
                    ToastUtils.show(NewBindPhoneLoginActivity.this, "已向手机发送验证码");
                } else {
                    ToastUtil.show(mDynamicCodeData.getResponse().geterrorCodeMsg());
                }
                mActivity.dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ToastUtil.show(info.getRetDetail());
                mActivity.dismissProgressDialog();
            }
        });
    }

    //获取动态码的状态
    private static final int VERIFY_STATUS = 0, NO_VERIFY_STATUS = 1;
    /**
     * Static, so one value is shared by every instance of this activity; the handler sets it to 0
     * while counting down and to 1 when the countdown ends.
     */
    private static int state;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity,
     * which lets handleMessage update the views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 carries the remaining milliseconds under "millisUntilFinished";
                // integer division gives whole seconds, so 59500 becomes "59s后重新获取". Both code
                // controls are also disabled so a new request cannot start.
                case 1: //倒计时中
                    state = 0;
                    long millisUntilFinished = msg.getData().getLong("millisUntilFinished");
                    mDynamicCodeText.setText(millisUntilFinished / 1000 + "s后重新获取");
                    mDynamicCodeText.setClickable(false);
                    mDynamicCodeText.setEnabled(false);
                    mDynamicCodeText.setFocusable(false);
                    mDynamicCode.setFocusable(false);
                    mDynamicCode.setEnabled(false);
                    mDynamicCode.setFocusable(false);
                    break;
                // Message 2 restores the original label and re-enables both controls, so a new
                // captcha flow can start.
                case 2: //倒计时结束
                    mDynamicCodeText.setText("获取动态密码");
                    mDynamicCodeText.setClickable(true);
                    mDynamicCodeText.setEnabled(true);
                    mDynamicCodeText.setFocusable(true);
                    mDynamicCode.setFocusable(true);
                    mDynamicCode.setEnabled(true);
                    mDynamicCode.setFocusable(true);
                    state = 1;
                    break;

            }
        }
    };


    /**
     * The validation alerts use this activity as their item listener, and a tap on them needs no
     * action.
     */
    @Override
    public void onItemClick(Object o, int position) {

    }
}
