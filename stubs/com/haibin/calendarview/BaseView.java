/*
 * Stand-in for the com.haibin.calendarview library's common base of MonthView and WeekView,
 * written from this app's calls; not the library's code. It owns the paints and cell sizes that
 * the app's subclasses read, turns taps into day clicks and asks the hosting CalendarView about
 * selection, range and interception.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class BaseView extends View {

    /** The CalendarView this view draws for; null when the view is used on its own. */
    CalendarView mCalendarView;
    /** Selected day of a view that has no CalendarView. */
    private Calendar mLocalSelected;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayBackgroundPaint = new Paint();

    /** Cell size in pixels; the width is a seventh of the inner width. */
    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of the day text measured from the top of a cell. */
    protected float mTextBaseLine;

    private float mDownX, mDownY;
    private final int mTouchSlop;

    public BaseView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = (int) (CalendarView.DEFAULT_ITEM_HEIGHT_DP * density + 0.5f);
        float textSize = CalendarView.DEFAULT_DAY_TEXT_SIZE_DP * density;
        Paint[] textPaints = {mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint,
                mSelectTextPaint, mCurDayTextPaint};
        for (Paint p : textPaints) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(textSize);
        }
        Paint[] fillPaints = {mSchemePaint, mSelectedPaint, mCurDayBackgroundPaint};
        for (Paint p : fillPaints) {
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.FILL);
        }
        mCurMonthTextPaint.setColor(CalendarView.DEFAULT_CUR_MONTH_TEXT_COLOR);
        mOtherMonthTextPaint.setColor(CalendarView.DEFAULT_OTHER_MONTH_TEXT_COLOR);
        mSchemeTextPaint.setColor(CalendarView.DEFAULT_SCHEME_TEXT_COLOR);
        mSelectTextPaint.setColor(CalendarView.DEFAULT_SELECTED_TEXT_COLOR);
        mCurDayTextPaint.setColor(CalendarView.DEFAULT_CUR_DAY_TEXT_COLOR);
        mSchemePaint.setColor(CalendarView.DEFAULT_SCHEME_COLOR);
        mSelectedPaint.setColor(CalendarView.DEFAULT_SELECTED_COLOR);
        mCurDayBackgroundPaint.setColor(CalendarView.DEFAULT_CUR_DAY_BACKGROUND_COLOR);
    }

    /** Takes colours, text size and cell height from the hosting CalendarView. */
    void setup(CalendarView calendarView) {
        mCalendarView = calendarView;
        mItemHeight = calendarView.mItemHeight;
        mCurMonthTextPaint.setColor(calendarView.mCurMonthTextColor);
        mOtherMonthTextPaint.setColor(calendarView.mOtherMonthTextColor);
        mSchemeTextPaint.setColor(calendarView.mSchemeTextColor);
        mSelectTextPaint.setColor(calendarView.mSelectedTextColor);
        mCurDayTextPaint.setColor(calendarView.mCurDayTextColor);
        mSchemePaint.setColor(calendarView.mSchemeColor);
        mSelectedPaint.setColor(calendarView.mSelectedColor);
        mCurDayBackgroundPaint.setColor(calendarView.mCurDayBackgroundColor);
        Paint[] textPaints = {mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint,
                mSelectTextPaint, mCurDayTextPaint};
        for (Paint p : textPaints) {
            p.setTextSize(calendarView.mDayTextSize);
        }
    }

    /**
     * Recomputes the cell size and text baseline for the view's size (lines = rows of cells),
     * then calls the hook.
     */
    void updateItemSize(int width, int height, int lines) {
        int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / 7;
        int itemHeight = height > 0 ? (height - getPaddingTop() - getPaddingBottom()) / lines : mItemHeight;
        if (itemWidth == mItemWidth && itemHeight == mItemHeight && mTextBaseLine != 0) {
            return;
        }
        mItemWidth = itemWidth;
        mItemHeight = itemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
    }

    /** Called once the cell size is known, before drawing; subclasses size their shapes here. */
    protected void onPreviewHook() {
    }

    /**
     * Asks the CalendarView's intercept listener whether the day is blocked; a view without a
     * listener blocks nothing.
     */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return mCalendarView != null && mCalendarView.isIntercepted(calendar);
    }

    /** The selected day, from the CalendarView when there is one. */
    Calendar getSelectedCalendar() {
        return mCalendarView != null ? mCalendarView.getSelectedCalendar() : mLocalSelected;
    }

    /** The day drawn at the point, or null for a point between or outside the cells. */
    abstract Calendar getCalendarAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) <= mTouchSlop
                        && Math.abs(event.getY() - mDownY) <= mTouchSlop) {
                    Calendar calendar = getCalendarAt(event.getX(), event.getY());
                    if (calendar != null) {
                        performClick();
                        if (mCalendarView != null) {
                            mCalendarView.onDayClicked(calendar);
                        } else {
                            mLocalSelected = calendar;
                            invalidate();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
