/*
 * A decimal quantity stepper: a decrease button, an editable amount and an increase button,
 * inflated into this LinearLayout. The buttons step the value by 0.1 between the minimum (0.1
 * unless setMinimumMumber raises it) and the maximum set by setMaxMultipliy, and each real change
 * is reported to OnVolumeChangeListener. Typed text updates the value as it is typed, and once
 * the entry is confirmed (keyboard action or leaving the field) it is reported to
 * OnVolumeKeyBoardListener, or to OnVolumeChangeListener when no keyboard listener is set. The
 * callers check typed values against their own limits. setVolume shows a value without reporting
 * it, so listeners may call it to correct the value. VolumeDoubleMiNiView is the small variant.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.fashion.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class VolumeDoubleView extends LinearLayout implements View.OnClickListener, TextWatcher {

    /** Button step, also the default minimum. */
    private static final double STEP = 0.1;

    private Button btnDecrease;  //减数量 按钮
    private Button btnIncrease;  //加数量 按钮
    private EditText etVolume;   //输入框

    private double mVolume = STEP;
    private double mMinimumMumber = STEP;       //最小数量
    private double max_multipliy = 99999.99;    //最大数量
    /** True between a typed change and its confirmation. */
    private boolean mTyped;
    /** Value held before the current typed change began. */
    private double mBeforeTyping = STEP;

    private OnVolumeChangeListener mListener;
    private OnVolumeKeyBoardListener onVolumeKeyBoardListener;

    public VolumeDoubleView(Context context) {
        super(context);
        initView(context, null);
    }

    public VolumeDoubleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VolumeDoubleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Default sizes in dp: button width, button height, amount width, button text, amount text.
     */
    protected float[] getDefaultSizes() {
        return new float[]{32, 30, 60, 16, 14};
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_volume, this);
        etVolume = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);
        etVolume.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etVolume.addTextChangedListener(this);
        etVolume.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    confirmTyped();
                }
                return false;
            }
        });
        etVolume.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    confirmTyped();
                }
            }
        });

        // Same attribute positions as VolumeDoubleView2: 0 amount text size, 1 button width,
        // 2 button text size, 3 amount text colour, 4 amount width, 6 button height.
        float density = context.getResources().getDisplayMetrics().density;
        float[] sizes = getDefaultSizes();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeView);
        int buttonWidth = typedArray.getDimensionPixelSize(1, (int) (sizes[0] * density));
        int buttonHeight = typedArray.getDimensionPixelSize(6, (int) (sizes[1] * density));
        int edittextWidth = typedArray.getDimensionPixelSize(4, (int) (sizes[2] * density));
        float buttonTextSize = typedArray.getDimension(2, sizes[3] * density);
        float edittextTextSize = typedArray.getDimension(0, sizes[4] * density);
        int edittextTextColor = typedArray.getColor(3, Color.parseColor("#333333"));
        typedArray.recycle();

        LayoutParams buttonParams = new LayoutParams(buttonWidth, buttonHeight);
        buttonParams.gravity = Gravity.CENTER;
        btnDecrease.setLayoutParams(buttonParams);
        btnIncrease.setLayoutParams(new LayoutParams(buttonParams));
        btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        etVolume.setLayoutParams(new LayoutParams(edittextWidth, buttonHeight));
        etVolume.setTextColor(edittextTextColor);
        etVolume.setTextSize(TypedValue.COMPLEX_UNIT_PX, edittextTextSize);
        setEtVolume(mVolume);
    }

    @Override
    public void onClick(View v) {
        confirmTyped();
        double old = mVolume;
        if (v.getId() == R.id.btnDecrease) {
            double next = round(mVolume - STEP);
            if (next >= mMinimumMumber) {
                mVolume = next;
            }
        } else if (v.getId() == R.id.btnIncrease) {
            double next = round(mVolume + STEP);
            if (next <= max_multipliy) {
                mVolume = next;
            }
        }
        if (mVolume != old) {
            setEtVolume(mVolume);
            if (mListener != null) {
                mListener.onVolumeChange(this, mVolume);
            }
        }
    }

    /**
     * Reports a typed value once; nothing happens when the field was not edited since the last
     * report or holds no number.
     */
    private void confirmTyped() {
        if (!mTyped) {
            return;
        }
        mTyped = false;
        Double typed = parse(etVolume.getText().toString());
        if (typed == null) {
            mVolume = mBeforeTyping;
            setEtVolume(mVolume);
            return;
        }
        mVolume = typed;
        if (onVolumeKeyBoardListener != null) {
            onVolumeKeyBoardListener.onVolumeKeyBoard(this, mVolume);
        } else if (mListener != null) {
            mListener.onVolumeChange(this, mVolume);
        }
    }

    private static Double parse(String text) {
        String s = text == null ? "" : text.trim();
        if (s.length() == 0 || s.equals(".")) {
            return null;
        }
        try {
            return round(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Two decimals, so 0.1 + 0.2 gives 0.3. */
    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    //调用setText会回调TextWatcher，所以先移除再添加
    private void setEtVolume(double volume) {
        etVolume.removeTextChangedListener(this);
        etVolume.setText(new DecimalFormat("0.0#", new DecimalFormatSymbols(Locale.US)).format(volume));
        etVolume.setSelection(etVolume.length());
        etVolume.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps getVolume in step with the field while the user types.
        if (!mTyped) {
            mBeforeTyping = mVolume;
        }
        Double typed = parse(s.toString());
        if (typed != null) {
            mVolume = typed;
        }
        mTyped = true;
    }

    /**
     * Shows the value without calling either listener.
     */
    public void setVolume(double volume) {
        mTyped = false;
        mVolume = round(volume);
        setEtVolume(mVolume);
    }

    public double getVolume() {
        return mVolume;
    }

    /**
     * Lowest value the decrease button reaches.
     */
    public void setMinimumMumber(double minimumMumber) {
        this.mMinimumMumber = minimumMumber;
    }

    /**
     * Highest value the increase button reaches; the current value is not changed.
     */
    public void setMaxMultipliy(double multipliy) {
        max_multipliy = multipliy;
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener volumeListener) {
        mListener = volumeListener;
    }

    public void setOnVolumeKeyBoardListener(OnVolumeKeyBoardListener onVolumeKeyBoardListener) {
        this.onVolumeKeyBoardListener = onVolumeKeyBoardListener;
    }

    /**
     * Receives the stepper and its new value after a button press.
     */
    public interface OnVolumeChangeListener {
        void onVolumeChange(View view, double mNumber);
    }

    /**
     * Receives the stepper and the value typed into it, once the entry is confirmed.
     */
    public interface OnVolumeKeyBoardListener {
        void onVolumeKeyBoard(View view, double mNumber);
    }
}
