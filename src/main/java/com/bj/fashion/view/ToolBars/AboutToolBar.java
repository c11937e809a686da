/*
 * Title bar for the about page that only supplies a layout: BaseToolBar inflates about_tool_bar
 * into this LinearLayout during construction, and the empty loadView and initListener hooks add no
 * view lookups or click handling.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

/**
 * Description 关于我们页面顶部标题栏
 */
public class AboutToolBar extends BaseToolBar {
    public AboutToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AboutToolBar(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.about_tool_bar;
    }

    @Override
    protected void loadView() {
    }

    @Override
    protected void initListener() {

    }
}
