/*
 * An ImageView whose picture is clipped to rounded corners (5dp unless the rivCornerRadius
 * attribute says otherwise) or, with rivOval, to a circle as used for avatars.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bj.fashion.R;

public class RoundedImageView extends AppCompatImageView {

    /**
     * The path and rect are kept as fields and rebuilt from the current size on each draw, so a
     * resize between frames needs no extra handling.
     */
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mCornerRadius;
    private boolean mOval;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes come from the RoundedImageView styleable; a missing rivCornerRadius falls
        // back to the view_round_image_corner dimension.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
        mCornerRadius = a.getDimension(R.styleable.RoundedImageView_rivCornerRadius,
                context.getResources().getDimension(R.dimen.view_round_image_corner));
        mOval = a.getBoolean(R.styleable.RoundedImageView_rivOval, false);
        // recycle comes after both reads, because the TypedArray must not be used once it is
        // recycled.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip covers the whole view, padding included, so rivOval on a view that is not
        // square gives an ellipse rather than a circle.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        if (mOval) {
            mClipPath.addOval(mRect, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        // save and restoreToCount keep the clip to the image drawn by super, so later drawing on
        // this canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
