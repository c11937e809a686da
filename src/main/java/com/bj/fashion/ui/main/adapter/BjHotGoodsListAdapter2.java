/*
 * Binds one hot-selling entry of another category into a card row, using the goods object nested
 * in each entry. The card is shown only when that object exists and is collapsed otherwise. Name,
 * image, price, the ¥-prefixed struck-through market price and sales are written to fixed ids.
 * This variant sets no discount or reduction badge, so its layout needs only the views looked up
 * here.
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
 * @note：热卖服饰-型动力
 */
public class BjHotGoodsListAdapter2 extends BaseQuickAdapter<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean, BaseViewHolder> {

    /**
     * The ArrayList becomes the base adapter's data, and layoutResId must contain card_view and
     * the goods views used in convert.
     */
    public BjHotGoodsListAdapter2(int layoutResId, ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean item) {
        HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean.GoodsBean goods = item.getGoods();
        CardView cardView = helper.getView(R.id.card_view);
        // VISIBLE is restored on every bind, since a recycled row may have been hidden for an
        // entry without goods.
        if (goods != null) {
            cardView.setVisibility(View.VISIBLE);
            String name = goods.getName();
            String image = goods.getImage();
            double price = goods.getPrice();
            // Sales come back as a double, so String.valueOf gives text such as 35.0 rather than
            // 35.
            double sales = goods.getSales();
            double marketPrice = goods.getMarketPrice();
            ImageView imageView = helper.getView(R.id.topic_modoule_goods_img);
            GlideImageManager.loadImage(mContext, image, imageView);
            helper.setText(R.id.topic_modoule_goods_name, name);
            helper.setText(R.id.price, NumericalValueUtil.getReservedValue(price));
            helper.setText(R.id.market_price, "¥" + NumericalValueUtil.getReservedDoubleValue(marketPrice));
            TextView tv_market_price = helper.getView(R.id.market_price);
            tv_market_price.getPaint().setFlags(tv_market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.sales_number, String.valueOf(sales));
        }else {
            // GONE rather than INVISIBLE, so an entry without goods takes no space in the list.
            cardView.setVisibility(View.GONE);
        }
    }
}
