/*
 * Shows the order items a member can request after-sales service for, one row each, from a list
 * passed in at construction. Each row displays the item name, a line with the specification and
 * quantity, the formatted price and the image, and it always shows the apply button. Tapping the
 * button starts ApplyAfterServiceActivity with that item's price, image, specification line,
 * title, order item id and quantity as intent extras.
 */
package com.bj.fashion.ui.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.UnitUtil;

import com.bigkoo.alertview.AlertView;
import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.MemberReturnsListBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.me.activity.ApplyAfterServiceActivity;
import com.bj.fashion.view.RoundedImageView;
import com.gcssloop.widget.RCRelativeLayout;

import java.util.List;

public class MemberReturnsListAdapter extends BaseAdapter {
    private final Activity mActivity;
    /**
     * Held by reference and read directly by getCount, so it must not be null; changes the caller
     * makes show up after notifyDataSetChanged.
     */
    private final List<MemberReturnsListBean.ResponseBean.ResultListBean> mAllList;
    private final String[] permissions = {"android.permission.CALL_PHONE"};

    private AlertView mAlertView;

    public MemberReturnsListAdapter(Activity activity, List<MemberReturnsListBean.ResponseBean.ResultListBean> allList) {
        this.mActivity = activity;
        this.mAllList = allList;
    }

    @Override
    public int getCount() {
        return mAllList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAllList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        ViewHolder holder;
        // Child views are looked up only when a new row is inflated; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.member_returns_list_item, null);
            holder.image = (RoundedImageView) convertView.findViewById(R.id.goods_image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.specifications = (TextView) convertView.findViewById(R.id.specifications);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.mApplyAfterButton = (RCRelativeLayout) convertView.findViewById(R.id.apply_after_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, so a recycled row always shows the button.
        holder.mApplyAfterButton.setVisibility(View.VISIBLE);

        // Uses only the first specification, so each item needs at least one or get(0) throws; for
        // example, spec "Color"/"Red" with quantity 2 gives "Color:Red 单位:" followed by the unit
        // text and "x2".
        String specifications = mAllList.get(position).getSpecifications().get(0).getName() + ":"
                + mAllList.get(position).getSpecifications().get(0).getValue() + " 单位:"
                + UnitUtil.getUnit(mAllList.get(position).getUnit()) + "x"
                + mAllList.get(position).getQuantity();
        holder.specifications.setText(specifications);
        String s = mAllList.get(position).getName();
        holder.title.setText(s);
        // The same formatted price text is sent again as the "price" extra when the button is
        // tapped.
        String reservedValue = NumericalValueUtil.getReservedValue(mAllList.get(position).getPrice());
        holder.money.setText(reservedValue);

        GlideImageManager.loadImageViewDiskCacheLoding(mActivity,
                mAllList.get(position).getImage(), holder.image,
                0, R.mipmap.error_image);

        // The listener captures this row's position and its computed specification and title
        // strings. It reads price, image, order item id and quantity from the list only when
        // tapped.
        holder.mApplyAfterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ApplyAfterServiceActivity.class);
                // The price is sent as the already formatted string, matching the text shown in
                // the row.
                intent.putExtra("price", NumericalValueUtil.getReservedValue(mAllList.get(position).getPrice()));
                intent.putExtra("image", mAllList.get(position).getImage());
                intent.putExtra("specifications", specifications);
                intent.putExtra("title", s);
                intent.putExtra("orderitemId", mAllList.get(position).getOrderItemId());
                intent.putExtra("quantity", mAllList.get(position).getQuantity());
                mActivity.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        public RoundedImageView image;
        public TextView title;
        public TextView specifications;
        public TextView money;
        public RCRelativeLayout mApplyAfterButton;
    }
}
