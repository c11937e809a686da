/*
 * The review list of the goods detail page: a ListView as tall as all its rows, so the page's
 * ScrollView scrolls the reviews together with the rest of the page.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoGoodsScrollListView extends ListView {

    public NoGoodsScrollListView(Context context) {
        super(context);
    }

    public NoGoodsScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoGoodsScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
