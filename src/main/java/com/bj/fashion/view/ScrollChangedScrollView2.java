/*
 * The home tab's ScrollView: it reports each new vertical offset to its OnScrollChangeListener,
 * from which the home page computes its toolbar transition.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollChangedScrollView2 extends ScrollView {

    /**
     * Only one listener is held: setting another replaces it, and null stops the reports.
     */
    private OnScrollChangeListener mOnScrollChangeListener;

    public ScrollChangedScrollView2(Context context) {
        super(context);
    }

    public ScrollChangedScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChangedScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, then the listener gets only t, the new vertical offset; l, oldl and
        // oldt are not passed on.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(t);
        }
    }

    /**
     * The offset is in pixels, with 0 when the view is scrolled to the top.
     */
    public interface OnScrollChangeListener {
        void onScrollChange(int scrollY);
    }
}
