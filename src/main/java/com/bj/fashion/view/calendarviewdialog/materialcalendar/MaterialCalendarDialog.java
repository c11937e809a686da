/*
 * Date-picking dialog: getInstance(context, date) makes a DialogFragment that opens on date, shows
 * a month calendar with the chosen year and day in its header, and on 确定 hands the chosen day
 * (at 00:00 local time) to the OnOkClickLitener before closing; 取消 only closes. Shown with
 * show(FragmentManager, tag).
 */
package com.bj.fashion.view.calendarviewdialog.materialcalendar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bj.fashion.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历选择对话框
 */
public class MaterialCalendarDialog extends DialogFragment {
    /**
     * The same key holds the starting day in the arguments and the current choice in the saved
     * state.
     */
    private static final String KEY_DATE = "date";

    /**
     * Receives the selected day, with its time set to 00:00 in local time.
     */
    public interface OnOkClickLitener {
        void onOkClick(Date date);
    }

    /**
     * The listener is kept only in this field, not in the arguments or saved state. A recreated
     * dialog has no listener until it is set again.
     */
    private OnOkClickLitener mOnOkClickLitener;
    /**
     * Holds the single current choice. The calendar callback, the header, the 确定 button and
     * onSaveInstanceState all read or write it.
     */
    private final Calendar mSelected = Calendar.getInstance();

    /**
     * @param context 上下文 (the dialog takes its context from the host when shown)
     * @param date    初始选中日期, null for today
     */
    public static MaterialCalendarDialog getInstance(Context context, Date date) {
        MaterialCalendarDialog dialog = new MaterialCalendarDialog();
        Bundle args = new Bundle();
        // The date goes into the arguments as epoch milliseconds so a recreated fragment can read
        // it back. A null date becomes the current time.
        args.putLong(KEY_DATE, (date != null ? date : new Date()).getTime());
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnOkClickLitener(OnOkClickLitener listener) {
        mOnOkClickLitener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Order of sources: saved state first (a choice made before recreation), then the
        // arguments, then the current time.
        long millis = System.currentTimeMillis();
        if (savedInstanceState != null) {
            millis = savedInstanceState.getLong(KEY_DATE, millis);
        } else if (getArguments() != null) {
            millis = getArguments().getLong(KEY_DATE, millis);
        }
        mSelected.setTimeInMillis(millis);
        // Clearing the time keeps the returned Date at the start of the day, whatever time the
        // starting value carried.
        clearTime(mSelected);

        View view = LayoutInflater.from(requireContext()).inflate(R.layout.material_calendar_dialog, null);
        final TextView yearText = view.findViewById(R.id.material_calendar_year);
        final TextView dateText = view.findViewById(R.id.material_calendar_date);
        CalendarView calendarView = view.findViewById(R.id.material_calendar_view);
        // Sets the date without animation, with the selected day scrolled into view (center =
        // true).
        calendarView.setDate(mSelected.getTimeInMillis(), false, true);
        showHeader(yearText, dateText);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView v, int year, int month, int dayOfMonth) {
                // CalendarView reports months from 0, as Calendar does, so the month can be passed
                // straight to set.
                mSelected.set(year, month, dayOfMonth);
                clearTime(mSelected);
                showHeader(yearText, dateText);
            }
        });
        view.findViewById(R.id.material_calendar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.material_calendar_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOkClickLitener != null) {
                    // getTime builds a Date from mSelected's current millisecond value, which is
                    // the day last chosen in the calendar.
                    mOnOkClickLitener.onOkClick(mSelected.getTime());
                }
                dismiss();
            }
        });

        // A plain Dialog without a title bar, holding the inflated layout.
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the day chosen so far across recreation. onCreateDialog reads it back before the
        // arguments.
        outState.putLong(KEY_DATE, mSelected.getTimeInMillis());
    }

    private void showHeader(TextView yearText, TextView dateText) {
        Date date = mSelected.getTime();
        yearText.setText(new SimpleDateFormat("yyyy年", Locale.CHINA).format(date));
        // EEE with Locale.CHINA gives the short Chinese weekday name after the month and day.
        dateText.setText(new SimpleDateFormat("M月d日 EEE", Locale.CHINA).format(date));
    }

    /**
     * Sets hour, minute, second and millisecond to zero and leaves the year, month and day as they
     * are.
     */
    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
