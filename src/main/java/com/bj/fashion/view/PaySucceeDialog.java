/*
 * Shows a centered modal dialog with a title, two detail lines and two clickable cards, both
 * routed to the same callback. The constructor inflates the layout, finds all views and sizes the
 * window, so the chained setters can fill in text before show(). A tap on either card dismisses
 * the dialog, then passes the dialog and the tapped card to the listener. The receiver tells the
 * cards apart by the view's id, because the text setters change only the label TextViews, never
 * which view is clicked.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bj.fashion.R;
import com.gcssloop.widget.RCRelativeLayout;

public class PaySucceeDialog extends Dialog implements View.OnClickListener{

    /**上下文*/
    private final Context context;
    /**查看订单Item*/
    private final RCRelativeLayout mViewOrderLayout;
    /**返回主页Item*/
    private final CardView mBackHomepageLayout;
    /**title*/
    private final TextView mStatusTitle;
    /**内容第一行*/
    private final TextView mStatusDetails1;
    /**内容第二行*/
    private final TextView mStatusDetails2;
    /**查看订单*/
    private final TextView mViewOrder;
    /**返回主页*/
    private final TextView mBackHomepage;


    /**点击事件*/
    private PaySucceeDialog.OnSuccessClickListener listener;

    /**
     * The context must be an Activity: its WindowManager supplies the display width, and any other
     * Context fails the cast.
     */
    public PaySucceeDialog(Context context) {

        super(context, R.style.MyDialog);
        this.context = context;
        Window window = getWindow();
        //设置显示位置和动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);

        setContentView(R.layout.pay_succee_center_dialog);
        mViewOrderLayout = findViewById(R.id.view_order_layout);
        mBackHomepageLayout = findViewById(R.id.back_homepage_layout);
        mStatusTitle = findViewById(R.id.status_title);
        mStatusDetails1 = findViewById(R.id.status_details1);
        mStatusDetails2 = findViewById(R.id.status_details2);
        mViewOrder = findViewById(R.id.view_order);
        mBackHomepage = findViewById(R.id.back_homepage);

        //设置窗口宽度和背景层透明度
        setScreenBgDarken(((Activity)context).getWindowManager().getDefaultDisplay());
        //点击对话框外部不关闭对话框
        setCanceledOnTouchOutside(false);

        // Only these two layouts carry the click listener, so onClick always receives one of them
        // and never a label TextView such as mViewOrder.
        mViewOrderLayout.setOnClickListener(this);
        mBackHomepageLayout.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**设置弹窗标题*/
    public PaySucceeDialog setStatusTitle(String mTitle) {
        mStatusTitle.setText(mTitle);
        return this;
    }

    /**设置弹窗内容*/
    public PaySucceeDialog setStatusDetails(String mStatusDetails1, String mStatusDetails2) {
        // Both detail lines are filled in one call, the first argument going to mStatusDetails1
        // and the second to mStatusDetails2; there is no setter for a single line.
        this.mStatusDetails1.setText(mStatusDetails1);
        this.mStatusDetails2.setText(mStatusDetails2);
        return this;
    }

    /**设置btn内容*/
    public PaySucceeDialog setStatusTopBtnText(String mStatusBtnText) {
        // The top setter writes mViewOrder, and setStatusBottomBtnText below writes mBackHomepage;
        // both return this for chaining.
        this.mViewOrder.setText(mStatusBtnText);
        return this;
    }

    public PaySucceeDialog setStatusBottomBtnText(String mStatusBtnText) {
        this.mBackHomepage.setText(mStatusBtnText);
        return this;
    }

    /**回调*/
    public void setOnSuccessClickListener(PaySucceeDialog.OnSuccessClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closing; a listener must be registered before either card can be tapped.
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
        // Multiplication comes first in integer math: a 720 px display gives 720 * 4 / 5 = 576 px.
        lp.width = d.getWidth() * 4 / 5;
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
     * Both cards report through this single method, with v being whichever layout was tapped.
     */
    public  interface OnSuccessClickListener {
        public void OnSuccessClick(PaySucceeDialog successDialog, View v);
    }


}
