/*
 * A list row that slides left to reveal menu buttons. Its first child is the row content and its
 * second the menu (for the cart: "移入收藏" and "删除"), laid out just past the right edge. A
 * sideways drag moves both; on release the row snaps open when dragged past half the menu width
 * or flung left, and closed otherwise. Only one row is open at a time: opening a row closes the
 * others, which are tracked in a static set. A tap on the content of an open row closes it.
 * removeSwipeView closes a row at once and forgets it, as the cart adapters do before changing
 * their lists; addSwipeView tracks a row as open (null is ignored).
 */
package com.bj.fashion.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SwipeLayout extends FrameLayout {

    /** Rows that are open or opening. */
    private static final Set<SwipeLayout> sOpenLayouts = new HashSet<>();

    private final ViewDragHelper mDragHelper;
    private View mContentView;
    private View mMenuView;
    /** Current left edge of the content: 0 when closed, minus the menu width when open. */
    private int mContentLeft;
    private boolean mCloseOnUp;
    /** True once the current gesture has moved a child. */
    private boolean mDragged;
    private float mDownX;
    private float mDownY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    /**
     * Tracks the row as open and closes every other one.
     */
    public static void addSwipeView(SwipeLayout layout) {
        if (layout == null) {
            return;
        }
        closeOthers(layout);
        sOpenLayouts.add(layout);
    }

    /**
     * Closes the row at once and stops tracking it.
     */
    public static void removeSwipeView(SwipeLayout layout) {
        if (layout == null) {
            return;
        }
        sOpenLayouts.remove(layout);
        layout.closeNow();
    }

    private static void closeOthers(SwipeLayout keep) {
        for (SwipeLayout layout : new ArrayList<>(sOpenLayouts)) {
            if (layout != keep) {
                sOpenLayouts.remove(layout);
                layout.smoothClose();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
        mMenuView = getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        return mMenuView == null ? 0 : mMenuView.getMeasuredWidth();
    }

    private boolean isOpen() {
        return mContentLeft != 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = right - left;
        int height = bottom - top;
        mContentLeft = Math.max(-menuWidth(), Math.min(0, mContentLeft));
        mContentView.layout(mContentLeft, 0, mContentLeft + width, height);
        if (mMenuView != null) {
            mMenuView.layout(mContentLeft + width, 0, mContentLeft + width + menuWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContentView == null || mMenuView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDragged = false;
            mDownX = ev.getX();
            mDownY = ev.getY();
            mCloseOnUp = isOpen() && ev.getX() < mContentView.getRight();
            if (mCloseOnUp) {
                // The tap on the content of an open row only closes it.
                return true;
            }
        }
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            // A sideways drag belongs to this row, not to the list around it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContentView == null || mMenuView == null) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDragged = false;
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        mDragHelper.processTouchEvent(ev);
        if (action == MotionEvent.ACTION_MOVE && getParent() != null) {
            float dx = Math.abs(ev.getX() - mDownX);
            if (dx > mDragHelper.getTouchSlop() && dx > Math.abs(ev.getY() - mDownY)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (action == MotionEvent.ACTION_UP && !mDragged) {
            if (mCloseOnUp) {
                smoothClose();
            } else if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) < mDragHelper.getTouchSlop()) {
                clickRow();
            }
        } else if (action == MotionEvent.ACTION_CANCEL && mCloseOnUp) {
            smoothClose();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mCloseOnUp = false;
        }
        return true;
    }

    /**
     * A tap on a closed row that no child handled counts as a tap on the list item holding it,
     * so the list's OnItemClickListener still runs.
     */
    private void clickRow() {
        View row = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        } else {
            performClick();
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void smoothOpen() {
        closeOthers(this);
        sOpenLayouts.add(this);
        if (mDragHelper.smoothSlideViewTo(mContentView, -menuWidth(), 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void smoothClose() {
        sOpenLayouts.remove(this);
        if (mContentView != null && mDragHelper.smoothSlideViewTo(mContentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void closeNow() {
        mDragHelper.abort();
        mContentLeft = 0;
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        sOpenLayouts.remove(this);
        super.onDetachedFromWindow();
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == mContentView || child == mMenuView;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return menuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (child == mContentView) {
                return Math.max(-menuWidth(), Math.min(0, left));
            }
            int width = getWidth();
            return Math.max(width - menuWidth(), Math.min(width, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (dx != 0) {
                mDragged = true;
                mCloseOnUp = false;
            }
            // The other child follows, so content and menu move as one strip.
            if (changedView == mContentView) {
                mMenuView.offsetLeftAndRight(dx);
                mContentLeft = left;
            } else {
                mContentView.offsetLeftAndRight(dx);
                mContentLeft = mContentView.getLeft();
            }
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            boolean open = xvel < -mDragHelper.getMinVelocity()
                    || (xvel <= mDragHelper.getMinVelocity() && -mContentLeft > menuWidth() / 2);
            if (open) {
                smoothOpen();
            } else {
                smoothClose();
            }
        }
    }
}
