/*
 * Draws each cell of the calendar library's single-row week view with the same markers as the
 * month view. No y is passed in, so every vertical position is measured from the top of the row.
 * The radius of the selected and today circles is computed only in onPreviewHook from the cell
 * size.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bj.fashion.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

@SuppressWarnings("unused")
public class SimpleWeekView extends WeekView {

    private final Paint mPointPaint = new Paint();
    private int mPadding;
    private int mRadius;
    private  int mPointRadius;

    public SimpleWeekView(Context context) {
        super(context);
        // At a density of 3.0 these become 8px of padding and a 6px dot radius.
        mPadding = dipToPx(getContext(), 2.5f);
        mPointRadius = dipToPx(context, 2);
    }

    @Override
    protected void onPreviewHook() {
        // Dividing by 7 first truncates: cells of 100x120 give 14*2 = 28px.
        mRadius = Math.min(mItemWidth, mItemHeight) /7*2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        // Centered at half the cell height because the row itself is the only vertical reference.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        mPointPaint.setColor(getResources().getColor(R.color.bar_color));
        // With height 120 and padding 8 the dot center lies at 120 - 24 + 5 = 101px; the 5 is raw
        // pixels, not dp.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - mPadding * 3+5, mPointRadius, mPointPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        //Calendar放置日期信息
        final float baseLineY = mTextBaseLine;//基准点y坐标：
        int cx = x + mItemWidth / 2;//cx：文字绘制中心点的x坐标

        int month = calendar.getMonth();
        int day = calendar.getDay();

        if (isSelected) {
            //区分用mSelectTextPaint字体颜色
            mSelectTextPaint.setColor(0xFFFFFFFF);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);
            mSelectTextPaint.setColor(0xFF000000);
            // Drawn a second time in black over the first pass at the same baseline.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLineY, mSelectTextPaint);

        } else {
            if(calendar.isCurrentDay()){
                // Unlike the selected circle, today's circle is centered at a fixed 20dp from the
                // top (60px at density 3.0). The two line up only when the cell is 40dp tall.
                canvas.drawCircle(x + mItemWidth / 2, dipToPx(getContext(), 20), mRadius, mCurDayBackgroundPaint);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }
    }

    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5 rounds a positive result to the nearest pixel before the cast truncates.
        return (int) (dpValue * scale + 0.5f);
    }
}
