/*
 * Rounds prices and quantities for display and for the request fields. Values are rounded half up:
 * the "Value" methods give text with two decimals ("12.50"), the "OneValue" methods text with one
 * decimal ("3.0"), and the "DoubleValue" methods a double rounded to two decimals. The text never
 * has grouping separators, so Double.parseDouble can read it back.
 */
package cn.bj.utillibrary.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumericalValueUtil {

    /**
     * 保留两位小数的文字，例如 12.5 得到 "12.50"
     */
    public static String getReservedValue(double value) {
        return round(value, 2).toPlainString();
    }

    /**
     * null 按 0 处理，得到 "0.00"
     */
    public static String getReservedValue(Double value) {
        return getReservedValue(value == null ? 0d : value.doubleValue());
    }

    public static String getReservedValue(int value) {
        return getReservedValue((double) value);
    }

    /**
     * 保留一位小数的文字，例如 2.25 得到 "2.3"
     */
    public static String getReservedOneValue(double value) {
        return round(value, 1).toPlainString();
    }

    public static String getReservedOneValue(int value) {
        return getReservedOneValue((double) value);
    }

    /**
     * 保留两位小数的数值，例如 10.005 得到 10.01
     */
    public static double getReservedDoubleValue(double value) {
        return round(value, 2).doubleValue();
    }

    public static double getReservedDoubleValue(int value) {
        return value;
    }

    private static BigDecimal round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0d;
        }
        // valueOf uses the double's shortest decimal form, so 2.675 rounds to 2.68, not 2.67.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP);
    }
}
