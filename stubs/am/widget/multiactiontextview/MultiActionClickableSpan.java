/*
 * Stand-in for the AlexMofer MultiActionTextView library's MultiActionClickableSpan, written from
 * this app's calls; not the library's code. Marks the text range start..end of a
 * MultiActionTextView in a colour and reports taps on it.
 */
package am.widget.multiactiontextview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class MultiActionClickableSpan extends ClickableSpan {

    private final int mStart;
    private final int mEnd;
    private final int mColor;
    private final boolean mUnderline;
    private final boolean mClickable;
    private final OnTextClickedListener mListener;

    /**
     * @param start     first character of the range
     * @param end       end of the range (exclusive)
     * @param color     text colour of the range
     * @param underline whether the range is underlined
     * @param clickable whether taps on the range reach the listener
     * @param listener  receives taps; may be null
     */
    public MultiActionClickableSpan(int start, int end, int color, boolean underline, boolean clickable,
                                    OnTextClickedListener listener) {
        mStart = start;
        mEnd = end;
        mColor = color;
        mUnderline = underline;
        mClickable = clickable;
        mListener = listener;
    }

    public int getStart() {
        return mStart;
    }

    public int getEnd() {
        return mEnd;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (mClickable && mListener != null) {
            mListener.onTextClicked(widget, this);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(mUnderline);
    }

    public interface OnTextClickedListener {
        /** clickableTextView is the MultiActionTextView that shows the span. */
        void onTextClicked(View clickableTextView, MultiActionClickableSpan clickableSpan);
    }
}
