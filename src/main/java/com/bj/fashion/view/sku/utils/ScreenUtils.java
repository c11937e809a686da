/*
 * Converts dp to whole pixels with the screen density of the given context.
 */
package com.bj.fashion.view.sku.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dp2PxInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
