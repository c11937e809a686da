/*
 * Login title bar built by BaseToolBar from base_login_tool_bar2; both hooks are empty, so it
 * binds no views or clicks.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.fashion.R;

public class BaseLoginToolbar2 extends BaseToolBar {
    private final Context mContext;

    public BaseLoginToolbar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned only after super returns, so loadView and initListener, which BaseToolBar calls
        // from its constructor, would still see this field as null.
        mContext = context;
    }

    public BaseLoginToolbar2(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getToolBarLayoutID() {
        return R.layout.base_login_tool_bar2;
    }

    @Override
    protected void loadView() {}

    @Override
    protected void initListener() {
    }
}
