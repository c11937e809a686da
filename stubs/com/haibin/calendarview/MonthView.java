/*
 * Stand-in for the com.haibin.calendarview library's MonthView, written from this app's calls;
 * not the library's code. It computes the 42 days (6 weeks) that show one month, lays them out
 * as a 7-column grid and calls the subclass's drawing hooks for each cell.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends BaseView {

    static final int LINE_COUNT = 6;

    private int mYear;
    private int mMonth;
    /** The 42 cells, row by row, starting with the week that holds the 1st. */
    private final List<Calendar> mItems = new ArrayList<>();

    public MonthView(Context context) {
        super(context);
        java.util.Calendar now = java.util.Calendar.getInstance();
        setMonth(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1);
    }

    int getYear() {
        return mYear;
    }

    int getMonth() {
        return mMonth;
    }

    /** Fills the grid for a 1-based month. */
    void setMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems.clear();
        int weekStart = mCalendarView != null ? mCalendarView.mWeekStart : java.util.Calendar.SUNDAY;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int offset = (c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        for (int i = 0; i < LINE_COUNT * 7; i++) {
            Calendar day = new Calendar(c.get(java.util.Calendar.YEAR),
                    c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    private boolean onlyCurrentMonth() {
        return mCalendarView != null && mCalendarView.mMonthShowMode == CalendarView.MODE_ONLY_CURRENT_MONTH;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // A given exact height is shared by the six rows; otherwise rows take the cell height.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : LINE_COUNT * mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateItemSize(w, h, LINE_COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateItemSize(getWidth(), getHeight(), LINE_COUNT);
        Calendar selected = getSelectedCalendar();
        boolean onlyCurrent = onlyCurrentMonth();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            if (onlyCurrent && !calendar.isCurrentMonth()) {
                continue;
            }
            int x = (i % 7) * mItemWidth + getPaddingLeft();
            int y = (i / 7) * mItemHeight + getPaddingTop();
            onLoopStart(x, y);
            // A day that also shows in a neighbouring month's grid is drawn selected only in its own
            // month.
            boolean isSelected = calendar.isCurrentMonth() && calendar.equals(selected);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = true;
                if (isSelected) {
                    drawScheme = onDrawSelected(canvas, calendar, x, y, true);
                }
                if (drawScheme) {
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    Calendar getCalendarAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            return null;
        }
        int col = (int) ((x - getPaddingLeft()) / mItemWidth);
        int row = (int) ((y - getPaddingTop()) / mItemHeight);
        if (x < getPaddingLeft() || y < getPaddingTop() || col >= 7 || row >= LINE_COUNT) {
            return null;
        }
        Calendar calendar = mItems.get(row * 7 + col);
        if (onlyCurrentMonth() && !calendar.isCurrentMonth()) {
            return null;
        }
        return calendar;
    }

    /** Called before each cell is drawn, with the cell's top-left corner. */
    protected void onLoopStart(int x, int y) {
    }

    /**
     * Draws the selected-day background. Returning true lets onDrawScheme run afterwards for a
     * selected day that has a scheme.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
