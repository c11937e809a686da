/*
 * A whole-number quantity stepper for cart rows: a decrease button, an editable amount and an
 * increase button, inflated from view_volume into this LinearLayout. The value stays between 1
 * and the maximum; a press of either button, or an amount typed and confirmed with the keyboard
 * action or by leaving the field, changes it and reports the new value to
 * OnVolumeChangeListener. setVolume writes a value without reporting it. Sizes and colours come
 * from the VolumeView attributes, read by index as VolumeDoubleView2 reads them.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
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

public class VolumeView extends LinearLayout implements View.OnClickListener {

    private static final int MIN_VOLUME = 1;
    private static final int MAX_VOLUME = 9999;

    private Button btnDecrease;  //减数量 按钮
    private Button btnIncrease;  //加数量 按钮
    private EditText etVolume;   //输入框
    private int mVolume = MIN_VOLUME;
    private OnVolumeChangeListener mListener;

    public VolumeView(Context context) {
        super(context);
        initView(context, null);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_volume, this);
        etVolume = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);
        etVolume.setInputType(InputType.TYPE_CLASS_NUMBER);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);

        // Typed amounts are taken when the keyboard action is pressed or the field loses focus.
        etVolume.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    takeTypedVolume();
                    etVolume.clearFocus();
                }
                return false;
            }
        });
        etVolume.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    takeTypedVolume();
                }
            }
        });

        // Same attribute positions as VolumeDoubleView2: 0 amount text size, 1 button width,
        // 2 button text size, 3 amount text colour, 4 amount width, 6 button height.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeView);
        float density = context.getResources().getDisplayMetrics().density;
        int buttonWidth = typedArray.getDimensionPixelSize(1, (int) (28 * density));
        int buttonHeight = typedArray.getDimensionPixelSize(6, (int) (28 * density));
        int edittextWidth = typedArray.getDimensionPixelSize(4, (int) (44 * density));
        float buttonTextSize = typedArray.getDimension(2, 15 * density);
        float edittextTextSize = typedArray.getDimension(0, 14 * density);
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
        showVolume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDecrease) {
            changeVolume(mVolume - 1);
        } else if (id == R.id.btnIncrease) {
            changeVolume(mVolume + 1);
        }
    }

    /**
     * Reads the field; an empty or unreadable amount restores the current value.
     */
    private void takeTypedVolume() {
        String text = etVolume.getText().toString().trim();
        int typed;
        try {
            typed = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            showVolume();
            return;
        }
        changeVolume(typed);
    }

    /**
     * Clamps to 1..9999, shows the result and reports it when it differs from the old value.
     */
    private void changeVolume(int volume) {
        int newVolume = Math.max(MIN_VOLUME, Math.min(MAX_VOLUME, volume));
        boolean changed = newVolume != mVolume;
        mVolume = newVolume;
        showVolume();
        if (changed && mListener != null) {
            mListener.onVolumeChange(this, mVolume);
        }
    }

    private void showVolume() {
        String text = String.valueOf(mVolume);
        if (!text.equals(etVolume.getText().toString())) {
            etVolume.setText(text);
        }
        etVolume.setSelection(etVolume.length());
        btnDecrease.setEnabled(mVolume > MIN_VOLUME);
        btnIncrease.setEnabled(mVolume < MAX_VOLUME);
    }

    /**
     * Shows the value without calling the listener.
     */
    public void setVolume(int volume) {
        mVolume = Math.max(MIN_VOLUME, Math.min(MAX_VOLUME, volume));
        showVolume();
    }

    public int getVolume() {
        return mVolume;
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener listener) {
        mListener = listener;
    }

    /**
     * Receives the stepper itself and the new quantity.
     */
    public interface OnVolumeChangeListener {
        void onVolumeChange(View view, int volume);
    }
}
