/*
 * Title bar of the colour and size choice page: BaseToolBar inflates goods_color_choices_tool_bar
 * (back button goods_color_choices_back_task and the page title). The page wires no listener to the
 * back button itself but handles its id in its onClick, so a tap is handed to the hosting
 * Activity when it is a View.OnClickListener, and otherwise simply finishes it.
 */
package com.bj.fashion.view.ToolBars;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

import com.bj.fashion.R;

/**
 * Description 商品颜色尺码选择页面顶部标题栏
 */
public class GoodsColorChoicesToolBar extends BaseToolBar {
    private View mBackTask;

    public GoodsColorChoicesToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsColorChoicesToolBar(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.goods_color_choices_tool_bar;
    }

    @Override
    protected void loadView() {
        mBackTask = findViewById(R.id.goods_color_choices_back_task);
    }

    @Override
    protected void initListener() {
        mBackTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof View.OnClickListener) {
                    ((View.OnClickListener) context).onClick(v);
                } else if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
