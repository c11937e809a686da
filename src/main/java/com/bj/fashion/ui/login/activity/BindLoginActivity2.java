/*
 * Hosts the bind-login screen: a ViewPager with a single BindLoginFragment and swiping turned off,
 * under a title that fragments can change through setLoginTitle or setPager. The activity
 * registers itself with App's AtyContainer and keeps the DISPLAY_PAGE extra it was started with
 * for getBackValue. There are three ways to leave: slide back, the layout's back button and the
 * hardware back key. Each one first clears the bind flag and bind key in PreferenceManager, then
 * calls finishActivity.
 */
package com.bj.fashion.ui.login.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.bj.utillibrary.util.AtyContainer;

import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.ui.login.adapter.LoginAdapter;
import com.bj.fashion.ui.login.fragment.BindLoginFragment;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.view.NoScrollViewPager;

import java.util.ArrayList;

public class BindLoginActivity2 extends BaseActivity implements View.OnClickListener {
    //middleware
    private BindLoginActivity2 mActivity;
    //param
    private TextView mLoginName;
    private RelativeLayout mBackTask;
    private NoScrollViewPager mViewpager;
    private final String loginState = "绑定登录";
    private final boolean isTaxiAnimation = true;
    public AtyContainer mAtyContainer;
    private String backValue;

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_login_layout2;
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
        mActivity  = this;
        mAtyContainer = App.getInstance().getAtyContainer();
        mAtyContainer.addActivity(mActivity);
        // Null when the starting intent carries no DISPLAY_PAGE extra; getBackValue returns it as
        // is.
        backValue = (String) getIntent().getStringExtra(MainActivity.DISPLAY_PAGE);
        mLoginName = findViewById(R.id.login_name);
        mBackTask = this.findViewById(R.id.back_login_task);
        mViewpager = findViewById(R.id.login_viewPager);
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void getData() {
        // Relies on mLoginName having been found in initView.
        mLoginName.setText(loginState);
        ArrayList< Fragment> mFragmentList = new ArrayList<>();
        BindLoginFragment mBindLoginFragment = new BindLoginFragment();
        mFragmentList.add(mBindLoginFragment);
        LoginAdapter mAdapter = new LoginAdapter(getSupportFragmentManager(),mFragmentList);
        mViewpager.setAdapter(mAdapter);
        // With scrolling disabled, the page changes only through setPager.
        mViewpager.setNoScroll(true);
    }

    @Override
    protected void setListener() {
        mBackTask.setOnClickListener(this);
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
     * Returns true after clearing the bind state, marking the slide-back as handled here.
     */
    @Override
    public boolean isActivitySlideBack() {
        PreferenceManager.setifBindkey(false);
        PreferenceManager.setBindkey("");
        finishActivity();
        return true;
    }

    public void setLoginTitle(String title){
        mLoginName.setText(title);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.back_login_task){
            PreferenceManager.setifBindkey(false);
            PreferenceManager.setBindkey("");
            finishActivity();
        }
    }

    /**
     * id is a ViewPager index; with a single fragment, 0 is the only page.
     */
    public void setPager(int id,String title){
        mViewpager.setCurrentItem(id,true);
        mLoginName.setText(title);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public String getBackValue(){
        return backValue;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // Consumes the back key after clearing the bind state, so the default back handling
            // does not also run; other keys go to the base class.
            case KeyEvent.KEYCODE_BACK:
                PreferenceManager.setifBindkey(false);
                PreferenceManager.setBindkey("");
                finishActivity();
                return true;
            default:return super.onKeyDown(keyCode, event);
        }
    }
}
