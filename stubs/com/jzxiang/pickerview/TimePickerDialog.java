/*
 * Stand-in for the TimePickerDialog library's com.jzxiang.pickerview.TimePickerDialog, written
 * from this app's calls; not the library's code. An androidx DialogFragment at the bottom of the
 * screen: a bar in the theme colour with cancel, title and sure texts, and year / month / day wheels
 * (android.widget.NumberPicker) kept inside the min..max range. Sure reports the chosen day (local
 * midnight, kept within the range) to the OnDateSetListener.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private static final String ARG_CANCEL = "cancel";
    private static final String ARG_SURE = "sure";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CYCLIC = "cyclic";
    private static final String ARG_MIN = "min";
    private static final String ARG_MAX = "max";
    private static final String ARG_CURRENT = "current";
    private static final String ARG_THEME_COLOR = "themeColor";
    private static final String ARG_TEXT_COLOR = "textColor";
    private static final String ARG_TEXT_SELECTED_COLOR = "textSelectedColor";
    private static final String ARG_TEXT_SIZE = "textSize";
    private static final String STATE_YEAR = "year";
    private static final String STATE_MONTH = "month";
    private static final String STATE_DAY = "day";

    private OnDateSetListener callBack;
    private long minMillis;
    private long maxMillis;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public TimePickerDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Context context = requireContext();
        minMillis = args.getLong(ARG_MIN, 0L);
        maxMillis = args.getLong(ARG_MAX, Long.MAX_VALUE);
        if (maxMillis < minMillis) {
            maxMillis = minMillis;
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(args.getInt(ARG_THEME_COLOR, 0xFFE60012));
        TextView cancel = barText(context, args.getString(ARG_CANCEL, "取消"));
        TextView title = barText(context, args.getString(ARG_TITLE));
        TextView sure = barText(context, args.getString(ARG_SURE, "确定"));
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 44)));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(context, 44), 1f));
        bar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 44)));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // When setCyclic is not called, the wheels in this stub stop at their ends, while the
        // library's wheels wrap around by default.
        boolean cyclic = args.getBoolean(ARG_CYCLIC, false);
        int textColor = args.getInt(ARG_TEXT_SELECTED_COLOR, args.getInt(ARG_TEXT_COLOR, 0xFF333333));
        int textSize = args.getInt(ARG_TEXT_SIZE, 16);
        yearWheel = wheel(context, cyclic, textColor, textSize);
        monthWheel = wheel(context, cyclic, textColor, textSize);
        dayWheel = wheel(context, cyclic, textColor, textSize);
        for (NumberPicker p : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(Math.max(minMillis, Math.min(maxMillis, args.getLong(ARG_CURRENT, System.currentTimeMillis()))));
        int year = start.get(Calendar.YEAR);
        int month = start.get(Calendar.MONTH) + 1;
        int day = start.get(Calendar.DAY_OF_MONTH);
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(STATE_YEAR, year);
            month = savedInstanceState.getInt(STATE_MONTH, month);
            day = savedInstanceState.getInt(STATE_DAY, day);
        }
        Calendar min = calendar(minMillis);
        Calendar max = calendar(maxMillis);
        setRange(yearWheel, min.get(Calendar.YEAR), max.get(Calendar.YEAR), "年");
        yearWheel.setValue(year);
        updateMonths(month);
        updateDays(day);

        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonths(monthWheel.getValue());
                updateDays(dayWheel.getValue());
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(dayWheel.getValue());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
                long millis = Math.max(minMillis, Math.min(maxMillis, chosen.getTimeInMillis()));
                OnDateSetListener listener = callBack;
                if (listener == null && getActivity() instanceof OnDateSetListener) {
                    listener = (OnDateSetListener) getActivity();
                }
                dismiss();
                if (listener != null) {
                    listener.onDateSet(TimePickerDialog.this, millis);
                }
            }
        });

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (yearWheel != null) {
            outState.putInt(STATE_YEAR, yearWheel.getValue());
            outState.putInt(STATE_MONTH, monthWheel.getValue());
            outState.putInt(STATE_DAY, dayWheel.getValue());
        }
    }

    /** Months allowed in the chosen year; keeps wanted when it is in range. */
    private void updateMonths(int wanted) {
        int year = yearWheel.getValue();
        Calendar min = calendar(minMillis);
        Calendar max = calendar(maxMillis);
        int from = year == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) + 1 : 1;
        int to = year == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12;
        setRange(monthWheel, from, to, "月");
        monthWheel.setValue(Math.max(from, Math.min(to, wanted)));
    }

    /** Days allowed in the chosen month; keeps wanted when it is in range. */
    private void updateDays(int wanted) {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar min = calendar(minMillis);
        Calendar max = calendar(maxMillis);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int from = 1;
        int to = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == min.get(Calendar.YEAR) && month == min.get(Calendar.MONTH) + 1) {
            from = min.get(Calendar.DAY_OF_MONTH);
        }
        if (year == max.get(Calendar.YEAR) && month == max.get(Calendar.MONTH) + 1) {
            to = max.get(Calendar.DAY_OF_MONTH);
        }
        setRange(dayWheel, from, to, "日");
        dayWheel.setValue(Math.max(from, Math.min(to, wanted)));
    }

    private static void setRange(NumberPicker picker, int from, int to, String suffix) {
        String[] labels = new String[to - from + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (from + i) + suffix;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(from);
        picker.setMaxValue(to);
        picker.setDisplayedValues(labels);
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private static NumberPicker wheel(Context context, boolean cyclic, int textColor, int textSizeSp) {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        p.setWrapSelectorWheel(cyclic);
        // Below Android 10, the wheels in this stub keep NumberPicker's default text colour and
        // size. The library draws its own wheel views and applies both settings on every Android
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            p.setTextColor(textColor);
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        return p;
    }

    private static TextView barText(Context context, String text) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.WHITE);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setPadding(dp(context, 16), 0, dp(context, 16), 0);
        return t;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Bundle args = new Bundle();
        private OnDateSetListener callBack;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String text) {
            args.putString(ARG_CANCEL, text);
            return this;
        }

        public Builder setSureStringId(String text) {
            args.putString(ARG_SURE, text);
            return this;
        }

        /** Title in the middle of the bar; null shows none. */
        public Builder setTitleStringId(String text) {
            args.putString(ARG_TITLE, text);
            return this;
        }

        /** Whether the wheels wrap around at their ends. */
        public Builder setCyclic(boolean cyclic) {
            args.putBoolean(ARG_CYCLIC, cyclic);
            return this;
        }

        /** Only YEAR_MONTH_DAY exists. */
        public Builder setType(Type type) {
            // The type argument is ignored in this stub, which always shows year, month and day
            // wheels, unlike the library, where the type chooses which wheels appear, for example
            // hours and minutes as well.
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            args.putLong(ARG_MIN, millis);
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            args.putLong(ARG_MAX, millis);
            return this;
        }

        /** The date the wheels start at. */
        public Builder setCurrentMillseconds(long millis) {
            args.putLong(ARG_CURRENT, millis);
            return this;
        }

        /** Background colour of the top bar. */
        public Builder setThemeColor(int color) {
            args.putInt(ARG_THEME_COLOR, color);
            return this;
        }

        /**
         * Colour of the wheel texts (NumberPicker draws every row in one colour, so the selected
         * colour wins when both are set; applied from Android 10 on).
         */
        public Builder setWheelItemTextNormalColor(int color) {
            args.putInt(ARG_TEXT_COLOR, color);
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            args.putInt(ARG_TEXT_SELECTED_COLOR, color);
            return this;
        }

        /** Wheel text size in sp (applied from Android 10 on). */
        public Builder setWheelItemTextSize(int size) {
            args.putInt(ARG_TEXT_SIZE, size);
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.setArguments(new Bundle(args));
            dialog.callBack = callBack;
            return dialog;
        }
    }
}
