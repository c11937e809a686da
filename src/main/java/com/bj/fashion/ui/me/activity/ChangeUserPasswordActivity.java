/*
 * Lets the user either change an existing password or set one for the first time, chosen by the
 * boolean "isStats" extra. getData relabels the two fields and the button for the chosen mode.
 * updatePasswd validates the input and then calls changePasswordService or
 * setFirstPasswordService. Both first fetch an RSA public key through getRSAkey, encrypt the
 * password text with it, Base64-encode the result and add it to the login parameter map before the
 * member-setting request. Success shows ChangePasswordSucceeDialog, whose button closes the
 * screen, while back navigation opens MainActivity on its "display_my" page instead.
 */
package com.bj.fashion.ui.me.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.Base64Utils;
import cn.bj.utillibrary.util.RsaUtil;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.PasswordSettingBean;
import com.bj.fashion.bean.Responses.RSAkey;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIMemberSettringImpl;
import com.bj.fashion.data.remove.APIUniversalModelmpl;
import com.bj.fashion.data.remove.IAPIMemberSettingModel;
import com.bj.fashion.data.remove.IAPIUniversalModel;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.view.ChangePasswordSucceeDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.PublicKey;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 修改用户密码
 * 密码不存在时为首次设置密码
 */
public class ChangeUserPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ChangeUserPasswordActivity mActivity;
    private RelativeLayout mNext;
    private TextView mChangUserPasswordTitle;
    private EditText oldPasswdET;
    private EditText newPasswdET;
    /**
     * Captured in updatePasswd and read later inside the key callback, so they hold the text as it
     * was when the button was pressed.
     */
    private String oldPasswdStr;
    private String newPasswdStr;
    /**
     * Rebuilt from each key response, so every request encrypts with the key it has just fetched.
     */
    private PublicKey mPublicKey;
    private Button submitBtn;
    private TextView mPasswordTitle1;
    private TextView mPasswordTitle2;
    private final IAPIMemberSettingModel iapiMemberSettingModel = new APIMemberSettringImpl();
    private final IAPIUniversalModel iapiUniversalModel = new APIUniversalModelmpl(null);
    private ResponseClass<RSAkey> mResponse;
    private final Gson gson = new Gson();
    /**
     * True means changing an old password to a new one; false means first-time setting, where the
     * two fields hold a new password and its confirmation.
     */
    private boolean isStats;


    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.change_user_password_layout;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initView() {
        mActivity = this;
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle. A missing "isStats" key reads as false, which selects first-time mode.
        isStats = getIntent().getExtras().getBoolean("isStats");
        mNext = (RelativeLayout) findViewById(R.id.chang_user_password_back_task);
        mChangUserPasswordTitle = (TextView) findViewById(R.id.chang_user_password_title);
        oldPasswdET = (EditText) findViewById(R.id.edit_original_password);
        newPasswdET = (EditText) findViewById(R.id.edit_new_password);
        mPasswordTitle1 = (TextView) findViewById(R.id.low_password_title);
        mPasswordTitle2 = (TextView) findViewById(R.id.new_password_title);
        submitBtn = (Button) findViewById(R.id.change_passwd_btn);
    }

    @Override
    protected void getData() {
        // In first-time mode the first field is the new password and the second is its
        // confirmation, which is why updatePasswd requires them to be equal there.
        if (isStats) {
            mChangUserPasswordTitle.setText("修改密码");
            mPasswordTitle1.setText("原密码");
            mPasswordTitle2.setText("新密码");
            submitBtn.setText("确认修改");
        } else {
            mChangUserPasswordTitle.setText("首次设置密码");
            mPasswordTitle1.setText("新密码");
            mPasswordTitle2.setText("确认密码");
            submitBtn.setText("确认设置");
        }
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void setListener() {
        mNext.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void setNetworkChanged(int networkState) {

    }

    @Override
    public boolean isActivitySlideBack() {
        // Slide-back opens MainActivity with DISPLAY_PAGE set to "display_my" and reports the
        // gesture as handled.
        Intent displayIntent = new Intent(this, MainActivity.class);
        displayIntent.putExtra(MainActivity.DISPLAY_PAGE, "display_my");
        startActivity(displayIntent);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chang_user_password_back_task:
                // The on-screen back button leads to the same page as slide-back.
                Intent displayIntent = new Intent(this, MainActivity.class);
                displayIntent.putExtra(MainActivity.DISPLAY_PAGE, "display_my");
                startActivity(displayIntent);
                break;
            case R.id.change_passwd_btn:
                updatePasswd();
                break;
        }
    }

    /**
     * 密码等效性验证并上传服务器
     */
    private void updatePasswd() {
        oldPasswdStr = oldPasswdET.getText().toString();
        newPasswdStr = newPasswdET.getText().toString();
        //验证原密码
        if (oldPasswdStr == null || "".equals(oldPasswdStr.trim())) {
            ToastUtils.show(mActivity, R.string.old_passwd_is_null);
            return;
        }
        //验证新密码
        if (!Pattern.matches("^[a-zA-Z][A-Za-z0-9]{5,20}$", newPasswdStr)) {
            ToastUtils.show(mActivity, R.string.new_passwd_format_error);
            return;
        }

        // Change mode rejects a new password identical to the old one, while first-time mode
        // requires the two entries to match exactly, with no trimming.
        if (isStats) {
            //验证原密码与新密码
            if (oldPasswdStr.equals(newPasswdStr)) {
                ToastUtil.show("密码输入一致，请确认");
                return;
            }
        } else {
            //验证原密码与新密码
            if (!oldPasswdStr.equals(newPasswdStr)) {
                ToastUtil.show("密码输入不一致，请确认");
                return;
            }
        }

        if (isStats) {
            changePasswordService();
        } else {
            setFirstPasswordService();
        }

    }

    /**
     * 首次设置密码请求服务器
     */
    private void setFirstPasswordService() {
        // The progress dialog shown here is dismissed on each way out: key fetch failure, business
        // success or business error.
        mActivity.showProgressDialog();
        Callback callback = new Callback() {

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String json = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<RSAkey>>() {
                }.getType();
                // The key arrives Base64-encoded. newPasswdStr is encrypted as bytes in the
                // default charset, and the ciphertext is Base64-encoded again before it is sent.
                mResponse = gson.fromJson(json, type);
                if (mResponse == null || mResponse.getResponse() == null) {
                    mActivity.dismissProgressDialog();
                    ToastUtils.show(mActivity, R.string.net_error);
                    return;
                }
                byte[] publicBytes = Base64Utils.decode(mResponse.getResponse().getPublicKey());
                mPublicKey = RsaUtil.generatePublicKey(publicBytes);
                byte[] newPasswd = RsaUtil.encrypt(mPublicKey, newPasswdStr.getBytes());
                String encNewPasswd = Base64Utils.encode(newPasswd);
                LoginIdentification mLoginIdentification = new LoginIdentification();
                Map<String, String> mSettPassword = mLoginIdentification.getLoginThreeElements();
                // Only the encoded ciphertext goes into the parameter map, under enPassword, and
                // it is sent through passwordFirstSetting.
                mSettPassword.put("enPassword", encNewPasswd);
                iapiMemberSettingModel.passwordFirstSetting(mActivity, mSettPassword, new TypeToken<PasswordSettingBean>() {
                }, new HttpCallBack<PasswordSettingBean>() {
                    @Override
                    public void businessSuccess(PasswordSettingBean result) {
                        mActivity.dismissProgressDialog();
                        final ChangePasswordSucceeDialog dialog = new ChangePasswordSucceeDialog(mActivity);
                        dialog.show();
                        // Title and details are set after show() and replace the dialog's own
                        // texts for the first-time path.
                        dialog.setStatusTitle("设置成功！");
                        dialog.setStatusDetails("恭喜设置密码成功，请妥善保管您的密码");
                        dialog.setOnSuccessClickListener(new ChangePasswordSucceeDialog.OnSuccessClickListener() {
                            @Override
                            public void OnSuccessClick(ChangePasswordSucceeDialog dialog, View view) {
                                switch (view.getId()) {
                                    case R.id.success_button:
                                        // The dialog's success button finishes this activity
                                        // instead of going back through MainActivity.
                                        mActivity.finishActivity();
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        mActivity.dismissProgressDialog();
                        ToastUtils.show(mActivity, error.getMsg());
                    }
                });
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Only transport failures of the key request arrive here; the user sees the
                // network error string.
                mActivity.dismissProgressDialog();
                ToastUtils.show(mActivity, R.string.net_error);
            }
        };
        iapiUniversalModel.getRSAkey(callback);
    }

    private void changePasswordService() {
        // Uses the same key fetch as first-time setting, but both passwords are encrypted with the
        // one fetched key and sent together.
        mActivity.showProgressDialog();
        Callback callback = new Callback() {

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String json = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<RSAkey>>() {
                }.getType();
                mResponse = gson.fromJson(json, type);
                if (mResponse == null || mResponse.getResponse() == null) {
                    mActivity.dismissProgressDialog();
                    ToastUtils.show(mActivity, R.string.net_error);
                    return;
                }
                byte[] publicBytes = Base64Utils.decode(mResponse.getResponse().getPublicKey());
                mPublicKey = RsaUtil.generatePublicKey(publicBytes);
                byte[] oldPasswd = RsaUtil.encrypt(mPublicKey, oldPasswdStr.getBytes());
                byte[] newPasswd = RsaUtil.encrypt(mPublicKey, newPasswdStr.getBytes());
                String encOldPasswd = Base64Utils.encode(oldPasswd);
                String encNewPasswd = Base64Utils.encode(newPasswd);
                LoginIdentification mLoginIdentification = new LoginIdentification();
                Map<String, String> mSettPassword = mLoginIdentification.getLoginThreeElements();
                // The old password goes under oldPassword and the new one under enPassword, and
                // both are sent through updatePasswd on the member-setting model.
                mSettPassword.put("oldPassword", encOldPasswd);
                mSettPassword.put("enPassword", encNewPasswd);
                iapiMemberSettingModel.updatePasswd(mActivity, mSettPassword, new TypeToken<PasswordSettingBean>() {
                }, new HttpCallBack<PasswordSettingBean>() {
                    @Override
                    public void businessSuccess(PasswordSettingBean result) {
                        mActivity.dismissProgressDialog();
                        final ChangePasswordSucceeDialog dialog = new ChangePasswordSucceeDialog(mActivity);
                        // This dialog keeps its default title and details, since no texts are set
                        // on this path.
                        dialog.show();
                        dialog.setOnSuccessClickListener(new ChangePasswordSucceeDialog.OnSuccessClickListener() {
                            @Override
                            public void OnSuccessClick(ChangePasswordSucceeDialog dialog, View view) {
                                switch (view.getId()) {
                                    case R.id.success_button:
                                        mActivity.finishActivity();
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void businessError(ErrorBean error) {
                        mActivity.dismissProgressDialog();
                        ToastUtils.show(mActivity, error.getMsg());
                    }
                });
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mActivity.dismissProgressDialog();
                ToastUtils.show(mActivity, R.string.net_error);
            }
        };
        iapiUniversalModel.getRSAkey(callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens MainActivity's "display_my" page and finishes this activity. Other
        // keys return false, so they are not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent displayIntent = new Intent(this, MainActivity.class);
            displayIntent.putExtra(MainActivity.DISPLAY_PAGE, "display_my");
            startActivity(displayIntent);
            finish();
            return true;
        }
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
}
