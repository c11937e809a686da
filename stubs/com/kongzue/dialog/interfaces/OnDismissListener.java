/*
 * Stand-in for the DialogV3 library's OnDismissListener, written from this app's calls; not the
 * library's code.
 */
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {

    void onDismiss();
}
