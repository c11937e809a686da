/*
 * An EditText with a clear icon at its end, shown while the field has focus and holds text;
 * tapping the icon empties the field.
 */
package com.bj.fashion.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

public class ClearableEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // If the platform drawable cannot be loaded, updateClearIcon returns at once and the field
        // behaves as a plain EditText.
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (mClearDrawable != null) {
            int size = (int) (18 * context.getResources().getDisplayMetrics().density);
            // Bounds must be set by hand because setCompoundDrawables draws with the bounds the
            // drawable already has.
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state, since text from the layout is applied by the super constructor
        // before the watcher exists.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Gaining focus shows the icon when there is text; losing it hides the icon.
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right slot; the other three drawables are passed back unchanged so only
        // the clear icon is added or removed.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger release counts, and only while the icon is shown in the right slot.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon occupies the area between the end padding and the drawable's width.
            int iconLeft = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            // Touches in the right padding count too; with width 600, right padding 20 and a 36 px
            // icon, any release at x 544 or more clears the text.
            if (event.getX() >= iconLeft) {
                setText("");
                // Returning true consumes the release, so the EditText does not also move the
                // cursor for this tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
