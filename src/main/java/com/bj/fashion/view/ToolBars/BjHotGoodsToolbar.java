/*
 * Hot-goods title bar: BaseToolBar inflates bj_hot_goods_tool_bar during construction, and the
 * empty loadView and initListener leave it without view references or listeners.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

public class BjHotGoodsToolbar extends BaseToolBar {
    public BjHotGoodsToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BjHotGoodsToolbar(Context context) {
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
