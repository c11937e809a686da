/*
 * Settings-page title bar: BaseToolBar inflates setting_tool_bar (back button setting_back_task and
 * the title 设置). SettingActivity looks up the back button and handles its clicks, so loadView and
 * initListener stay empty.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

/**
 * Description 设置页面顶部标题栏
 */
public class SettingToolBar extends BaseToolBar {
    public SettingToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingToolBar(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.setting_tool_bar;
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void initListener() {

    }
}
