/*
 * Converts density-independent pixels to device pixels with the screen density of the context.
 */
package cn.bj.utillibrary.util;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
