/*
 * Lists a member's after-sales requests, one row per request, from a list given at construction.
 * Each row combines the goods data (name, unit, image and formatted price) with the request data
 * (number, status, quantity and creation time). OrderStateUtils turns the status into display
 * text, and TimestampUtils turns the creation time into a date string. No click handlers are set,
 * so rows only display data.
 */
package com.bj.fashion.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.OrderStateUtils;
import cn.bj.utillibrary.util.TimestampUtils;
import cn.bj.utillibrary.util.UnitUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.MemberReturnsProcessBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.me.activity.AfterServiceActivity;
import com.bj.fashion.view.RoundedImageView;
import com.gcssloop.widget.RCRelativeLayout;

import java.util.List;

public class MemberReturnsProcessAdapter extends BaseAdapter {
    private final AfterServiceActivity mActivity;
    /**
     * Read directly by getCount and getView, so it must not be null, and each entry must return a
     * goods object from getGoods().
     */
    private final List<MemberReturnsProcessBean.ResponseBean.ResultListBean> mAllList;

    public MemberReturnsProcessAdapter(AfterServiceActivity activity, List<MemberReturnsProcessBean.ResponseBean.ResultListBean> allList) {
        super();
        this.mAllList = allList;
        this.mActivity = activity;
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
        // Views are looked up only for a freshly inflated row; a recycled row brings its holder
        // back through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.member_returns_process_list_item, null);
            holder.orderNumber = (TextView) convertView.findViewById(R.id.order_number);
            holder.orderState = (TextView) convertView.findViewById(R.id.order_state);
            holder.goodsNumber = (TextView) convertView.findViewById(R.id.goods_number);
            holder.orderTime = (TextView) convertView.findViewById(R.id.order_time);
            holder.image = (RoundedImageView) convertView.findViewById(R.id.goods_image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.specifications = (TextView) convertView.findViewById(R.id.specifications);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.evaluationButton = (RCRelativeLayout) convertView.findViewById(R.id.evaluation_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /**
         * 售后商品的信息
         */
        String title = mAllList.get(position).getGoods().getName();
        holder.title.setText(title);
        String unit = mAllList.get(position).getGoods().getUnit();
        // Only the unit is shown, after the " 单位:" label; unlike the returns list, no
        // specification name or value appears here.
        holder.specifications.setText(" 单位:" + UnitUtil.getUnit(unit));
        String image = mAllList.get(position).getGoods().getImage();
        GlideImageManager.loadImageViewDiskCacheLoding(mActivity,
                image, holder.image,
                0, R.mipmap.error_image);
        // The goods price is a double, formatted by NumericalValueUtil.getReservedValue before it
        // is displayed.
        double money = mAllList.get(position).getGoods().getPrice();
        String reservedValue = NumericalValueUtil.getReservedValue(money);
        holder.money.setText(reservedValue);

        /**
         * 售后订单信息
         */
        String orderNumber = mAllList.get(position).getSn();
        String orderState = mAllList.get(position).getStatus();
        long orderTime = mAllList.get(position).getCreateDate();
        holder.orderNumber.setText(orderNumber);
        // A new OrderStateUtils is created on every bind, and its getAfterstate result for the raw
        // status is shown through String.valueOf.
        OrderStateUtils orderStateUtils = new OrderStateUtils();
        holder.orderState.setText(String.valueOf(orderStateUtils.getAfterstate(orderState)));
        // Builds the count line around the quantity; for example, a quantity of 3 shows as
        // "共3件商品".
        holder.goodsNumber.setText("共" + mAllList.get(position).getQuantity() + "件商品");
        // The creation time, a long, is passed as a string to TimestampUtils.stampToDate, and the
        // result is placed after the "下单时间：" label.
        holder.orderTime.setText("下单时间：" + TimestampUtils.stampToDate(String.valueOf(orderTime)));

        return convertView;
    }

    class ViewHolder {
        public TextView orderNumber;
        public TextView orderState;
        public TextView goodsNumber;
        public TextView orderTime;
        public RoundedImageView image;
        public TextView title;
        public TextView specifications;
        public TextView money;
        public RCRelativeLayout evaluationButton;
    }
}
