/*
 * The page of BindLoginActivity2: after a WeChat or Alipay sign-in left a bind key (the bind flag
 * and key in PreferenceManager), the user logs in to an existing account with phone and password
 * and the server links the third-party account to it. As in BjLoginFragment the password is
 * RSA-encrypted with a public key fetched first (getRSAkeyV2), then loginv2 is sent with the
 * phone, the encrypted password, the device details and the bind key. On success the bind state
 * is cleared, the member is saved, the login screens in the AtyContainer are closed and
 * LoginSuccessEvent is posted; if the host was started for a MainActivity page, that page opens.
 * "忘记密码" opens the password reset of BusinessActivity2.
 */
package com.bj.fashion.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ApplicationMessageUtils;
import cn.bj.utillibrary.util.Base64Utils;
import cn.bj.utillibrary.util.KeyBoardUtils;
import cn.bj.utillibrary.util.RsaUtil;
import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.LoginBean;
import com.bj.fashion.bean.Responses.MemberBean;
import com.bj.fashion.bean.Responses.RSAkeyBean;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APILoginModelmpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.event.LoginSuccessEvent;
import com.bj.fashion.manager.SystemUtil;
import com.bj.fashion.manager.UmengUtils;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.login.activity.BindLoginActivity2;
import com.bj.fashion.ui.login.activity.BusinessActivity2;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * 绑定登录
 */
public class BindLoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Register-type code stored for a plain password account, as BjLoginFragment does.
     */
    private static final int COMMONREGISTER = 1;
    /**
     * "state" extra of BusinessActivity2 that opens its password reset page.
     */
    private static final int MODIFY = 0;
    private BindLoginActivity2 mActivity;
    private EditText mUserId;
    private EditText mUserPW;
    private ImageView mIsShowPasswordBtn;
    private RelativeLayout mLoginBtn;
    private TextView mForgotPassword;
    private APILoginModelmpl mLoginService;
    /**
     * True while the password is masked; the eye button flips it.
     */
    private boolean isHideFirst = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_login_fragment_layout;
    }

    @Override
    protected void initView() {
        mActivity = (BindLoginActivity2) getActivity();
        mUserId = rootView.findViewById(R.id.input_user_id);
        mUserPW = rootView.findViewById(R.id.input_user_pw);
        mIsShowPasswordBtn = rootView.findViewById(R.id.is_show_password_btn);
        mLoginBtn = rootView.findViewById(R.id.login_button);
        mForgotPassword = rootView.findViewById(R.id.forgot_password);
    }

    @Override
    protected void getViewCreatedData() {
        mLoginService = new APILoginModelmpl(mActivity);
        mIsShowPasswordBtn.setImageResource(R.mipmap.close_show_password);
    }

    @Override
    protected void initListener() {
        mLoginBtn.setOnClickListener(this);
        mIsShowPasswordBtn.setOnClickListener(this);
        mForgotPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                bindLogin();
                break;
            case R.id.is_show_password_btn:
                if (isHideFirst) {
                    mIsShowPasswordBtn.setImageResource(R.mipmap.open_show_password);
                    mUserPW.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHideFirst = false;
                } else {
                    mIsShowPasswordBtn.setImageResource(R.mipmap.close_show_password);
                    mUserPW.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHideFirst = true;
                }
                mUserPW.setSelection(mUserPW.getText().length());
                break;
            case R.id.forgot_password:
                Bundle bundle = new Bundle();
                bundle.putInt("state", MODIFY);
                launchActivity(BusinessActivity2.class, bundle);
                break;
            default:
                break;
        }
    }

    private void bindLogin() {
        KeyBoardUtils.hideKeybord(mUserPW);
        String phone = mUserId.getText().toString().trim();
        String password = mUserPW.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        if (password.isEmpty()) {
            ToastUtil.show("请输入密码");
            return;
        }
        mActivity.showProgressDialog();
        // A fresh key for every attempt, as in BjLoginFragment.
        new APIUniversalModelmpl(this).getRSAkeyV2(mActivity, null, new TypeToken<RSAkeyBean>() {
        }, new HttpCallBack<RSAkeyBean>() {
            @Override
            public void businessSuccess(RSAkeyBean response) {
                byte[] publicKeys = Base64Utils.decode(response.getResponse().getPublicKey());
                PublicKey publicKey = RsaUtil.generatePublicKey(publicKeys);
                login(publicKey);
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                mActivity.dismissProgressDialog();
                ToastUtil.show(errorBean.getMsg());
            }
        });
    }

    private void login(PublicKey publicKey) {
        String phone = mUserId.getText().toString().trim();
        String password = Base64Utils.encode(RsaUtil.encrypt(publicKey, mUserPW.getText().toString().trim().getBytes()));
        String packageName = ApplicationMessageUtils.getAppProcessName(mActivity);
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("enPassword", password);
        map.put("os", "android");
        map.put("osVersion", SystemUtil.getSystemVersion());
        map.put("appVersion", ApplicationMessageUtils.getAppVersion(mActivity, packageName));
        // The key of the third-party sign-in this login binds the account to.
        if (PreferenceManager.getifBindkey() && PreferenceManager.getBindkey() != null) {
            map.put("bindKey", PreferenceManager.getBindkey());
        }
        mLoginService.loginv2(mActivity, map, new TypeToken<LoginBean>() {
        }, new HttpCallBack<LoginBean>() {
            @Override
            public void businessSuccess(LoginBean response) {
                PreferenceManager.setifBindkey(false);
                PreferenceManager.setBindkey("");
                PreferenceManager.setRegisterType(COMMONREGISTER);
                MemberBean member = response.getResponse().getMember();
                PreferenceManager.saveUserInfo(member);
                UmengUtils.onLogin(String.valueOf(member.getMemberId()));
                mActivity.dismissProgressDialog();
                String backValue = mActivity.getBackValue();
                if (backValue != null) {
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    intent.putExtra(MainActivity.DISPLAY_PAGE, backValue);
                    startActivity(intent);
                }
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

    @Override
    protected boolean subscribeEvent() {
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

    }
}
