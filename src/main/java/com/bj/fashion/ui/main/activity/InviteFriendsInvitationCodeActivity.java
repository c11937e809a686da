/*
 * Lets the user bind an invite code, pre-filled from the launching Intent, together with an
 * optional nickname, to their account. getData fills both fields: a nickname already saved in
 * preferences is shown and locked, otherwise the field stays editable with a hint. The confirm
 * button is gated by a preference flag, and only when that flag is set does bindInvitationCode
 * send the code, the nickname and the login parameters. The screen closes after a successful bind
 * or when the user leaves.
 */
package com.bj.fashion.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.IncitationCodeBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIInviteFriendsModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * @Description: 邀请好友输入邀请码
 */
public class InviteFriendsInvitationCodeActivity extends BaseActivity implements View.OnClickListener {

    private BaseActivity mActivity;
    private RelativeLayout mExit;
    private TextView mTitle,mNickContent;
    private EditText  mInvitationCode;
    private Button mInvitationCodeSureBtn,mInvitationCodeLeaveBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.invite_friends_invitation_code_layout;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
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
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void initView() {
        mActivity = this;
        mExit = findViewById(R.id.back_task);
        mTitle = findViewById(R.id.title);
        mInvitationCode = findViewById(R.id.invitation_code);
        mNickContent = findViewById(R.id.nick_content);
        mInvitationCodeSureBtn = findViewById(R.id.invitation_code_sure_btn);
        mInvitationCodeLeaveBtn = findViewById(R.id.invitation_code_leave_btn);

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
    protected void getData() {
        mTitle.setText("输入邀请码");
        // The launching Intent must carry extras; if "inviteCode" is absent, getString returns
        // null and the code field is simply left empty for the user to type.
        Bundle extras = getIntent().getExtras();
        String code = extras.getString("inviteCode");
        mInvitationCode.setText(code);
        String nickName = PreferenceManager.getNickName();
        // A null or empty saved nickname leaves the field open for input, and any other value is
        // shown and made read-only.
        if (nickName==null||nickName.equals("")){
            mNickContent.setHint("选填项，为更好管理建议填写");
            mNickContent.setEnabled(true);
        }else {
            mNickContent.setText(nickName);
            mNickContent.setEnabled(false);
        }
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mInvitationCodeSureBtn.setOnClickListener(this);
        mInvitationCodeLeaveBtn.setOnClickListener(this);
    }

    @Override
    protected void setNetworkChanged(int netWorkState) {

    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
            // Back and "leave" both just close the screen without binding.
            case R.id.invitation_code_leave_btn:
                finishActivity();
                break;
            case R.id.invitation_code_sure_btn:
                // Binding is only attempted when the saved fillable flag is true; otherwise a
                // toast explains that only newly registered users may bind.
                boolean isFillable = PreferenceManager.getIsFillable();
                if (isFillable){
                    bindInvitationCode();
                }else {
                    ToastUtils.show(mActivity,"抱歉，只有新注册用户才能绑定");
                }
                break;
        }
    }

    private void bindInvitationCode() {
        APIInviteFriendsModelmpl model = new APIInviteFriendsModelmpl();
        Map<String, String> mParam = new LoginIdentification().getLoginThreeElements();
        // Sends the code exactly as typed, with no emptiness check.
        mParam.put("invitationCode", mInvitationCode.getText().toString());
        // When the field was locked, this sends the saved nickname; an open field may send an
        // empty string.
        mParam.put("nickName", mNickContent.getText().toString());
        model.addCode(mActivity, mParam, new TypeToken<IncitationCodeBean>() {
        }, new HttpCallBack<IncitationCodeBean>() {
            @Override
            public void businessSuccess(IncitationCodeBean incitationCodeBean) {
                ToastUtils.show(mActivity,"绑定成功");
                // Closes the screen only after the server accepts the bind.
                finishActivity();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // Shows the server-supplied message and keeps the screen open so the user can edit
                // and retry.
                ToastUtils.show(mActivity,errorBean.getMsg());
            }
        });
    }
}
