/*
 * An EditText that tells its owner when the user has finished typing by closing the soft
 * keyboard with the back key. VolumeDoubleView2 registers an OnFinishComposingListener and reads
 * the typed amount in finishComposing; the key event itself is still passed on, so the keyboard
 * closes as usual.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class TextEditTextView extends AppCompatEditText {

    private OnFinishComposingListener mOnFinishComposingListener;

    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The back key reaches the view before the input method hides itself; only the key-up of
        // a focused field counts, so one press reports once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && hasFocus() && mOnFinishComposingListener != null) {
            mOnFinishComposingListener.finishComposing();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnFinishComposingListener(OnFinishComposingListener listener) {
        this.mOnFinishComposingListener = listener;
    }

    /**
     * Called when the keyboard is closed with the back key while this field has focus.
     */
    public interface OnFinishComposingListener {
        void finishComposing();
    }
}
