/*
 * Stand-in for the TimePickerDialog library's OnDateSetListener, written from this app's calls; not
 * the library's code.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    /**
     * @param millseconds the chosen date (local midnight), in milliseconds since the epoch
     */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
