/*
 * Lists the goods of a running flash sale for PanicBuyingPageActivity, showing each item's image,
 * sale price and struck-through market price. The activity and the goods list are fixed at
 * construction. The list is held by reference, so changes the caller makes appear after
 * notifyDataSetChanged. Rows reuse a ViewHolder stored as the view tag.
 */
package com.bj.fashion.ui.main.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.FlashPageBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.main.activity.PanicBuyingPageActivity;

import java.util.List;

public class FlashGoodsListAdapter extends BaseAdapter {
    /**
     * Must not be null, because getCount calls size() on it directly.
     */
    private final List<FlashPageBean.ResponseBean.RuningDataBean.GoodsBean> mGoodsList;
    private final PanicBuyingPageActivity iActivity;

    public FlashGoodsListAdapter(PanicBuyingPageActivity activity, List<FlashPageBean.ResponseBean.RuningDataBean.GoodsBean> goodsList) {
        this.iActivity = activity;
        this.mGoodsList = goodsList;
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return mGoodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        public ImageView goodsImage;
        public TextView newPrice;
        public TextView price;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = LayoutInflater.from(iActivity);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.panic_buying_details_goods_list_item, null);

            holder.goodsImage = (ImageView) convertView.findViewById(R.id.goods_image);
            holder.newPrice = (TextView) convertView.findViewById(R.id.new_goods_price);
            holder.price = (TextView) convertView.findViewById(R.id.goods_price);
            // Set only once, when the row is created. A recycled row keeps the same TextView and
            // its paint flags, so the strike-through does not need to be reapplied on each bind.
            holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FlashPageBean.ResponseBean.RuningDataBean.GoodsBean goodsBean = mGoodsList.get(position);
        //加载图片
        GlideImageManager.loadImageViewDiskCacheLoding(iActivity, goodsBean.getImage(), holder.goodsImage, 0, R.mipmap.error_image);
        // The sale price goes into newPrice and the market price into the struck-through view.
        // Both are formatted by getReservedValue and prefixed with ¥ and a space.
        holder.newPrice.setText("¥ " + NumericalValueUtil.getReservedValue(goodsBean.getPrice()));
        holder.price.setText("¥ " + NumericalValueUtil.getReservedValue(goodsBean.getMarketPrice()));

        return convertView;

    }

}
