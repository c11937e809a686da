/*
 * Feeds banner-module goods to an AdapterView, one row per item from a given layout, with child
 * views cached in a holder stored as a tag. getView writes the image, name, price, struck-through
 * ¥ market price and sales of the item at that position. It also shows the discount and reduction
 * badges only for positive values and hides them otherwise, so reused rows never show another
 * item's badges. setNewData appends to the shared list and refreshes the view.
 */
package com.bj.fashion.ui.main.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBannerModuleBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.main.activity.BjTopicModuleActivity2;
import com.bj.fashion.view.RoundCornerImageView;

import java.util.List;

public class BjtopicModuleAdapter2 extends BaseAdapter {

    /**
     * Serves as the context for inflating rows and loading images.
     */
    private final BjTopicModuleActivity2 mActivity;
    /**
     * Held by reference. setNewData adds to this list, so the caller's list must be mutable and
     * will contain the appended goods.
     */
    private final List<HomeBannerModuleBean.ResponseBean.GoodsListBean> mAllGoodsList;
    private final int mLayoutId;

    public BjtopicModuleAdapter2(BjTopicModuleActivity2 activity, int layoutId, List<HomeBannerModuleBean.ResponseBean.GoodsListBean> allGoodsList) {
        mActivity = activity;
        mLayoutId = layoutId;
        mAllGoodsList = allGoodsList;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView index the list directly and depend
        // on getCount to bound the position.
        if(mAllGoodsList !=null && mAllGoodsList.size()>0){
            return mAllGoodsList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mAllGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // Starts as convertView so the reuse branch can return it untouched, and only a fresh
        // inflation replaces it.
        View view = convertView;
        ViewHolder viewHolder;
        if(convertView==null){
            //item条目复用问题
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the XML root's layout params are not applied.
            view = View.inflate(mActivity,mLayoutId,null);
            viewHolder.topic_modoule_goods_img = (RoundCornerImageView)view.findViewById(R.id.topic_modoule_goods_img);
            viewHolder.topic_modoule_goods_name = (TextView)view.findViewById(R.id.topic_modoule_goods_name);
            viewHolder.price = (TextView)view.findViewById(R.id.price);
            viewHolder.market_price =(TextView) view.findViewById(R.id.market_price);
            viewHolder.sales_number =(TextView) view.findViewById(R.id.sales_number);
            // The badge views are cached too, because every bind must set their visibility.
            viewHolder.discountRate =(TextView) view.findViewById(R.id.discount_rate);
            viewHolder.reductionPrice =(TextView) view.findViewById(R.id.reduction_price);

            // Stored under tag_first. The reuse branch reads the same key, so changing one key
            // without the other yields a null holder.
            view.setTag(R.id.tag_first,viewHolder);
        }else{
            // A reused row keeps its earlier content until the writes below overwrite every field
            // and badge.
            viewHolder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }
        HomeBannerModuleBean.ResponseBean.GoodsListBean goodsBean = mAllGoodsList.get(i);
        String image = goodsBean.getImage();
        String name = goodsBean.getName();
        double price = goodsBean.getPrice();
        // sales is a double, so 120 sales render as 120.0.
        double sales = goodsBean.getSales();
        double marketPrice = goodsBean.getMarketPrice();
        double discount = goodsBean.getDiscount();
        double reduce = goodsBean.getReduce();
        //3.显示数据
        GlideImageManager.loadImage(mActivity,image,viewHolder.topic_modoule_goods_img);
        viewHolder.topic_modoule_goods_name.setText(name);
        viewHolder.price.setText(NumericalValueUtil.getReservedValue(price));
        viewHolder.market_price.setText("¥"+NumericalValueUtil.getReservedDoubleValue(marketPrice));
        viewHolder.sales_number.setText(String.valueOf(sales));
        // The strike-through is applied on each bind, for both new and reused rows.
        viewHolder.market_price.getPaint().setFlags(viewHolder.market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A discount of 8.5 shows as 8.5折. The else branch hides the badge because a reused row
        // may still show one from a previous item.
        if (discount>0.0){
            viewHolder.discountRate.setVisibility(View.VISIBLE);
            viewHolder.discountRate.setText(discount+"折");
        } else {
            viewHolder.discountRate.setVisibility(View.GONE);
        }
        // reduce is a double, so 10 reads 拍下立减10.0元. Zero or less hides the badge for the same
        // reuse reason.
        if (reduce>0.0){
            viewHolder.reductionPrice.setVisibility(View.VISIBLE);
            viewHolder.reductionPrice.setText("拍下立减"+reduce+"元");
        } else {
            viewHolder.reductionPrice.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Its fields are
     * filled once per inflated row.
     */
    class ViewHolder {
        RoundCornerImageView topic_modoule_goods_img;
        TextView topic_modoule_goods_name;
        TextView price;
        TextView market_price;
        TextView sales_number;
        TextView discountRate;
        TextView reductionPrice;
    }

    /**
     * notifyDataSetChanged makes the AdapterView call getCount and getView again for the grown
     * list. A null goodsList is rejected by addAll.
     */
    public void setNewData(List<HomeBannerModuleBean.ResponseBean.GoodsListBean> goodsList) {//追加数据
        mAllGoodsList.addAll(goodsList);
        notifyDataSetChanged();
    }
}
