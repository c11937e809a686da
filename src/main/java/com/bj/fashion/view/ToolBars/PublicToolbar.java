/*
 * Shared title bar: BaseToolBar inflates public_tool_bar, whose public_bar_layout holds the back
 * button back_task, the title TextView title and the menu button pop_menu. The screen looks these
 * up, sets the title and colour and attaches its own listeners, so loadView and initListener stay
 * empty.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

/**
 * Description 通用标题栏(返回、标题、更多菜单)
 */
public class PublicToolbar extends BaseToolBar {
    public PublicToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublicToolbar(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.public_tool_bar;
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void initListener() {

    }
}
