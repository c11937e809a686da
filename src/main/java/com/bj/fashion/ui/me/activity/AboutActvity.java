/*
 * Shows an about screen with the app name, version and links to the user agreement, privacy policy
 * and filing lookup page. initView binds the views, and getData then fills the name and version
 * for the package in Constants.APP_PACKAGE_NAME and builds both document captions from that same
 * name. setListener makes the back area close the screen and sends taps on the agreement, privacy
 * and case number views to onClick. onClick opens a separate activity for each of those three
 * views. The screen keeps no state besides its view references.
 */
package com.bj.fashion.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ApplicationMessageUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.ui.main.activity.ActivitiesWebActivity;
import com.bj.fashion.view.RoundedImageView;
import com.bj.fashion.view.ToolBars.AboutToolBar;

/**
 * 类描述：关于
 */
public class AboutActvity extends BaseActivity implements View.OnClickListener {

    /**
     * Same object as this, assigned in initView; onClick uses it as the context for every Intent,
     * so initView must have run before the first tap is handled.
     */
    private AboutActvity mActivity;

    //返回
    private RelativeLayout mExit;
    //用户协议
    private TextView mUserAgreement;
    //隐私政策
    private TextView mPrivacyPolicy;

    //公司英文名
    private TextView mCopyrightEn;
    //公司中文名
    private TextView mCopyrightCn;
    //备案号
    private TextView mCaseNumber;


    private AboutToolBar mAboutToolBar;
    private RoundedImageView mAboutLogo;
    private TextView mAppName;
    private TextView mAppVersion;

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.about_layout;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected boolean subscribeEvent() {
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

    @Override
    protected void setNetworkChanged(int netWorkType) {

    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mAppVersion = findViewById(R.id.app_version);
        mExit = findViewById(R.id.about_back_task);
        mUserAgreement = findViewById(R.id.user_agreement);
        mPrivacyPolicy = findViewById(R.id.privacy_policy);
        mAppName = findViewById(R.id.app_name);
        mAboutToolBar = findViewById(R.id.about_tool_bar);
        mAboutLogo = findViewById(R.id.about_logo);
        mCopyrightEn = findViewById(R.id.copyright_en);
        mCopyrightCn = findViewById(R.id.copyright_cn);
        mCaseNumber = findViewById(R.id.case_number);
    }

    @Override
    protected void getData() {
        // The getData calls here and below assume initView has already filled every field, since
        // each view is written to without a null check.
        mAppName.setText(ApplicationMessageUtils.getAppName(this, Constants.APP_PACKAGE_NAME));
        // The label is a fixed prefix followed by whatever version string the utility returns for
        // the configured package.
        mAppVersion.setText("当前版本号：" + ApplicationMessageUtils.getAppVersion(this, Constants.APP_PACKAGE_NAME));
        // The same name lookup feeds both document captions, so the app name and the two link
        // labels always show the same value.
        mUserAgreement.setText(ApplicationMessageUtils.getAppName(this, Constants.APP_PACKAGE_NAME)+"APP用户协议");
        mPrivacyPolicy.setText(ApplicationMessageUtils.getAppName(this, Constants.APP_PACKAGE_NAME)+"APP隐私政策");
    }

    @Override
    protected void setListener() {
        // The back area gets its own anonymous listener instead of this class, so its id never
        // reaches the switch in onClick.
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        mUserAgreement.setOnClickListener(this);
        mPrivacyPolicy.setOnClickListener(this);
        mCaseNumber.setOnClickListener(this);
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Ids not listed below fall through the switch with no action.
        switch (view.getId()){
            case R.id.user_agreement:
                startActivity(new Intent(mActivity, ProtocolDetailsActivity.class));
                break;

            case R.id.privacy_policy:
                startActivity(new Intent(mActivity, PrivacyPolicyActivity.class));
                break;

            case R.id.case_number:
                // The filing lookup page is handed to the web activity as a string extra under the
                // key link.
                Intent intent = new Intent(mActivity, ActivitiesWebActivity.class);
                intent.putExtra("link","https://beian.miit.gov.cn/");
                startActivity(intent);
                break;
        }
    }
}
