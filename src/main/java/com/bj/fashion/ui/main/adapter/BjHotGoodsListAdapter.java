/*
 * Binds one hot-selling entry of one category into a card row, reading the goods object nested
 * inside each list entry. convert shows the card only when that goods object is present. Otherwise
 * it collapses the card with GONE, so an entry without goods takes no space. Name, image, price, a
 * ¥-prefixed crossed-out market price and sales come from the goods. The discount and reduction
 * badges appear only for positive values.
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
 * @note：热卖服饰-时髦精
 */
public class BjHotGoodsListAdapter extends BaseQuickAdapter<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean, BaseViewHolder> {

    /**
     * Requires an ArrayList, which the base adapter keeps as its data, and a layout holding
     * card_view and every id looked up in convert.
     */
    public BjHotGoodsListAdapter(int layoutResId, ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean item) {
        HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean.GoodsBeanX goods = item.getGoods();
        CardView cardView = helper.getView(R.id.card_view);
        // VISIBLE is set again because a row recycled from an entry without goods was left GONE.
        if (goods != null) {
            cardView.setVisibility(View.VISIBLE);
            String name = goods.getName();
            String image = goods.getImage();
            double price = goods.getPrice();
            // sales is a double, so 120 sales render as 120.0 through String.valueOf.
            double sales = goods.getSales();
            double marketPrice = goods.getMarketPrice();
            double discount =goods.getDiscount();
            double reduce =goods.getReduce();
            ImageView imageView = helper.getView(R.id.topic_modoule_goods_img);
            GlideImageManager.loadImage(mContext, image, imageView);
            helper.setText(R.id.topic_modoule_goods_name, name);
            helper.setText(R.id.price, NumericalValueUtil.getReservedValue(price));
            helper.setText(R.id.market_price, "¥" + NumericalValueUtil.getReservedDoubleValue(marketPrice));
            TextView tv_market_price = helper.getView(R.id.market_price);
            tv_market_price.getPaint().setFlags(tv_market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.sales_number, String.valueOf(sales));
            TextView discountRate = helper.getView(R.id.discount_rate);
            // A discount of 8.5 shows as 8.5折, and zero hides the badge so a recycled row does not
            // keep an old value.
            if (discount > 0) {
                discountRate.setVisibility(View.VISIBLE);
                discountRate.setText(discount + "折");
            } else {
                discountRate.setVisibility(View.GONE);
            }
            TextView reductionPrice = helper.getView(R.id.reduction_price);
            // reduce is a double, so a value of 10 shows as 拍下立减10.0元. Zero or less hides the
            // badge.
            if (reduce > 0) {
                reductionPrice.setVisibility(View.VISIBLE);
                reductionPrice.setText("拍下立减" + reduce + "元");
            } else {
                reductionPrice.setVisibility(View.GONE);
            }
        }else {
            // GONE rather than INVISIBLE, so an entry whose goods object is null leaves no empty
            // card in the list.
            cardView.setVisibility(View.GONE);
        }
    }
}
