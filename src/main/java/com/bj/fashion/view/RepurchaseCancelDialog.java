/*
 * Asks whether the last goods of the repurchase selection should really be removed. Both buttons
 * (R.id.cancel_title and R.id.confirm) are passed to the listener, which closes the dialog
 * itself; without a listener a tap just closes it.
 */
package com.bj.fashion.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bj.fashion.R;

public class RepurchaseCancelDialog extends Dialog implements View.OnClickListener {

    private setOnCancelAttentionClickListener mListener;

    public RepurchaseCancelDialog(Context context) {
        super(context, R.style.MyDialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_repurchase_cancel);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        findViewById(R.id.cancel_title).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    public void setOnCancelAttentionClickListener(setOnCancelAttentionClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.OnCancelAttentionClick(this, v);
        } else {
            dismiss();
        }
    }

    /**
     * Receives the dialog and the tapped button (R.id.cancel_title or R.id.confirm). The callers
     * name this interface in this form.
     */
    public interface setOnCancelAttentionClickListener {
        void OnCancelAttentionClick(RepurchaseCancelDialog dialog, View view);
    }
}
