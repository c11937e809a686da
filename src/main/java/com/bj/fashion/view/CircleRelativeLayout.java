/*
 * A RelativeLayout drawn as a filled circle: setColor picks the circle's colour and setAlhpa its
 * opacity (0-255), and the children are clipped to the circle. The brand list stacks two of them
 * as a ring behind each logo.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CircleRelativeLayout extends RelativeLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private int mColor = Color.WHITE;
    private int mAlpha = 255;

    public CircleRelativeLayout(Context context) {
        this(context, null);
    }

    public CircleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw unless told otherwise; the circle is drawn there.
        setWillNotDraw(false);
    }

    public void setColor(int color) {
        this.mColor = color;
        invalidate();
    }

    public void setAlhpa(int alpha) {
        this.mAlpha = Math.max(0, Math.min(255, alpha));
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mColor);
        mPaint.setAlpha(mAlpha);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius(), mPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mClipPath.reset();
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius(), Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
