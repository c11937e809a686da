/*
 * Tells the user that the password was changed (or first set). It shows a default title and
 * details, which setStatusTitle and setStatusDetails may replace after show(). The success button
 * (R.id.success_button) dismisses the dialog and is then passed to OnSuccessClickListener; back
 * and outside touches do not close it, so the listener always runs.
 */
package com.bj.fashion.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bj.fashion.R;

public class ChangePasswordSucceeDialog extends Dialog implements View.OnClickListener {

    private final TextView mStatusTitle;
    private final TextView mStatusDetails;
    private OnSuccessClickListener mListener;

    public ChangePasswordSucceeDialog(Context context) {
        super(context, R.style.MyDialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_change_password_succee);
        mStatusTitle = findViewById(R.id.status_title);
        mStatusDetails = findViewById(R.id.status_details);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.success_button).setOnClickListener(this);
    }

    public void setStatusTitle(String title) {
        mStatusTitle.setText(title);
    }

    public void setStatusDetails(String details) {
        mStatusDetails.setText(details);
    }

    public void setOnSuccessClickListener(OnSuccessClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener != null) {
            mListener.OnSuccessClick(this, v);
        }
    }

    /**
     * Receives the dialog and the tapped button, whose id is R.id.success_button.
     */
    public interface OnSuccessClickListener {
        void OnSuccessClick(ChangePasswordSucceeDialog dialog, View view);
    }
}
