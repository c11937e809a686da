/*
 * Stand-in for the zentanor dialoglibrary module's CustomDialog, written from this app's calls; not
 * the module's code. A Dialog (theme com.zentanor.dialoglibrary.R.style.Dialog) showing one of the
 * app's layouts; the Builder wires click listeners to views of that layout before it is shown.
 */
package com.zentanor.dialoglibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.zentanor.dialoglibrary.R;

public class CustomDialog extends Dialog {

    private final View view;

    private CustomDialog(Builder builder) {
        super(builder.context, R.style.Dialog);
        this.view = builder.view;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        Window window = getWindow();
        if (window != null && builder.animStyle != 0) {
            window.setWindowAnimations(builder.animStyle);
        }
    }

    /** A view of the dialog's layout, by id. */
    public <T extends View> T findView(int viewId) {
        return view.findViewById(viewId);
    }

    public static final class Builder {
        private final Context context;
        private View view;
        private boolean cancelTouchout;
        private int animStyle;

        public Builder(Context context) {
            this.context = context;
        }

        /** Inflates the dialog's layout. */
        public Builder view(int layoutResId) {
            view = LayoutInflater.from(context).inflate(layoutResId, null);
            return this;
        }

        /** Sets listener on the view viewId of the layout given to view(int). */
        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        /** Window animation style used when the dialog appears and disappears. */
        public Builder setDialogAnim(int styleResId) {
            animStyle = styleResId;
            return this;
        }

        /** Whether a touch outside the layout closes the dialog. */
        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
