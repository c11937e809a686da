/*
 * Stand-in for the ome450901 SimpleRatingBar library's ScaleRatingBar, written from this app's
 * calls; not the library's code. A row of stars showing a rating, partly filled stars included;
 * this stand-in only displays (no touch). Stars are the srb_drawableEmpty/srb_drawableFilled
 * drawables when the layout gives them, otherwise drawn five-pointed stars (grey and gold).
 * Attributes: srb_numStars, srb_rating, srb_minimumStars, srb_stepSize, srb_starWidth,
 * srb_starHeight, srb_starPadding, srb_drawableEmpty, srb_drawableFilled.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.bj.fashion.R;

public class ScaleRatingBar extends View {

    private static final int EMPTY_COLOR = 0xFFDDDDDD;
    private static final int FILLED_COLOR = 0xFFFFC107;

    private final int mNumStars;
    private final float mMinimumStars;
    private final float mStepSize;
    private final int mStarWidth;
    private final int mStarHeight;
    private final int mStarPadding;
    private final Drawable mEmptyDrawable;
    private final Drawable mFilledDrawable;
    private float mRating;

    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleRatingBar);
        mNumStars = Math.max(1, a.getInt(R.styleable.ScaleRatingBar_srb_numStars, 5));
        mMinimumStars = Math.max(0f, a.getFloat(R.styleable.ScaleRatingBar_srb_minimumStars, 0f));
        mStepSize = a.getFloat(R.styleable.ScaleRatingBar_srb_stepSize, 0.1f);
        int defaultSize = (int) (20 * density + 0.5f);
        mStarWidth = a.getDimensionPixelSize(R.styleable.ScaleRatingBar_srb_starWidth, defaultSize);
        mStarHeight = a.getDimensionPixelSize(R.styleable.ScaleRatingBar_srb_starHeight, mStarWidth);
        mStarPadding = a.getDimensionPixelSize(R.styleable.ScaleRatingBar_srb_starPadding, 0);
        mEmptyDrawable = a.getDrawable(R.styleable.ScaleRatingBar_srb_drawableEmpty);
        mFilledDrawable = a.getDrawable(R.styleable.ScaleRatingBar_srb_drawableFilled);
        float rating = a.getFloat(R.styleable.ScaleRatingBar_srb_rating, 0f);
        a.recycle();
        mEmptyPaint.setColor(EMPTY_COLOR);
        mFilledPaint.setColor(FILLED_COLOR);
        buildStarPath();
        setRating(rating);
    }

    /** Shows the rating, kept between the minimum and the number of stars and rounded to the step. */
    public void setRating(float rating) {
        // Unlike the library, which also reports a rating change to a registered listener, this
        // stub has no listener to call, so setting the rating only redraws.
        float r = Math.max(mMinimumStars, Math.min(rating, mNumStars));
        if (mStepSize > 0f) {
            r = Math.round(r / mStepSize) * mStepSize;
        }
        mRating = Math.min(r, mNumStars);
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    /** A five-pointed star filling a star cell, tip up. */
    private void buildStarPath() {
        mStarPath.reset();
        float cx = mStarWidth / 2f;
        float cy = mStarHeight / 2f;
        float outer = Math.min(mStarWidth, mStarHeight) / 2f;
        float inner = outer * 0.382f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float radius = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + mNumStars * mStarWidth + (mNumStars - 1) * mStarPadding;
        int height = getPaddingTop() + getPaddingBottom() + mStarHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < mNumStars; i++) {
            int left = getPaddingLeft() + i * (mStarWidth + mStarPadding);
            float fill = Math.max(0f, Math.min(1f, mRating - i));
            drawStar(canvas, left, top, mEmptyDrawable, mEmptyPaint, 1f);
            if (fill > 0f) {
                drawStar(canvas, left, top, mFilledDrawable, mFilledPaint, fill);
            }
        }
    }

    /** Draws the left fraction of one star cell. */
    private void drawStar(Canvas canvas, int left, int top, Drawable drawable, Paint paint, float fraction) {
        int save = canvas.save();
        canvas.clipRect(left, top, left + mStarWidth * fraction, top + mStarHeight);
        if (drawable != null) {
            drawable.setBounds(left, top, left + mStarWidth, top + mStarHeight);
            drawable.draw(canvas);
        } else {
            canvas.translate(left, top);
            canvas.drawPath(mStarPath, paint);
        }
        canvas.restoreToCount(save);
    }
}
