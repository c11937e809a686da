/*
 * A page ScrollView that leaves sideways drags to its children (banners, horizontal lists) and
 * takes only mostly vertical ones. It reports its offset to OnScrollListener and, through
 * TranslucentListener, an alpha from 0 at the top to 1 after 300dp of scrolling, with which the
 * topic pages fade in their toolbar.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollInterceptScrollView extends ScrollView {

    private static final int FADE_DISTANCE_DP = 300;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private TranslucentListener mTranslucentListener;
    private OnScrollListener mOnScrollListener;

    public ScrollInterceptScrollView(Context context) {
        this(context, null);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // A drag that is more sideways than vertical belongs to the child under it.
                if (dx > mTouchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(t);
        }
        if (mTranslucentListener != null) {
            float distance = FADE_DISTANCE_DP * getResources().getDisplayMetrics().density;
            float alpha = Math.max(0f, Math.min(1f, t / distance));
            mTranslucentListener.onTranlucent(alpha);
        }
    }

    public void setListener(TranslucentListener listener) {
        this.mTranslucentListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    /**
     * Receives the toolbar alpha, 0 (transparent) to 1 (opaque).
     */
    public interface TranslucentListener {
        void onTranlucent(float alpha);
    }

    /**
     * Receives the vertical scroll offset.
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
