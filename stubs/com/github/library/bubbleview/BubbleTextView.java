/*
 * Stand-in for the lguipeng BubbleView library's BubbleTextView, written from this app's calls;
 * not the library's code. A TextView drawn on a rounded bubble with a triangular arrow on one
 * side; the text is padded away from the arrow. Attributes: arrowLocation (left, right, top,
 * bottom), arrowWidth, arrowHeight, arrowPosition (offset of the arrow along its side),
 * arrowCenter, angle (corner radius), bubbleColor.
 */
package com.github.library.bubbleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bj.fashion.R;

public class BubbleTextView extends TextView {

    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int TOP = 2;
    private static final int BOTTOM = 3;

    private final int mArrowLocation;
    private final float mArrowWidth;
    private final float mArrowHeight;
    private final float mArrowPosition;
    private final boolean mArrowCenter;
    private final float mAngle;
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleTextView);
        mArrowLocation = a.getInt(R.styleable.BubbleTextView_arrowLocation, LEFT);
        mArrowWidth = a.getDimension(R.styleable.BubbleTextView_arrowWidth, 8 * density);
        mArrowHeight = a.getDimension(R.styleable.BubbleTextView_arrowHeight, 8 * density);
        mArrowPosition = a.getDimension(R.styleable.BubbleTextView_arrowPosition, 12 * density);
        mArrowCenter = a.getBoolean(R.styleable.BubbleTextView_arrowCenter, false);
        mAngle = a.getDimension(R.styleable.BubbleTextView_angle, 8 * density);
        int color = a.getColor(R.styleable.BubbleTextView_bubbleColor, 0xFFFFFFFF);
        a.recycle();
        mBubblePaint.setStyle(Paint.Style.FILL);
        mBubblePaint.setColor(color);
        // Keep the text off the arrow.
        int extra = (int) mArrowWidth;
        setPadding(getPaddingLeft() + (mArrowLocation == LEFT ? extra : 0),
                getPaddingTop() + (mArrowLocation == TOP ? extra : 0),
                getPaddingRight() + (mArrowLocation == RIGHT ? extra : 0),
                getPaddingBottom() + (mArrowLocation == BOTTOM ? extra : 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildPath(w, h);
    }

    private void buildPath(int w, int h) {
        mPath.reset();
        mRect.set(mArrowLocation == LEFT ? mArrowWidth : 0, mArrowLocation == TOP ? mArrowWidth : 0,
                w - (mArrowLocation == RIGHT ? mArrowWidth : 0), h - (mArrowLocation == BOTTOM ? mArrowWidth : 0));
        mPath.addRoundRect(mRect, mAngle, mAngle, Path.Direction.CW);
        // The arrow: a triangle whose base (arrowHeight long) lies on the bubble's side and whose
        // tip reaches arrowWidth out from it.
        boolean vertical = mArrowLocation == LEFT || mArrowLocation == RIGHT;
        float sideLength = vertical ? mRect.height() : mRect.width();
        float start = mArrowCenter ? (sideLength - mArrowHeight) / 2f : mArrowPosition;
        Path arrow = new Path();
        switch (mArrowLocation) {
            case RIGHT:
                arrow.moveTo(mRect.right, mRect.top + start);
                arrow.lineTo(w, mRect.top + start + mArrowHeight / 2f);
                arrow.lineTo(mRect.right, mRect.top + start + mArrowHeight);
                break;
            case TOP:
                arrow.moveTo(mRect.left + start, mRect.top);
                arrow.lineTo(mRect.left + start + mArrowHeight / 2f, 0);
                arrow.lineTo(mRect.left + start + mArrowHeight, mRect.top);
                break;
            case BOTTOM:
                arrow.moveTo(mRect.left + start, mRect.bottom);
                arrow.lineTo(mRect.left + start + mArrowHeight / 2f, h);
                arrow.lineTo(mRect.left + start + mArrowHeight, mRect.bottom);
                break;
            case LEFT:
            default:
                arrow.moveTo(mRect.left, mRect.top + start);
                arrow.lineTo(0, mRect.top + start + mArrowHeight / 2f);
                arrow.lineTo(mRect.left, mRect.top + start + mArrowHeight);
                break;
        }
        arrow.close();
        mPath.addPath(arrow);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mBubblePaint);
        super.onDraw(canvas);
    }
}
