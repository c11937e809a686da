/*
 * Shows a full-width modal acknowledgement with a single button, and reports the tap to a
 * registered listener before dismissing. All setup happens in the constructor, which needs an
 * Activity context to read the display width. The dialog has no text setters, so its content comes
 * entirely from its layout.
 */
package com.bj.fashion.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bj.fashion.R;

public class PointsReceivedSuccessfullDialog extends Dialog implements View.OnClickListener{

    /**上下文*/
    private final Context context;
    /**知道了*/
    private final Button mSuccessBtn;

    /**点击事件*/
    private PointsReceivedSuccessfullDialog.OnSuccessClickListener listener;

    /**
     * The cast to Activity below makes an Activity context a precondition; any other Context
     * throws ClassCastException.
     */
    public PointsReceivedSuccessfullDialog(Context context) {

        super(context, R.style.MyDialog);
        this.context = context;
        Window window = getWindow();
        //设置显示位置和动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);

        setContentView(R.layout.successfull_center_dialog);
        mSuccessBtn = findViewById(R.id.success_btn);

        //设置窗口宽度为充满全屏并设置背景层透明度
        setScreenBgDarken(((Activity)context).getWindowManager().getDefaultDisplay());
        //点击对话框外部不关闭对话框
        setCanceledOnTouchOutside(false);

        mSuccessBtn.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**回调*/
    public void setOnSuccessClickListener(PointsReceivedSuccessfullDialog.OnSuccessClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener runs while the dialog is still showing, and dismiss then closes it. A
        // listener has to be registered beforehand, since it is invoked directly.
        listener.OnSuccessClick(this, view);
        dismiss();

    }

    /**
     * 设置窗口宽度为屏幕宽度并使背景变暗
     *
     * @param d 屏幕
     */
    private void setScreenBgDarken(android.view.Display d) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width equals the display width, e.g. 720 px on a 720 px display, and dimAmount 0.5
        // with FLAG_DIM_BEHIND darkens the background by half.
        lp.width = d.getWidth();
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 设置屏幕背景透明度恢复
     */
    private void setScreenBgLight() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * The callback gets the dialog and the success button as v.
     */
    public  interface OnSuccessClickListener {
        public void OnSuccessClick(PointsReceivedSuccessfullDialog successDialog, View v);
    }


}
