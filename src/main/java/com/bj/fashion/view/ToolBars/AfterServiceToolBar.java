/*
 * After-service title bar with no behaviour of its own: BaseToolBar inflates after_serive_tool_bar
 * into it at construction, and the empty hooks mean buttons in that layout get no handlers here.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

public class AfterServiceToolBar extends BaseToolBar {
    public AfterServiceToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AfterServiceToolBar(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.after_serive_tool_bar;
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void initListener() {

    }
}
