/*
 * Stand-in for the gcssloop rclayout library's RCRelativeLayout, written from this app's calls;
 * not the library's code. A RelativeLayout whose children (and, with clip_background, its
 * background) are clipped to rounded corners or to a circle, with an optional stroke along the
 * edge. Attributes: round_corner and the four round_corner_* sizes, round_as_circle,
 * stroke_width, stroke_color, clip_background.
 */
package com.gcssloop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bj.fashion.R;

public class RCRelativeLayout extends RelativeLayout {

    /** Corner radii in pixels: top-left, top-right, bottom-right, bottom-left (x and y each). */
    private final float[] mRadii = new float[8];
    private final boolean mRoundAsCircle;
    private final boolean mClipBackground;
    private final int mStrokeWidth;
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private final RectF mBounds = new RectF();

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCRelativeLayout);
        mRoundAsCircle = a.getBoolean(R.styleable.RCRelativeLayout_round_as_circle, false);
        mClipBackground = a.getBoolean(R.styleable.RCRelativeLayout_clip_background, false);
        mStrokeWidth = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_stroke_width, 0);
        int strokeColor = a.getColor(R.styleable.RCRelativeLayout_stroke_color, 0xFFFFFFFF);
        int corner = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner, 0);
        int topLeft = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_top_left, corner);
        int topRight = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_top_right, corner);
        int bottomRight = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_bottom_right, corner);
        int bottomLeft = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_bottom_left, corner);
        a.recycle();
        mRadii[0] = mRadii[1] = topLeft;
        mRadii[2] = mRadii[3] = topRight;
        mRadii[4] = mRadii[5] = bottomRight;
        mRadii[6] = mRadii[7] = bottomLeft;
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth * 2);
        mStrokePaint.setColor(strokeColor);
        // dispatchDraw must run even when the layout has no background.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBounds.set(0, 0, w, h);
        mClipPath.reset();
        if (mRoundAsCircle) {
            mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mBounds, mRadii, Path.Direction.CW);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mClipBackground) {
            int save = canvas.save();
            canvas.clipPath(mClipPath);
            super.draw(canvas);
            canvas.restoreToCount(save);
            drawStroke(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mClipBackground) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        drawStroke(canvas);
    }

    /** The stroke is drawn twice as wide and clipped, so stroke_width lies inside the edge. */
    private void drawStroke(Canvas canvas) {
        if (mStrokeWidth <= 0) {
            return;
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        canvas.drawPath(mClipPath, mStrokePaint);
        canvas.restoreToCount(save);
    }
}
