/*
 * Stand-in for the DialogV3 library's OnMenuItemClickListener, written from this app's calls; not
 * the library's code.
 */
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {

    /**
     * @param text  the chosen menu entry
     * @param index its index in the menu array
     */
    void onClick(String text, int index);
}
