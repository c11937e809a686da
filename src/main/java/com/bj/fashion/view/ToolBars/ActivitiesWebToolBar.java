/*
 * Layout-only title bar whose sole job is handing activities_web_tool_bar to BaseToolBar for
 * inflation; it has no view lookups or click handlers because both hooks do nothing.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

public class ActivitiesWebToolBar extends BaseToolBar {
    public ActivitiesWebToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivitiesWebToolBar(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.activities_web_tool_bar;
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void initListener() {

    }
}
