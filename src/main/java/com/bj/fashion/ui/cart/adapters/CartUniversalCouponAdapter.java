/*
 * Lists the general (order-wide) coupons on the coupon-selection screen with a single-select check
 * mark. Tapping a check mark updates the selected flags in the shared coupon list, posts that list
 * on the default EventBus in a CartGeneralCouponsSelectEvent and redraws. A details link opens
 * CouponInstructionsActivity with the coupon's description. getUpdateCoupons hands the same list,
 * as changed in place, back to the caller.
 */
package com.bj.fashion.ui.cart.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.CartSubmitOrdersBean2;
import com.bj.fashion.event.CartGeneralCouponsSelectEvent;
import com.bj.fashion.ui.cart.activitys.CartSelectCouponActivity;
import com.bj.fashion.ui.me.activity.CouponInstructionsActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 通用优惠券Adapter
 */
public class CartUniversalCouponAdapter extends BaseAdapter {

    private final CartSelectCouponActivity mActivity;

    private final ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> mCoupons;
    /**
     * Reassigned on every getView, so it only refers to the most recently bound row.
     */
    private RelativeLayout mItemLayout;

    public CartUniversalCouponAdapter(CartSelectCouponActivity context, ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> coupons) {
        mActivity = context;
        this.mCoupons = coupons;

    }

    @Override
    public int getCount() {
        return mCoupons.size();
    }

    @Override
    public Object getItem(int position) {
        return mCoupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused.
        convertView = LayoutInflater.from(mActivity).inflate(R.layout.universal_coupon_item_2, parent, false);
        mItemLayout = (RelativeLayout) convertView.findViewById(R.id.my_coupon_item);
        TextView couponPrice = (TextView) convertView.findViewById(R.id.coupon_price);
        TextView viewButton = (TextView) convertView.findViewById(R.id.view_instructions);
        TextView couponName = (TextView) convertView.findViewById(R.id.my_coupon_name);
        String description = mCoupons.get(position).getDescription();
        // The details link is made visible only for a non-empty description; otherwise the
        // visibility set in the layout stays.
        if (description != null && description.length() > 0) {
            viewButton.setVisibility(View.VISIBLE);
        }
        couponPrice.setText(String.valueOf(mCoupons.get(position).getCouponValue()));
        int atLeast = mCoupons.get(position).getAtLeast();
        // A threshold of 0 shows the no-threshold label. Otherwise it shows "spend atLeast, save
        // value", e.g. atLeast 100 and value 10 give "满100元减10元".
        if (atLeast == 0) {
            couponName.setText("无门槛优惠券");
        } else {
            couponName.setText("满" + atLeast + "元减" + mCoupons.get(position).getCouponValue() + "元");
        }
        TextView couponMsg = (TextView) convertView.findViewById(R.id.my_coupon_msg);
        couponMsg.setText(mCoupons.get(position).getRangeMsg());
        TextView couponDeadLine = (TextView) convertView.findViewById(R.id.my_coupon_deadline);
        couponDeadLine.setText(mCoupons.get(position).getDeadline());

        final ImageView xb_item = (ImageView) convertView.findViewById(R.id.xb_item);
        if (mCoupons.get(position).isSelected()) {
            xb_item.setImageResource(R.mipmap.has_marquee_new);
        } else {
            xb_item.setImageResource(R.mipmap.unchecked_cart);
        }

        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CouponInstructionsActivity.class);
                intent.putExtra("description", mCoupons.get(position).getDescription());
                mActivity.startActivity(intent);
            }
        });

        xb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every other coupon and then flips this one, so at most one stays
                // selected. Tapping the selected coupon again deselects it, leaving none selected.
                boolean toggle = mCoupons.get(position).isSelected();
                //单选逻辑
                for (int i = 0; i < mCoupons.size(); i++) {
                    if (i != position)
                        mCoupons.get(i).setSelected(false);
                }

                mCoupons.get(position).setSelected(!toggle);
                CartGeneralCouponsSelectEvent event = new CartGeneralCouponsSelectEvent();
                // The event carries the adapter's own list reference, so subscribers see the same
                // objects this adapter changes.
                event.setmCoupons(mCoupons);
                EventBus.getDefault().post(event);

                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * 返回updata后的优惠券
     */
    public ArrayList<CartSubmitOrdersBean2.ResponseBean.OrderInfoBean.CommonCouponsBean> getUpdateCoupons() {
        return this.mCoupons;
    }


}
