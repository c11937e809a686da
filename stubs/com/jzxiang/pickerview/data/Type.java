/*
 * Stand-in for the TimePickerDialog library's com.jzxiang.pickerview.data.Type, written from this
 * app's calls; not the library's code. Which wheels the dialog shows.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /** year, month and day wheels */
    YEAR_MONTH_DAY
}
