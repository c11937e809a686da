/*
 * Equal spacing around the cells of a RecyclerView grid. The column count comes from the
 * GridLayoutManager (a LinearLayoutManager counts as one column). With includeEdge the outer
 * edges get the same spacing as the gaps between cells; without it only the gaps do. Cells that
 * span the whole row (headers, footers) get no side spacing. The spacing code is shared by the
 * other grid decorations of this package.
 */
package com.bj.fashion.manager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private final boolean mIncludeEdge;

    /**
     * @param horizontalSpacing 列间距（像素）
     * @param verticalSpacing   行间距（像素）
     * @param includeEdge       四周是否也留出间距
     */
    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        applySpacing(outRect, view, parent, spanCountOf(parent), mHorizontalSpacing, mVerticalSpacing, mIncludeEdge);
    }

    static int spanCountOf(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    /**
     * Sets the offsets of one cell so that every column ends up the same width.
     */
    static void applySpacing(Rect outRect, View view, RecyclerView parent, int spanCount,
                             int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || spanCount < 1) {
            return;
        }
        int column = position % spanCount;
        int spanSize = 1;
        int groupIndex = position / spanCount;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            groupIndex = lookup.getSpanGroupIndex(position, spanCount);
        }
        boolean firstRow = groupIndex == 0;
        if (spanSize >= spanCount && spanCount > 1) {
            // A full-width cell keeps its own width; it only gets the row gap.
            outRect.left = 0;
            outRect.right = 0;
            if (includeEdge) {
                outRect.top = firstRow ? verticalSpacing : 0;
                outRect.bottom = verticalSpacing;
            } else {
                outRect.top = firstRow ? 0 : verticalSpacing;
                outRect.bottom = 0;
            }
            return;
        }
        int lastColumn = column + spanSize - 1;
        if (includeEdge) {
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (lastColumn + 1) * horizontalSpacing / spanCount;
            outRect.top = firstRow ? verticalSpacing : 0;
            outRect.bottom = verticalSpacing;
        } else {
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (lastColumn + 1) * horizontalSpacing / spanCount;
            outRect.top = firstRow ? 0 : verticalSpacing;
            outRect.bottom = 0;
        }
    }

    static int dp(View view, float dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
