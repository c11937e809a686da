/*
 * Binds one hot-selling entry of a third category into a card row from the goods object nested in
 * each entry. When that object is null the whole card collapses. Otherwise name, image, price, the
 * ¥-prefixed struck-through market price and sales are written. The discount and reduction badges
 * are each shown only for a positive value and hidden otherwise, so reused rows never keep stale
 * badges.
 */
package com.bj.fashion.ui.main.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * @note：热卖服饰-潮娇娘
 */
public class BjHotGoodsListAdapter3 extends BaseQuickAdapter<HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean, BaseViewHolder> {

    /**
     * The ArrayList is kept by the base adapter as its data, and the layout must hold card_view
     * plus the badge and goods views used below.
     */
    public BjHotGoodsListAdapter3(int layoutResId, ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean item) {
        HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean.GoodsBean goods = item.getGoods();
        CardView cardView = helper.getView(R.id.card_view);
        // The card is made visible again here because a recycled row may have been collapsed for
        // an earlier entry without goods.
        if (goods != null) {
            cardView.setVisibility(View.VISIBLE);
            String name = goods.getName();
            String image = goods.getImage();
            double price = goods.getPrice();
            // A double, so 120 sales render as 120.0.
            double sales = goods.getSales();
            double marketPrice = goods.getMarketPrice();
            double discount = goods.getDiscount();
            double reduce = goods.getReduce();
            ImageView imageView = helper.getView(R.id.topic_modoule_goods_img);
            GlideImageManager.loadImage(mContext, image, imageView);
            helper.setText(R.id.topic_modoule_goods_name, name);
            helper.setText(R.id.price, NumericalValueUtil.getReservedValue(price));
            helper.setText(R.id.market_price, "¥" + NumericalValueUtil.getReservedDoubleValue(marketPrice));
            TextView tv_market_price = helper.getView(R.id.market_price);
            tv_market_price.getPaint().setFlags(tv_market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.sales_number, String.valueOf(sales));
            TextView discountRate = helper.getView(R.id.discount_rate);
            // A discount of 7.5 is shown as 7.5折, and zero or less hides the badge.
            if (discount > 0) {
                discountRate.setVisibility(View.VISIBLE);
                discountRate.setText(discount + "折");
            } else {
                discountRate.setVisibility(View.GONE);
            }
            TextView reductionPrice = helper.getView(R.id.reduction_price);
            // reduce is a double, so 20 reads 拍下立减20.0元, and zero or less hides the badge.
            if (reduce > 0) {
                reductionPrice.setVisibility(View.VISIBLE);
                reductionPrice.setText("拍下立减" + reduce + "元");
            } else {
                reductionPrice.setVisibility(View.GONE);
            }
        } else {
            // Collapses the card entirely, so the entry takes no space.
            cardView.setVisibility(View.GONE);
        }
    }
}
