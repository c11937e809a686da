/*
 * Home-page title bar that inflates bj_title_layout2 directly instead of going through
 * BaseToolBar, and makes its message area clickable. mContext is set first, the layout is inflated
 * and massage_layout found, and only then is the listener attached, because it depends on that
 * view. Tapping routes logged-in users to the message list and others to login.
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
public class BjHomeToolBar2 extends LinearLayout{

    private final Context mContext;
    private RelativeLayout mTitleScan;
    private RelativeLayout mMassageLayout;
    private RelativeLayout mLoginNo;
    private ImageView mLoginImage;

    public BjHomeToolBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initListener();
    }

    public BjHomeToolBar2(Context context) {
        super(context);
        mContext = context;
        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.bj_title_layout2, this);
        // A missing id yields null here and makes initListener throw; a view that is not a
        // RelativeLayout makes the cast throw.
        mMassageLayout = (RelativeLayout) findViewById(R.id.massage_layout);
    }

    private void initListener() {

        mMassageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked on every tap, so a user who logs in after this bar is built goes
                // straight to the message list.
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
