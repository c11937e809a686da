/*
 * The "法律文件" entry of the settings: a list of the app's legal documents. The user agreement row
 * opens ProtocolDetailsActivity and the privacy policy row opens PrivacyPolicyActivity; the back
 * button or a slide-back closes the list.
 */
package com.bj.fashion.ui.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;

/**
 * 法律文件
 */
public class LegalDocumentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title bar text, set in getData after initView has bound the views.
     */
    private static final String mActivityName = "法律文件";

    /**
     * The three title bar views come from the shared ids back_task, title and pop_menu that the
     * two document screens also look up.
     */
    private RelativeLayout mExit;
    private TextView mTitle;
    private RelativeLayout mPopMenu;
    //用户协议
    private RelativeLayout mUserAgreement;
    //隐私政策
    private RelativeLayout mPrivacyPolicy;

    @Override
    protected int getLayoutResId() {
        return R.layout.legal_document_activity;
    }

    @Override
    protected void initView() {
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mPopMenu = (RelativeLayout) findViewById(R.id.pop_menu);
        mUserAgreement = (RelativeLayout) findViewById(R.id.user_agreement);
        mPrivacyPolicy = (RelativeLayout) findViewById(R.id.privacy_policy);
        // The title bar's menu button is hidden, so only the back button and the two document rows
        // react to taps.
        mPopMenu.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
    }

    @Override
    protected void setListener() {
        // Only these three views get this class as click listener; any other id reaching onClick
        // falls into the default branch and is ignored.
        mExit.setOnClickListener(this);
        mUserAgreement.setOnClickListener(this);
        mPrivacyPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.user_agreement:
                // Each row starts its screen without extras, and neither document screen reads
                // any.
                launchActivity(ProtocolDetailsActivity.class);
                break;
            case R.id.privacy_policy:
                launchActivity(PrivacyPolicyActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void keyDown() {
        finishActivity();
    }

    @Override
    public boolean isActivitySlideBack() {
        // A slide-back closes the screen the same way as the back button and returns true after
        // finishing it.
        finishActivity();
        return true;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void setNetworkChanged(int jwf_NetworkChange) {

    }

    @Override
    protected boolean subscribeEvent() {
        // Returns false, and this class declares no @Subscribe handlers.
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
