/*
 * Hosts the password-reset and bind-registration flows as four fragments in a pager that cannot be
 * swiped, picking the start page and title from the int extra "state" of the launching intent.
 * Fragments move between pages through setPager, which changes the page and the title together.
 * Every exit (toolbar back, slide-back gesture and the hardware back key) clears the stored bind
 * flag and bind key before finishing.
 */
package com.bj.fashion.ui.login.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.bj.utillibrary.util.AtyContainer;
import cn.bj.utillibrary.util.StatusbarColorUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.ui.login.adapter.BusinessAdapter;
import com.bj.fashion.ui.login.fragment.BindRegisterFragment;
import com.bj.fashion.ui.login.fragment.BindRegisterProcessFragment;
import com.bj.fashion.ui.login.fragment.ModifyFragment;
import com.bj.fashion.ui.login.fragment.ModifyProcessFragment;
import com.bj.fashion.view.NoScrollViewPager;

import java.util.ArrayList;

/**
 * Describe:登陆模块业务型Activity
 */
public class BusinessActivity2 extends BaseActivity implements View.OnClickListener {

    private BusinessActivity2 mActivity;
    public AtyContainer mAtyContainer;
    private RelativeLayout mBackTask;
    private TextView mLoginName;
    private NoScrollViewPager mViewpager;
    private final boolean isTaxiAnimation = true;
    private static final String regiterStr = "state";//参数
    /**
     * Stays -1 until initView reads the extra; any value other than 0 or 2 leaves both the title
     * and the page unchanged.
     */
    private int mState = -1;//参数
    /**
     * MODIFY and BINDING double as pager indices, so they must match the fragment order built in
     * getData.
     */
    private static final int MODIFY = 0;//重置密码
    private static final int BINDING = 2;//绑定注册
    private static final String MODIFYSTATE = "密码重置";//标题
    private static final String BINDINGSTATE = "绑定注册";//标题

    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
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
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.business_layout;
    }

    @Override
    protected void setNetworkChanged(int networkType) {

    }

    @Override
    protected void initView() {
        mActivity = this;
        //状态栏字体颜色
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        mAtyContainer = App.getInstance().getAtyContainer();
        mAtyContainer.addActivity(mActivity);
        // The launching intent must carry extras with the "state" int; it is read here, before
        // getData uses it to choose the page.
        mState = getIntent().getExtras().getInt(regiterStr);
        mLoginName = (TextView) findViewById(R.id.base_login_name);
        mBackTask = (RelativeLayout) findViewById(R.id.base_login_back_task);
        mViewpager = (NoScrollViewPager) findViewById(R.id.business_viewPager);
    }

    @Override
    protected void getData() {
        // The order fixes the indices: 0 ModifyFragment, 1 ModifyProcessFragment, 2
        // BindRegisterFragment, 3 BindRegisterProcessFragment.
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new ModifyFragment());
        mFragments.add(new ModifyProcessFragment());
        mFragments.add(new BindRegisterFragment());
        mFragments.add(new BindRegisterProcessFragment());
        BusinessAdapter businessAdapter = new BusinessAdapter(getSupportFragmentManager(), mFragments);
        mViewpager.setAdapter(businessAdapter);
        // Swiping is turned off, so pages change only through setBarTitle and setPager.
        mViewpager.setNoScroll(true);
        setBarTitle();
    }

    /**
     * 设置标题和切换所需要加载的界面
     */
    private void setBarTitle() {
        // For example, state 2 sets the title to "绑定注册" and shows page 2, BindRegisterFragment.
        switch (mState) {
            case MODIFY:
                mLoginName.setText(MODIFYSTATE);
                mViewpager.setCurrentItem(MODIFY, true);
                break;
            case BINDING:
                mLoginName.setText(BINDINGSTATE);
                mViewpager.setCurrentItem(BINDING, true);
                break;
        }
    }

    @Override
    protected void setListener() {
        mBackTask.setOnClickListener(this);
    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    public boolean isActivitySlideBack() {
        // Performs the same bind cleanup as the other two exit paths.
        PreferenceManager.setifBindkey(false);
        PreferenceManager.setBindkey("");
        finishActivity();
        return true;
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void keyDown() {

    }

    /**
     * 按钮监听
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_login_back_task:
                PreferenceManager.setifBindkey(false);
                PreferenceManager.setBindkey("");
                finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 用于界面切换的接口
     *
     * @param index 目标界面
     * @param name  目标界面的标题
     */
    public void setPager(int index, String name) {
        // The index must be 0 to 3 to match the fragment list, and the name is shown as the new
        // title.
        mViewpager.setCurrentItem(index, true);
        mLoginName.setText(name);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the base handling does not run after the
        // cleanup and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PreferenceManager.setifBindkey(false);
            PreferenceManager.setBindkey("");
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
