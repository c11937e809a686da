/*
 * Shows the user's avatar and invite code, and lets them copy a share text, open a share dialog,
 * or view the friends they have invited. getData loads the avatar from preferences and then
 * requests the invite code. On success, the code is stored in inviteCode, shown in
 * mInviteFriendsId and saved in preferences. The copy action builds its text from the inviteCode
 * field, while the share dialog reads the text shown in mInviteFriendsId.
 */
package com.bj.fashion.ui.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.InviteFriendsBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIInviteFriendsModelmpl;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.activity.MyInvitedFriendsActivity;
import com.bj.fashion.view.InviteFriendsDialog;
import com.bj.fashion.view.RoundedImageView;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * @Description: 邀请好友
 */
public class InviteFriendsActivity  extends BaseActivity implements View.OnClickListener {

    /**
     * Used as the context for the network call, image loading, the dialog and toasts.
     */
    private BaseActivity mActivity;
    private RelativeLayout mExit;
    private TextView mInviteFriendsTitleTv;
    private RoundedImageView  mLoginImage ;
    private TextView mInviteFriendsId ;
    private Button mCopyInviteFriendsBtn ;
    private RelativeLayout mInviteFriendsBtn;
    private TextView mMyInviteFriendsBtn ;

    /**
     * Stays null until the invitation request succeeds. Copying is not done while it is null.
     */
    private String inviteCode;
    @Override
    protected int getLayoutResId() {
        return R.layout.invite_friends_activity_layout;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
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
        mExit = (RelativeLayout) findViewById(R.id.invite_friends_back_task);
        mInviteFriendsTitleTv = (TextView) findViewById(R.id.invite_friends_title_tv);
        mLoginImage = (RoundedImageView) findViewById(R.id.login_image);
        mInviteFriendsId = (TextView) findViewById(R.id.invite_friends_id);
        mCopyInviteFriendsBtn = (Button) findViewById(R.id.copy_invite_friends_btn);
        mInviteFriendsBtn = (RelativeLayout) findViewById(R.id.invite_friends_btn);
        mMyInviteFriendsBtn = (TextView) findViewById(R.id.my_invited_friends_btn);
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
        // The avatar comes from the saved member logo and does not depend on the network request.
        String memberLogo = PreferenceManager.getMemberLogo();
        mInviteFriendsTitleTv.setText("邀请好友");
        GlideImageManager.loadImageView(mActivity,memberLogo, mLoginImage);
        getInvitationService();
    }

    private void getInvitationService(){

        APIInviteFriendsModelmpl mInviteFriendsModelmpl =new APIInviteFriendsModelmpl();
        // The request sends only the login parameters.
        Map<String, String> mParam = new LoginIdentification().getLoginThreeElements();
        mInviteFriendsModelmpl.getInvitation(mActivity, mParam, new TypeToken<InviteFriendsBean>(){},new HttpCallBack<InviteFriendsBean>() {
            @Override
            public void businessSuccess(InviteFriendsBean inviteFriendsBean) {
                // The same code is kept for copying, shown on screen, and stored through
                // PreferenceManager.
                inviteCode = inviteFriendsBean.getResponse().getInviteCode();
                mInviteFriendsId.setText(inviteCode);
                PreferenceManager.setInviteFriendsCode(inviteCode);
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // On failure only a toast is shown, so inviteCode and the on-screen code keep
                // their previous values.
                ToastUtils.show(mActivity,"获利邀请码失败");
            }
        });
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mCopyInviteFriendsBtn.setOnClickListener(this);
        mInviteFriendsBtn.setOnClickListener(this);
        mMyInviteFriendsBtn.setOnClickListener(this);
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
            case R.id.invite_friends_back_task:
                finishActivity();
                break;
            case R.id.copy_invite_friends_btn:
                if (inviteCode == null) {
                    ToastUtils.show(mActivity,"获利邀请码失败");
                    break;
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(BaseActivity.CLIPBOARD_SERVICE);
                // The first argument is the clip's label; the second is the share text with the
                // code appended at the end.
                ClipData clip = ClipData.newPlainText("复制邀请码", "复制邀请码后打开iE优品+APP 下载链接：https://download.example/download.html 邀请码："+inviteCode);
                clipboard.setPrimaryClip(clip);
                ToastUtils.show(mActivity, "邀请码已复制");
                break;
            case R.id.invite_friends_btn:
                InviteFriendsDialog mInviteFriendsDialog = new InviteFriendsDialog(mActivity);
                // Reads the code from the TextView rather than the field, so it uses whatever the
                // view currently shows.
                mInviteFriendsDialog.setShareCode("复制邀请码后打开iE优品+APP 下载链接：https://download.example/download.html 邀请码："+mInviteFriendsId.getText().toString());
                mInviteFriendsDialog.show();
                break;
            case R.id.my_invited_friends_btn:
                // Opens the list of friends the user has invited.
                launchActivity(MyInvitedFriendsActivity.class);
                break;
            default:
                break;
        }
    }

    private String[] permissions={"android.permission.READ_EXTERNAL_STORAGE"};

}
