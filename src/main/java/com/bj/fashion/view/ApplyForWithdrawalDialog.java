/*
 * Shown when a withdrawal cannot start because the payment account is incomplete. "去完善" opens
 * AccountsReceivableActivity, where the account and payee are filled in; "取消" only closes the
 * dialog.
 */
package com.bj.fashion.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bj.fashion.R;
import com.bj.fashion.ui.me.activity.AccountsReceivableActivity;

public class ApplyForWithdrawalDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;

    public ApplyForWithdrawalDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_apply_for_withdrawal);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is four fifths of the screen width in pixels, multiplied before dividing so
        // integer division loses less; a 1080 px wide screen gives 1080 * 4 / 5 = 864 px.
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Only outside touches are blocked; setCancelable is not called, so the back key still
        // closes the dialog without opening anything.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before checking the id makes both buttons close the dialog; only the confirm
        // button then also opens AccountsReceivableActivity from the context given to the
        // constructor.
        dismiss();
        if (v.getId() == R.id.confirm_btn) {
            //去完善收款信息
            mContext.startActivity(new Intent(mContext, AccountsReceivableActivity.class));
        }
    }
}
