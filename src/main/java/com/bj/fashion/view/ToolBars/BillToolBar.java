/*
 * Bill-page title bar: BaseToolBar inflates bill_tool_bar into it when constructed, and the empty
 * loadView and initListener leave the inflated views unbound.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

public class BillToolBar extends BaseToolBar {
    public BillToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BillToolBar(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.bill_tool_bar;
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void initListener() {

    }
}
