/*
 * Withdrawal-request title bar that only names its layout, apply_for_withdrawal_bar; BaseToolBar's
 * constructors inflate it and call the hooks, which are empty, so no view references or listeners
 * are added.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

public class ApplyForWithdrawalToolBar extends BaseToolBar {
    public ApplyForWithdrawalToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApplyForWithdrawalToolBar(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.apply_for_withdrawal_bar;
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void initListener() {

    }
}
