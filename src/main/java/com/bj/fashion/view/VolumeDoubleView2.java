/*
 * A number stepper widget made of a decrease button, an editable field and an increase button,
 * inflated from a layout into this LinearLayout. Volume holds the current value and is shared by
 * every path: the buttons step it by 0.1, setVolume writes it into the field, and the field's
 * focus loss, editor action and finishComposing callbacks parse the typed text back into it.
 * Changes are pushed to OnVolumeChangeListener, while text edits go to OnVolumeKeyBoardListener.
 * setMinimumMumber and setMaxMultipliy set the bounds the checks compare against.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.DensityUtils;
import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VolumeDoubleView2 extends LinearLayout implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, TextEditTextView.OnFinishComposingListener {

    private static final String TAG = "VolumeDoubleView";
    private Button btnDecrease;  //减数量 按钮
    private Button btnIncrease;    //加数量 按钮
    private TextEditTextView etVolume;  //  输入框
    private LinearLayout layoutVolume;
    private OnVolumeChangeListener mListener;


    /**
     * Starting value until setMinimumMumber or setVolume replaces it.
     */
    private double Volume = 0.1;
    /**
     * Used both as the button step size and as a floor: decrement only runs while Volume is above
     * it.
     */
    private final double min_multipliy = 0.1; //最小数量　默认以0.1计算
    /**
     * Upper bound for increments, focus-loss reporting and isCorrectAble; setMaxMultipliy replaces
     * it.
     */
    private double max_multipliy = 99999.99; //最大数量　默认以99999.99计算
    private Context mContext;
    /**
     * Read from styleable index 5, defaulting to false.
     */
    private boolean onTextChangedAble;


    public VolumeDoubleView2(Context context) {
        super(context);
        initView(context, null);//手动创建控件
    }

    public VolumeDoubleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VolumeDoubleView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public VolumeDoubleView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * All constructors route here, so listeners and sizing are set up the same way whether the
     * view is built in code (attrs null) or inflated from XML.
     */
    private void initView(Context context, AttributeSet attrs) {

        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_volume2, this);
        layoutVolume = this.findViewById(R.id.layout_volume);
        etVolume = this.findViewById(R.id.etAmount);
        btnDecrease = this.findViewById(R.id.btnDecrease);
        btnIncrease = this.findViewById(R.id.btnIncrease);

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etVolume.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) { //失去焦点
                    // The value is only reported if flag is set, which onTextChanged does on every
                    // edit that the user types.
                    if (flag && mListener != null) {
                        if (!hasFocus) {//hasFocus 失去焦点  true表示获得焦点  false表示失去焦点
                            String number = ((EditText)v).getText().toString().trim();
                            if (number != null && !number.equals("")) {
                                Volume = Double.valueOf(number);
                                // Both bounds are strict, so with minimum 1.0 a typed "1.0"
                                // updates Volume but is not reported.
                                if (Volume > mMinimumMumber && Volume < max_multipliy) {
                                    mListener.onVolumeChange(VolumeDoubleView2.this,Volume);
                                }
                            }
                        }

                    }
                }
            }
        });//焦点选择
        etVolume.addTextChangedListener(this);
        etVolume.setOnEditorActionListener(this);
        etVolume.setOnFinishComposingListener(this);

        // The numeric arguments below are positions in the R.styleable.VolumeView array. The
        // second argument is the default when the attribute is absent; dp defaults are converted
        // to pixels first.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VolumeView);

        int buttonWidth = typedArray.getDimensionPixelSize(1, DensityUtils.dp2px(context, 35));
        int buttonHeight = typedArray.getDimensionPixelSize(6, DensityUtils.dp2px(context, 32));
        int edittextWidth = typedArray.getDimensionPixelSize(4, 140);//edittextWidth 宽度
        float buttonTextSize = typedArray.getDimension(2, DensityUtils.dp2px(context, 15));//按钮字体大小
        float edittextTextSize = typedArray.getDimension(0, DensityUtils.dp2px(context, 16));//edittextTextSize字体大小
        int edittextTextColor = typedArray.getColor(3, Color.parseColor("#000000")); //edittextTextColor颜色
        onTextChangedAble = typedArray.getBoolean(5, false);
        // The TypedArray must be recycled, and only after every value has been read from it.
        typedArray.recycle();

        //设置按钮的宽高
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.gravity = Gravity.CENTER;
        btnDecrease.setLayoutParams(buttonParams);
        btnIncrease.setLayoutParams(buttonParams);

        //设置按钮的文字大小
        btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);

        //设置文本编辑框的宽度,文字大小
        LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(edittextWidth, buttonHeight);
        etVolume.setLayoutParams(etParams);
        etVolume.setTextColor(edittextTextColor);
        etVolume.setTextSize(TypedValue.COMPLEX_UNIT_PX, edittextTextSize);

    }


    /**
     * Defaults to 0.0 until setMinimumMumber is called.
     */
    private double mMinimumMumber;

    public void setMinimumMumber(double mMinimumMumber) {
        this.mMinimumMumber = mMinimumMumber;
        // Resets Volume to the new minimum without updating the displayed text.
        Volume = mMinimumMumber;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnDecrease:
                // The value is passed through getReservedOneValue and parsed back before and after
                // the step, so Volume holds that string's value rather than the raw double sum,
                // which for 0.2 + 0.1 is 0.30000000000000004.
                Volume=Double.valueOf(NumericalValueUtil.getReservedOneValue(Volume));
                if (min_multipliy < Volume) {
                    // With minimum 0.5, Volume 0.6 steps to 0.5, and a further press does nothing
                    // because 0.5 is not above 0.5.
                    if (Volume > mMinimumMumber) {
                        Volume = Volume - min_multipliy;
                        Volume=Double.valueOf(NumericalValueUtil.getReservedOneValue(Volume));
                        setEtVolume(Volume);
                    }
                }
                break;
            case R.id.btnIncrease:
                Volume=Double.valueOf(NumericalValueUtil.getReservedOneValue(Volume));
                // The check runs before the step, so the result may end up one step above
                // max_multipliy.
                if (Volume < max_multipliy) {
                    Volume = Volume + min_multipliy;
                    Volume=Double.valueOf(NumericalValueUtil.getReservedOneValue(Volume));
                    setEtVolume(Volume);
                }
                break;
        }
        // The listener is notified after every button press, even when the value was at a bound
        // and did not change.
        etVolume.clearFocus();
        if (mListener != null) {
            mListener.onVolumeChange(this, Volume);
        }
    }


    //调用setText会重新回调mEditText的TextWatcher类的方法onTextChanged所以需要先removeTextChangedListener，最后重新addTextChangedListener
    private void setEtVolume(double volume) {
        // Removing this watcher first keeps setText from triggering afterTextChanged. It is
        // re-added once the text and the cursor at the end are set.
        etVolume.removeTextChangedListener(this);
        // Double concatenation gives text such as "2.0" for 2.
        String text = volume + "";
        etVolume.setText(text);
        etVolume.setSelection(etVolume.length());
        etVolume.addTextChangedListener(this);
    }


    /**
     * Gates the focus-loss report.
     */
    private boolean flag;//增加条件判断

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        flag = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {//一般不用
        flag = true;
    }


    //软件盘监听
    @Override
    public void afterTextChanged(Editable s) {
        // Does nothing unless a keyboard listener has been registered.
        if (onVolumeKeyBoardListener == null) return;
        if ((s == null || "".equals(s))) {
            String regEx = "^[-\\+]?[.\\d]*$";//可带正负号的数字和小数点
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(s);
            if (matcher.matches()) { //输入合法则 设立volume = s
                Volume = Double.valueOf(s.toString());
                if (mMinimumMumber > Volume) {
                    onVolumeKeyBoardListener.onVolumeKeyBoard(this, mMinimumMumber);
                } else {
                    onVolumeKeyBoardListener.onVolumeKeyBoard(this, Double.valueOf(s.toString()));
                }
            } else {
                onVolumeKeyBoardListener.onVolumeKeyBoard(this, Volume);
            }
        }
    }

    //暴露
    public void setVolume(double volume) {
        // Writes the field as well, unlike setMinimumMumber.
        Volume = volume;
        setEtVolume(Volume);
    }

    public void clear() {
        etVolume.clearFocus();
    }

    private double parseVolume(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return Volume;
        }
    }

    public double getVolume() {
        return Volume;
    }

    public String getVolumeStr() {
        return String.valueOf(Volume);
    }

    public boolean isCorrectAble() {
        // Checks only 0 and the maximum, not mMinimumMumber.
        return Volume > 0.0 && Volume <= max_multipliy;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Compares the stored Volume, not the new text. If Volume is already at or below the
        // minimum, the minimum is reported and the field text is ignored. Empty or non-numeric
        // text keeps the stored Volume.
        if (Volume > mMinimumMumber) {
            double volume = parseVolume(v.getText().toString());
            Volume = volume;
            if (mListener != null) mListener.onVolumeChange(this, volume);
        } else if (mListener != null) {
            mListener.onVolumeChange(this, mMinimumMumber);
        }
        // Returning false lets the default handling of the editor action go on.
        return false;
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener volumeListener) {
        mListener = volumeListener;
    }

    @Override
    public void finishComposing() {
        // Focus is cleared first, so the focus-change listener also runs before the value is read.
        etVolume.clearFocus();
        // Uses >=, unlike the strict comparison in onEditorAction, so a Volume equal to the
        // minimum re-reads the field text.
        if (Volume >= mMinimumMumber) {
            double volume = parseVolume(etVolume.getText().toString());
            Volume = volume;
            if (mListener != null) mListener.onVolumeChange(this, volume);
        } else if (mListener != null) {
            mListener.onVolumeChange(this, mMinimumMumber);
        }
    }


    /**
     * Receives the widget itself and the new value after button presses, focus loss, editor
     * actions and finished composition.
     */
    public interface OnVolumeChangeListener {
        void onVolumeChange(View view, double mNumber);
    }

    private OnVolumeKeyBoardListener onVolumeKeyBoardListener;

    public void setOnVolumeKeyBoardListener(OnVolumeKeyBoardListener onVolumeKeyBoardListener) {
        this.onVolumeKeyBoardListener = onVolumeKeyBoardListener;
    }

    /**
     * Receives values from afterTextChanged, with the minimum used when the parsed value falls
     * below it.
     */
    public interface OnVolumeKeyBoardListener {
        void onVolumeKeyBoard(View view, double mNumber);
    }

    public void setMaxMultipliy(double multipliy) {
        // Takes effect on the next increment or focus-loss check. The current Volume is not
        // clamped.
        max_multipliy = multipliy;
    }
}
