/*
 * Turns the unit value of a goods item into the unit text shown after its price ("/米") and in
 * order rows. The server sends the unit as a code: a number (0 米, 1 公斤, 2 码, 3 件) or an English
 * name (meter, kilogram, yard, piece), as the procurement form sends it. Any other text is shown as
 * it is, and a missing unit shows nothing.
 */
package cn.bj.utillibrary.util;

public class UnitUtil {

    public static String getUnit(String unit) {
        if (unit == null) {
            return "";
        }
        switch (unit.trim()) {
            case "0":
            case "meter":
                return "米";
            case "1":
            case "kilogram":
                return "公斤";
            case "2":
            case "yard":
                return "码";
            case "3":
            case "piece":
                return "件";
            default:
                return unit;
        }
    }
}
