/*
 * Shows a centred, dimmed dialog with a month calendar where the user picks a past date for a
 * topic. A day is blocked when it falls after today or when its day number is in dayList, and
 * tapping a blocked day that is not in the future shows a toast. The up and down buttons first
 * change mMonth (and mYear across a year boundary) and set the scroll direction in isUP. They then
 * request that month's per-day new-goods data, rebuild dayList from days without new goods, and
 * only then scroll the calendar; a failed request moves mMonth back. Confirm passes the dialog to
 * OnSuccessClickListener, which can read getTime(). Confirm and delete both reset the stored date
 * to today.
 */
package com.bj.fashion.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bj.utillibrary.util.TimeUtil;
import cn.bj.utillibrary.util.TimestampUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.NewGoodsInfoByTopicIdBean;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CalendarDialog extends Dialog implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener,CalendarView.OnCalendarInterceptListener{

    private final Context context;
    private TextView mCalendarDeleteBtn;
    private TextView mCalendarConfimBtn;
    private RelativeLayout mCurrentYearMonthLayout;
    private ImageView mUpBtn;
    private TextView mCurrentYearText;
    private ImageView mDownBtn;
    private CalendarView mCalendarView;
    private int mYear;
    private int mMonth;
    private int mDay;
    private final String mNewTime;
    private OnSuccessClickListener listener;
    private final String mTopicId;
    private static final int UP = 1;
    private static final int Down = 2;
    /**
     * Pending scroll direction: 0 means none, UP or Down is set just before a request and read in
     * its success callback.
     */
    private int isUP = 0;
    private APIHomeModelmpl2 mHomeAllData;
    private List<List<NewGoodsInfoByTopicIdBean.ResponseBean.DataBean>> mUnclickableMonthList = new ArrayList<>();
    /**
     * Day-of-month numbers that cannot be selected; the constructor replaces this with the
     * caller's list object, so the clear() and add() calls in the request callback change that
     * caller's list too.
     */
    private List<Integer> dayList = new ArrayList<>();
    private List<NewGoodsInfoByTopicIdBean.ResponseBean.DataBean> mDialogData;

    /**
     * The content view must be set before initView(), because initView looks every widget up with
     * findViewById; a MainActivity is required for its WindowManager.
     */
    public CalendarDialog(MainActivity context, String topicId, String time, List<Integer> mUnclickableDays) {
        super(context, R.style.MyDialog);
        this.context = context;
        mTopicId = topicId;
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        this.setContentView(R.layout.calendar_dialog);
        mNewTime = time;
        dayList = mUnclickableDays;
        initView();
        setScreenBgDarken(context.getWindowManager().getDefaultDisplay());
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // onCreate runs when the dialog is first shown, and it moves the calendar to the date
            // parsed from the time string; a ParseException is rethrown unchecked, so a bad string
            // crashes the show.
            mCalendarView.scrollToCalendar(TimeUtil.getYear(mNewTime),TimeUtil.getMonth(mNewTime),TimeUtil.getDay(mNewTime));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    private void initView() {
        mCurrentYearMonthLayout = (RelativeLayout) this.findViewById(R.id.current_year_month_layout);
        mUpBtn = (ImageView) this.findViewById(R.id.up_btn);
        mCurrentYearText = (TextView) this.findViewById(R.id.current_year_text);
        mDownBtn = (ImageView) this.findViewById(R.id.down_btn);
        mCalendarView = (CalendarView) this.findViewById(R.id.calendarView);
        mCalendarDeleteBtn = (TextView) this.findViewById(R.id.calendar_delete_btn);
        mCalendarConfimBtn = (TextView) this.findViewById(R.id.calendar_confim_btn);
        // Today's year, month and day come from the current timestamp and are the starting point
        // of month navigation; blocking reads the current date itself.
        long intTimestamp = TimestampUtils.getIntTimestamp();
        mYear = Integer.parseInt(TimeUtil.getYear(intTimestamp));
        mMonth = Integer.parseInt(TimeUtil.getMonth(intTimestamp));
        mDay = Integer.parseInt(TimeUtil.getDay(intTimestamp));
        // Selectable range runs from 1 Jan 2023 to day 31 of the current month; e.g. on 2024-05-10
        // the range ends at 2024/5/31, and onCalendarIntercept still blocks the 11th to the 31st.
        mCalendarView.setRange(2023,1,1,mYear,mMonth,31);
        mCurrentYearText.setText(mYear+"年" + mMonth + "月");
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);

        mUpBtn.setOnClickListener(this);
        mDownBtn.setOnClickListener(this);
        mCalendarDeleteBtn.setOnClickListener(this);
        mCalendarConfimBtn.setOnClickListener(this);
        mHomeAllData = new APIHomeModelmpl2();
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        boolean isOverCurrentData;
        java.util.Calendar today = java.util.Calendar.getInstance();
        int todayYear = today.get(java.util.Calendar.YEAR);
        int todayMonth = today.get(java.util.Calendar.MONTH) + 1;
        int todayDay = today.get(java.util.Calendar.DATE);
        isOverCurrentData = calendar.getYear() > todayYear
                || (calendar.getYear() == todayYear && calendar.getMonth() > todayMonth)
                || (calendar.getYear() == todayYear && calendar.getMonth() == todayMonth && calendar.getDay() > todayDay);
        int day = calendar.getDay();
        calendar.getMonth();
        // The match is by day number alone, so a listed number such as 5 blocks the 5th of every
        // displayed month.
        boolean contains = dayList.contains(day);
        return isOverCurrentData||contains;
    }
    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        java.util.Calendar instance = java.util.Calendar.getInstance();
        int mYear = instance.get(instance.YEAR);
        int mMonth = instance.get(instance.MONTH) + 1;
        int mDay = instance.get(instance.DATE);

        boolean isOverCurrentData1 = calendar.getYear() > (mYear)
                || (calendar.getYear() == (mYear) && calendar.getMonth() > mMonth)
                || (calendar.getYear() == (mYear) && calendar.getMonth() == mMonth && calendar.getDay() > mDay);
        if (!isOverCurrentData1){
            Toast.makeText(context, "该日无新品上架", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sends topicId with the current mYear and mMonth, so callers must adjust mMonth before
     * calling this.
     */
    private void unclickableMonths(String topicId) {
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("topicId",topicId);
        mapUtils.putParameter("year",String.valueOf(mYear));
        mapUtils.putParameter("month",String.valueOf(mMonth));
        mHomeAllData.getNewGoodsInfoByTopicId(context, mapUtils.getParameters(), new TypeToken<NewGoodsInfoByTopicIdBean>(){}, new HttpCallBack<NewGoodsInfoByTopicIdBean>() {
            @Override
            public void businessSuccess(NewGoodsInfoByTopicIdBean data) {
                mDialogData = data.getResponse().getData();
                dayList.clear();
                // List index i stands for day i+1; e.g. a 31-entry list whose index 4 has
                // hasNewGoods 0 blocks day 5.
                for (int i = 0; i < mDialogData.size(); i++) {
                    if (mDialogData.get(i).getHasNewGoods()==0){
                        dayList.add(i+1);
                    }


                }
                // Scrolling waits for the response so the newly shown month is drawn against the
                // refreshed dayList; with isUP 0 nothing scrolls.
                switch (isUP){
                    case UP:
                        mCalendarView.scrollToPre();
                        break;
                    case Down:
                        mCalendarView.scrollToNext();
                        break;
                }
            }

            @Override
            public void businessError(ErrorBean error) {
                switch (isUP){
                    case UP:
                        nextMonth();
                        break;
                    case Down:
                        previousMonth();
                        break;
                }
            }
        });
    }

    private void nextMonth() {
        if (mMonth == 12) {
            mYear++;
            mMonth = 1;
        } else {
            mMonth++;
        }
    }

    private void previousMonth() {
        if (mMonth == 1) {
            mYear--;
            mMonth = 12;
        } else {
            mMonth--;
        }
    }


    public int getYear() {return mYear;}

    public int getmMonth() {return mMonth;}

    public  int getDay() {return mDay;}
    /**
     * Formats the calendar's currently selected day through TimeUtil; this is the value a confirm
     * listener reads.
     */
    public String getTime() {
        Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
        long timeInMillis = selectedCalendar.getTimeInMillis();
        String timeString = TimeUtil.getTimeString(timeInMillis);
        return timeString;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {



    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onMonthChange(int year, int month) {

    }

    public void setOnSuccessClickListener(OnSuccessClickListener successClickListener) {
       listener = successClickListener;
    }

    public interface OnSuccessClickListener{
        public void OnSuccessClick(CalendarDialog dialog, View view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.calendar_confim_btn:
                // Resets the stored date to today so later navigation starts from the current
                // month; the listener must be set first, because a null listener throws a
                // NullPointerException here.
                isUP = 0;
                java.util.Calendar instance = java.util.Calendar.getInstance();
                mYear = instance.get(instance.YEAR);
                mMonth = instance.get(instance.MONTH) + 1;
                mDay = instance.get(instance.DATE);
                listener.OnSuccessClick(this, v);
                break;
            case R.id.calendar_delete_btn:
                isUP = 0;
                java.util.Calendar instance1 = java.util.Calendar.getInstance();
                mYear = instance1.get(instance1.YEAR);
                mMonth = instance1.get(instance1.MONTH) + 1;
                mDay = instance1.get(instance1.DATE);
                this.dismiss();
                break;
            case R.id.down_btn:
                // Compares year and month: with the range ending in month 5, mMonth 4 becomes
                // 5 and triggers a request, while mMonth 5 does nothing.
                if (mCalendarView.getMaxRangeCalendar().getYear() * 12 + mCalendarView.getMaxRangeCalendar().getMonth() > mYear * 12 + mMonth){
                    nextMonth();
                    isUP = Down;
                    unclickableMonths(mTopicId);
                }
                break;
            case R.id.up_btn:
                 // Compares year and month: mMonth 2 becomes 1, and mMonth 1 moves to December
                 // of the previous year, unless that is before the range start.
                 if (mCalendarView.getMinRangeCalendar().getYear() * 12 + mCalendarView.getMinRangeCalendar().getMonth() < mYear * 12 + mMonth){
                    previousMonth();
                    isUP = UP;
                    unclickableMonths(mTopicId);
                 }
                break;
        }

    }
    private void setScreenBgDarken(Display defaultDisplay) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Multiplying by 5 and dividing by 5 leaves the dialog at the full display width; the dim
        // flag darkens the activity behind it by half.
        lp.width = (defaultDisplay.getWidth() * 5) / 5;
        lp.dimAmount = 0.5f;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void setScreenBgLight() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 1.0f;
        this.getWindow().setAttributes(lp);
    }
}
