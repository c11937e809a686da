/*
 * Fills each search-result row from one GoodsListBean through BaseQuickAdapter's convert callback.
 * The image goes through GlideImageManager into a rounded image view, and the name and price are
 * set as text. The discount and reduction labels are the only optional parts. Each is switched to
 * VISIBLE and filled only when its value is above zero.
 */
package com.bj.fashion.ui.goods.adapter;

import android.view.View;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.SearchGoodsListBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.RoundCornerImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BjSreachGoodsRecyclerAdapter extends BaseQuickAdapter<SearchGoodsListBean.ResponseBean.GoodsListBean, BaseViewHolder>{

    public BjSreachGoodsRecyclerAdapter(int layoutResId, List<SearchGoodsListBean.ResponseBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsListBean.ResponseBean.GoodsListBean item) {
        String goods_img = item.getImage();

        String goods_name = item.getName();
        double goods_prize = item.getPrice();
        double discount_rate = item.getDiscount();
        int reduction_price = item.getReduce();

        RoundCornerImageView mtopic_modoule_goods_img = helper.getView(R.id.topic_modoule_goods_img);
        GlideImageManager.loadImage(mContext, goods_img, mtopic_modoule_goods_img);

        helper.setText(R.id.topic_modoule_goods_name, goods_name);
        // String.valueOf on the double keeps Java's default form, so a price of 30 shows as "30.0"
        // and 29.9 shows as "29.9".
        helper.setText(R.id.price, String.valueOf(goods_prize));

        // A rate of 0 or below leaves this label untouched, while 8.5 becomes "8.5折".
        if (discount_rate > 0) {
            TextView discount_rateTv = helper.getView(R.id.discount_rate);
            discount_rateTv.setVisibility(View.VISIBLE);
            discount_rateTv.setText(discount_rate + "折");
        } else {
            // A recycled row may still show the label of the goods it held before.
            helper.getView(R.id.discount_rate).setVisibility(View.GONE);
        }
        // The reduce amount is an int, so 5 reads "拍下立减5元".
        if (reduction_price > 0) {
            TextView darcution_priceTv = helper.getView(R.id.reduction_price);
            darcution_priceTv.setVisibility(View.VISIBLE);
            darcution_priceTv.setText("拍下立减" + reduction_price + "元");
        } else {
            helper.getView(R.id.reduction_price).setVisibility(View.GONE);
        }

    }
}
