/*
 * Shows a centered modal result dialog with a title, one detail line and a single button, whose
 * texts the caller fills in through chained setters. The constructor inflates the layout, looks up
 * every view and sizes the window, so the setters work as soon as the object exists, even before
 * show(). A tap on the button dismisses the dialog and then passes the dialog and the tapped view
 * to the listener registered through setOnSuccessClickListener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;

public class OrderSuccessPayDialog extends Dialog implements View.OnClickListener{

    /**上下文*/
    private final Context context;
    private final RelativeLayout mSuccessButton;
    private final TextView mStatusTitle;
    private final TextView mStatusDetails;
    private final TextView mStatusBtnText;

    /**点击事件*/
    private OrderSuccessPayDialog.OnSuccessClickListener listener;

    /**
     * The context must be an Activity, because its WindowManager is read to size the window; any
     * other Context fails the cast with a ClassCastException.
     */
    public OrderSuccessPayDialog(Context context) {

        super(context, R.style.MyDialog);
        this.context = context;
        Window window = getWindow();
        //设置显示位置和动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);

        // Inflating here rather than in onCreate lets the final view fields below be assigned at
        // construction.
        setContentView(R.layout.stock_submit_order_success_dialog);
        mSuccessButton = findViewById(R.id.success_button);
        mStatusTitle = findViewById(R.id.status_title);
        mStatusDetails = findViewById(R.id.status_details);
        mStatusBtnText = findViewById(R.id.status_btn_text);

        //设置窗口宽度和背景层透明度
        setScreenBgDarken(((Activity)context).getWindowManager().getDefaultDisplay());
        //点击对话框外部不关闭对话框
        setCanceledOnTouchOutside(false);

        // Only the button is wired. Outside touches are ignored, but the back key still cancels
        // through Dialog's default cancelable setting.
        mSuccessButton.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**设置弹窗标题*/
    public OrderSuccessPayDialog setStatusTitle(String mTitle) {
        // Each setter returns this, so calls chain, e.g.
        // dialog.setStatusTitle(a).setStatusDetails(b).setStatusBtnText(c).show().
        mStatusTitle.setText(mTitle);
        return this;
    }

    /**设置弹窗内容*/
    public OrderSuccessPayDialog setStatusDetails(String mStatusDetails) {
        this.mStatusDetails.setText(mStatusDetails);
        return this;
    }

    /**设置btn内容*/
    public OrderSuccessPayDialog setStatusBtnText(String mStatusBtnText) {
        this.mStatusBtnText.setText(mStatusBtnText);
        return this;
    }

    /**回调*/
    public void setOnSuccessClickListener(OrderSuccessPayDialog.OnSuccessClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The dialog is already dismissing when the listener runs, and a listener has to be
        // registered before the button can be tapped, since it is invoked directly.
        dismiss();
        listener.OnSuccessClick(this, view);

    }

    /**
     * 设置窗口宽度为屏幕的4/5并使背景变暗
     *
     * @param d 屏幕
     */
    private void setScreenBgDarken(android.view.Display d) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer math multiplies before dividing, so a 1080 px display gives 1080 * 4 / 5 = 864
        // px.
        lp.width = d.getWidth() * 4 / 5;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND makes the 0.5 dimAmount take effect, darkening the screen behind the
        // dialog by half.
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
     * The callback receives the dialog itself along with the clicked view, so one handler can tell
     * which view fired and still reach the dialog.
     */
    public  interface OnSuccessClickListener {

        public void OnSuccessClick(OrderSuccessPayDialog successDialog, View v);
    }


}
