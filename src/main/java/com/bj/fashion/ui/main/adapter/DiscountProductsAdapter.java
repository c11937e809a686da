/*
 * Binds discount goods from the home response into list rows. setData supplies the context and the
 * goods list, getCount reports the list size (0 while the list is null or empty), and getView
 * fills either a recycled row or a newly inflated one. Each row keeps its six child views in a
 * ViewHolder stored as the view tag, so findViewById runs only when a row is first inflated.
 * setData must run before the adapter is shown, because getView uses mContext for inflation and
 * image loading.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;

import java.util.List;

public class DiscountProductsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference from setData and never copied, so later edits to the caller's list appear
     * once notifyDataSetChanged is called.
     */
    private List<HomeBean2.ResponseBean.ResultListBean.DiscountListBean.GoodsListBean> mShoppingList ;
    @Override
    public int getCount() {
        if (mShoppingList != null && mShoppingList.size() > 0){
            return mShoppingList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.discount_products_item, null);

            holder.discount_products_image = (ImageView) convertView.findViewById(R.id.discount_products_goods_img);
            holder.discount_products_goods_name = (TextView) convertView.findViewById(R.id.discount_products_goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.market_price = (TextView) convertView.findViewById(R.id.market_price);
            holder.discount_rate = (TextView) convertView.findViewById(R.id.discount_rate);
            holder.reduction_price = (TextView) convertView.findViewById(R.id.reduction_price);
            convertView.setTag(holder);

        } else {
            // A recycled row already carries its ViewHolder in the tag; every value below is
            // rebound because the row may have shown another position before.
            holder = (ViewHolder) convertView.getTag();
        }

        String image = mShoppingList.get(position).getImage();
        String goodsName = mShoppingList.get(position).getName();
        double price = mShoppingList.get(position).getPrice();
        double discount = mShoppingList.get(position).getDiscount();
        double marketPrice = mShoppingList.get(position).getMarketPrice();
        int reduce = mShoppingList.get(position).getReduce();

        GlideImageManager.loadImageView(mContext,image,holder.discount_products_image);
        holder.discount_products_goods_name.setText(goodsName);
        holder.price.setText(NumericalValueUtil.getReservedValue(price));
        holder.market_price.setText("¥"+ NumericalValueUtil.getReservedValue(marketPrice));
        // The discount label is made visible only for a positive market price; its text is the
        // discount formatted by getReservedOneValue with 折 appended.
        if (marketPrice > 0){
            holder.discount_rate.setVisibility(View.VISIBLE);
            holder.discount_rate.setText(NumericalValueUtil.getReservedOneValue(discount)+"折");
        }else {
            holder.discount_rate.setVisibility(View.GONE);
        }
        // For example, reduce 20 shows 拍下立减20元, while 0 or a negative value hides the label with
        // GONE, which also clears a recycled row that showed one earlier.
        if (reduce > 0){
            holder.reduction_price.setVisibility(View.VISIBLE);
            holder.reduction_price.setText("拍下立减"+reduce+"元");
        }else {
            holder.reduction_price.setVisibility(View.GONE);
        }
        // setFlags adds the strike-through flag to the text paint's flags, so the market price
        // is drawn crossed out; it is applied again on every bind.
        holder.market_price.getPaint().setFlags(holder.market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }

    class ViewHolder {
        public  ImageView discount_products_image;
        public  TextView discount_products_goods_name;
        public  TextView price;
        public  TextView market_price;
        public  TextView discount_rate;
        public  TextView reduction_price;
    }

    /**
     * Replaces both the context and the list. It does not call notifyDataSetChanged, so a caller
     * updating an adapter that is already showing must call it.
     */
    public void setData(Context context, List<HomeBean2.ResponseBean.ResultListBean.DiscountListBean.GoodsListBean> list) {
        this.mContext = context;
        this.mShoppingList = list;
    }
}
