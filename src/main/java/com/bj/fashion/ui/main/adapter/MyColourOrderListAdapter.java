/*
 * Fills the nested goods list inside an order row of MyColourAdapter, showing image, name and
 * price for each item. It is package-private, and that adapter builds a new instance on each bind
 * from the order's item list. That list may be null, and then it counts as empty.
 */
package com.bj.fashion.ui.main.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.MyColourBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.main.activity.MyColourActivity;
import com.bj.fashion.view.RoundedImageView;

import java.util.List;

class MyColourOrderListAdapter extends BaseAdapter {
    private final MyColourActivity mActivity;
    private final List<MyColourBean.ResponseBean.ResultListBean.OrderItemsBean> mItems;

    public MyColourOrderListAdapter(MyColourActivity activity, List<MyColourBean.ResponseBean.ResultListBean.OrderItemsBean> items) {
        this.mItems = items;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so an order without items shows an empty nested list.
        if (mItems == null) {
            return 0;
        }
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        // The list view calls this only for positions below getCount, which is 0 for a null list.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        ViewHolder holder = null;
        // A new row is inflated and its views cached only when none can be reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.my_colour_list_info_item, null);
            //初始化控件
            holder.image = convertView.findViewById(R.id.goods_image);//商品图片
            holder.goodsTitle = convertView.findViewById(R.id.goods_title);
            holder.money = convertView.findViewById(R.id.money);
            //绑定数据
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 初始化数据
        GlideImageManager.loadImageViewDiskCacheLoding(mActivity, mItems.get(position).getImage(), holder.image, 0, R.mipmap.error_image);
        holder.goodsTitle.setText(mItems.get(position).getName());
        // The price is formatted by NumericalValueUtil.getReservedValue.
        holder.money.setText(NumericalValueUtil.getReservedValue(mItems.get(position).getPrice()));
        // The strike-through is set on every bind, so every price in this list is drawn crossed
        // out, recycled rows included.
        holder.money.getPaint().setFlags(holder.money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线

        return convertView;
    }

    /**
     * Caches the image, title and price views of one goods row.
     */
    class ViewHolder {
        public RoundedImageView image;
        public TextView goodsTitle;
        public TextView money;
    }
}
