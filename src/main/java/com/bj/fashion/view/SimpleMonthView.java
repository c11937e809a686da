/*
 * Draws each cell of the calendar library's month grid. A filled circle marks the selected day, a
 * small dot near the bottom marks a day with a scheme, and a background circle marks today when it
 * is neither selected nor marked by a scheme. The day number is drawn in a paint picked by those
 * states and by whether the day falls in the current month. x and y are used as the cell's
 * top-left corner. The circle radius is set only in onPreviewHook, so both circles rely on that
 * hook having run.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bj.fashion.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

@SuppressWarnings("unused")
public class SimpleMonthView extends MonthView {
    private final Paint mPointPaint = new Paint();
    private int mPadding;
    private int mRadius;
    private int mPointRadius,mRingRadius;

    public SimpleMonthView(Context context) {
        super(context);
        // Converted once at construction. At a density of 3.0, 2.5dp becomes 8px and the 2dp dot
        // radius becomes 6px.
        mPadding = dipToPx(getContext(), 2.5f);
        mPointRadius = dipToPx(context, 2);

    }

    @Override
    protected void onPreviewHook() {
        // Integer division comes first: cells of 100x120 give 100/7 = 14, times 2 = 28px, which is
        // a bit under 2/7 of the smaller side.
        mRadius = Math.min(mItemWidth, mItemHeight) / 7*2;
    }

    @Override
    protected void onLoopStart(int x, int y) {
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
         canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        // Returning true lets the scheme hook draw too, as onDrawScheme also runs for selected
        // days that carry a scheme.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        mPointPaint.setColor(getResources().getColor(R.color.bar_color));
        // The dot sits 3 paddings above the cell bottom, lowered by 5 raw pixels that are not
        // scaled by density. With height 120 and padding 8 its center lies at y + 120 - 24 + 5 = y
        // + 101.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mPadding * 3+5, mPointRadius, mPointPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        //Calendar放置日期信息
        final float baseLineY = mTextBaseLine + y;//基准点y坐标：
        int cx = x + mItemWidth / 2;//cx：文字绘制中心点的x坐标

        int month = calendar.getMonth();
        int day = calendar.getDay();

        if (isSelected) {
            //区分用mSelectTextPaint字体颜色
            mSelectTextPaint.setColor(0xFFFFFFFF);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLineY, mSelectTextPaint);
        } else if (hasScheme) {
            // The number is drawn twice at the same point; the second pass in black with
            // mSelectTextPaint lies on top of the first.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            mSelectTextPaint.setColor(0xFF000000);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLineY, mSelectTextPaint);

        } else {

            if(calendar.isCurrentDay()){
                // The background circle is drawn before the text so the number stays visible on
                // top of it.
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mCurDayBackgroundPaint);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }




    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, for example
        // 2dp at density 2.625 gives 5.25 + 0.5 = 5.75, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
