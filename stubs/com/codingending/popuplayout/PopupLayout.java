/*
 * Stand-in for the PopupLayout library's com.codingending.popuplayout.PopupLayout, written from
 * this app's calls; not the library's code. Shows a given view in a dialog window that slides in
 * from the bottom edge of the screen, full width, optionally with rounded top corners; a touch
 * outside the view or the back key closes it.
 */
package com.codingending.popuplayout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Builds the dialog once, on the first show(), from contentView and the useRadius flag as they are
 * at that moment; later show() calls reuse that dialog.
 */
public class PopupLayout {

    public static final int POSITION_BOTTOM = 0;

    private static final int RADIUS_DP = 12;

    private final Context context;
    private final View contentView;
    private boolean useRadius;
    private Dialog dialog;

    private PopupLayout(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
    }

    public static PopupLayout init(Context context, View contentView) {
        return new PopupLayout(context, contentView);
    }

    /** Rounds the top corners of the shown view. */
    public void setUseRadius(boolean useRadius) {
        this.useRadius = useRadius;
    }

    /** @param position POSITION_BOTTOM */
    public void show(int position) {
        // position is never read, so the view always slides up from the bottom edge, while the
        // library can also place it at the other screen edges.
        if (dialog == null) {
            FrameLayout container = new FrameLayout(context);
            if (useRadius) {
                float r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RADIUS_DP,
                        context.getResources().getDisplayMetrics());
                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.WHITE);
                background.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
                container.setBackground(background);
                container.setClipToOutline(true);
            }
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            ViewGroup.LayoutParams own = contentView.getLayoutParams();
            int height = own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(container);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
