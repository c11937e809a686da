/*
 * The "单品优惠券" page of SelectCouponActivity: lists the single-item coupons handed to it as the
 * "singleCoupons" Parcelable list argument, each with its value and a check mark, or the
 * empty-data layout when there are none. Each single-item coupon is chosen on its own: tapping a
 * row flips that coupon, posts the list in a SingleCouponsSelectEvent and redraws.
 */
package com.bj.fashion.ui.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.SubmitOrdersBean;
import com.bj.fashion.event.SingleCouponsSelectEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 提交订单单品优惠券
 */
public class SingleCouponFragment extends BaseFragment {

    private ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.SingleCouponsBean> mSingleCoupons;
    private ListView mSingleCouponList;
    private RelativeLayout mNoData;
    private BaseAdapter mCouponAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.single_coupon_layout;
    }

    @Override
    protected void initView() {
        mNoData = rootView.findViewById(R.id.null_data_layout);
        mSingleCouponList = rootView.findViewById(R.id.single_coupon_list);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSingleCoupons = arguments.getParcelableArrayList("singleCoupons");
        }
    }

    @Override
    protected void getViewCreatedData() {
        if (mSingleCoupons != null && mSingleCoupons.size() > 0) {
            mNoData.setVisibility(View.GONE);
            mCouponAdapter = new CouponAdapter();
            mSingleCouponList.setAdapter(mCouponAdapter);
        } else {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mSingleCouponList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each coupon flips on its own; the others keep their choice.
                boolean selected = mSingleCoupons.get(position).isSelected();
                mSingleCoupons.get(position).setSelected(!selected);
                SingleCouponsSelectEvent event = new SingleCouponsSelectEvent();
                event.setmSingleCoupons(mSingleCoupons);
                EventBus.getDefault().post(event);
                mCouponAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * One row per coupon: its value and a check mark that follows the coupon's selected flag.
     */
    private class CouponAdapter extends BaseAdapter {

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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_coupon_item_2, parent, false);
            }
            TextView couponPrice = convertView.findViewById(R.id.coupon_price);
            ImageView xbItem = convertView.findViewById(R.id.xb_item);
            couponPrice.setText(String.valueOf(mSingleCoupons.get(position).getCouponValue()));
            xbItem.setImageResource(mSingleCoupons.get(position).isSelected() ? R.mipmap.has_marquee_new : R.mipmap.unchecked_cart);
            return convertView;
        }
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void showEmpty() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }
}
