/*
 * Shows the user agreement and privacy policy prompt in a centered dialog that does not close on
 * an outside touch. The constructor builds the window, fills two text views and marks two
 * clickable spans in the second one. A span click reaches onTextClicked, which compares the
 * clicked text and opens the agreement or privacy screen. Agreeing only closes the dialog, while
 * declining also finishes the host activity.
 */
package com.bj.fashion.view;

import am.widget.multiactiontextview.MultiActionClickableSpan;
import am.widget.multiactiontextview.MultiActionTextView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.manager.UmengUtils;
import com.bj.fashion.ui.me.activity.PrivacyPolicyActivity;
import com.bj.fashion.ui.me.activity.ProtocolDetailsActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 用户协议与隐私政策弹框
 */
public class RegisterSplashDialog extends Dialog implements View.OnClickListener, MultiActionClickableSpan.OnTextClickedListener {

    /**
     * Must match the characters inside the span exactly for onTextClicked to open a screen.
     */
    private static final String SERVICE_AGREEMENT = "《用户协议》";
    private static final String PRIVACY_POLICY = "《隐私政策》";
    private final Activity mActivity;
    private final TextView mSplashDialogContentText;
    private final MultiActionTextView mSplashDialogContent2Text;
    private final TextView mNotUseBtn;
    private final TextView mAgreeBtn;

    public RegisterSplashDialog(Activity activity) {
        super(activity, R.style.MyDialog);

        this.mActivity = activity;

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.slpash_dialog);

        mSplashDialogContentText = findViewById(R.id.splash_dialog_content_text);
        mSplashDialogContent2Text = findViewById(R.id.splash_dialog_content2_text);
        mNotUseBtn = findViewById(R.id.not_use_btn);
        mAgreeBtn = findViewById(R.id.agree_btn);

        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();

        setScreenBgDarken(d);

        //点击屏幕以外的地方Dialog不消失
        setCanceledOnTouchOutside(false);

        int serviceAgreementTextColor = ContextCompat.getColor(mActivity, R.color.blue);
        int privacyPolicyColor = ContextCompat.getColor(mActivity, R.color.blue);
        // The ranges 4 to 10 and 11 to 17 each cover six characters, the length of each of the two
        // title constants. If the string resource text shifts, the extracted text no longer
        // matches and a click opens nothing.
        MultiActionClickableSpan serviceAgreement = new MultiActionClickableSpan(4, 10, serviceAgreementTextColor, false, true, this);
        MultiActionClickableSpan privacyPolicy = new MultiActionClickableSpan(11, 17, privacyPolicyColor, false, true, this);

        mSplashDialogContentText.setText(R.string.splash_content);
        mSplashDialogContent2Text.setText(R.string.splash_content2, serviceAgreement, privacyPolicy);
        // This view also reports plain clicks here, but onClick has no case for its id, so they do
        // nothing.
        mSplashDialogContent2Text.setOnClickListener(this);

        mNotUseBtn.setOnClickListener(this);
        mAgreeBtn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onTextClicked(View clickableTextView, MultiActionClickableSpan clickableSpan) {
        // Cuts the clicked span out of the view's full text using the span's own start and end.
        String text = ((TextView) clickableTextView).getText().toString();
        String clickSpanText = text.substring(clickableSpan.getStart(), clickableSpan.getEnd());
        if (SERVICE_AGREEMENT.equals(clickSpanText)) {
            Intent intent = new Intent(mActivity, ProtocolDetailsActivity.class);
            mActivity.startActivity(intent);
        } else if (PRIVACY_POLICY.equals(clickSpanText)) {
            Intent intent = new Intent(mActivity, PrivacyPolicyActivity.class);
            mActivity.startActivity(intent);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree_btn:
                // Agreeing only closes the dialog; the host activity keeps running.
                dismiss();
                break;
            case R.id.not_use_btn:
                // Declining finishes the host activity first and then dismisses the dialog.
                mActivity.finish();
                dismiss();
                break;
        }
    }

    /**
     * Starts analytics through UmengUtils with the application instance. Logs are encrypted unless
     * App.getBugmanage() returns true, and MobclickAgent is set to capture uncaught exceptions.
     */
    private void UMConfig() {
        //友盟统计
        UmengUtils.initUmeng(App.getInstance());
        //日志加密（true 表示会加密，false 则不加密）
        UMConfigure.setEncryptEnabled(!App.getBugmanage());
        //自动捕获JavaCrash
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    /**
     * 屏幕背景变暗
     */
    private void setScreenBgDarken(Display d) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Four fifths of the display width, so 1080 pixels gives 864. A dimAmount of 0.5 darkens
        // the screen behind by half.
        params.width = d.getWidth() * 4 / 5;
        //透明度
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 屏幕背景变亮
     */
    private void setScreenBgLight() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //透明度
        lp.alpha = 1f;
        lp.dimAmount = 1.0f;
        getWindow().setAttributes(lp);
    }
}
