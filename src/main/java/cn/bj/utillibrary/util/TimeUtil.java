/*
 * Date text helpers for lists and the calendar. Stamps may be in seconds or milliseconds (see
 * TimestampUtils.toMillis). Date strings from the server are read as "yyyy-MM-dd HH:mm:ss",
 * "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; the calendar's own date strings are "yyyy-MM-dd".
 */
package cn.bj.utillibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private static final String DAY_FORMAT = "yyyy-MM-dd";
    /**
     * Tried in this order: parse stops where the pattern ends and ignores the rest, so
     * "yyyy-MM-dd" first would drop the time of "2024-05-10 14:30:00".
     */
    private static final String[] INPUT_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * 时间戳文字按格式转为日期文字；不是数字时返回空字符串
     */
    public static String timestamp2Date(String stamp, String format) {
        if (stamp == null) {
            return "";
        }
        try {
            // Trimmed so surrounding spaces still parse; "1700000000" is below 10^11 and is read
            // as seconds by TimestampUtils.
            long value = Long.parseLong(stamp.trim());
            return TimestampUtils.getTimesIntToStr(value, format);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 日期文字换成另一种格式，例如 "2024-05-10 14:30:00" 按 "MM-dd" 得到 "05-10"
     */
    public static String StringToDate(String date, String format) throws ParseException {
        // A ParseException from parse goes to the caller when no input format matches.
        return new SimpleDateFormat(format, Locale.CHINA).format(parse(date));
    }

    /**
     * 当前是几号
     */
    public static int getNewDay() {
        // Uses the device's default time zone, as do the other Calendar reads here.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 今天的日期文字 yyyy-MM-dd
     */
    public static String getNewTime() {
        return getTimeString(System.currentTimeMillis());
    }

    /**
     * 毫秒时间转为 yyyy-MM-dd
     */
    public static String getTimeString(long timeInMillis) {
        return new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).format(new Date(timeInMillis));
    }

    public static int getYear(String date) throws ParseException {
        return field(parse(date).getTime(), Calendar.YEAR);
    }

    /**
     * 月份从 1 开始
     */
    public static int getMonth(String date) throws ParseException {
        // Calendar.MONTH counts from 0, so May gives 4 and the +1 makes it 5.
        return field(parse(date).getTime(), Calendar.MONTH) + 1;
    }

    public static int getDay(String date) throws ParseException {
        return field(parse(date).getTime(), Calendar.DAY_OF_MONTH);
    }

    public static String getYear(long stamp) {
        // toMillis turns a seconds stamp such as 1700000000 into milliseconds before the Calendar
        // reads it.
        return String.valueOf(field(TimestampUtils.toMillis(stamp), Calendar.YEAR));
    }

    public static String getMonth(long stamp) {
        return String.valueOf(field(TimestampUtils.toMillis(stamp), Calendar.MONTH) + 1);
    }

    public static String getDay(long stamp) {
        return String.valueOf(field(TimestampUtils.toMillis(stamp), Calendar.DAY_OF_MONTH));
    }

    private static int field(long millis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }

    private static Date parse(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("null date", 0);
        }
        String text = date.trim();
        ParseException last = null;
        for (String pattern : INPUT_FORMATS) {
            // A new formatter per attempt, because SimpleDateFormat keeps state and cannot be
            // shared between threads.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient parsing rejects "2024-02-30" instead of rolling it into March.
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException e) {
                last = e;
            }
        }
        // last is never null here, since the loop runs three times; it holds the error from
        // "yyyy-MM-dd", the final pattern.
        throw last;
    }
}
