/*
 * Title bar inflated from binglogin_tool_bar by BaseToolBar; loadView and initListener are empty,
 * so nothing in the layout is looked up or given a click handler.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bigkoo.alertview.AlertView;
import com.bj.fashion.R;

public class BingLoginToolbar extends BaseToolBar{

    private AlertView mAlertView;

    private static final int ONE = 1;
    private final Context mContext;
    private RelativeLayout mBackTask;

    public BingLoginToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super returns, so the hooks invoked from BaseToolBar's constructor run while
        // mContext is still null.
        mContext = context;
    }

    public BingLoginToolbar(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.binglogin_tool_bar;
    }

    @Override
    protected void loadView() {
    }

    @Override
    protected void initListener() {
    }

}
