/*
 * Shows a centered, modal dialog that displays a share code. Its share button stores the code in
 * preferences, copies it to the clipboard, tries to open an external app's launcher screen and
 * then closes. setShareCode must be called before the button is pressed; until then mCode is null,
 * and null is what gets passed to the preference and clipboard helpers.
 */
package com.bj.fashion.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bj.fashion.R;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.manager.ClipeBoardUtil;

public class ShareCouponDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private final ImageView mCloseBtn;
    private final TextView mPwCouponShareText;
    private final RelativeLayout mShareCouponBtn;

    private static final String PRIVACY_POLICY="隐私政策";
    private static final String SERVICE_AGREEMENT="服务协议";

    private Long mCouponId;
    private String mCode;


    /**
     * Takes an Activity directly, so the window manager needs no cast, and the same Activity
     * serves later for the clipboard, the launch and toasts.
     */
    public ShareCouponDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.bottom_menu_animation);//添加动画
        setContentView(R.layout.share_coupon_dialog);

        mCloseBtn = (ImageView) findViewById(R.id.close_btn);
        mPwCouponShareText = (TextView) findViewById(R.id.pw_coupon_share_text);
        mShareCouponBtn = (RelativeLayout) findViewById(R.id.share_coupon_btn);


        WindowManager wm = (activity.getWindowManager());
        Display d = wm.getDefaultDisplay();
        setScreenBgDarken(d);
        setCanceledOnTouchOutside(false);

        mCloseBtn.setOnClickListener(this);
        mShareCouponBtn.setOnClickListener(this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.share_coupon_btn:
                // Order matters: the code is saved first, then copied and the app launched, and
                // the dialog is dismissed last, whether or not the launch worked.
                PreferenceManager.setShareCouponCode(mCode);
                skipWechat();
                dismiss();
                break;

        }
    }
    private void skipWechat() {
        // The copy happens before the launch attempt, so the code is on the clipboard even when
        // the target app is missing.
        ClipeBoardUtil.setClipeBoardContent(activity,mCode);
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK opens the target app's launcher screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Width becomes 4/5 of the display and the background is dimmed by half. For example, a
     * 1080-pixel-wide screen gives 1080*4/5 = 864 pixels.
     */
    private void setScreenBgDarken(Display d) {
        // 此处可以修改dialog的显示宽度，在此为屏幕宽度的4/5
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = d.getWidth() * 4 / 5;
        p.dimAmount = 0.5f;
        this.getWindow().setAttributes(p);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void setScreenBgLight() {
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.alpha = 1.0f;
        p.dimAmount = 1.0f;
        this.getWindow().setAttributes(p);
    }

    /**
     * Updates the stored code and the visible text together, so what the user sees is what gets
     * copied.
     */
    public void setShareCode(String code) {
        mCode=code;
        mPwCouponShareText.setText(code);
    }
}
