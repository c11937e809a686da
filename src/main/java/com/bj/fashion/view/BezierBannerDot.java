/*
 * A page indicator of dots for a ViewPager. The selected dot does not jump: while a page is
 * dragged it stretches towards the next dot, joined to where it came from by two quadratic Bezier
 * curves that pinch in the middle, and then contracts onto the new dot. attachToViewpager reads
 * the page count from the pager's adapter (after setAdapter) and follows its scrolling.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class BezierBannerDot extends View {

    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Radius of the grey dots; the selected dot uses the larger mSelectedRadius and mSpacing is
     * the distance between neighbouring dot centres.
     */
    private final float mRadius;
    private final float mSelectedRadius;
    private final float mSpacing;
    /**
     * Drag state from the pager: mPosition is the left page of the pair on screen and mOffset the
     * fraction, 0 to 1, of the way towards the next page.
     */
    private int mCount;
    private int mPosition;
    private float mOffset;
    private ViewPager mViewPager;
    /**
     * Reads the page count again whenever the adapter reports a data change, so the number of dots
     * follows notifyDataSetChanged.
     */
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    public BezierBannerDot(Context context) {
        this(context, null);
    }

    public BezierBannerDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierBannerDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSelectedRadius = 4 * density;
        mSpacing = 14 * density;
        mNormalPaint.setColor(Color.parseColor("#CCCCCC"));
        mSelectedPaint.setColor(Color.parseColor("#E4393C"));
    }

    /**
     * The observer is registered only if the pager already has an adapter; the page count is read
     * once at the end of this call.
     */
    public void attachToViewpager(ViewPager viewPager) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(mAdapterObserver);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPosition = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // While a drag fraction is still pending, onPageScrolled keeps moving the dot
                // until it settles, so the position is only set here when the pager is at rest.
                if (mOffset == 0f) {
                    mPosition = position;
                    invalidate();
                }
            }
        });
        mPosition = viewPager.getCurrentItem();
        mOffset = 0f;
        updateCount();
    }

    private void updateCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        mCount = adapter == null ? 0 : adapter.getCount();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width spans from the first to the last dot centre plus one selected diameter; 5
        // dots at density 2 give 4 * 28 + 2 * 8 = 128 px, plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight()
                + (mCount > 0 ? (mCount - 1) * mSpacing + 2 * mSelectedRadius : 0));
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mSelectedRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float dotX(int index) {
        float contentWidth = (mCount - 1) * mSpacing + 2 * mSelectedRadius;
        // Centres the row of dots in the space left between the paddings.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
        return left + mSelectedRadius + index * mSpacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount <= 0) {
            return;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(dotX(i), cy, mRadius, mNormalPaint);
        }
        // Clamping keeps the indices in range; on the last page to equals from, so distance is 0
        // and the selected dot stays round.
        int from = Math.max(0, Math.min(mCount - 1, mPosition));
        int to = Math.min(mCount - 1, from + 1);
        float startX = dotX(from);
        float distance = dotX(to) - startX;
        // The head reaches the next dot in the first half of the drag, the tail follows in the
        // second half.
        float headX = startX + distance * Math.min(1f, mOffset * 2f);
        // With offset 0.25 the head is halfway and the tail still at the start; with 0.75 the head
        // is on the next dot and the tail halfway.
        float tailX = startX + distance * Math.max(0f, mOffset * 2f - 1f);
        float r = mSelectedRadius;
        // The bridge is drawn only when head and tail are more than half a pixel apart; at rest
        // they coincide and one circle is enough.
        if (headX - tailX > 0.5f) {
            float stretch = distance > 0 ? (headX - tailX) / distance : 0f;
            // The waist narrows as the gap grows: at offset 0.5 stretch is 1 and the pinch is 0.4
            // * r, at a small gap it is close to r.
            float pinch = r * (1f - 0.6f * stretch);
            float midX = (headX + tailX) / 2f;
            mPath.reset();
            // The outline runs along the top from tail to head, down the head's edge, and back
            // along the bottom, each long side curving through the pinched middle.
            mPath.moveTo(tailX, cy - r);
            mPath.quadTo(midX, cy - pinch, headX, cy - r);
            mPath.lineTo(headX, cy + r);
            mPath.quadTo(midX, cy + pinch, tailX, cy + r);
            mPath.close();
            canvas.drawPath(mPath, mSelectedPaint);
        }
        // These two circles cap the ends of the bridge with round ends.
        canvas.drawCircle(tailX, cy, r, mSelectedPaint);
        canvas.drawCircle(headX, cy, r, mSelectedPaint);
    }
}
