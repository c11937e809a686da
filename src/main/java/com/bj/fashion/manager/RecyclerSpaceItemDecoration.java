/*
 * Spacing for the goods lists that switch between a two-column grid and a one-column list. In grid
 * mode every card gets 5dp on each side, edges included, so both columns are equally wide; in list
 * mode the rows are separated by 5dp and keep 5dp from the sides. setmIsGrid switches the mode
 * when the list changes its column count.
 */
package com.bj.fashion.manager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACE_DP = 5f;

    private boolean mIsGrid;

    public RecyclerSpaceItemDecoration(boolean isGrid) {
        mIsGrid = isGrid;
    }

    public void setmIsGrid(boolean isGrid) {
        mIsGrid = isGrid;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int space = GridSpacingItemDecoration.dp(view, SPACE_DP);
        int spanCount = mIsGrid ? GridSpacingItemDecoration.spanCountOf(parent) : 1;
        GridSpacingItemDecoration.applySpacing(outRect, view, parent, spanCount, space, space, true);
    }
}
