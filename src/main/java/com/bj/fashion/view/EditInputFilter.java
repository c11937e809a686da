/*
 * An InputFilter for price fields: it accepts only a non-negative number with at most two
 * decimals and no more than 9999999.99, and turns a leading "." into "0.". Any keystroke that
 * would break these rules is dropped.
 */
package com.bj.fashion.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {

    /** Up to seven digits before the point and two after it. */
    private static final Pattern PRICE = Pattern.compile("^(0|[1-9]\\d{0,6})?(\\.\\d{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inserted = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
        if (result.length() == 0) {
            return null;
        }
        if (result.startsWith(".")) {
            // "." alone becomes "0." so the field always holds a readable number.
            String fixed = "0" + result;
            if (dstart == 0 && PRICE.matcher(fixed).matches()) {
                return "0" + inserted;
            }
            return "";
        }
        return PRICE.matcher(result).matches() ? null : "";
    }
}
