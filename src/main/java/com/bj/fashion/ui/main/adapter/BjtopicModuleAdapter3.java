/*
 * Binds promoted goods to list rows on the topic-module screen. Each row shows the image, name,
 * special price, market price, sales, and optional discount and instant-reduction badges. The
 * adapter reads the goods list it was given by reference, so setNewData appends a page to that
 * same list and then redraws. getView reuses rows through a ViewHolder stored under the
 * R.id.tag_first key. Every field and badge is set again on each bind, so a recycled row never
 * keeps another item's values.
 */
package com.bj.fashion.ui.main.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBannerModuleBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.main.activity.BjTopicModuleActivity2;
import com.bj.fashion.view.RoundCornerImageView;

import java.util.List;

/**
 * 首页-专题模块-特卖爆款 的适配器
 */

public class BjtopicModuleAdapter3 extends BaseAdapter {


    /**
     * Activity used to inflate rows and passed to GlideImageManager when loading each image.
     */
    private final BjTopicModuleActivity2 mActivity;
    private final int mLayoutId;
    /**
     * The caller's own list, not a copy, so appending in setNewData also changes what the caller
     * holds.
     */
    private final List<HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean> mAllGoodsList;

    /**
     * The layout id is inflated for every new row, so it must contain every view id looked up in
     * getView.
     */
    public BjtopicModuleAdapter3(BjTopicModuleActivity2 activity, int item_topic_modoule2, List<HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean> allGoodsList) {
        this.mActivity = activity;
        this.mLayoutId = item_topic_modoule2;
        this.mAllGoodsList = allGoodsList;

    }

    @Override
    public int getCount() {

        // A null list and an empty list both report zero rows, so getView is not reached in either
        // case.
        if (mAllGoodsList != null && mAllGoodsList.size() > 0 ) {
            return mAllGoodsList.size();
            
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly with no bounds check and relies on the list view passing only
        // positions below getCount.
        return mAllGoodsList.get(position);
            }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a fresh row does the findViewById lookups. The holder is stored under the
        // R.id.tag_first key so the view's default tag stays free, and recycled rows read it back
        // from the same key.
        if(convertView == null){
            holder = new ViewHolder();
            convertView =  View.inflate(mActivity,mLayoutId,null);
             holder.topic_modoule_goods_img = convertView.findViewById(R.id.topic_modoule_goods_img);
             holder.topic_modoule_goods_name = (TextView) convertView.findViewById(R.id.topic_modoule_goods_name);
             holder.price = (TextView) convertView.findViewById(R.id.price);
             holder.market_price = (TextView) convertView.findViewById(R.id.market_price);
             holder.sales_number = (TextView) convertView.findViewById(R.id.sales_number);
            holder.discountRate = convertView.findViewById(R.id.discount_rate);
            holder.reductionPrice = convertView.findViewById(R.id.reduction_price);
            holder.discountRate =  convertView.findViewById(R.id.discount_rate);
            holder.reductionPrice =  convertView.findViewById(R.id.reduction_price);
            convertView.setTag(R.id.tag_first,holder);
        }else{
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }

        // Sales is read as a double, so String.valueOf below shows a value of 120 as "120.0".
        HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean goodsListBean = mAllGoodsList.get(position);
        String image = goodsListBean.getImage();         //图片
        String name = goodsListBean.getName();              //名称
        double price = goodsListBean.getPrice();                 // 特价
        double sales = goodsListBean.getSales();
        double marketPrice = goodsListBean.getMarketPrice();      // 市场价
        double discount = goodsListBean.getDiscount();           // 折扣
        double reduce = goodsListBean.getReduce();                  // 立减金额

        //加载图片
        GlideImageManager.loadImage(mActivity,image,holder.topic_modoule_goods_img);
        //名称
        holder.topic_modoule_goods_name.setText(name);

        //特价
        holder.price.setText(NumericalValueUtil.getReservedValue(price));

        //市场价
        holder.market_price.setText("¥"+NumericalValueUtil.getReservedDoubleValue(marketPrice));

        //销量
        holder.sales_number.setText(String.valueOf(sales));
        // The flag is applied on every bind, so a recycled row's market-price text gets the same paint
        // flags whatever item it showed before.
        holder.market_price.getPaint().setFlags(holder.market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // Visibility is set in both branches because a recycled row may still show the badge of
        // its last item. A discount of 8.5 reads "8.5折", and 0 or less hides the badge.
        if (discount>0){  // 如果有折扣才显示
            holder.discountRate.setVisibility(View.VISIBLE);
            holder.discountRate.setText(discount+"折");
        } else {
            holder.discountRate.setVisibility(View.GONE);
        }
        // The same rule applies to the instant reduction: a reduce value of 10.0 gives
        // "拍下立减10.0元", and 0 or less hides the badge.
        if(reduce>0){
            holder.reductionPrice.setVisibility(View.VISIBLE);
            holder.reductionPrice.setText("拍下立减"+reduce+"元");
        } else {
            holder.reductionPrice.setVisibility(View.GONE);
        }

        return convertView;
    }

    //刷新数据
    public void setNewData(List<HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean> list){
        // Adds the new page after the existing items instead of replacing them, then notifies so
        // the count and visible rows refresh.
        mAllGoodsList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Caches one row's child views so recycled rows skip repeated findViewById calls.
     */
    class ViewHolder{
        RoundCornerImageView topic_modoule_goods_img;
        TextView topic_modoule_goods_name;
        TextView   price;
        TextView   market_price;
        TextView  sales_number;
        TextView  discountRate; //      折扣
        TextView  reductionPrice; //     立减金额

    }
}
