/*
 * The goods picture of the grid and list cells: an ImageView with rounded corners, drawn as
 * RoundedImageView draws them (rivCornerRadius, 5dp by default).
 */
package com.bj.fashion.view;

import android.content.Context;
import android.util.AttributeSet;

public class RoundCornerImageView extends RoundedImageView {

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
