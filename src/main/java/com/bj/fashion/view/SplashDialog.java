/*
 * The first-launch consent dialog of SplashActivity: it shows the user agreement and privacy
 * policy texts (string resources splash_content and splash_content2), in which 《用户协议》 and
 * 《隐私政策》 open their screens. "同意并继续" stores the "isFirstDialog" flag, so the dialog is
 * not shown again, starts analytics, and lets SplashActivity continue to the guide or main
 * screen. "不同意" closes SplashActivity and so the app. Back and outside touches do nothing.
 */
package com.bj.fashion.view;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.bj.utillibrary.util.PreferenceUtil;

import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.manager.UmengUtils;
import com.bj.fashion.ui.main.activity.SplashActivity;
import com.bj.fashion.ui.me.activity.PrivacyPolicyActivity;
import com.bj.fashion.ui.me.activity.ProtocolDetailsActivity;

public class SplashDialog extends Dialog implements View.OnClickListener {

    private static final String SERVICE_AGREEMENT = "《用户协议》";
    private static final String PRIVACY_POLICY = "《隐私政策》";
    private static final int LINK_COLOR = 0xFF2F80ED;
    private final SplashActivity mActivity;

    public SplashDialog(SplashActivity activity) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_splash);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView content = findViewById(R.id.splash_dialog_content_text);
        TextView content2 = findViewById(R.id.splash_dialog_content2_text);
        content.setText(R.string.splash_content);
        SpannableString text = new SpannableString(activity.getString(R.string.splash_content2));
        link(text, SERVICE_AGREEMENT, ProtocolDetailsActivity.class);
        link(text, PRIVACY_POLICY, PrivacyPolicyActivity.class);
        content2.setText(text);
        content2.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.not_use_btn).setOnClickListener(this);
        findViewById(R.id.agree_btn).setOnClickListener(this);
    }

    /**
     * Makes every occurrence of the title a link to the given screen.
     */
    private void link(SpannableString text, String title, final Class<?> screen) {
        String s = text.toString();
        int start = s.indexOf(title);
        while (start >= 0) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mActivity.startActivity(new Intent(mActivity, screen));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(LINK_COLOR);
                    ds.setUnderlineText(false);
                }
            }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = s.indexOf(title, start + title.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agree_btn) {
            //同意后不再弹出
            PreferenceUtil.putBoolean(App.getInstance(), "isFirstDialog", true);
            //友盟统计在同意隐私政策之后初始化
            UmengUtils.initUmeng(App.getInstance());
            dismiss();
            mActivity.sikpActivity();
        } else if (v.getId() == R.id.not_use_btn) {
            dismiss();
            mActivity.finish();
        }
    }
}
