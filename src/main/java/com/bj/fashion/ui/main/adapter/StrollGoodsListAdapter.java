/*
 * Fills each row of the goods list from a GoodsListBean: image, name, current price, a
 * struck-through market price and the sales count. BaseQuickAdapter creates the holder and calls
 * convert for each item it shows. The layout id given to the constructor must contain every view
 * id used there.
 */
package com.bj.fashion.ui.main.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.data.remove.StrollGoodsDetailsBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.RoundCornerImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 逛商品页面 列表item
 */
public class StrollGoodsListAdapter extends BaseQuickAdapter<StrollGoodsDetailsBean.ResponseBean.GoodsListBean, BaseViewHolder> {

    public StrollGoodsListAdapter(int layoutResId, ArrayList<StrollGoodsDetailsBean.ResponseBean.GoodsListBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrollGoodsDetailsBean.ResponseBean.GoodsListBean item) {
        String image = item.getImage();
        String name = item.getName();
        double price = item.getPrice();
        int sales = item.getSales();
        double marketPrice = item.getMarketPrice();
        RoundCornerImageView strollGoodsImg = (RoundCornerImageView) helper.getView(R.id.topic_modoule_goods_img);
        GlideImageManager.loadImage(mContext, image, strollGoodsImg);
        helper.setText(R.id.topic_modoule_goods_name, name);
        // The price uses getReservedValue and has no currency sign. The market price uses
        // getReservedDoubleValue and gets a leading ¥, so the two fields can differ in format.
        helper.setText(R.id.price, NumericalValueUtil.getReservedValue(price));
        helper.setText(R.id.market_price, "¥" + NumericalValueUtil.getReservedDoubleValue(marketPrice));
        TextView marketPriceTV = helper.getView(R.id.market_price);
        // STRIKE_THRU_TEXT_FLAG is added to the paint flags, so any other flags the paint had
        // are kept.
        marketPriceTV.setPaintFlags(marketPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.sales_number, String.valueOf(sales));
    }
}
