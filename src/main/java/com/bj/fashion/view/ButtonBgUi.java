/*
 * The app's rounded action button (for example "立即登录" in the captcha dialog). Unless the
 * layout gives it its own background, it draws a rounded red background that darkens while
 * pressed and turns grey while disabled, with white centred text.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

public class ButtonBgUi extends AppCompatButton {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public ButtonBgUi(Context context) {
        this(context, null);
    }

    public ButtonBgUi(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public ButtonBgUi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boolean ownBackground = attrs != null && attrs.getAttributeValue(ANDROID_NS, "background") != null;
        if (!ownBackground) {
            float radius = 22 * context.getResources().getDisplayMetrics().density;
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{-android.R.attr.state_enabled}, rounded(Color.parseColor("#CCCCCC"), radius));
            background.addState(new int[]{android.R.attr.state_pressed}, rounded(Color.parseColor("#B82E30"), radius));
            background.addState(new int[]{}, rounded(Color.parseColor("#E4393C"), radius));
            setBackground(background);
            setTextColor(Color.WHITE);
        }
        setGravity(Gravity.CENTER);
        setAllCaps(false);
    }

    private static GradientDrawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
