/*
 * Hands out view ids that do not clash with the ids of the app's layouts.
 */
package com.bj.fashion.view.sku.utils;

import android.view.View;

public class ViewUtils {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
