/*
 * Options of the points mall's points-range drop-down (GiftAreaListFragment): one text row per
 * range label ("不限积分", "0-100", ..., "1000以上"), the picked one in red. Tapping a row marks it and
 * reports its position through GiftAreaPopWidthListAdapter.ReloadDataInterface, which the
 * fragment uses to reload the goods within that range.
 */
package com.bj.fashion.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.ui.me.activity.IntegralShopActivity;

import java.util.List;

public class GiftAreaPopWeightListAdapter extends BaseAdapter {

    private final IntegralShopActivity mActivity;
    private final List<String> mList;
    private GiftAreaPopWidthListAdapter.ReloadDataInterface mReloadDataInterface;
    /**
     * The first entry ("不限积分") is the picked one until the user chooses another.
     */
    private int mSelectedPosition = 0;

    public GiftAreaPopWeightListAdapter(IntegralShopActivity activity, List<String> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    public void setCartItemModifiedInterface(GiftAreaPopWidthListAdapter.ReloadDataInterface reloadDataInterface) {
        this.mReloadDataInterface = reloadDataInterface;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.gift_area_pop_item, parent, false);
        }
        textView = (TextView) convertView.findViewById(R.id.gift_area_pop_item_tv);
        textView.setText(mList.get(position));
        textView.setTextColor(mActivity.getResources().getColor(
                position == mSelectedPosition ? R.color.colorTab_red : R.color.balck));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedPosition = position;
                notifyDataSetChanged();
                if (mReloadDataInterface != null) {
                    mReloadDataInterface.reloadData(position);
                }
            }
        });
        return convertView;
    }
}
