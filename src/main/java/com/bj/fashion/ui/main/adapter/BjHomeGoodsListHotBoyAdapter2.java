/*
 * Binds each hot-sale BjGoodsListHotBean into a BaseQuickAdapter row. The layout id and data list
 * are supplied by the caller, and convert fills one row per item: the image loaded through Glide,
 * the name, the formatted price, the market price with a "¥" prefix and a strike-through, and the
 * sales figure.
 */
package com.bj.fashion.ui.main.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.BjGoodsListHotBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.RoundCornerImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BjHomeGoodsListHotBoyAdapter2 extends BaseQuickAdapter<BjGoodsListHotBean, BaseViewHolder> {

    //构造方法 第一个参数adapter的item条目展现的视图 第二个adapter的数据源
    public BjHomeGoodsListHotBoyAdapter2(int layoutRes, List<BjGoodsListHotBean> data) {
        super(layoutRes, data);
    }

    //绑定条目数据
    @Override
    protected void convert(BaseViewHolder helper, BjGoodsListHotBean item) {
        // Runs for every bind, including recycled rows, so all fields are overwritten each time.
        String image= item.getImage();
        String name = item.getName();
        double price = item.getPrice();
        double sales= item.getSales();
        double marketPrice = item.getMarketPrice();
        RoundCornerImageView roundCornerImageView = helper.getView(R.id.topic_modoule_goods_img);
        GlideImageManager.loadImage(mContext,image,roundCornerImageView);
        helper.setText(R.id.topic_modoule_goods_name,name);
        helper.setText(R.id.price, NumericalValueUtil.getReservedValue(price));
        helper.setText(R.id.market_price,"¥"+ NumericalValueUtil.getReservedValue(marketPrice));
        TextView tv= helper.getView(R.id.market_price);
        // The strike-through flag is set on the TextView's paint on every bind, marking the market
        // price as the original price.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //原價加删除标线
        // Sales is a double, so 12 sales show as "12.0".
        helper.setText(R.id.sales_number,String.valueOf(sales));
    }
}
