/*
 * Spacing for the goods grid of a hot-list tab: in grid mode 4dp around every card, edges
 * included; in list mode 4dp between the rows.
 */
package com.bj.fashion.manager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HotGoodsListTabRecyclerSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACE_DP = 4f;

    private final boolean mIsGrid;

    public HotGoodsListTabRecyclerSpaceItemDecoration(boolean isGrid) {
        mIsGrid = isGrid;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int space = GridSpacingItemDecoration.dp(view, SPACE_DP);
        if (mIsGrid) {
            GridSpacingItemDecoration.applySpacing(outRect, view, parent,
                    GridSpacingItemDecoration.spanCountOf(parent), space, space, true);
        } else {
            GridSpacingItemDecoration.applySpacing(outRect, view, parent, 1, 0, space, false);
        }
    }
}
