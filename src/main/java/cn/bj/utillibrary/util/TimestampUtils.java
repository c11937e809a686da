/*
 * Current-time stamps and their conversion to dates. getTimestamp gives the current time in
 * milliseconds as text; formatTimestamp and getIntTimestamp give whole seconds, the unit of the
 * signed "timestamp" request field and of the server-time offset kept by PreferenceManager.
 * Stamps that are turned into dates may be in seconds or milliseconds: a value below 10^11 is
 * read as seconds (10^11 seconds is the year 5138), anything larger as milliseconds.
 */
package cn.bj.utillibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimestampUtils {

    private static final long SECONDS_LIMIT = 100000000000L;
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间戳（毫秒）的文字
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 把毫秒时间戳文字转成秒，例如 "1700000000123" 得到 "1700000000"
     */
    public static String formatTimestamp(String timestamp) {
        long value = Long.parseLong(timestamp.trim());
        return String.valueOf(toMillis(value) / 1000);
    }

    /**
     * 当前时间戳（秒）
     */
    public static long getIntTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 服务器时间与本地时间之差（秒）；服务器时间为毫秒时先换算成秒
     */
    public static long gapTimestamp(long serverTime, long localTime) {
        return toMillis(serverTime) / 1000 - toMillis(localTime) / 1000;
    }

    /**
     * 时间戳文字转为 yyyy-MM-dd HH:mm:ss；不是数字时返回空字符串
     */
    public static String stampToDate(String stamp) {
        if (stamp == null) {
            return "";
        }
        try {
            return getTimesIntToStr(Long.parseLong(stamp.trim()), DATE_TIME);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 时间戳转为 yyyy-MM-dd HH:mm:ss
     */
    public static String convertTimestampToDateString(long stamp) {
        return getTimesIntToStr(stamp, DATE_TIME);
    }

    /**
     * 时间戳按给定格式转为文字
     */
    public static String getTimesIntToStr(long stamp, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(toMillis(stamp)));
    }

    /**
     * 文字形式的时间按格式转为文字：数字按时间戳处理，日期文字（yyyy-MM-dd HH:mm:ss 等）换成新格式，
     * 其他文字原样返回
     */
    public static String getTimesIntToStr(String stamp, String format) {
        if (stamp == null) {
            return "";
        }
        String text = stamp.trim();
        try {
            return getTimesIntToStr(Long.parseLong(text), format);
        } catch (NumberFormatException e) {
            try {
                return TimeUtil.StringToDate(text, format);
            } catch (java.text.ParseException notADate) {
                return text;
            }
        }
    }

    /**
     * 秒或毫秒的时间戳统一为毫秒
     */
    public static long toMillis(long stamp) {
        return Math.abs(stamp) < SECONDS_LIMIT ? stamp * 1000 : stamp;
    }
}
