/*
 * A centered result dialog with a title, one line of details and a single button, filled by the
 * chained setters after show(). It cannot be cancelled by back or an outside touch, so the
 * caller's OnSuccessClickListener always decides what happens next; the dialog dismisses itself
 * before calling it.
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

public class CenterDialog extends Dialog implements View.OnClickListener {

    private final TextView mStatusTitle;
    private final TextView mStatusDetails;
    private final TextView mStatusBtnText;
    private OnSuccessClickListener mListener;

    public CenterDialog(Context context) {
        super(context, R.style.MyDialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_center);
        mStatusTitle = findViewById(R.id.status_title);
        mStatusDetails = findViewById(R.id.status_details);
        mStatusBtnText = findViewById(R.id.status_btn_text);

        //窗口宽度为屏幕的4/5,背景变暗
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mStatusBtnText.setOnClickListener(this);
    }

    /**设置标题*/
    public CenterDialog setStatusTitle(String title) {
        mStatusTitle.setText(title);
        return this;
    }

    /**设置内容*/
    public CenterDialog setStatusDetails(String details) {
        mStatusDetails.setText(details);
        return this;
    }

    /**设置按钮文字*/
    public CenterDialog setStatusBtnText(String btnText) {
        mStatusBtnText.setText(btnText);
        return this;
    }

    public CenterDialog setOnSuccessClickListener(OnSuccessClickListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener != null) {
            mListener.OnSuccessClick(this, v);
        }
    }

    /**
     * Receives the dialog and the tapped button.
     */
    public interface OnSuccessClickListener {
        void OnSuccessClick(CenterDialog dialog, View view);
    }
}
