/*
 * Screen shown after a successful payment, with three exits: the back button closes it, the order
 * review button opens OrderdetailsActivity, and the continue shopping button opens MainActivity on
 * its home page. setListener wires all three to this activity's onClick, which tells them apart by
 * view id.
 */
package com.bj.fashion.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.gcssloop.widget.RCRelativeLayout;

/**
 * 支付完成界面
 */
public class PaymentSuccessActivity extends BaseActivity implements View.OnClickListener {

    private RCRelativeLayout mOrderReview, mContinueShopping;
    private RelativeLayout mNext;

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    protected void initView() {
        mNext = findViewById(R.id.pay_success_back_task);
        mOrderReview = findViewById(R.id.order_review);
        mContinueShopping = findViewById(R.id.continue_shopping);

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setListener() {
        mNext.setOnClickListener(this);
        mOrderReview.setOnClickListener(this);
        mContinueShopping.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.payment_success_layout;
    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_Bar;
    }

    @Override
    protected void setNetworkChanged(int netWorkState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_success_back_task:
                finishActivity();
                break;
            case R.id.order_review: //查看订单
                // No postion extra is passed, so OrderdetailsActivity opens on its first tab; this
                // screen is not finished and stays in the back stack.
                startActivity(new Intent(PaymentSuccessActivity.this, OrderdetailsActivity.class));
                break;
            case R.id.continue_shopping://继续购物
                // The page to show travels in a Bundle under MainActivity.DISPLAY_PAGE, the same
                // key OrderdetailsActivity sets directly with putExtra; this screen is not
                // finished here either.
                Bundle bundle = new Bundle();
                bundle.putString(MainActivity.DISPLAY_PAGE, "display_home");
                Intent intent1 = new Intent(PaymentSuccessActivity.this, MainActivity.class);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
        }
    }
}
