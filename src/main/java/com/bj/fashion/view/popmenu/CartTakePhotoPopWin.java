/*
 * Bottom pop window of the order screen for adding a photo: 拍照, 从相册选择 and 取消 on a dimmed
 * background. A tap on either photo row is passed to the listener given to the constructor (the
 * row ids are cart_take_photo_btn and cart_pick_photo_btn) and closes the window; 取消, the back
 * key and a tap on the dimmed area only close it.
 */
package com.bj.fashion.view.popmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bj.fashion.R;

/**
 * 拍照/相册选择弹窗
 */
public class CartTakePhotoPopWin extends PopupWindow {

    public CartTakePhotoPopWin(Context context, final View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.cart_take_photo_pop_win, null);
        View.OnClickListener photoClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (itemsOnClick != null) {
                    itemsOnClick.onClick(v);
                }
            }
        };
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.cart_take_photo_btn).setOnClickListener(photoClick);
        view.findViewById(R.id.cart_pick_photo_btn).setOnClickListener(photoClick);
        view.findViewById(R.id.cart_take_photo_cancel_btn).setOnClickListener(close);
        view.findViewById(R.id.cart_take_photo_root).setOnClickListener(close);
        // Consumes taps on the panel itself, so they do not reach the dimmed root.
        view.findViewById(R.id.cart_take_photo_panel).setClickable(true);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 在页面底部显示
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
