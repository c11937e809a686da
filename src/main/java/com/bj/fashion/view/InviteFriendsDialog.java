/*
 * Shows a centered, dimmed dialog that displays a share code and lets the user either close it or
 * invite friends. The caller builds it with an Activity, then passes the code through
 * setShareCode, which stores it and shows it in the text view. Tapping the invite button saves
 * that code to preferences, copies it to the clipboard, tries to open the WeChat launcher screen,
 * and then dismisses the dialog.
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

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.manager.ClipeBoardUtil;

public class InviteFriendsDialog extends Dialog implements View.OnClickListener {

    /**
     * Serves as the dialog's context and is also used to start the external app and show the
     * toasts.
     */
    private final Activity activity;

    private final ImageView mCloseBtn;
    private final TextView mShareText;
    private final RelativeLayout mInviteFriendsBtn;

    // 分享码
    private String mCode;
    private Long mCouponId;

    public InviteFriendsDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        // The window is set up in the constructor, before show(); setContentView must come before
        // the findViewById calls, which would otherwise find no views.
        final Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // 添加动画
        window.setWindowAnimations(R.style.bottom_menu_animation);
        // 自定义布局
        setContentView(R.layout.invite_friends_dialog);
        // 初始化View
        mCloseBtn = (ImageView) findViewById(R.id.close_btn);
        mShareText = (TextView) findViewById(R.id.share_text);
        mInviteFriendsBtn = (RelativeLayout) findViewById(R.id.invite_friends_btn);

        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Sizing uses the activity's default display, so the dialog width follows that screen
        // rather than the layout.
        setScreenBgDarken(display);

        // Only the close button or the invite button ends the dialog; touches outside it are
        // ignored.
        setCanceledOnTouchOutside(false);
        mCloseBtn.setOnClickListener(this);
        mInviteFriendsBtn.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn: //  关闭弹框
                dismiss();
                break;
            case R.id.invite_friends_btn: //  邀请好友
                // 分享码存本地
                PreferenceManager.setInviteFriendsCode(mCode);
                // The code is read from mCode, so setShareCode has to run before the user can tap;
                // otherwise null is both saved and copied.
                skipWechat();

                // Dismissed whether or not the launch succeeded; the failure toast is shown
                // through the activity, so it still appears.
                dismiss();
                break;
            default:
                break;
        }
    }

    private void skipWechat() {
        // Copying happens before the launch attempt, so the code stays on the clipboard even when
        // the app is missing.
        ClipeBoardUtil.setClipeBoardContent(activity, mCode);
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the target app in its own task rather than on top of this activity's
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            // Throws ActivityNotFoundException when no installed app provides that component, and
            // the catch turns this into an install prompt.
            activity.startActivity(intent);
            ToastUtils.show(activity,"已复制,请发送给微信好友");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }


    private void setScreenBgDarken(Display display) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is four fifths of the display width in pixels, e.g. 1080 gives 864.
        lp.width = (display.getWidth() * 4) / 5; //设置宽度
        // Together with FLAG_DIM_BEHIND, this dims the content behind the dialog at half strength.
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void setScreenBgLight() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f; // 0.0-1.0
        lp.dimAmount = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Updates both the field that the click handler reads and the visible text.
     */
    public void setShareCode(String code){
        this.mCode = code;
        mShareText.setText(code);
    }

}
