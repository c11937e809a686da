/*
 * Shows the app's privacy policy as text under the shared title bar; it is opened from the login,
 * register and about screens and from the first-start and coupon dialogs, none of which pass
 * extras. The back button or a slide-back closes it.
 */
package com.bj.fashion.ui.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mExit;
    private TextView mTitle;
    private RelativeLayout mPopMenu;
    private TextView mContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.legal_text_layout;
    }

    @Override
    protected void initView() {
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mPopMenu = (RelativeLayout) findViewById(R.id.pop_menu);
        mContent = (TextView) findViewById(R.id.legal_text_content);
        // 本页没有菜单
        mPopMenu.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        mTitle.setText(R.string.privacy_policy_title);
        mContent.setText(R.string.privacy_policy_text);
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_task) {
            finishActivity();
        }
    }

    @Override
    protected void keyDown() {
        finishActivity();
    }

    @Override
    public boolean isActivitySlideBack() {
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
