/*
 * Stand-in for the etsy staggered grid library's StaggeredGridView, written from this app's
 * calls; not the library's code. An AdapterView over a ListAdapter: header views span the full
 * width at the top, then each item goes into the currently shortest column (2 columns unless the
 * layout sets column_count), with item margin around and between the items. Every adapter view is
 * kept as a child (no recycling), so child i is adapter position i and getFirstVisiblePosition()
 * is 0; scrolling moves the children, as in a ListView, so the first child's top is above the
 * grid's top once it has scrolled. A fling that reaches an edge is passed on through
 * overScrollBy. getAdapter() counts the headers, as ListView's does.
 */
package com.etsy.android.grid;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.OverScroller;
import android.widget.WrapperListAdapter;

import com.bj.fashion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Derives straight from AdapterView, so it has none of the AbsListView behaviour the library's
 * grid builds on: no scroll listener calls, no pressed-state selector and no long item clicks. A
 * change reported through the adapter's observer, a new adapter or a new header sets mDataChanged,
 * and the next measure or layout pass rebuilds all children. Layout then measures the arrangement,
 * clamps mScrollY to the new scroll range and places the children shifted up by it.
 */
public class StaggeredGridView extends AdapterView<ListAdapter> {

    private static final int DEFAULT_COLUMN_COUNT = 2;

    private final List<View> mHeaderViews = new ArrayList<>();
    /** The adapter given to setAdapter. */
    private ListAdapter mUserAdapter;
    /** What getAdapter returns: the user adapter, wrapped with the headers when there are any. */
    private ListAdapter mAdapter;
    private int mColumnCount;
    private int mItemMargin;

