/*
 * Home-page title bar that inflates bj_title_layout itself rather than extending BaseToolBar, then
 * wires the message area. Each constructor stores the Context, inflates, looks up massage_layout
 * and attaches one click listener, in that order, since the listener needs the looked-up view. A
 * tap opens the message list when logged in, otherwise the login screen.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bj.fashion.R;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.MessageListActivity;

/**
 * Description 首页标题栏
 */
public class BjHomeToolBar extends LinearLayout{

    private final Context mContext;
    private RelativeLayout mTitleScan;
    private RelativeLayout mMassageLayout;
    private RelativeLayout mLoginNo;
    private ImageView mLoginImage;

    public BjHomeToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initListener();
    }

    public BjHomeToolBar(Context context) {
        super(context);
        mContext = context;
        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.bj_title_layout, this);
        // The cast throws if massage_layout is not a RelativeLayout, and a missing id leaves this
        // null so initListener fails.
        mMassageLayout = (RelativeLayout) findViewById(R.id.massage_layout);
    }

    private void initListener() {

        mMassageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login state is read at tap time, not at construction, so it follows logins and
                // logouts made after the bar was built.
                if (PreferenceManager.isLogin()) {
                    Intent messages = new Intent(mContext, MessageListActivity.class);
                    mContext.startActivity(messages);
                } else {
                    // 未登录
                    Intent messages = new Intent(mContext, BjLoginActivity.class);
                    // 存入当前登录的页面
                    messages.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                    mContext.startActivity(messages);
                }

            }
        });
    }
}
