/*
 * Template for layout-driven title bars: each constructor stores the Context, inflates the
 * subclass layout into this LinearLayout, then calls loadView and initListener in that order.
 */
package com.bj.fashion.view.ToolBars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public abstract class BaseToolBar extends LinearLayout {
    private final Context mContext;

    public BaseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initListener();
    }

    public BaseToolBar(Context context) {
        super(context);
        mContext = context;
        initView();
        initListener();
    }

    protected abstract int getToolBarLayoutID();

    /**
     * Runs inside the constructor before any subclass field or constructor body, so
     * getToolBarLayoutID and loadView must not depend on subclass state.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(getToolBarLayoutID(), this);
        loadView();
    }
    protected abstract void loadView();

    protected abstract void initListener();
}
