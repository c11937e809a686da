/*
 * Fills one goods card per item of a goods list in a RecyclerView through BaseQuickAdapter, which
 * calls convert for each bound position. Each card shows the image, name, price, struck-through
 * market price and sales count. Discount and instant-reduction badges are made visible only when
 * those values are positive.
 */
package com.bj.fashion.ui.goods.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GoodsList;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.RoundCornerImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BjGoodsRecyclerAdapter extends BaseQuickAdapter<GoodsList.ResponseBean.GoodsListBean, BaseViewHolder> {


    public BjGoodsRecyclerAdapter(int layoutResId, List<GoodsList.ResponseBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList.ResponseBean.GoodsListBean responseBean) {
        String image = responseBean.getImage(); //商品图片
        String name = responseBean.getName(); //商品名称
        double price = responseBean.getPrice(); //商品价格
        int sales = responseBean.getSales();    //销售数量
        double marketPrice = responseBean.getMarketPrice();
        double discount = responseBean.getDiscount();  //折扣率
        int reduce = responseBean.getReduce();      //立减金额

        //初始化
        RoundCornerImageView roundCornerImageView = helper.getView(R.id.topic_modoule_goods_img);
        //加载商品图片
        GlideImageManager.loadImage(mContext, image, roundCornerImageView);

        //商品名称
        helper.setText(R.id.topic_modoule_goods_name, name);

        // The selling price goes through getReservedValue with no currency sign. The market price
        // below gets a leading ¥ and goes through getReservedDoubleValue.
        helper.setText(R.id.price, NumericalValueUtil.getReservedValue(price));
        helper.setText(R.id.market_price, "¥" + NumericalValueUtil.getReservedDoubleValue(marketPrice));
        TextView market_price = helper.getView(R.id.market_price);
        // setFlags adds the strike-through flag to the paint's existing flags, which draws a
        // line through the market price.
        market_price.getPaint().setFlags(market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //销售数量
        helper.setText(R.id.sales_number, String.valueOf(sales));

        //折扣率显示
        if (discount > 0) {
            // Reached only when the discount is positive; for example, a discount of 8.5 is shown
            // as "8.5折".
            TextView discount_rate = helper.getView(R.id.discount_rate);
            discount_rate.setVisibility(View.VISIBLE);
            discount_rate.setText(discount + "折");
        } else {
            // A recycled card may still show the badge of the goods it held before.
            helper.getView(R.id.discount_rate).setVisibility(View.GONE);
        }

        //立减金额
        if (reduce > 0) {
            // Reached only for a positive whole amount; for example, a reduce of 10 is shown as
            // "拍下立减10元".
            TextView reduction_price = helper.getView(R.id.reduction_price);
            reduction_price.setVisibility(View.VISIBLE);
            reduction_price.setText("拍下立减" + reduce + "元");
        } else {
            helper.getView(R.id.reduction_price).setVisibility(View.GONE);
        }
    }

}
