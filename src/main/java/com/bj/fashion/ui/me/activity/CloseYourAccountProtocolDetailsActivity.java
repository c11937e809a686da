/*
 * Shows the account-closing notice under a title bar colored colorTab_red, the same color given
 * for the status bar. initView binds the bar, hides its menu button and keeps the back button,
 * which finishes the screen through the listener set in setListener. getData only sets the bar
 * color and the title; no notice text is loaded in code.
 */
package com.bj.fashion.ui.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;

/**
 * 账户注销协议页面
 */
public class CloseYourAccountProtocolDetailsActivity extends BaseActivity {

    private RelativeLayout mPublicBar;
    private RelativeLayout mExit;
    private TextView mTitle;
    private RelativeLayout mPopMenu;

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void setNetworkChanged(int currentNetwork) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.close_your_account_protocol_details_layout;
    }

    @Override
    protected void initView() {
        mPublicBar = (RelativeLayout) findViewById(R.id.public_bar_layout);
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mPopMenu = (RelativeLayout) findViewById(R.id.pop_menu);
        // Hidden as soon as it is bound, since this screen has no menu action.
        mPopMenu.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        mPublicBar.setBackgroundColor(getResources().getColor(R.color.colorTab_red));
        mTitle.setText("iE优品账户注销须知");
    }

    @Override
    protected void setListener() {
        // An anonymous listener is used because this class does not implement
        // View.OnClickListener.
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    protected void keyDown() {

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
    protected int setStatusBarColor() {
        return R.color.colorTab_red;
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityDestroy() {

    }
}
