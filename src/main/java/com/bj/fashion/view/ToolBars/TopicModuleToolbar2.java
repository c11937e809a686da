/*
 * Topic-page title bar: BaseToolBar inflates topic_module_tool_bar2, which stacks the background
 * layer toolbar_background under the back button back_task and the title title_text. The topic
 * screens look these up, set the title, fade the background with the scroll and handle the back
 * click, so loadView and initListener stay empty.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

/**
 * Description 专题页面顶部标题栏
 */
public class TopicModuleToolbar2 extends BaseToolBar {
    public TopicModuleToolbar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicModuleToolbar2(Context context) {
        super(context);
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.topic_module_tool_bar2;
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void initListener() {

    }
}
