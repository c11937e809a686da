/*
 * Stand-in for the com.haibin.calendarview library's CalendarView, written from this app's calls;
 * not the library's code. A week bar over a ViewPager with one MonthView page per month of the
 * selectable range. The MonthView class comes from the layout's app:month_view attribute (a
 * class with a (Context) constructor); without it a plain default month view is used. Tapping a
 * day selects it unless it is out of range or the intercept listener blocks it; paging reports
 * month and year changes. app:week_view is accepted, but this stand-in shows months only.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.R;

public class CalendarView extends LinearLayout {

    static final int DEFAULT_ITEM_HEIGHT_DP = 56;
    static final int DEFAULT_DAY_TEXT_SIZE_DP = 16;
    static final int DEFAULT_CUR_MONTH_TEXT_COLOR = 0xFF111111;
    static final int DEFAULT_OTHER_MONTH_TEXT_COLOR = 0xFFE1E1E1;
    static final int DEFAULT_SCHEME_TEXT_COLOR = 0xFF111111;
    static final int DEFAULT_SELECTED_TEXT_COLOR = 0xFF111111;
    static final int DEFAULT_CUR_DAY_TEXT_COLOR = 0xFFFF0000;
    static final int DEFAULT_SCHEME_COLOR = 0xFFCFCFCF;
    static final int DEFAULT_SELECTED_COLOR = 0x50CFCFCF;
    static final int DEFAULT_CUR_DAY_BACKGROUND_COLOR = 0x1AFF0000;

    /** Values of app:month_view_show_mode. */
    static final int MODE_ALL_MONTH = 0;
    static final int MODE_ONLY_CURRENT_MONTH = 1;

    // Settings read by BaseView.setup
    int mItemHeight;
    float mDayTextSize;
    int mCurMonthTextColor;
    int mOtherMonthTextColor;
    int mSchemeTextColor;
    int mSelectedTextColor;
    int mCurDayTextColor;
    int mSchemeColor;
    int mSelectedColor;
    int mCurDayBackgroundColor;
    /** First day of a week row, a java.util.Calendar day constant (SUNDAY, MONDAY or SATURDAY). */
    int mWeekStart = java.util.Calendar.SUNDAY;
    int mMonthShowMode = MODE_ALL_MONTH;

    private final String mMonthViewClass;
    /** True when the layout set calendar_height; otherwise an exact view height sizes the rows. */
    private final boolean mFixedItemHeight;
    private final LinearLayout mWeekBar;
    private final ViewPager mPager;
    private final MonthAdapter mAdapter = new MonthAdapter();

    private Calendar mMinRange = new Calendar(1971, 1, 1);
    private Calendar mMaxRange = new Calendar(2055, 12, 31);
    private Calendar mSelected;
    /** Month last reported to the listeners, so a rebuilt pager does not report it again. */
    private int mShownYear, mShownMonth;
    /** Set while setRange rebuilds the pages, whose page changes are not user paging. */
    private boolean mRebuilding;

    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearChangeListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarInterceptListener mInterceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        mMonthViewClass = a.getString(R.styleable.CalendarView_month_view);
        mFixedItemHeight = a.hasValue(R.styleable.CalendarView_calendar_height);
        mItemHeight = a.getDimensionPixelSize(R.styleable.CalendarView_calendar_height,
                (int) (DEFAULT_ITEM_HEIGHT_DP * density + 0.5f));
        mDayTextSize = a.getDimension(R.styleable.CalendarView_day_text_size, DEFAULT_DAY_TEXT_SIZE_DP * density);
        mCurMonthTextColor = a.getColor(R.styleable.CalendarView_current_month_text_color, DEFAULT_CUR_MONTH_TEXT_COLOR);
        mOtherMonthTextColor = a.getColor(R.styleable.CalendarView_other_month_text_color, DEFAULT_OTHER_MONTH_TEXT_COLOR);
        mSchemeTextColor = a.getColor(R.styleable.CalendarView_scheme_text_color, DEFAULT_SCHEME_TEXT_COLOR);
        mSelectedTextColor = a.getColor(R.styleable.CalendarView_selected_text_color, DEFAULT_SELECTED_TEXT_COLOR);
        mCurDayTextColor = a.getColor(R.styleable.CalendarView_current_day_text_color, DEFAULT_CUR_DAY_TEXT_COLOR);
        mSchemeColor = a.getColor(R.styleable.CalendarView_scheme_theme_color, DEFAULT_SCHEME_COLOR);
        mSelectedColor = a.getColor(R.styleable.CalendarView_selected_theme_color, DEFAULT_SELECTED_COLOR);
        mCurDayBackgroundColor = a.getColor(R.styleable.CalendarView_current_day_background_color,
                DEFAULT_CUR_DAY_BACKGROUND_COLOR);
        mWeekStart = a.getInt(R.styleable.CalendarView_week_start_with, java.util.Calendar.SUNDAY);
        mMonthShowMode = a.getInt(R.styleable.CalendarView_month_view_show_mode, MODE_ALL_MONTH);
        int weekTextColor = a.getColor(R.styleable.CalendarView_week_text_color, 0xFF333333);
        int weekBackground = a.getColor(R.styleable.CalendarView_week_background, 0x00000000);
        float weekTextSize = a.getDimension(R.styleable.CalendarView_week_text_size, 12 * density);
        int weekBarHeight = a.getDimensionPixelSize(R.styleable.CalendarView_week_bar_height, (int) (40 * density + 0.5f));
        int padding = a.getDimensionPixelSize(R.styleable.CalendarView_calendar_padding, 0);
        a.recycle();

        mWeekBar = new LinearLayout(context);
        mWeekBar.setOrientation(HORIZONTAL);
        mWeekBar.setBackgroundColor(weekBackground);
        mWeekBar.setPadding(padding, 0, padding, 0);
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (int i = 0; i < 7; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(weekTextColor);
            tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, weekTextSize);
            tv.setText(names[(mWeekStart - 1 + i) % 7]);
            mWeekBar.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        addView(mWeekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, weekBarHeight));

        mPager = new ViewPager(context);
        mPager.setPadding(padding, 0, padding, 0);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyMonthShown(position);
            }
        });
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MonthView.LINE_COUNT * mItemHeight));

        java.util.Calendar now = java.util.Calendar.getInstance();
        mSelected = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mShownYear = mSelected.getYear();
        mShownMonth = mSelected.getMonth();
        mPager.setCurrentItem(indexOf(clampToRange(mSelected)), false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height and no calendar_height the month pages fill what the week bar
        // leaves; otherwise they are six cell heights tall.
        LayoutParams lp = (LayoutParams) mPager.getLayoutParams();
        if (!mFixedItemHeight && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            lp.height = 0;
            lp.weight = 1f;
        } else {
            lp.height = MonthView.LINE_COUNT * mItemHeight;
            lp.weight = 0f;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // ---- range and paging ----

    private int indexOf(Calendar c) {
        return (c.getYear() - mMinRange.getYear()) * 12 + c.getMonth() - mMinRange.getMonth();
    }

    private int monthCount() {
        return indexOf(mMaxRange) + 1;
    }

    private int yearAt(int position) {
        return mMinRange.getYear() + (mMinRange.getMonth() - 1 + position) / 12;
    }

    private int monthAt(int position) {
        return (mMinRange.getMonth() - 1 + position) % 12 + 1;
    }

    private boolean isInRange(Calendar c) {
        return c.toKey() >= mMinRange.toKey() && c.toKey() <= mMaxRange.toKey();
    }

    private Calendar clampToRange(Calendar c) {
        if (c.toKey() < mMinRange.toKey()) {
            return mMinRange;
        }
        if (c.toKey() > mMaxRange.toKey()) {
            return mMaxRange;
        }
        return c;
    }

    private void notifyMonthShown(int position) {
        if (mRebuilding) {
            return;
        }
        int year = yearAt(position);
        int month = monthAt(position);
        if (year == mShownYear && month == mShownMonth) {
            return;
        }
        boolean yearChanged = year != mShownYear;
        mShownYear = year;
        mShownMonth = month;
        if (yearChanged && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    /**
     * Limits paging and selection to the days from min to max (1-based months); the shown month
     * stays where it was when it is still inside the new range.
     */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        Calendar shown = new Calendar(mShownYear, mShownMonth, 1);
        mMinRange = new Calendar(minYear, minYearMonth, minYearDay);
        mMaxRange = new Calendar(maxYear, maxYearMonth, maxYearDay);
        Calendar target = clampToRange(shown);
        mRebuilding = true;
        mAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(indexOf(target), false);
        mRebuilding = false;
        notifyMonthShown(indexOf(target));
    }

    public Calendar getMinRangeCalendar() {
        return new Calendar(mMinRange.getYear(), mMinRange.getMonth(), mMinRange.getDay());
    }

    public Calendar getMaxRangeCalendar() {
        return new Calendar(mMaxRange.getYear(), mMaxRange.getMonth(), mMaxRange.getDay());
    }

    /** Shows the month of the given day (1-based month) and selects that day when it is in range. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar(year, month, day);
        if (!isInRange(calendar)) {
            return;
        }
        mSelected = calendar;
        mPager.setCurrentItem(indexOf(calendar), false);
        refreshMonthViews();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, false);
        }
    }

    /** Pages to the previous month, if the range has one. */
    public void scrollToPre() {
        int current = mPager.getCurrentItem();
        if (current > 0) {
            mPager.setCurrentItem(current - 1, true);
        }
    }

    /** Pages to the next month, if the range has one. */
    public void scrollToNext() {
        int current = mPager.getCurrentItem();
        if (current < monthCount() - 1) {
            mPager.setCurrentItem(current + 1, true);
        }
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    // ---- day taps ----

    boolean isIntercepted(Calendar calendar) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar);
    }

    void onDayClicked(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (isIntercepted(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        mSelected = calendar;
        int index = indexOf(calendar);
        if (index != mPager.getCurrentItem()) {
            // A tapped day of the neighbouring month turns the page to that month.
            mPager.setCurrentItem(index, true);
        }
        refreshMonthViews();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, true);
        }
    }

    private void refreshMonthViews() {
        for (int i = 0; i < mAdapter.mViews.size(); i++) {
            mAdapter.mViews.valueAt(i).invalidate();
        }
    }

    // ---- listeners ----

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** The listener decides which days are blocked; blocked days are redrawn at once. */
    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        refreshMonthViews();
    }

    private MonthView createMonthView() {
        if (mMonthViewClass == null || mMonthViewClass.length() == 0) {
            return new DefaultMonthView(getContext());
        }
        try {
            Class<?> cls = Class.forName(mMonthViewClass, true, getContext().getClassLoader());
            return (MonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalStateException("cannot create month_view " + mMonthViewClass, e);
        }
    }

    private final class MonthAdapter extends PagerAdapter {

        final SparseArray<MonthView> mViews = new SparseArray<>();

        @Override
        public int getCount() {
            return Math.max(0, monthCount());
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView view = createMonthView();
            view.setup(CalendarView.this);
            view.setMonth(yearAt(position), monthAt(position));
            container.addView(view);
            mViews.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            if (mViews.get(position) == object) {
                mViews.remove(position);
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // The range may have moved, so every page is rebuilt for its new month.
            return POSITION_NONE;
        }
    }

    public interface OnCalendarSelectListener {
        /** A tapped day lies outside the range set by setRange. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        /** month is 1-based. */
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        /** Returning true blocks the day: it cannot be selected and subclasses may draw it apart. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
