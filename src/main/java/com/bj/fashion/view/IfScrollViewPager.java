/*
 * A ViewPager whose finger swiping can be turned off with setPagingEnabled(false), as the main
 * tabs and the classify pages do; pages then change only through setCurrentItem. Swiping is on
 * until then.
 */
package com.bj.fashion.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class IfScrollViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public IfScrollViewPager(Context context) {
        super(context);
    }

    public IfScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
