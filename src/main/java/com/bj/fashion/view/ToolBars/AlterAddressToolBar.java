/*
 * Title bar for changing the receiving address, built entirely by BaseToolBar from
 * alter_the_receiving_address_tool_bar; loadView and initListener are empty, so the inflated
 * content stays exactly as the layout defines it.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

public class AlterAddressToolBar extends BaseToolBar {
    public AlterAddressToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlterAddressToolBar(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.alter_the_receiving_address_tool_bar;
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void initListener() {

    }
}
