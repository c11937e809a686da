/*
 * The carrier one-key login (the SIM's phone number confirmed by the operator). No operator
 * sign-in service is available to this build, so one-key login always reports itself unavailable
 * and the user signs in on the app's own login screen:
 * - skipActivity opens the given login screen directly (the one-key page is skipped);
 * - authService answers with a toast that one-key login cannot be used, and the user stays on the
 *   SMS / password form;
 * - getPhotoTopDialog is the permission-notice dialog shown at the top of the screen while
 *   permissions for one-key login are asked; it exists so the login screen can always close it.
 */
package com.bj.fashion.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

public class PhoneNumberAuthUtil {

    private static final String UNAVAILABLE = "当前环境不支持一键登录，请使用验证码或密码登录";

    private final Activity mActivity;
    private Dialog mPhotoTopDialog;
    private String mNotice = "";

    public PhoneNumberAuthUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * 跳转登录：一键登录不可用，直接打开登录界面
     */
    public void skipActivity(Class<?> loginActivity) {
        mActivity.startActivity(new Intent(mActivity, loginActivity));
    }

    /**
     * 一键登录；message 是向用户说明所需权限的文字
     */
    public void authService(String message) {
        mNotice = message == null ? "" : message;
        if (mPhotoTopDialog != null) {
            ((TextView) mPhotoTopDialog.findViewById(android.R.id.message)).setText(mNotice);
        }
        Toast.makeText(mActivity, UNAVAILABLE, Toast.LENGTH_SHORT).show();
    }

    /**
     * 顶部权限说明弹框
     */
    public Dialog getPhotoTopDialog() {
        if (mPhotoTopDialog == null) {
            mPhotoTopDialog = new Dialog(mActivity);
            mPhotoTopDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            TextView text = new TextView(mActivity);
            text.setId(android.R.id.message);
            int padding = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setText(mNotice);
            mPhotoTopDialog.setContentView(text);
            Window window = mPhotoTopDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.TOP);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        return mPhotoTopDialog;
    }
}
