/*
 * Stand-in for the Android-AlertView library's com.bigkoo.alertview.OnItemClickListener, written
 * from this app's calls; not the library's code.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {

    /**
     * @param o        the AlertView that was clicked
     * @param position index of the chosen button: the destructive buttons come first (0, 1, ...),
     *                 then the other buttons; the cancel button is -1
     */
    void onItemClick(Object o, int position);
}
