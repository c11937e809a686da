/*
 * Binds one new-arrival goods bean into a row of a BaseQuickAdapter list. The image is loaded into
 * a rounded image view. Name, price, a ¥-prefixed struck-through market price and integer sales go
 * to fixed view ids. No view is shown or hidden, so every row keeps the same layout state.
 */
package com.bj.fashion.ui.main.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.RoundCornerImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @note：首页新品上架adapter
 */
public class BjNewArrivalGoodsListAdapter extends BaseQuickAdapter<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean, BaseViewHolder> {

    /**
     * The layout must hold a RoundCornerImageView under topic_modoule_goods_img, because convert
     * assigns that view to this type through the generic getView.
     */
    public BjNewArrivalGoodsListAdapter(int layoutResId, List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean item) {
        String image = item.getImage();
        String name = item.getName();
        double price = item.getPrice();
        int sales = item.getSales();
        double marketPrice = item.getMarketPrice();
        RoundCornerImageView imageView = helper.getView(R.id.topic_modoule_goods_img);
        GlideImageManager.loadImage(mContext, image, imageView);
        helper.setText(R.id.topic_modoule_goods_name, name);
        helper.setText(R.id.price, NumericalValueUtil.getReservedValue(price));
        // The ¥ sign is prepended here, while the selling price is written without it.
        helper.setText(R.id.market_price, "¥"+NumericalValueUtil.getReservedDoubleValue(marketPrice));
        TextView tv_market_price = helper.getView(R.id.market_price);
        tv_market_price.getPaint().setFlags(tv_market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // sales is an int, so 42 shows as 42 with no decimal part.
        helper.setText(R.id.sales_number, String.valueOf(sales));
    }
}
