/*
 * Adapts a staggered grid to the pull-to-refresh base so the grid can be pulled down at its top or
 * up at its end. The base gets the grid from createRefreshableView and polls isReadyForPullStart
 * and isReadyForPullEnd to decide when a pull may begin. The inner grid forwards its overscroll to
 * OverscrollHelper, so flings past the edges also move the refresh header. Every constructor
 * installs a shared listener that does nothing, and it stays until a caller sets its own.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.bj.fashion.R;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshStaggeredGridView extends PullToRefreshBase<StaggeredGridView> {

    /**
     * Holds no state, so one instance serves every grid.
     */
    private static final OnRefreshListener<StaggeredGridView> defaultOnRefreshListener = new OnRefreshListener<StaggeredGridView>() {
        @Override
        public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
        }
    };

    public PullToRefreshStaggeredGridView(Context context) {
        super(context);
        setOnRefreshListener(defaultOnRefreshListener);
    }

    public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(defaultOnRefreshListener);
    }

    public PullToRefreshStaggeredGridView(Context context, Mode mode) {
        super(context, mode);
        setOnRefreshListener(defaultOnRefreshListener);
    }

    public PullToRefreshStaggeredGridView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        setOnRefreshListener(defaultOnRefreshListener);
    }

    /**
     * Marks the list complete: with true there are no more pages, so only the pull down at the top
     * stays; false allows the pull up at the end again.
     */
    public void setIsComplete(boolean isComplete) {
        setMode(isComplete ? Mode.PULL_FROM_START : Mode.BOTH);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected StaggeredGridView createRefreshableView(Context context, AttributeSet attrs) {
        StaggeredGridView gridView;
        gridView = new InternalStaggeredGridViewSDK9(context, attrs);

        gridView.setId(R.id.gridview);
        return gridView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Ready only when the first adapter item is shown and its top is not above the grid's top
        // edge. An empty grid has no child 0, so it never starts a pull.
        View childAt = getRefreshableView().getChildAt(0);
        return getRefreshableView().getFirstVisiblePosition() == 0 &&
                childAt != null && childAt.getTop() >= 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Example: a first visible position of 10, 5 children and an adapter of 15 items give 15
        // >= 15, so the end is in range; the last child must then also end within the grid's
        // height. With no children, lastIndex is -1, getChildAt returns null, and the result is
        // false.
        int lastIndex = getRefreshableView().getChildCount() - 1;
        View childAt = getRefreshableView().getChildAt(lastIndex);
        return (getRefreshableView().getFirstVisiblePosition() + getRefreshableView().getChildCount() >= getRefreshableView().getAdapter().getCount())
                && childAt != null && childAt.getBottom() <= getRefreshableView().getHeight();
    }

    final class InternalStaggeredGridViewSDK9 extends StaggeredGridView {

        static final float OVERSCROLL_SCALE_FACTOR = 1.5f;
        static final int OVERSCROLL_FUZZY_THRESHOLD = 2;
        public InternalStaggeredGridViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The grid's own overscroll runs first and its result is returned unchanged. The
            // helper call only passes the same deltas and the scroll range on to the
            // pull-to-refresh header.
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            OverscrollHelper.overScrollBy(PullToRefreshStaggeredGridView.this,deltaX, scrollX, deltaY, getScrollRange(), isTouchEvent);
            return returnValue;
        }

        private int getScrollRange() {
            // The amount by which the first child is taller than the padded inner height, never
            // negative. Example: a child of 1200, a height of 1000 and padding of 20 top and 30
            // bottom give 1200 - 950 = 250. An empty grid gives 0.
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }

        protected void setSelectionInt(int position){
            throw new AbstractMethodError();
        }
    }

    @Override
    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
        super.onPtrRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPtrSaveInstanceState(Bundle saveState) {
        super.onPtrSaveInstanceState(saveState);
    }
}
