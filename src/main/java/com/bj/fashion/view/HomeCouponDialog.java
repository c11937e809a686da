/*
 * Offers the home page coupon to a logged-in user: it shows the amount and whether a minimum
 * spend applies, and "立即领取" claims it with the login parameters and the coupon id. Success
 * closes the dialog with a toast; a failure shows the server's message and leaves it open.
 */
package com.bj.fashion.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.CouponData;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.HomeCouponBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APICouponModelImpl;
import com.bj.fashion.data.remove.IAPICouponModel;
import com.bj.fashion.manager.http.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The coupon may be null. The texts then keep their layout defaults and the receive button does
 * nothing.
 */
public class HomeCouponDialog extends Dialog implements View.OnClickListener {

    private final Activity mActivity;
    private final HomeCouponBean.ResponseBean.CouponBean mCoupon;
    private final TextView mReceiveBtn;
    /**
     * Each dialog gets its own model instance for the claim request.
     */
    private final IAPICouponModel mCouponModel = new APICouponModelImpl();

    public HomeCouponDialog(Activity activity, HomeCouponBean.ResponseBean.CouponBean coupon) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
        this.mCoupon = coupon;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_home_coupon);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is four fifths of the screen width, e.g. 1080 px wide gives 864 px.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Only touches outside are ignored; the default cancelable state of a Dialog still lets
        // the back key close it.
        setCanceledOnTouchOutside(false);

        TextView value = findViewById(R.id.home_coupon_value);
        TextView condition = findViewById(R.id.home_coupon_condition);
        mReceiveBtn = findViewById(R.id.home_coupon_receive);
        if (coupon != null) {
            // The amount is shown without decimals, as on the home page card.
            value.setText(String.valueOf((int) coupon.getCouponValue()));
            // isAtLeastFlag picks the label: true means a minimum spend applies, false means none.
            condition.setText(coupon.isAtLeastFlag() ? "满减优惠券" : "无门槛优惠券");
        }
        findViewById(R.id.home_coupon_close).setOnClickListener(this);
        mReceiveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_coupon_close) {
            dismiss();
        } else if (v.getId() == R.id.home_coupon_receive && mCoupon != null) {
            receiveCoupon();
        }
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon() {
        // The button stays disabled while the request runs, so repeated taps send no duplicate
        // claims. It is enabled again only on an error, because success closes the dialog.
        mReceiveBtn.setEnabled(false);
        // The request parameters are the login parameters plus couponId as a decimal string, e.g.
        // id 15 becomes "15".
        Map<String, String> params = new LoginIdentification().getLoginThreeElements();
        params.put("couponId", String.valueOf(mCoupon.getCouponId()));
        // The TypeToken passes the CouponData type to the model alongside the callback of the same
        // type.
        mCouponModel.getCoupon(mActivity, params, new TypeToken<CouponData>() {
        }, new HttpCallBack<CouponData>() {
            @Override
            public void businessSuccess(CouponData response) {
                // The toast uses the activity, not the dialog, because the dialog is dismissed
                // right after.
                ToastUtils.show(mActivity, "领取成功");
                dismiss();
            }

            @Override
            public void businessError(ErrorBean data) {
                mReceiveBtn.setEnabled(true);
                ToastUtils.show(mActivity, data.getMsg());
            }
        });
    }
}
