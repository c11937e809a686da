/*
 * Hot-goods list title bar that only hands bj_hot_goods_tool_bar to BaseToolBar, the same layout
 * BjHotGoodsToolbar uses; its empty hooks bind no views or clicks.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

public class BjHotGoodsListToolBar extends BaseToolBar {
    public BjHotGoodsListToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BjHotGoodsListToolBar(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.bj_hot_goods_tool_bar;
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void initListener() {

    }
}
