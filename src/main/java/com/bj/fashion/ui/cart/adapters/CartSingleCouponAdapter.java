/*
 * Lists the single-item coupons on the checkout coupon screen (CartSelectCouponActivity), in the
 * row layout of CartUniversalCouponAdapter: value, threshold text, range, deadline, a details
 * link to CouponInstructionsActivity and a check mark. Unlike the general coupons each
 * single-item coupon is chosen on its own: tapping a check mark flips that coupon's selected flag
 * in the shared list, posts the list in a CartSingleCouponsSelectEvent and redraws.
 */
package com.bj.fashion.ui.cart.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.CartSubmitOrdersBean2;
import com.bj.fashion.event.CartSingleCouponsSelectEvent;
import com.bj.fashion.ui.cart.activitys.CartSelectCouponActivity;
import com.bj.fashion.ui.me.activity.CouponInstructionsActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 单品优惠券Adapter
 */
public class CartSingleCouponAdapter extends BaseAdapter {

    private final CartSelectCouponActivity mActivity;

    private final ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons;

    public CartSingleCouponAdapter(CartSelectCouponActivity activity, ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean> singleCoupons) {
        mActivity = activity;
        mSingleCoupons = singleCoupons;
    }

    @Override
    public int getCount() {
        return mSingleCoupons.size();
    }

    @Override
    public Object getItem(int position) {
        return mSingleCoupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.universal_coupon_item_2, parent, false);
        }
        final CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.SingleCouponsBean coupon = mSingleCoupons.get(position);
        TextView couponPrice = convertView.findViewById(R.id.coupon_price);
        TextView viewButton = convertView.findViewById(R.id.view_instructions);
        TextView couponName = convertView.findViewById(R.id.my_coupon_name);
        TextView couponMsg = convertView.findViewById(R.id.my_coupon_msg);
        TextView couponDeadLine = convertView.findViewById(R.id.my_coupon_deadline);
        ImageView xbItem = convertView.findViewById(R.id.xb_item);

        String description = coupon.getDescription();
        viewButton.setVisibility(description != null && description.length() > 0 ? View.VISIBLE : View.GONE);
        couponPrice.setText(String.valueOf(coupon.getCouponValue()));
        // A threshold of 0 is a no-threshold coupon; otherwise "满100元减10元" for 100 and 10.
        if (coupon.getAtLeast() == 0) {
            couponName.setText("无门槛优惠券");
        } else {
            couponName.setText("满" + coupon.getAtLeast() + "元减" + coupon.getCouponValue() + "元");
        }
        couponMsg.setText(coupon.getRangeMsg());
        couponDeadLine.setText(coupon.getDeadline());
        xbItem.setImageResource(coupon.isSelected() ? R.mipmap.has_marquee_new : R.mipmap.unchecked_cart);

        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CouponInstructionsActivity.class);
                intent.putExtra("description", coupon.getDescription());
                mActivity.startActivity(intent);
            }
        });
        xbItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coupon.setSelected(!coupon.isSelected());
                CartSingleCouponsSelectEvent event = new CartSingleCouponsSelectEvent();
                // The event carries this adapter's own list, so the screen sees the same objects.
                event.setmSingleCoupons(mSingleCoupons);
                EventBus.getDefault().post(event);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

}
