/*
 * Static account-security title bar: construction goes through BaseToolBar, which inflates
 * account_security_tool_bar into this layout and then calls the two hooks, both left empty, so
 * nothing is bound.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

public class AccountSecurityToolBar extends BaseToolBar {
    public AccountSecurityToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountSecurityToolBar(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.account_security_tool_bar;
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void initListener() {

    }
}
