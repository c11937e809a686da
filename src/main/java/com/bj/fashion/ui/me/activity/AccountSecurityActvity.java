/*
 * Shows the account security menu and decides, through a server check, whether the password row
 * reads as set or change. getData takes the login parameters from LoginIdentification, calls
 * detectionPasswordCheck and stores the answer in isStats. The callback then retitles the row, and
 * a failed check shows a toast and closes the screen. onClick later hands isStats to the password
 * screen in a Bundle, so that screen learns which mode applies. The account closing screen is
 * opened with no extras.
 */
package com.bj.fashion.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.DetectionPasswordCheckBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIMemberSettringImpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 类描述：账号安全
 */
public class AccountSecurityActvity extends BaseActivity implements View.OnClickListener {

    //返回
    private RelativeLayout mNext;

    //修改密码
    private RelativeLayout mChangPassword;
    //修改密码 设置密码标题
    private TextView mChangePasswordTitle;
    //注销账号
    private CardView mCloseYourAccount;

    /**
     * Created anew each time getData runs; no other method reads it.
     */
    private APIMemberSettringImpl mMemberInfoService;
    //是否设置密码
    private boolean isStats;

    @Override
    protected int setStatusBarColor() {
        return R.color.color_Bar;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.account_security_layout;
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
        mNext = findViewById(R.id.account_security_back_task);
        mChangPassword = findViewById(R.id.chang_password);
        mChangePasswordTitle = findViewById(R.id.change_password_title);
        mCloseYourAccount = findViewById(R.id.close_your_account_layout);
    }

    @Override
    protected void getData() {
        mMemberInfoService = new APIMemberSettringImpl();
        // The request carries only the three login elements; no other parameter is added.
        Map<String, String> topParams = new LoginIdentification().getLoginThreeElements();
        mMemberInfoService.detectionPasswordCheck(this,
                topParams,
                new TypeToken<DetectionPasswordCheckBean>() {
                },
                new HttpCallBack<DetectionPasswordCheckBean>() {
                    @Override
                    public void businessSuccess(DetectionPasswordCheckBean data) {
                        // The flag is kept for later clicks as well as for the title. Until this
                        // callback runs it holds its default false, so a tap on the password row
                        // before the reply arrives passes false.
                        isStats= data.getResponse().isStats();
                        // True means a password already exists, so the row offers change; false
                        // offers set.
                        if(isStats){
                            mChangePasswordTitle.setText("修改登录密码");
                        }else{
                            mChangePasswordTitle.setText("设置登录密码");
                        }

                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        ToastUtil.show("检测设置密码信息失败");
                        // Closing here means the password row can never be used while the password
                        // state is still unknown.
                        finishActivity();
                    }
                });
    }

    @Override
    protected void setListener() {
        mNext.setOnClickListener(this);
        mChangPassword.setOnClickListener(this);
        mCloseYourAccount.setOnClickListener(this);
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Declared once outside the switch because all case labels share one scope; only the
        // password branch assigns it.
        Bundle mBundle;
        switch (view.getId()) {
            case R.id.account_security_back_task:
                finishActivity();
                break;

            case R.id.chang_password:
                mBundle=new Bundle();
                // The receiving screen gets the flag under the key isStats, with the same meaning
                // as the server answer stored above.
                mBundle.putBoolean("isStats",isStats);
                launchActivity(ChangeUserPasswordActivity.class,mBundle);
                break;

            case R.id.close_your_account_layout:
                launchActivity(CloseYourAccountActivity.class);
                break;
        }
    }

}
