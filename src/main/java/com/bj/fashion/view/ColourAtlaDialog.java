/*
 * Shows the goods' colour chart picture, whose address setImage passes in, in a centered dialog.
 * The close mark or a tap on the picture closes it.
 */
package com.bj.fashion.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bj.fashion.R;
import com.bumptech.glide.Glide;

public class ColourAtlaDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private final ImageView mImage;

    public ColourAtlaDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_colour_atla);
        mImage = findViewById(R.id.colour_atla_image);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 9 / 10;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        findViewById(R.id.colour_atla_close).setOnClickListener(this);
        mImage.setOnClickListener(this);
    }

    /**
     * Loads the colour chart picture from its address.
     */
    public void setImage(String imageUrl) {
        Glide.with(mContext)
                .load(imageUrl)
                .placeholder(new ColorDrawable(Color.parseColor("#F5F5F5")))
                .into(mImage);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
