/*
 * Shows a discount sale page's goods as list rows and opens the goods detail screen when a row's
 * layout or image is tapped. The activity passed to the constructor is used for inflating rows,
 * loading images and starting BjGoodsDetailsActivity. setData sets the goods list reference, and
 * setNewData appends a further page to that same list and refreshes the view. setData must run
 * first because mGoodsList starts null. Rows reuse a ViewHolder kept in the view tag, so child
 * views are looked up only on first inflation.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.DiscountSalePage;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;

import java.util.List;

public class DiscountSalePageAdapter extends BaseAdapter {
    private final BaseActivity mActivity;
    /**
     * Null until setData runs. getCount returns 0 while it is null, but getItem, getView and
     * setNewData assume it is set.
     */
    private List<DiscountSalePage.ResponseBean.PageBean.GoodsListBean> mGoodsList;

    public DiscountSalePageAdapter(BaseActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        if (mGoodsList != null && mGoodsList.size() > 0) {
            return mGoodsList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return mGoodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.discount_salepage_item, null);

            holder.discount_salepage_layout = (RelativeLayout) convertView.findViewById(R.id.discount_salepage_layout);
            holder.discount_products_image = (ImageView) convertView.findViewById(R.id.discount_products_goods_img);
            holder.discount_products_goods_name = (TextView) convertView.findViewById(R.id.discount_products_goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.market_price = (TextView) convertView.findViewById(R.id.market_price);
            holder.discount_rate = (TextView) convertView.findViewById(R.id.discount_rate);
            holder.reduction_price = (TextView) convertView.findViewById(R.id.reduction_price);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String image = mGoodsList.get(position).getImage();
        String goodsName = mGoodsList.get(position).getName();
        double price = mGoodsList.get(position).getPrice();
        double discount = mGoodsList.get(position).getDiscount();
        double marketPrice = mGoodsList.get(position).getMarketPrice();
        int reduce = mGoodsList.get(position).getReduce();

        GlideImageManager.loadImageView(mActivity, image, holder.discount_products_image);
        holder.discount_products_goods_name.setText(goodsName);
        holder.price.setText(NumericalValueUtil.getReservedValue(price));
        holder.market_price.setText("¥" + NumericalValueUtil.getReservedValue(marketPrice));
        // The discount label becomes visible only when the market price is positive; it shows the
        // discount formatted by getReservedOneValue followed by 折.
        if (marketPrice > 0) {
            holder.discount_rate.setVisibility(View.VISIBLE);
            holder.discount_rate.setText(NumericalValueUtil.getReservedOneValue(discount) + "折");
        } else {
            holder.discount_rate.setVisibility(View.GONE);
        }
        // The reduction label is shown only for a positive reduce; for example, 30 shows 拍下立减30元.
        if (reduce > 0) {
            holder.reduction_price.setVisibility(View.VISIBLE);
            holder.reduction_price.setText("拍下立减" + reduce + "元");
        } else {
            holder.reduction_price.setVisibility(View.GONE);
        }
        // Adds strike-through to the market price paint's flags, so the old price is drawn
        // crossed out; it is reapplied on each bind.
        holder.market_price.getPaint().setFlags(holder.market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Listeners are set again on every bind because a recycled row may now stand for another
        // position. Each listener captures the final position and reads the goods id from the list
        // when it is clicked.
        holder.discount_products_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                // The detail screen receives the goods id converted to a String under the goodsId
                // extra.
                intent.putExtra("goodsId", String.valueOf(mGoodsList.get(position).getGoodsId()));
                mActivity.startActivity(intent);
            }
        });
        // Tapping anywhere on the row layout opens the same detail screen as tapping the image.
        holder.discount_salepage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                intent.putExtra("goodsId", String.valueOf(mGoodsList.get(position).getGoodsId()));
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        public ImageView discount_products_image;
        public TextView discount_products_goods_name;
        public TextView price;
        public TextView market_price;
        public TextView discount_rate;
        public RelativeLayout discount_salepage_layout;
        public TextView reduction_price;
    }

    public void setNewData(List<DiscountSalePage.ResponseBean.PageBean.GoodsListBean> goodsListBeanList) {
        // Appends to the list given to setData, which is the caller's own list since setData keeps
        // the reference, then redraws. Calling this before setData throws NullPointerException
        // because mGoodsList is still null.
        mGoodsList.addAll(goodsListBeanList);
        notifyDataSetChanged();
    }

    /**
     * Only swaps the reference and does not notify, so a caller changing data on an adapter that
     * is already showing must call notifyDataSetChanged.
     */
    public void setData(List<DiscountSalePage.ResponseBean.PageBean.GoodsListBean> goodsList) {
        this.mGoodsList = goodsList;
    }
}
