/*
 * Draws each day cell of the calendar. The selected day gets a filled circle inside a blurred
 * outer ring, and shows the mark for today or for selected instead of its number. Day numbers in
 * the current month are red when selectable, and grey when they fall after the date captured at
 * construction or when the calendar's intercept check blocks them.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.MonthView;

import java.util.Calendar;

public class CalendarMonthView extends MonthView {
    /**
     * Stroke paint for the ring around the selected day, taking its colour from the scheme paint
     * and blurred by a mask filter.
     */
    private Paint mRingPaint = new Paint();
    private int mRadius;
    private int mRingRadius;
    private Paint mDisablePaint = new Paint();
    private Paint mDisPaint = new Paint();
    private int mH,currentYear,currentMonth,currentDay;

    public CalendarMonthView(Context context) {
        super(context);
        //去掉锯齿
        this.mRingPaint.setAntiAlias(true);
        this.mRingPaint.setColor(mSchemePaint.getColor());
        this.mRingPaint.setStyle(Paint.Style.STROKE);
        //外环线
        this.mRingPaint.setStrokeWidth(dipToPx(context, 1));
        //外环模糊
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);
        //外环模糊
        this.mRingPaint.setMaskFilter(new BlurMaskFilter(30f, BlurMaskFilter.Blur.SOLID));

        mDisablePaint.setColor(0xFF9F9F9F);
        mDisablePaint.setAntiAlias(true);
        mDisablePaint.setStrokeWidth(dipToPx(context, 2));
        mDisablePaint.setFakeBoldText(true);

        mH = dipToPx(context, 18);
        // Today is captured once, so a view that stays alive past midnight keeps comparing against
        // the previous day.
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR );
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DATE);
    }

    @Override
    protected void onPreviewHook() {

        // Integer division sets both radii; for a 120×90 cell, min is 90, so the fill radius is
        // 90/6*2 = 30 and the ring radius is 90/5*2 = 36, which puts the ring just outside the
        // fill.
        this.mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        this.mRingRadius = Math.min(mItemWidth, mItemHeight) / 5*2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        float x2 = cx;
        float y2 = cy;
        canvas.drawCircle(x2, y2, mRadius, mSelectedPaint);
        canvas.drawCircle(x2, y2, mRingRadius, mRingPaint);

        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {

    }

    @Override
    protected void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        //计算文字baseline
        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);

        int cx = x + mItemWidth / 2;

        boolean isOverCurrentData = calendar.getYear() > currentYear
                || (calendar.getYear() == currentYear && calendar.getMonth() > currentMonth)
                || (calendar.getYear() == currentYear && calendar.getMonth() == currentMonth && calendar.getDay() > currentDay);
        // This shared paint is recoloured before every cell is drawn, but only the plain
        // current-month branch below uses it; scheme, other-month and today text keep their own
        // paints.
        if(isOverCurrentData){
            mCurMonthTextPaint.setColor(Color.GRAY);
        }else if (onCalendarIntercept(calendar)){
            mCurMonthTextPaint.setColor(Color.GRAY);
        }else {
            mCurMonthTextPaint.setColor(Color.RED);
        }

        if (isSelected) {
            // A selected cell shows "今" (today) when it is the current day and "选" (selected)
            // otherwise, never its number.
            canvas.drawText(calendar.isCurrentDay() ? "今" : "选",
                    cx,
                    baselineY,
                    mSelectTextPaint);


        } else if (hasScheme) {
            canvas.drawText(calendar.isCurrentDay() ? "今" :
                            String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(calendar.isCurrentDay() ? "今" :
                            String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    private static int dipToPx(Context context, float dip) {
        // Converts dp to whole pixels with rounding; e.g. 17dp at density 2.75 gives 46.75 + 0.5 =
        // 47.25, truncated to 47.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }


}
