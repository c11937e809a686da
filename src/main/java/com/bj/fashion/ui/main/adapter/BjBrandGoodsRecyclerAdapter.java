/*
 * Binds brand goods into a BaseQuickAdapter list, which inflates layoutResId and calls convert
 * once per bound item. For each item it loads the picture and writes the name, price,
 * struck-through market price and sales count. The discount and instant-reduction labels are
 * revealed only when those values are positive.
 */
package com.bj.fashion.ui.main.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.SearchGoodsListBean.ResponseBean.GoodsListBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.RoundCornerImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BjBrandGoodsRecyclerAdapter extends BaseQuickAdapter<GoodsListBean,BaseViewHolder> {
    public BjBrandGoodsRecyclerAdapter(int layoutResId, List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsListBean item) {
        String image = item.getImage();
        String name = item.getName();
        double price = item.getPrice();
        int sales = item.getSales();
        double marketPrice = item.getMarketPrice();
        double discount = item.getDiscount();
        int reduce = item.getReduce();

        RoundCornerImageView img = (RoundCornerImageView)holder.getView(R.id.topic_modoule_goods_img);
        GlideImageManager.loadImage(mContext,image,img);
        holder.setText(R.id.topic_modoule_goods_name, name);
        holder.setText(R.id.price, NumericalValueUtil.getReservedValue(price));
        // The market price gets a ¥ prefix and a strike-through paint flag, so it reads as the
        // original price.
        holder.setText(R.id.market_price, "¥" + NumericalValueUtil.getReservedDoubleValue(marketPrice));
        TextView marketPriceView = holder.getView(R.id.market_price);
        marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.sales_number, String.valueOf(sales));

        // A discount of 8.5 shows 8.5折 and a reduce of 10 shows 拍下立减10元; zero or negative values
        // hide the matching view.
        if (discount > 0) {
            TextView count = (TextView) holder.getView(R.id.discount_rate);
            count.setVisibility(View.VISIBLE);
            count.setText(discount + "折");
        } else {
            holder.getView(R.id.discount_rate).setVisibility(View.GONE);
        }
        if (reduce > 0) {
            TextView count = (TextView) holder.getView(R.id.reduction_price);
            count.setVisibility(View.VISIBLE);
            count.setText("拍下立减" + reduce + "元");
        } else {
            holder.getView(R.id.reduction_price).setVisibility(View.GONE);
        }


    }
}
