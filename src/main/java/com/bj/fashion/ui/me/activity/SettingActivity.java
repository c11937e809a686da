/*
 * Drives the settings screen. initView binds the rows of setting_layout, and setListener routes
 * their clicks to one onClick switch. OnActivityResume redraws the session-dependent header and
 * the server-mode row from PreferenceManager and the App flags. getData applies the dialog
 * library's global style and syncs the about label and the push switch; it runs again after logout
 * and whenever UpdateDate receives an UpdateEvent. Logging out goes confirmation alert, then
 * progress dialog, then clickLoginOut, whose success and error callbacks both clear the local
 * session and redraw the screen. Rows that need a signed-in user open through loginLaunchActivity,
 * the others through launchActivity.
 */
package com.bj.fashion.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.bj.utillibrary.util.ApplicationMessageUtils;
import cn.bj.utillibrary.util.ToastUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.LoginOut;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APILoginModelmpl;
import com.bj.fashion.event.LoginEvent;
import com.bj.fashion.event.UpdateEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.login.activity.BjRegisterActivity;
import com.bj.fashion.ui.main.activity.ActivitiesWebActivity2;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.ShippingAddressActivity;
import com.bj.fashion.view.RoundedImageView;
import com.bj.fashion.view.ToolBars.SettingToolBar;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.qiyukf.unicorn.api.Unicorn;
import com.suke.widget.SwitchButton;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 设置界面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity so anonymous listeners and callbacks can call its methods and pass it as
     * a Context; it is assigned at the start of initView, so nothing may use it before then.
     */
    private SettingActivity iActivity;
    private RoundedImageView mUserImage;
    private Button mLoginOut;
    private TextView mNoLogin;
    private TextView mUserName;
    private LinearLayout mLoginLayout;
    private RelativeLayout mNickNameSetting;
    private RelativeLayout mUserNickNameSetting;
    private RelativeLayout mAddressAdministration;
    private RelativeLayout mAccountsReceivable;// 对公账户
    private RelativeLayout mabout;
    private RelativeLayout mAbout;
    private RelativeLayout mFeedBack;
    private RelativeLayout mPort;
    private RelativeLayout mMaccountSecurity;

    private RelativeLayout mAccountSecurity;
    private TextView mAboutText;
    private RelativeLayout mNext;

    private RelativeLayout mSkinPeeler;//切换皮肤
    private RelativeLayout mFeedBackLayout;//意见反馈
    private RelativeLayout mLegalDocument;//法律文件
    private TextView mLegalDocumentText;

    private TextView mPortText;
    /**
     * Push-message switch; its checked state is loaded from PreferenceManager in getData and
     * written back on each toggle in setListener.
     */
    private SwitchButton mSwitchutton;

    /**
     * Value passed in under MainActivity.DISPLAY_PAGE, read once in initView.
     */
    private String backValue;
    private SettingToolBar mSettingToolBar;

    private CardView mUserNickNameSettingLayout;
    private CardView mPersonalInformationListLayout;// 个人信息列表
    private CardView mSdkSharedManifestLayout;// SDK清单

    private CardView mMessagePushLayout;
    private RelativeLayout mMessagePush;
    private TextView mMessagePushText;
    private SwitchButton mSwitchButton;

    private CardView mSkinPeelerLayout;
    private TextView mSkinPeelerText;
    private CardView mAddressAdministrationLayout;
    private CardView mAccountsReceivableLayout;

    private CardView mAccountSecurityLayout;
    private CardView mLegalDocumentLayout;

    private CardView mAboutLayout;
    private CardView mPortLayout;

    /**
     * Logout confirmation dialog, rebuilt on every click of the logout button.
     */
    private AlertView mAlertView;

    /**
     * Runs on each resume and again after logout, so the header always reflects the current
     * session. Two separate flags apply: App.BUGMANAGE decides whether the server-switch row is
     * shown at all, and App.PORTMANAGE picks its test-server or production-server label.
     */
    @Override
    protected void OnActivityResume() {
        if (App.BUGMANAGE == true) {
            mPort.setVisibility(View.VISIBLE);
        } else {
            mPort.setVisibility(View.GONE);
        }
        if (App.PORTMANAGE == true) {
            mPortText.setText("现在处于测试服");
        } else {
            mPortText.setText("现在处于正式服");
        }
        // Logged in: show the logout button, avatar and name. The name falls back to the stored
        // phone number when the nickname is null or empty, so a nickname of "" displays the phone
        // number instead.
        if (PreferenceManager.isLogin()) {
            mLoginOut.setVisibility(View.VISIBLE);
            GlideImageManager.loadRoundImageViewLoding(this, PreferenceManager.getMemberLogo(), mUserImage, 0, R.mipmap.user_default_avatar);
            String nickName = PreferenceManager.getNickName();
            if (nickName == null || nickName.length() == 0) {
                mUserName.setText(PreferenceManager.getPhoneNumber());
            } else {
                mUserName.setText(nickName);
            }
            mLoginLayout.setVisibility(View.VISIBLE);
            mNoLogin.setVisibility(View.GONE);
        } else {
            // Logged out: default avatar, with the logout button and user block hidden and the
            // not-logged-in prompt shown.
            mUserImage.setImageDrawable(getResources().getDrawable(R.mipmap.user_image));
            mLoginOut.setVisibility(View.GONE);
            mLoginLayout.setVisibility(View.GONE);
            mNoLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_layout;
    }

    /**
     * setListener dereferences these fields, so any id missing from setting_layout leaves its
     * field null and setListener then throws on it.
     */
    @Override
    protected void initView() {
        iActivity = this;
        backValue = getIntent().getStringExtra(MainActivity.DISPLAY_PAGE);
        // The logout button is looked up through the base class's mView, while every other view
        // uses the activity's findViewById.
        mLoginOut = (Button) mView.findViewById(R.id.login_out);
        // mNickNameSetting and mUserNickNameSetting resolve the same row id; only mNickNameSetting
        // gets a click listener.
        mNickNameSetting = (RelativeLayout) findViewById(R.id.user_nick_name_setting);
        mUserImage = (RoundedImageView) findViewById(R.id.user_image);
        mAccountsReceivable = (RelativeLayout) findViewById(R.id.accounts_receivable);
        mAddressAdministration = (RelativeLayout) findViewById(R.id.address_administration);
        mMaccountSecurity = (RelativeLayout) findViewById(R.id.account_security);
        // mabout and mAbout resolve the same id, as do mFeedBackLayout and mFeedBack; the
        // listeners go on mabout and mFeedBackLayout.
        mabout = (RelativeLayout) findViewById(R.id.about);
        mUserName = (TextView) findViewById(R.id.user_name);
        mNoLogin = (TextView) findViewById(R.id.no_login);
        mLoginLayout = (LinearLayout) findViewById(R.id.login_layout);
        mSkinPeeler = (RelativeLayout) findViewById(R.id.skin_peeler);
        mNext = (RelativeLayout) findViewById(R.id.setting_back_task);
        mFeedBackLayout = (RelativeLayout) findViewById(R.id.feed_back);
        mPort = (RelativeLayout) findViewById(R.id.port);
        mPortText = (TextView) findViewById(R.id.port_text);
        mAboutText = (TextView) findViewById(R.id.about_text);
        mSwitchutton = (SwitchButton) findViewById(R.id.switch_button);
        mSettingToolBar = (SettingToolBar) findViewById(R.id.setting_tool_bar);
        mUserNickNameSettingLayout = (CardView) findViewById(R.id.user_nick_name_setting_layout);
        mUserNickNameSetting = (RelativeLayout) findViewById(R.id.user_nick_name_setting);
        mMessagePushLayout = (CardView) findViewById(R.id.message_push_layout);
        mMessagePush = (RelativeLayout) findViewById(R.id.message_push);
        mMessagePushText = (TextView) findViewById(R.id.message_push_text);
        mSwitchButton = (SwitchButton) findViewById(R.id.switch_button);
        mSkinPeelerLayout = (CardView) findViewById(R.id.skin_peeler_layout);
        mSkinPeelerText = (TextView) findViewById(R.id.skin_peeler_text);
        mAddressAdministrationLayout = (CardView) findViewById(R.id.address_administration_layout);
        mAccountsReceivableLayout = (CardView) findViewById(R.id.accounts_receivable_layout);
        mAccountSecurityLayout = (CardView) findViewById(R.id.account_security_layout);
        mAccountSecurity = (RelativeLayout) findViewById(R.id.account_security);
        mLegalDocumentLayout = (CardView) findViewById(R.id.legal_document_layout);
        mLegalDocument = (RelativeLayout) findViewById(R.id.legal_document);
        mLegalDocumentText = (TextView) findViewById(R.id.legal_document_text);
        mAboutLayout = (CardView) findViewById(R.id.about_layout);
        mAbout = (RelativeLayout) findViewById(R.id.about);
        mFeedBack = (RelativeLayout) findViewById(R.id.feed_back);
        mPortLayout = (CardView) findViewById(R.id.port_layout);
        mPersonalInformationListLayout = (CardView) findViewById(R.id.personal_information_list_layout);
        mSdkSharedManifestLayout = (CardView) findViewById(R.id.sdk_shared_manifest_layout);
    }

    /**
     * Also runs after logout and on UpdateEvent, so every step here must be safe to repeat. It
     * reapplies the dialog library's global settings (iOS style, light theme, blur, auto keyboard)
     * and then refreshes the labels from preferences.
     */
    @Override
    protected void getData() {
        DialogSettings.init();
        DialogSettings.DEBUGMODE = true;
        DialogSettings.isUseBlur = true;
        DialogSettings.autoShowInputKeyboard = true;
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        // The label is the app name looked up for Constants.APP_PACKAGE_NAME, prefixed with "关于".
        mAboutText.setText("关于" + ApplicationMessageUtils.getAppName(this, Constants.APP_PACKAGE_NAME));
        // After a logout the push flag has just been set to false, so this call turns the switch
        // off.
        mSwitchutton.setChecked(PreferenceManager.getIsPushMessage());
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_Bar;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void setNetworkChanged(int netMobile) {
        // 网络变化
    }

    /**
     * Returning true opts into event delivery, which is how UpDateData receives UpdateEvent.
     */
    @Override
    protected boolean subscribeEvent() {
        return true;
    }

    /**
     * Only the views wired here reach onClick, and each case there must match the id of one of
     * these views. The legal, personal-information and SDK entries are wired on their card
     * layouts, which is why onClick matches the *_layout ids for them.
     */
    @Override
    protected void setListener() {
        mLoginOut.setOnClickListener(this);
        mNickNameSetting.setOnClickListener(this);
        mAddressAdministration.setOnClickListener(this);
        mMaccountSecurity.setOnClickListener(this);
        mabout.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mFeedBackLayout.setOnClickListener(this);
        mPort.setOnClickListener(this);
        mSkinPeeler.setOnClickListener(this);
        mAccountsReceivable.setOnClickListener(this);
        mLegalDocumentLayout.setOnClickListener(this);
        mPersonalInformationListLayout.setOnClickListener(this);
        mSdkSharedManifestLayout.setOnClickListener(this);
        mSwitchutton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Every toggle persists immediately, whether it comes from the user or from
                // setChecked.
                PreferenceManager.setIsPushMessage(isChecked);
            }

        });
    }

    /**
     * 点击登出操作
     */
    private void clickLoginOut() {
        // Sends the identity map from LoginIdentification to the logout request. Both callbacks
        // run identical cleanup, so the local session ends whether or not the server accepts the
        // call.
        APILoginModelmpl apiLoginModelmpl = new APILoginModelmpl(this);
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        apiLoginModelmpl.loginOut(iActivity, map, new TypeToken<LoginOut>() {
                },
                new HttpCallBack<LoginOut>() {
                    @Override
                    public void businessSuccess(LoginOut data) {
                        // The order matters: clear the stored user and disable push first, log out
                        // of Unicorn, refresh the switch through getData, and broadcast
                        // LoginEvent. Then close the progress dialog opened in onClick, and
                        // finally redraw through OnActivityResume, which now sees isLogin() as
                        // false.
                        PreferenceManager.clearUserInfo();
                        PreferenceManager.setIsPushMessage(false);
                        Unicorn.logout();
                        getData();
                        EventBus.getDefault().post(new LoginEvent());
                        dismissProgressDialog();
                        OnActivityResume();
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        // A server error still signs the user out locally, with the same steps as
                        // on success.
                        PreferenceManager.clearUserInfo();
                        PreferenceManager.setIsPushMessage(false);
                        Unicorn.logout();
                        getData();
                        EventBus.getDefault().post(new LoginEvent());
                        dismissProgressDialog();
                        OnActivityResume();
                    }
                });
    }


    /**
     * 跳转登录注册
     */
    private void loginAndRegiter() {
        // Logged-in users go straight to UserSettingActvity. Others get a bottom menu where index
        // 0 opens the login screen and index 1 opens registration with the open animation; any
        // other index does nothing.
        if (PreferenceManager.isLogin()) {
            iActivity.loginLaunchActivity(UserSettingActvity.class);
        } else {
            BottomMenu.build(iActivity).setStyle(DialogSettings.STYLE.STYLE_IOS);
            BottomMenu.show(iActivity, new String[]{
                            "登录", "注册"}
                    , new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            switch (index) {
                                case 0:
                                    iActivity.getAuthUtil().skipActivity(BjLoginActivity.class);
                                    break;
                                case 1:
                                    // 注册
                                    launchActivity(BjRegisterActivity.class);
                                    activityOpenAnimation();
                                    break;

                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_out:
                mAlertView = new AlertView("温馨提示", "是否退出登录？", "取消", new String[]{"确定"}, null, iActivity, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only position 0, the single confirm entry "确定", starts the logout; the
                        // progress dialog is shown before the request and closed in its callbacks.
                        if (position == 0) {
                            showProgressDialog();
                            clickLoginOut();
                        }
                    }
                });
                mAlertView.show();
                break;
            case R.id.user_nick_name_setting:
                // 头像及昵称
                loginAndRegiter();
                break;
            case R.id.port:
                // Flips App.PORTMANAGE in memory and updates the label immediately;
                // OnActivityResume reads the same flag, so the label stays in step when the screen
                // returns.
                if (App.PORTMANAGE == true) {
                    App.PORTMANAGE = false;
                    mPortText.setText("现在处于正式服");
                } else {
                    App.PORTMANAGE = true;
                    mPortText.setText("现在处于测试服");
                }
                break;
            case R.id.address_administration:
                // 地址管理进行登录鉴权
                skipActivity(ShippingAddressActivity.class);
                break;
            case R.id.account_security:
                // 账户安全
                skipActivity(AccountSecurityActvity.class);
                break;
            // About, skin, and legal documents open through launchActivity, without the login
            // routing used by skipActivity.
            case R.id.about:
                launchActivity(AboutActvity.class);
                break;
            case R.id.setting_back_task:
                finishActivity();
                break;
            case R.id.feed_back:
                // 意见反馈
                skipActivity(FeedBackActivity.class);
                break;
            case R.id.skin_peeler:
                // 切换皮肤
                launchActivity(SkinPeelerActivity.class);
                break;
            case R.id.accounts_receivable:
                // 对公账户
                loginLaunchActivity(AccountsReceivableActivity.class);
                break;
            case R.id.legal_document_layout:
                // 法律文件Activity
                launchActivity(LegalDocumentActivity.class);
                break;
            case R.id.personal_information_list_layout:   //个人信息列表
                // Both document rows open ActivitiesWebActivity2 and pass a fixed page address
                // under the "url" extra.
                Intent intent = new Intent(iActivity, ActivitiesWebActivity2.class);
                intent.putExtra("url", "https://misc.shop.example/picc/index.html#/");
                iActivity.startActivity(intent);
                break;
            case R.id.sdk_shared_manifest_layout:  //　SDK清单
                Intent intent2 = new Intent(iActivity, ActivitiesWebActivity2.class);
                intent2.putExtra("url", "https://app.shop.example/page/sdk.html");
                iActivity.startActivity(intent2);
                break;
        }
    }

    /**
     * Builds a one-click share with fixed title, text, links and image, and shows a toast for
     * completion, error or cancel.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle("测试");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本，所有平台都需要这个字段
        oks.setText("我是分享文本");
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl("http://sharesdk.cn");
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
        oks.setImageUrl("http://www.someserver.com/测试图片网络地址.jpg");
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.show(iActivity, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.show(iActivity, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.show(iActivity, "取消分享");
            }
        });
        //启动分享
        oks.show(this);
    }

    /**
     * 是否滑动返回
     */
    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    /**
     * Routes every target through loginLaunchActivity.
     */
    private void skipActivity(Class cls) {
        // 跳转登录鉴权
        iActivity.loginLaunchActivity(cls);
    }

    /**
     * Delivered on the main thread because getData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void UpDateData(UpdateEvent updateEvent) {
        getData();
    }
}
