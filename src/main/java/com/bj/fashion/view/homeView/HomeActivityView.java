/*
 * Coupon block of the home page: inflates home_activity_view, finds the coupon image button and
 * routes its taps to onClick. launchActivity is a helper that starts another screen from this
 * view's Context, with optional extras.
 */
package com.bj.fashion.view.homeView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bj.fashion.R;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIVersionUpdateModelmpl;
import com.google.gson.Gson;

public class HomeActivityView extends RelativeLayout implements View.OnClickListener {
    private APIVersionUpdateModelmpl mVersionUpadateSerivce;
    private ImageView mHomeCouponBtn;
    private Gson mGson;
    /**
     * Kept from the constructor so that activities can be started after construction.
     */
    private final Context mContext;

    public HomeActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    public HomeActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public HomeActivityView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        mVersionUpadateSerivce = new APIVersionUpdateModelmpl();
        mGson = new Gson();
        inflate(context, R.layout.home_activity_view, this);

        //优惠券
        mHomeCouponBtn = (ImageView) findViewById(R.id.home_coupon_btn);
        //监听
        mHomeCouponBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        PreferenceManager.isLogin();
    }

    /**
     * Starts the given Activity class from mContext. A null bundle starts it with no extras;
     * otherwise the bundle's entries are copied into the Intent.
     */
    protected void launchActivity(Class c, Bundle bundle) {
        Intent intent = new Intent(mContext, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

}
