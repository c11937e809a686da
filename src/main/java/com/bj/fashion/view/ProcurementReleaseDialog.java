/*
 * Confirms that a purchase request was published. Either button closes the form behind it:
 * "查看我的求购" opens MyPurchaseOrderActivity with the list of requests, "返回" just returns.
 */
package com.bj.fashion.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bj.fashion.R;
import com.bj.fashion.ui.main.activity.MyPurchaseOrderActivity;

public class ProcurementReleaseDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;

    public ProcurementReleaseDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_procurement_release);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.confirm_btn) {
            //我的求购
            mContext.startActivity(new Intent(mContext, MyPurchaseOrderActivity.class));
        }
        // The request is sent, so the form is not shown again.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}
