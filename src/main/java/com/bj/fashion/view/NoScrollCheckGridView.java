/*
 * The grid of checkable filter values inside each attribute row of the filter lists: a GridView as
 * tall as all its rows, so the outer list scrolls, not the grid.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollCheckGridView extends GridView {

    public NoScrollCheckGridView(Context context) {
        super(context);
    }

    public NoScrollCheckGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollCheckGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes GridView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
