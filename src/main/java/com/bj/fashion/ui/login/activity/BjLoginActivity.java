/*
 * Runs the login screen: a ViewPager with BjQuickFragment at index 0 and BjLoginFragment at index
 * 1. A toolbar button switches between the two pages and carries the phone number typed in one
 * over to the other through a PhoneNumberEvent on EventBus. requestQuickLogin sends a quick-login
 * request; when the result code matches Constants.SUCCESSCODE, it clears the bind state, saves the
 * member and posts a LoginUIEvent. onRequestPermissionsResult closes the quick fragment's dialog.
 * If the first permission was granted, it then asks that fragment's auth util to start the
 * authorization service with an explanatory message.
 */
package com.bj.fashion.ui.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.bj.utillibrary.util.AtyContainer;
import cn.bj.utillibrary.util.StatusbarColorUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.MemberBean;
import com.bj.fashion.bean.Responses.QuickLoginBean;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APILoginModelmpl;
import com.bj.fashion.event.LoginUIEvent;
import com.bj.fashion.event.PhoneNumberEvent;
import com.bj.fashion.manager.PhoneNumberAuthUtil;
import com.bj.fashion.manager.UmengUtils;
import com.bj.fashion.ui.login.adapter.LoginAdapter;
import com.bj.fashion.ui.login.fragment.BjLoginFragment;
import com.bj.fashion.ui.login.fragment.BjQuickFragment;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class BjLoginActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    //middleware
    private BjLoginActivity mActivity;
    private APILoginModelmpl mLoginService;
    private Gson mGson;
    //param
    private TextView mLoginName;
    private RelativeLayout mBackTask;
    private ViewPager mViewpager;
    private final String loginState = "短信快捷登录";
    private final boolean isTaxiAnimation = true;
    private TextView mToolbarLoginBtn, mLoginModule, mRegisterModule;
    /**
     * Static, so the toggle mode is shared by every instance of the activity; getData sets it back
     * to LOGIN_STATE for each new screen and onPageSelected keeps it in step with the page shown.
     */
    private static int loginStatus = 0;
    /**
     * Set by onPageSelected to the selected index when that index is 0 or 1.
     */
    private static int loginNewStatus = -1;
    private static final int LOGIN_STATE = 0;
    private static final int PW_LOGIN = 1;
    /**
     * REGISTER_STATE and QUICK_LOGIN both have the value 2.
     */
    private static final int REGISTER_STATE = 2;
    private static final int QUICK_LOGIN = 2;
    public AtyContainer mAtyContainer;
    private String backValue;
    private BjQuickFragment mQuickFragment;
    private BjLoginFragment mLoginFragment;
    private ImageView mLoginBackground, mRegisterBackground;
    private RCRelativeLayout mLoginBackgroundState, mRegisterBackgroundState;
    private PhoneNumberAuthUtil mAuthUtil;

    @Override
    protected int getLayoutResId() {
        return R.layout.bj_login_layout;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
    }

    @Override
    protected void setNetworkChanged(int status) {

    }

    @Override
    protected void initView() {
        mActivity = this;
        //状态栏颜色设置
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        mAtyContainer = App.getInstance().getAtyContainer();
        mAtyContainer.addActivity(mActivity);
        // Null when the starting intent carries no DISPLAY_PAGE extra.
        backValue = (String) getIntent().getStringExtra(MainActivity.DISPLAY_PAGE);
        mLoginName = findViewById(R.id.login_name);
        mBackTask = this.findViewById(R.id.back_login_task);
        mViewpager = findViewById(R.id.login_viewPager);
        mToolbarLoginBtn = findViewById(R.id.toolbar_login_btn);
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void getData() {
        mLoginName.setText(loginState);
        mLoginName.setVisibility(View.GONE);
        // Here setStatus mainly sets the toolbar label to the password-login text; the starting
        // page is selected only after the adapter is attached below.
        setStatus(LOGIN_STATE);
        loginStatus = LOGIN_STATE;
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mQuickFragment = new BjQuickFragment();
        mLoginFragment = new BjLoginFragment();
        mFragmentList.add(mQuickFragment);
        mFragmentList.add(mLoginFragment);
        LoginAdapter mAdapter = new LoginAdapter(getSupportFragmentManager(), mFragmentList);
        mViewpager.setAdapter(mAdapter);
        //默认显示
        mViewpager.setCurrentItem(LOGIN_STATE, false);
    }

    @Override
    protected void setListener() {
        mBackTask.setOnClickListener(this);
        // setOnPageChangeListener replaces any earlier listener instead of adding another.
        mViewpager.setOnPageChangeListener(this);
        mToolbarLoginBtn.setOnClickListener(this);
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
    protected boolean subscribeEvent() {
        return false;
    }

    /**
     * Creates the service and Gson on each call; the response callback parses with mGson, so it is
     * assigned before the request is sent.
     */
    private void requestQuickLogin(String phones) {
        mLoginService = new APILoginModelmpl(mActivity);
        mGson = new Gson();
        mLoginService.phonequickLogin(mActivity, phones, new Callback() {
            @Override
            public void onFailure(HttpInfo httpInfo) throws IOException {

            }

            private ResponseClass<QuickLoginBean> mQuickLoginData;

            @Override
            public void onSuccess(HttpInfo httpInfo) throws IOException {
                String jsonResult = httpInfo.getRetDetail();
                Type type = new TypeToken<ResponseClass<QuickLoginBean>>() {
                }.getType();
                // Parses the raw body through a TypeToken, so ResponseClass keeps its
                // QuickLoginBean type argument.
                mQuickLoginData = mGson.fromJson(jsonResult, type);
                String rspCode = mQuickLoginData.getResponse().getResultCode();
                String errorCode = mQuickLoginData.getResponse().getErrorCode();
                // Only a matching result code changes anything; any other code leaves stored user
                // info untouched and posts no event.
                if (rspCode.equals(Constants.SUCCESSCODE)) {
                    //重置登录/绑定状态
                    PreferenceManager.setifBindkey(false);
                    PreferenceManager.setBindkey("");
                    MemberBean memberBean = mQuickLoginData.getResponse().getMember();
                    //保存用户信息
                    PreferenceManager.saveUserInfo(memberBean);
                    UmengUtils.onLogin(String.valueOf(memberBean.getMemberId()));
                    // Posted last, after the member has been saved and reported, so subscribers
                    // can read the new user info.
                    EventBus.getDefault().post(new LoginUIEvent());
                }
            }
        });
    }

    /**
     * Moves the pager and sets the toggle label for LOGIN_STATE or REGISTER_STATE; any other value
     * does nothing, and loginStatus is never changed here.
     */
    private void setStatus(int status) {
        switch (status) {
            case LOGIN_STATE:
                mViewpager.setCurrentItem(LOGIN_STATE, true);
                mToolbarLoginBtn.setText("密码登录");
                break;
            case REGISTER_STATE:
                mViewpager.setCurrentItem(REGISTER_STATE, true);
                mToolbarLoginBtn.setText("快捷登录");
                break;
        }
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_login_task:
                finishActivity();
                activityCloseAnimation();
                break;
            case R.id.toolbar_login_btn:
                // The toggle reads the phone number from the page being left, posts it, then
                // updates the page, loginStatus and label together. For example, with loginStatus
                // 0, the number typed on the quick page is posted, loginStatus becomes 2 and the
                // label switches to the quick-login text.
                switch (loginStatus) {
                    case LOGIN_STATE:
                        String phones = mQuickFragment.getPhoneNumber();
                        EventBus.getDefault().post(new PhoneNumberEvent(phones));
                        mViewpager.setCurrentItem(REGISTER_STATE, true);
                        loginStatus = REGISTER_STATE;
                        mToolbarLoginBtn.setText("快捷登录");
                        break;
                    case REGISTER_STATE:
                        String phone = mLoginFragment.getPhoneNumber();
                        EventBus.getDefault().post(new PhoneNumberEvent(phone));
                        mViewpager.setCurrentItem(LOGIN_STATE, true);
                        loginStatus = LOGIN_STATE;
                        mToolbarLoginBtn.setText("密码登录");
                        break;
                }
                break;
        }
    }

    public void setPager(int id, String title) {
        mViewpager.setCurrentItem(id, true);
        mLoginName.setText(title);
    }

    public String getBackValue() {
        return backValue;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only indexes 0 and 1 are recorded.
        if (position < 2) {
            loginNewStatus = position;
            loginStatus = position == 0 ? LOGIN_STATE : REGISTER_STATE;
            mToolbarLoginBtn.setText(position == 0 ? "密码登录" : "快捷登录");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The dialog is dismissed before the grant is checked, so it closes whether or not
        // permission was given; the quick fragment's auth util and dialog must already exist at
        // this point.
        mQuickFragment.getAuthUtil().getPhotoTopDialog().dismiss();
        // PERMISSION_GRANTED is 0 and a denial is -1, so a value of at least 0 means the first
        // permission was granted. An empty array, as on a cancelled request, counts as not
        // granted.
        boolean phoneNumbers = grantResults.length > 0 && grantResults[0] >= 0;
        boolean ifThrough = phoneNumbers && grantResults[0] >= 0;
        if (ifThrough) {
            String servName = "iE优品";
            String mainPermission = "获取设备信息";
            String halfPermission = "外置储存器读取";
            // The app name, the two permission labels and the purpose text are joined into one
            // prompt, which is passed to authService.
            String description = mainPermission + "权限和，"
                    + halfPermission + "权限";
            String description_content = "主要用于一键登录中获取SIM卡"
                    + "运营商电话号码与记录一键登录SDK日志";
            String message = servName + "正在向您获取\"" + description
                    + "\"，同意后,将允许APP使用设备信息和读取储存中的图片、文件等内容，"
                    + description_content + "服务";
            mQuickFragment.getAuthUtil().authService(message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the base implementation.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
