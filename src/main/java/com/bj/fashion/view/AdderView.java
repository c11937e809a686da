/*
 * A compact "- value +" adder for the quantity of the spec picker. The buttons change the value by
 * one within 1 to 99999 and each change is passed to OnValueChangeListener; setValue shows a
 * value (for example the minimum order quantity) without reporting it. The views are built in
 * code, so the adder needs no layout of its own.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

public class AdderView extends LinearLayout implements View.OnClickListener {

    private static final double MIN_VALUE = 1;
    private static final double MAX_VALUE = 99999;

    private final TextView mDecrease;
    private final TextView mValueText;
    private final TextView mIncrease;
    private double mValue = MIN_VALUE;
    private OnValueChangeListener mListener;

    public AdderView(Context context) {
        this(context, null);
    }

    public AdderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (30 * density);
        mDecrease = cell(context, "-", size);
        mValueText = cell(context, "", size);
        mIncrease = cell(context, "+", size);
        addView(mDecrease, new LayoutParams(size, size));
        addView(mValueText, new LayoutParams((int) (56 * density), size));
        addView(mIncrease, new LayoutParams(size, size));
        mDecrease.setOnClickListener(this);
        mIncrease.setOnClickListener(this);
        showValue();
    }

    private static TextView cell(Context context, String text, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(1, Color.parseColor("#DDDDDD"));
        view.setBackground(border);
        return view;
    }

    @Override
    public void onClick(View v) {
        double old = mValue;
        if (v == mDecrease) {
            if (mValue - 1 >= MIN_VALUE) {
                mValue = mValue - 1;
            }
        } else if (v == mIncrease) {
            mValue = Math.min(MAX_VALUE, mValue + 1);
        }
        if (mValue != old) {
            showValue();
            if (mListener != null) {
                mListener.onValueChange(mValue);
            }
        }
    }

    private void showValue() {
        mValueText.setText(new DecimalFormat("0.##").format(mValue));
        mDecrease.setEnabled(mValue - 1 >= MIN_VALUE);
        mIncrease.setEnabled(mValue < MAX_VALUE);
    }

    /**
     * Shows a value, such as the minimum order quantity, without calling the listener.
     */
    public void setValue(double value) {
        mValue = Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
        showValue();
    }

    public double getValue() {
        return mValue;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the new value after each change.
     */
    public interface OnValueChangeListener {
        void onValueChange(double value);
    }
}
