/*
 * The "通用优惠券" page of SelectCouponActivity: lists the general coupons handed to it as the
 * "coupons" Parcelable list argument, each with its value and a check mark, or the empty-data
 * layout when there are none. At most one general coupon is chosen: tapping a row clears the
 * others and flips the tapped one, posts the list in a GeneralCouponsSelectEvent and redraws.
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
import com.bj.fashion.event.GeneralCouponsSelectEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 提交订单通用优惠券
 */
public class UniversalCouponFragment extends BaseFragment {

    private ArrayList<SubmitOrdersBean.ResponseBean.OrderInfoBean.CouponsBean> mCoupons;
    private ListView mCouponList;
    private RelativeLayout mNoData;
    private BaseAdapter mCouponAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.universal_coupon_layout;
    }

    @Override
    protected void initView() {
        mNoData = rootView.findViewById(R.id.null_data_layout);
        mCouponList = rootView.findViewById(R.id.coupon_list);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCoupons = arguments.getParcelableArrayList("coupons");
        }
    }

    @Override
    protected void getViewCreatedData() {
        if (mCoupons != null && mCoupons.size() > 0) {
            mNoData.setVisibility(View.GONE);
            mCouponAdapter = new CouponAdapter();
            mCouponList.setAdapter(mCouponAdapter);
        } else {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mCouponList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: the others are cleared, the tapped one flips, so tapping the
                // chosen coupon again leaves none chosen.
                boolean selected = mCoupons.get(position).isSelected();
                for (int i = 0; i < mCoupons.size(); i++) {
                    mCoupons.get(i).setSelected(false);
                }
                mCoupons.get(position).setSelected(!selected);
                GeneralCouponsSelectEvent event = new GeneralCouponsSelectEvent();
                event.setmCoupons(mCoupons);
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_coupon_item_2, parent, false);
            }
            TextView couponPrice = convertView.findViewById(R.id.coupon_price);
            ImageView xbItem = convertView.findViewById(R.id.xb_item);
            couponPrice.setText(String.valueOf(mCoupons.get(position).getCouponValue()));
            xbItem.setImageResource(mCoupons.get(position).isSelected() ? R.mipmap.has_marquee_new : R.mipmap.unchecked_cart);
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
