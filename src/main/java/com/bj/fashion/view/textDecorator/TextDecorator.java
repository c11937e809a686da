/*
 * Sets a TextView's text with parts of it coloured: decorate(view, text), then setTextColor(colour
 * resource, parts...) for each part to colour wherever it occurs, then build() to apply.
 */
package com.bj.fashion.view.textDecorator;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TextDecorator {

    private final TextView mTextView;
    private final SpannableString mText;

    private TextDecorator(TextView textView, String text) {
        mTextView = textView;
        mText = new SpannableString(text);
    }

    public static TextDecorator decorate(TextView textView, String text) {
        return new TextDecorator(textView, text);
    }

    public TextDecorator setTextColor(int colorRes, String... parts) {
        int color = ContextCompat.getColor(mTextView.getContext(), colorRes);
        String text = mText.toString();
        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }
            for (int start = text.indexOf(part); start >= 0; start = text.indexOf(part, start + part.length())) {
                mText.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public void build() {
        mTextView.setText(mText);
    }
}
