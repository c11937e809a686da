/*
 * Offers three choices on an account-linking screen. Tapping the quick-register block opens
 * BusinessActivity2 with a "state" extra, tapping the link block opens BindLoginActivity2, and
 * both then finish this screen. Leaving by the back view, the back key or the slide-back hook
 * first writes false to the bind flag and an empty bind key through PreferenceManager, then
 * finishes. Views are looked up in initView, filled in getData and wired in setListener, so
 * listeners can only be attached after lookup.
 */
package com.bj.fashion.ui.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.gcssloop.widget.RCRelativeLayout;

/**
 * 关联账号
 */
public class CorrelateLoginActivity2 extends BaseActivity implements View.OnClickListener {

    private TextView mLoginName;

    private final String TitleText = "关联账号";

    private ImageView mBackImage;


    private RCRelativeLayout mQuickRegist;
    private RelativeLayout mCoreelate, mNext;

    /**
     * Sent as the int extra "state" to BusinessActivity2; what the value means is decided there.
     */
    private static final int BINDING = 0X000002;


    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.correlatelogin2;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void setNetworkChanged(int networkState) {

    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initView() {
        mQuickRegist = findViewById(R.id.quick_regist);
        mCoreelate = findViewById(R.id.coreelate);
        mLoginName = findViewById(R.id.login_name);
        mBackImage = findViewById(R.id.back_image);
        // The quick_login_back_task view is kept as mNext and acts as this screen's back control
        // in onClick.
        mNext = findViewById(R.id.quick_login_back_task);

    }

    @Override
    protected void getData() {
        mLoginName.setText(TitleText);
        mLoginName.setTextColor(getResources().getColor(R.color.black));
        mBackImage.setBackground(getResources().getDrawable(R.mipmap.classify_back));

    }

    @Override
    protected void setListener() {
        mQuickRegist.setOnClickListener(this);
        mCoreelate.setOnClickListener(this);
        mNext.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_regist:
                Bundle bundle = new Bundle();
                bundle.putInt("state", BINDING);
                launchActivity(BusinessActivity2.class,bundle);
                finishActivity();
                break;
            case R.id.coreelate:
                launchActivity(BindLoginActivity2.class);
                finishActivity();
                break;
            case R.id.quick_login_back_task:
                // This is the same reset as in the back-key and slide-back paths; keep all three
                // in step if the reset changes.
                PreferenceManager.setifBindkey(false);
                PreferenceManager.setBindkey("");
                finishActivity();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; returning true stops the default handling, and any other
        // key falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            PreferenceManager.setifBindkey(false);
            PreferenceManager.setBindkey("");
            finishActivity();

            return true;
        }


        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean isActivitySlideBack() {
        // Any call to this finishes the screen after the same preference reset used by the back
        // key, and false is returned only after that has already happened.
        PreferenceManager.setifBindkey(false);
        PreferenceManager.setBindkey("");
        finishActivity();
        return false;

    }
}
