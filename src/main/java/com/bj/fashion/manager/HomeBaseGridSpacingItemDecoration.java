/*
 * Spacing for the fixed-column grids of the home modules (topic goods, hot categories, topic
 * pages): the column count is given, and the gaps between columns and between rows may differ.
 */
package com.bj.fashion.manager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HomeBaseGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private final boolean mIncludeEdge;

    public HomeBaseGridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        GridSpacingItemDecoration.applySpacing(outRect, view, parent, mSpanCount,
                mHorizontalSpacing, mVerticalSpacing, mIncludeEdge);
    }
}
