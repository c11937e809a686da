/*
 * Loading dialog of the goods-list screens: a transparent, non-cancelable window with a spinner and
 * the text 加载中... . showLoadingDialong shows it unless it is already up or the owning Activity is
 * finishing; stopLoadingDialong closes it if it is showing, so both may be called more than once.
 */
package com.bj.fashion.view.ProgressDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class ProDialog extends Dialog {
    /**
     * Kept for dp conversion and for the finishing check in showLoadingDialong.
     */
    private final Context mContext;

    public ProDialog(Context context) {
        super(context);
        mContext = context;
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = dp(18);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB with alpha 0xCC, about 80% opaque black behind the spinner and text.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(10);
        content.addView(text, textParams);

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded panel visible, and zero dim
            // keeps the screen behind it undarkened.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, e.g. 18dp at density 2.75 gives 49.5 + 0.5, truncated to
        // 50.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialong() {
        // Only an Activity context is checked; with any other context the dialog is shown whenever
        // it is not already up.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }

    /**
     * 关闭加载框
     */
    public void stopLoadingDialong() {
        // The isShowing check makes a second call, or a call before any show, do nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