    /** How far the content is scrolled, in pixels from its top. */
    private int mScrollY;
    private int mContentHeight;
    private boolean mDataChanged = true;

    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private float mDownX, mDownY, mLastY;
    private boolean mBeingDragged;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StaggeredGridView);
        int columns = a.getInt(R.styleable.StaggeredGridView_column_count, DEFAULT_COLUMN_COUNT);
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        columns = a.getInt(landscape ? R.styleable.StaggeredGridView_column_count_landscape
                : R.styleable.StaggeredGridView_column_count_portrait, columns);
        mColumnCount = Math.max(1, columns);
        mItemMargin = a.getDimensionPixelSize(R.styleable.StaggeredGridView_item_margin, 0);
        a.recycle();
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = config.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(context);
        setClipToPadding(true);
    }

    /** Space in pixels around and between the items. */
    public void setmItemMargin(int itemMargin) {
        mItemMargin = itemMargin;
        requestLayout();
    }

    /** Adds a full-width view above the items; it takes an adapter position of its own. */
    public void addHeaderView(View v) {
        mHeaderViews.add(v);
        mAdapter = new HeaderAdapter(mUserAdapter);
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mUserAdapter != null) {
            mUserAdapter.unregisterDataSetObserver(mObserver);
        }
        mUserAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        mAdapter = mHeaderViews.isEmpty() ? adapter : new HeaderAdapter(adapter);
        mScrollY = 0;
        mScroller.abortAnimation();
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so that the given adapter position is at the top. */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            scrollContentBy(getChildAt(position).getTop() - getPaddingTop(), true);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int headerCount() {
        return mHeaderViews.size();
    }

    private int columnWidth(int innerWidth) {
        return Math.max(0, (innerWidth - mItemMargin * (mColumnCount + 1)) / mColumnCount);
    }

    /** Rebuilds every child from the adapter. */
    private void populate() {
        removeAllViewsInLayout();
        mDataChanged = false;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // convertView is always null, so the adapter builds every view afresh and its
            // view-reuse branch never runs, whereas the library hands recycled views back to
            // getView.
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = generateDefaultLayoutParams();
            }
            addViewInLayout(child, -1, lp, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            populate();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int columnWidth = columnWidth(innerWidth);
        int headers = headerCount();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWidth = i < headers ? innerWidth : columnWidth;
            int heightSpec = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightSpec);
        }
        mContentHeight = arrange(false, width);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(mContentHeight, heightSize);
        } else {
            height = mContentHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mDataChanged) {
            populate();
            measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        mContentHeight = arrange(false, r - l);
        mScrollY = Math.max(0, Math.min(mScrollY, getScrollRange()));
        arrange(true, r - l);
    }

    /**
     * Places the children (headers stacked, then items into the shortest column) and returns the
     * content height; with doLayout false it only measures the arrangement.
     */
    private int arrange(boolean doLayout, int width) {
        int left = getPaddingLeft();
        int y = getPaddingTop();
        int headers = headerCount();
        int count = getChildCount();
        for (int i = 0; i < Math.min(headers, count); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int h = child.getMeasuredHeight();
            if (doLayout) {
                child.layout(left, y - mScrollY, left + child.getMeasuredWidth(), y + h - mScrollY);
            }
            y += h;
        }
        if (count <= headers) {
            return y + getPaddingBottom();
        }
        int columnWidth = columnWidth(width - getPaddingLeft() - getPaddingRight());
        int[] columnBottoms = new int[mColumnCount];
        for (int c = 0; c < mColumnCount; c++) {
            columnBottoms[c] = y + mItemMargin;
        }
        for (int i = headers; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int column = 0;
            for (int c = 1; c < mColumnCount; c++) {
                if (columnBottoms[c] < columnBottoms[column]) {
                    column = c;
                }
            }
            int childLeft = left + mItemMargin + column * (columnWidth + mItemMargin);
            int top = columnBottoms[column];
            int h = child.getMeasuredHeight();
            if (doLayout) {
                child.layout(childLeft, top - mScrollY, childLeft + child.getMeasuredWidth(), top + h - mScrollY);
            }
            columnBottoms[column] = top + h + mItemMargin;
        }
        int bottom = y;
        for (int columnBottom : columnBottoms) {
            bottom = Math.max(bottom, columnBottom);
        }
        return bottom + getPaddingBottom();
    }

    private int getScrollRange() {
        return Math.max(0, mContentHeight - getHeight());
    }

    /** Scrolls the content by dy pixels within its range; what is left over goes to overScrollBy. */
    private void scrollContentBy(int dy, boolean isTouchEvent) {
        int range = getScrollRange();
        int oldScrollY = mScrollY;
        int newScrollY = Math.max(0, Math.min(oldScrollY + dy, range));
        int delta = newScrollY - oldScrollY;
        if (delta != 0) {
            mScrollY = newScrollY;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetTopAndBottom(-delta);
            }
            invalidate();
        }
        if (dy != delta) {
            // overScrollBy passes the leftover to onOverScrolled, which this class does not
            // override, so nothing moves and no edge glow shows, unlike the library's
            // AbsListView-based grid.
            overScrollBy(0, dy - delta, 0, oldScrollY, 0, range, 0, 0, isTouchEvent);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                // Catching a fling takes the gesture at once.
                mBeingDragged = !mScroller.isFinished();
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - mDownY);
                if (!mBeingDragged && dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX)) {
                    mBeingDragged = true;
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mBeingDragged = !mScroller.isFinished();
                mScroller.abortAnimation();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mBeingDragged = true;
                    mLastY = ev.getY();
                }
                if (mBeingDragged) {
                    int dy = (int) (mLastY - ev.getY());
                    if (dy != 0) {
                        scrollContentBy(dy, true);
                        mLastY -= dy;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, 0, getScrollRange());
                        postInvalidateOnAnimation();
                    }
                } else {
                    performClickAt(ev.getX(), ev.getY());
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void endTouch() {
        mBeingDragged = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /** Reports a tap on an item (not on a header) to the item click listener. */
    private void performClickAt(float x, float y) {
        for (int i = getChildCount() - 1; i >= headerCount(); i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                performItemClick(child, i, mAdapter.getItemId(i));
                return;
            }
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int range = getScrollRange();
            int y = mScroller.getCurrY();
            scrollContentBy(y - mScrollY, false);
            boolean atEdge = (mScrollY == 0 && mScroller.getFinalY() <= 0) || (mScrollY == range && mScroller.getFinalY() >= range);
            if (atEdge && !mScroller.isFinished()) {
                // The fling still has speed at the edge: hand the rest over as overscroll.
                int sign = mScrollY == 0 ? -1 : 1;
                int remaining = (int) (sign * mScroller.getCurrVelocity() / 60f);
                if (remaining != 0) {
                    overScrollBy(0, remaining, 0, mScrollY, 0, range, 0, 0, false);
                }
                mScroller.abortAnimation();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mScroller.abortAnimation();
        super.onDetachedFromWindow();
    }

    /** Puts the header views in front of the user adapter's items. */
    private final class HeaderAdapter extends BaseAdapter implements WrapperListAdapter {

        private final ListAdapter mWrapped;

        HeaderAdapter(ListAdapter wrapped) {
            mWrapped = wrapped;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mWrapped;
        }

        @Override
        public int getCount() {
            return mHeaderViews.size() + (mWrapped != null ? mWrapped.getCount() : 0);
        }

        @Override
        public Object getItem(int position) {
            int headers = mHeaderViews.size();
            return position < headers ? null : mWrapped.getItem(position - headers);
        }

        @Override
        public long getItemId(int position) {
            int headers = mHeaderViews.size();
            return position < headers ? -1 : mWrapped.getItemId(position - headers);
        }

        @Override
        public boolean isEnabled(int position) {
            int headers = mHeaderViews.size();
            return position >= headers && mWrapped.isEnabled(position - headers);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headers = mHeaderViews.size();
            return position < headers ? mHeaderViews.get(position)
                    : mWrapped.getView(position - headers, convertView, parent);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            if (mWrapped != null) {
                mWrapped.registerDataSetObserver(observer);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (mWrapped != null) {
                mWrapped.unregisterDataSetObserver(observer);
            }
        }
    }
}
