/*
 * Shows a full-width modal notice of how many points arrived, with the points figure colored
 * through a span, plus two buttons that share one callback. The constructor takes the points text,
 * builds the message and colors it at once, so nothing needs setting before show(). A tap on
 * either button first calls the listener with the dialog and the tapped button, and only then
 * dismisses.
 */
package com.bj.fashion.view;

import am.widget.multiactiontextview.MultiActionClickableSpan;
import am.widget.multiactiontextview.MultiActionTextView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.bj.fashion.R;

public class PointsCreditedDialog extends Dialog implements View.OnClickListener{

    /**上下文*/
    private final Context context;
    /**积分到账提示*/
    private final MultiActionTextView mPointsCreditedText;
    /**确定*/
    private final Button mConfirmBtn;
    /**去积分商城*/
    private final Button mSkipPointsMallBtn;


    /**点击事件*/
    private PointsCreditedDialog.OnSuccessClickListener listener;

    /**
     * points must be non-null, since its length sets the end of the colored range, and context
     * must be an Activity, since its WindowManager is read.
     */
    public PointsCreditedDialog(Context context, String points) {

        super(context, R.style.MyDialog);
        this.context = context;
        Window window = getWindow();
        //设置显示位置和动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);

        setContentView(R.layout.points_credited_center_dialog);
        mPointsCreditedText = findViewById(R.id.points_credited_text);
        mConfirmBtn = findViewById(R.id.confirm_btn);
        mSkipPointsMallBtn = findViewById(R.id.skip_points_mall_btn);

        //设置窗口宽度为充满全屏并设置背景层透明度
        setScreenBgDarken(((Activity)context).getWindowManager().getDefaultDisplay());
        //积分数字标红
        int color = ContextCompat.getColor(context, R.color.red);
        // The range starts at 2 because the fixed prefix "你有" is two characters long. For points
        // "120" it runs from index 2 to 5, covering exactly the three digits.
        MultiActionClickableSpan firstSpannableString = new MultiActionClickableSpan(2, points.length() + 2, color, false, true, null);
        mPointsCreditedText.setText("你有" + points + "积分到账啦!", new MultiActionClickableSpan[]{firstSpannableString});
        //点击对话框外部不关闭对话框
        setCanceledOnTouchOutside(false);
        mConfirmBtn.setOnClickListener(this);
        mSkipPointsMallBtn.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**回调*/
    public void setOnSuccessClickListener(PointsCreditedDialog.OnSuccessClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener runs while the dialog is still showing, and dismiss follows. A listener
        // must be registered before either button is tapped.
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
        // The window is as wide as the display, e.g. 1080 px for a 1080 px display, rather than a
        // fraction of it.
        lp.width = d.getWidth();
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND activates the 0.5 dimAmount set above.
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
     * Both buttons report here, so the handler compares v's id to choose between confirming and
     * the points-mall button.
     */
    public  interface OnSuccessClickListener {
        public void OnSuccessClick(PointsCreditedDialog successDialog, View v);
    }


}
