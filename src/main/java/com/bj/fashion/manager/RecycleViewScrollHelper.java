/*
 * Watches a RecyclerView and reports, each time scrolling stops, whether the list is at its top,
 * at its bottom, or somewhere between (with whether the first and the last item are visible).
 */
package com.bj.fashion.manager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewScrollHelper extends RecyclerView.OnScrollListener {

    public interface OnScrollPositionChangedListener {
        void onScrollToBottom();

        void onScrollToTop();

        void onScrollToUnknown(boolean isTopVisible, boolean isBottomVisible);
    }

    private final OnScrollPositionChangedListener mListener;
    private RecyclerView mRecyclerView;

    public RecycleViewScrollHelper(OnScrollPositionChangedListener listener) {
        mListener = listener;
    }

    public void attachToRecycleView(RecyclerView recyclerView) {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(this);
        }
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || mListener == null) {
            return;
        }
        // canScrollVertically(-1) is false at the very top, (1) false at the very bottom.
        boolean atTop = !recyclerView.canScrollVertically(-1);
        boolean atBottom = !recyclerView.canScrollVertically(1);
        if (atBottom && !atTop) {
            mListener.onScrollToBottom();
        } else if (atTop && !atBottom) {
            mListener.onScrollToTop();
        } else {
            mListener.onScrollToUnknown(atTop, atBottom);
        }
    }
}
