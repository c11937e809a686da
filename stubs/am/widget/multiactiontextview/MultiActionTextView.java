/*
 * Stand-in for the AlexMofer MultiActionTextView library's MultiActionTextView, written from this
 * app's calls; not the library's code. A TextView whose text carries MultiActionClickableSpans;
 * a tap inside a span's range calls that span's listener, and the view's own click listener
 * still receives plain clicks.
 */
package am.widget.multiactiontextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class MultiActionTextView extends TextView {

    public MultiActionTextView(Context context) {
        super(context);
    }

    public MultiActionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiActionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows text with each span applied to its range; ranges outside the text are skipped. */
    public void setText(CharSequence text, MultiActionClickableSpan... spans) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (spans != null) {
            for (MultiActionClickableSpan span : spans) {
                if (span != null && span.getStart() >= 0 && span.getStart() <= span.getEnd()
                        && span.getEnd() <= spannable.length()) {
                    spannable.setSpan(span, span.getStart(), span.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setText(spannable);
    }

    /** Same as setText(CharSequence, spans) with a string resource. */
    public void setText(int resId, MultiActionClickableSpan... spans) {
        setText(getContext().getResources().getText(resId), spans);
    }
}
