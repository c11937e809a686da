/*
 * Scale animations for the floating "back to top" buttons: scaleShow makes the button visible and
 * grows it to full size, scaleHide shrinks it to nothing. The caller's listener hears the start,
 * end and cancel of each animation.
 */
package com.bj.fashion.manager;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class AnimatorUtil {

    private static final long DURATION = 200;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * 显示：从 0 放大到原尺寸
     */
    public static void scaleShow(View view, ViewPropertyAnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setDuration(DURATION)
                .setListener(listener)
                .setInterpolator(INTERPOLATOR)
                .withLayer()
                .start();
    }

    /**
     * 隐藏：缩小到 0
     */
    public static void scaleHide(View view, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(view)
                .scaleX(0.0f)
                .scaleY(0.0f)
                .alpha(0.0f)
                .setDuration(DURATION)
                .setInterpolator(INTERPOLATOR)
                .setListener(listener)
                .start();
    }
}
