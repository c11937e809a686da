/*
 * Stand-in for the DialogV3 library's BaseDialog, written from this app's calls; not the library's
 * code. Common part of MessageDialog, BottomMenu and CustomDialog: owns the android.app.Dialog
 * window, applies DialogSettings and forwards the dismissal.
 */
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;

public abstract class BaseDialog {

    private static final String TAG = "DialogV3";

    protected final AppCompatActivity context;
    protected Dialog dialog;
    protected boolean cancelable = true;
    protected OnDismissListener onDismissListener;

    protected BaseDialog(AppCompatActivity context) {
        this.context = context;
    }

    /** Builds the dialog's content; called once by showDialog. */
    protected abstract View createView();

    /**
     * Shows the content in a window placed at gravity (Gravity.CENTER or Gravity.BOTTOM).
     */
    protected void showDialog(int gravity, boolean fullWidth) {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(createView());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (DialogSettings.DEBUGMODE) {
                        Log.d(TAG, "dismiss " + BaseDialog.this.getClass().getSimpleName());
                    }
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(gravity);
                window.setLayout(fullWidth ? WindowManager.LayoutParams.MATCH_PARENT : dp(280),
                        WindowManager.LayoutParams.WRAP_CONTENT);
                window.setDimAmount(DialogSettings.isUseBlur ? 0.6f : 0.4f);
            }
        }
        boolean canCancel = cancelable && !DialogSettings.modalDialog;
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel && gravity == Gravity.BOTTOM);
        if (DialogSettings.DEBUGMODE) {
            Log.d(TAG, "show " + getClass().getSimpleName());
        }
        dialog.show();
    }

    /** Closes the dialog. */
    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    protected GradientDrawable rounded(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(12));
        return d;
    }
}
