/*
 * Click callback that list adapters forward item clicks to; the host reads what it needs from the
 * clicked view (its tag or id).
 */
package com.bj.fashion.view.buttonWidget;

import android.view.View;

public interface ItemOnclickListener {
    void onItemClick(View v);
}
