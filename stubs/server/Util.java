/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Small helpers shared by the domains: ordered maps for reply objects, paging, dates, money.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Util {

    private Util() {
    }

    /** An ordered map from key, value pairs: obj("id", 1, "name", "x"). */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** One page (1-based) of a list; an empty list past the end. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Number of pages of total items at size per page (at least 1). */
    public static int pages(int total, int size) {
        return Math.max(1, (total + size - 1) / size);
    }

    /** "yyyy-MM-dd HH:mm:ss" in the JVM's default zone, as the app formats them. */
    public static String dateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM-dd" in the JVM's default zone, as the app formats them. */
    public static String date(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String format(long millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        return f.format(new Date(millis));
    }

    /** Money rounded to cents. */
    public static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Money as text with two decimals, e.g. "199.00". */
    public static String moneyText(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A phone number the app accepts: 11 digits starting with 1. */
    public static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** Phone with the middle masked: 138****8000. */
    public static String maskPhone(String s) {
        return s == null || s.length() < 11 ? s : s.substring(0, 3) + "****" + s.substring(7);
    }
}
