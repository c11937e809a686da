/*
 * The label of a home tab. setTextWithDifferentFonts shows the Chinese name in the regular bold
 * face followed, smaller and in a light serif face, by the English name, both in one TextView.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoFontTextView extends AppCompatTextView {

    public AutoFontTextView(Context context) {
        super(context);
    }

    public AutoFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param enText English name, shown second in a serif face at 80 % size
     * @param cnText Chinese name, shown first in bold
     */
    public void setTextWithDifferentFonts(String enText, String cnText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (cnText != null && cnText.length() > 0) {
            builder.append(cnText);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (enText != null && enText.length() > 0) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            int start = builder.length();
            builder.append(enText);
            builder.setSpan(new TypefaceSpan("serif"), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.8f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
