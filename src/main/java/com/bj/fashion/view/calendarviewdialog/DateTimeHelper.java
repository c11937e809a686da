/*
 * Date helpers for the calendar dialog's callers: formats a Date with a pattern, and parses a
 * yyyyMMdd string back to the epoch milliseconds of that day's start (0 when it cannot be read).
 */
package com.bj.fashion.view.calendarviewdialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeHelper {

    public static String formatToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static long getParseDateTime(String yyyyMMdd) {
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(yyyyMMdd).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
