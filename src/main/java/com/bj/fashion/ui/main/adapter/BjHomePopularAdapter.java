/*
 * Binds one popular-trend goods bean into one row of a BaseQuickAdapter list. The base class
 * inflates the layout given to the constructor and calls convert with each visible position's
 * bean. convert copies the image, name, price and sales straight into fixed view ids. It shows the
 * discount and reduction badges only when their values are positive.
 */
package com.bj.fashion.ui.main.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @note：人气趋势
 */
public class BjHomePopularAdapter extends BaseQuickAdapter<HomeBean2.ResponseBean.ResultListBean.GoodsListPopularBean, BaseViewHolder> {

    /**
     * The list becomes the base adapter's data, and layoutResId must contain every view id that
     * convert looks up.
     */
    public BjHomePopularAdapter(int layoutResId, List<HomeBean2.ResponseBean.ResultListBean.GoodsListPopularBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeBean2.ResponseBean.ResultListBean.GoodsListPopularBean item) {
        String image = item.getImage();
        String name = item.getName();
        double price = item.getPrice();
        int sales = item.getSales();
        double discount = item.getDiscount();
        int reduce = item.getReduce();
        ImageView imageView = helper.getView(R.id.topic_modoule_goods_img);
        GlideImageManager.loadImage(mContext,image,imageView);
        helper.setText(R.id.topic_modoule_goods_name, name);
        helper.setText(R.id.price, NumericalValueUtil.getReservedValue(price));
        TextView tv_market_price = helper.getView(R.id.market_price);
        // Draws the market-price view with a strike-through line, reapplied on every bind.
        tv_market_price.getPaint().setFlags(tv_market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.sales_number, String.valueOf(sales));
        TextView reductionPrice = helper.getView(R.id.reduction_price);
        // reduce is an int, so a value of 5 shows as 拍下立减5元. The else branch hides the badge
        // because a recycled row may still show one from an earlier item.
        if (reduce>0.0){
            reductionPrice.setVisibility(View.VISIBLE);
            reductionPrice.setText("拍下立减"+reduce+"元");
        } else {
            reductionPrice.setVisibility(View.GONE);
        }
        TextView discountRate = helper.getView(R.id.discount_rate);
        // A discount of 8.5 becomes the text 8.5折 through double concatenation, and zero or a
        // negative value hides the badge.
        if (discount>0){
            discountRate.setVisibility(View.VISIBLE);
            discountRate.setText(discount+"折");
        } else {
            discountRate.setVisibility(View.GONE);
        }
    }
}
