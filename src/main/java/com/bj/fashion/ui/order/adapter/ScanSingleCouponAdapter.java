/*
 * Lists single-use coupons, each with its value and a selection icon. Tapping the icon flips the
 * coupon's selected flag in the shared list, posts a ScanSingleCouponsSelectEvent carrying that
 * list on the default EventBus and redraws. The owning activity can also read the current
 * selection state directly through getUpdateSingleCoupons.
 */
package com.bj.fashion.ui.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.ScanSubmitOrdersBean;
import com.bj.fashion.event.ScanSingleCouponsSelectEvent;
import com.bj.fashion.ui.order.activity.ScanSelectCouponActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ScanSingleCouponAdapter extends BaseAdapter {

    private final ScanSelectCouponActivity mActivity;

    private final ArrayList<ScanSubmitOrdersBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons;

    public ScanSingleCouponAdapter(ScanSelectCouponActivity activity, ArrayList<ScanSubmitOrdersBean.OrderInfoBean.SingleCouponsBean> arrayList) {
        mActivity = activity;
        mSingleCoupons = arrayList;
    }


    @Override
    public int getCount() {
        // The list is used without a null check, so the constructor must receive a non-null list.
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
        // A new row is inflated on each call; passing parent with attachToRoot false lets the
        // row's layout parameters apply without adding it to the parent here.
        convertView = LayoutInflater.from(mActivity).inflate(R.layout.single_coupon_item_2, parent, false);
        TextView coupon_price = (TextView) convertView.findViewById(R.id.coupon_price);
        coupon_price.setText(String.valueOf(mSingleCoupons.get(position).getCouponValue()));
        ImageView xb_item = (ImageView) convertView.findViewById(R.id.xb_item);
        // The icon always mirrors the bean's flag, so a redraw after a toggle shows the new state.
        if (mSingleCoupons.get(position).isSelected()){
            xb_item.setImageResource(R.mipmap.has_marquee_new);
        }else {
            xb_item.setImageResource(R.mipmap.unchecked_cart);
        }
        xb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches store !selected, so each tap toggles the flag; for example, true
                // becomes false and false becomes true.
                boolean selected = mSingleCoupons.get(position).isSelected();
                if (selected) {
                    mSingleCoupons.get(position).setSelected(!selected);
                } else {
                    mSingleCoupons.get(position).setSelected(!selected);
                }
                ScanSingleCouponsSelectEvent selectEvent = new ScanSingleCouponsSelectEvent();
                // The event is given the adapter's list after the flag has changed, so subscribers
                // see the new selection. notifyDataSetChanged then redraws the rows to match.
                selectEvent.setmSingleCoupons(mSingleCoupons);
                EventBus.getDefault().post(selectEvent);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Returns the adapter's own list field, including any selection changes made by taps.
     */
    public ArrayList<ScanSubmitOrdersBean.OrderInfoBean.SingleCouponsBean> getUpdateSingleCoupons() {
        return mSingleCoupons;
    }
}
