/*
 * Spacing for the small lists of the home "hot" module: in list mode each row is separated from
 * the next by 8dp with no side spacing; in grid mode the cells get 8dp gaps between them.
 */
package com.bj.fashion.manager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSpaceItemDecoration3 extends RecyclerView.ItemDecoration {

    private static final float SPACE_DP = 8f;

    private final boolean mIsGrid;

    public RecyclerSpaceItemDecoration3(boolean isGrid) {
        mIsGrid = isGrid;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int space = GridSpacingItemDecoration.dp(view, SPACE_DP);
        int spanCount = mIsGrid ? GridSpacingItemDecoration.spanCountOf(parent) : 1;
        GridSpacingItemDecoration.applySpacing(outRect, view, parent, spanCount, mIsGrid ? space : 0, space, false);
    }
}
