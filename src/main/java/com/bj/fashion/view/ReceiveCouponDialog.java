/*
 * Offers a single coupon in a centered dialog and claims it for a logged-in user. The constructor
 * builds the window and binds all views, so setData can fill in the amount and its condition
 * before show. The claim button either posts the claim with the user's login parameters and the
 * coupon id, or sends the user to login. The claim result then appears in a separate CustomDialog
 * on the activity, or as a toast on error, after this dialog has already closed. onTextClicked
 * opens the agreement or privacy screen when a span with matching text is clicked.
 */
package com.bj.fashion.view;

import am.widget.multiactiontextview.MultiActionClickableSpan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.CouponData;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APICouponModelImpl;
import com.bj.fashion.data.remove.IAPICouponModel;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.me.activity.PrivacyPolicyActivity;
import com.bj.fashion.ui.me.activity.ProtocolDetailsActivity;
import com.google.gson.reflect.TypeToken;
import com.zentanor.dialoglibrary.widget.CustomDialog;

import java.util.Map;

public class ReceiveCouponDialog extends Dialog implements View.OnClickListener, MultiActionClickableSpan.OnTextClickedListener {

    private final ImageView mCloseBtn;
    private final TextView mFavorable_price;
    private final TextView mOffer_description;
    private final TextView mReceive_coupon_btn;
    private final MainActivity activity;
    /**
     * Stored by setShareCode.
     */
    private String mCode;
    private CustomDialog customDialog;
    private int mAtLeast;
    private int mCouponValue;
    /**
     * Filled only by setData; until then it stays 0, and that 0 would be sent as couponId.
     */
    private int mCouponId;
    private final IAPICouponModel iapiCouponModel = new APICouponModelImpl();
    private static final String SERVICE_AGREEMENT = "服务协议";
    private static final String PRIVACY_POLICY = "隐私政策";

    public ReceiveCouponDialog(MainActivity activity) {
        super(activity, R.style.MyDialog);

        this.activity = activity;
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        // The layout is set in the constructor rather than in onCreate, so the views bound below
        // exist as soon as the dialog is built.
        setContentView(R.layout.receive_coupon_dialog_layout);

        mCloseBtn = findViewById(R.id.success_dialog_cancel_btn);
        mFavorable_price = findViewById(R.id.favorable_price);
        mOffer_description = findViewById(R.id.offer_description);
        mReceive_coupon_btn = findViewById(R.id.receive_coupon_btn);


        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();

        setScreenBgDarken(d);

        setCanceledOnTouchOutside(false);

        mCloseBtn.setOnClickListener(this);
        mReceive_coupon_btn.setOnClickListener(this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onTextClicked(View clickableTextView, MultiActionClickableSpan clickableSpan) {
        String text = ((TextView) clickableTextView).getText().toString();
        // The clicked span's characters must equal one of the two constants exactly; any other
        // text does nothing.
        String clickSpanText = text.substring(clickableSpan.getStart(), clickableSpan.getEnd());
        if (SERVICE_AGREEMENT.equals(clickSpanText)) {
            Intent intent = new Intent(activity, ProtocolDetailsActivity.class);
            activity.startActivity(intent);
        } else if (PRIVACY_POLICY.equals(clickSpanText)) {
            Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.success_dialog_cancel_btn:
                dismiss();
                break;
            case R.id.receive_coupon_btn:
                // The dialog is dismissed right after the request is sent, without waiting for the
                // reply. A user who is not logged in is sent to login, and the dialog stays open
                // for another try.
                if (PreferenceManager.isLogin()) {
                    couponCollectionService();
                    dismiss();
                } else {
                    activity.getAuthUtil().skipActivity(BjLoginActivity.class);
                }
                break;
        }
    }

    /**
     * 领取优惠券
     */
    private void couponCollectionService() {
        // Shown on the activity and dismissed on both the success path and the error path below.
        activity.showProgressDialog();
        LoginIdentification loginIdentification = new LoginIdentification();
        // Starts from the login parameters and adds couponId as a decimal string, so 7 becomes
        // "7".
        Map<String, String> postParams = loginIdentification.getLoginThreeElements();
        postParams.put("couponId", String.valueOf(mCouponId));
        iapiCouponModel.getCoupon(activity, postParams,
                new TypeToken<CouponData>() {
                }, new HttpCallBack<CouponData>() {
                    @Override
                    public void businessSuccess(CouponData responseData) {
                        activity.dismissProgressDialog();
                        // Assigned before show so that the click handler below can reach it.
                        // Tapping R.id.content cancels it, and touches outside it do not.
                        customDialog = new CustomDialog.Builder(activity)
                                .view(R.layout.receive_coupon_dialog)
                                .addViewOnclick(R.id.content, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.content:
                                                customDialog.cancel();
                                                break;
                                        }
                                    }
                                })
                                .setDialogAnim(R.style.Anim)
                                .cancelTouchout(false)
                                .build();
                        customDialog.show();
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        activity.dismissProgressDialog();
                        // Shows the server's error message as it was given.
                        ToastUtils.show(activity, errorBean.getMsg());
                    }
                });
    }

    private void setScreenBgDarken(Display d) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer math multiplies before it divides: a display 1080 pixels wide gives 4320 / 5 =
        // 864 pixels for the dialog.
        params.width = d.getWidth() * 4 / 5;
        //透明度
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void setScreenBgLight() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //透明度
        lp.alpha = 1f;
        lp.dimAmount = 1.0f;
        getWindow().setAttributes(lp);
    }

    public void setShareCode(String mCode) {
        this.mCode = mCode;
    }

    /**
     * Shows the value and a condition line. For example, setData(20, 100, 7) shows "20" and
     * "满100元减20元", while an atLeast of 0 shows "无门槛优惠券" instead.
     */
    public void setData(int couponValue, int atLeast, int couponId) {
        mCouponValue = couponValue;
        mAtLeast = atLeast;
        mCouponId = couponId;
        mFavorable_price.setText(String.valueOf(mCouponValue));
        if (mAtLeast == 0) {
            mOffer_description.setText("无门槛优惠券");
        } else {
            mOffer_description.setText("满" + mAtLeast + "元减" + mCouponValue + "元");
        }
    }

}
