/*
 * Supplies apply_after_service_tool_bar to BaseToolBar, which inflates it while the object is
 * still being constructed; with both hooks empty, the bar is purely visual and handles no clicks
 * itself.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

/**
 * Description 申请售后标题栏
 */
public class ApplyAfterServiceToolBar extends BaseToolBar{

    public ApplyAfterServiceToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApplyAfterServiceToolBar(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.apply_after_service_tool_bar;
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void initListener() {

    }
}
