/*
 * Stand-in for the DialogV3 library's OnDialogButtonClickListener, written from this app's calls;
 * not the library's code.
 */
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {

    /**
     * @return true to keep the dialog open, false to let it close
     */
    boolean onClick(BaseDialog baseDialog, View v);
}
