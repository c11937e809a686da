/*
 * Shows a list of GoodsData as rows with a name, two rounded images (getImage and getSubImage) and
 * a price. Rows are recycled through a ViewHolder stored in the view's tag. The list is kept by
 * reference, so the owner changes it and then notifies the adapter.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GoodsData;
import com.bj.fashion.manager.GlideImageManager;

import java.math.BigDecimal;
import java.util.List;

public class TopicListAdapter extends BaseAdapter {
    private final List<GoodsData> mGoodsList;
    private final Context mContext;

    public TopicListAdapter(Context context, List<GoodsData> goodsList) {
        mContext = context;
        mGoodsList = goodsList;
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout attributes from the XML are not
            // applied as layout params.
            convertView = inflater.inflate(R.layout.topic_module_item_goods, null);
            holder.goodsNameTV = (TextView) convertView.findViewById(R.id.topic_module_goods_name);
            holder.goodsImageIV = (ImageView) convertView.findViewById(R.id.topic_module_goods_image);
            holder.goodsCoverIV = (ImageView) convertView.findViewById(R.id.topic_module_goods_cover);
            holder.goodsPriceTV = (TextView) convertView.findViewById(R.id.topic_module_goods_price);
            convertView.setTag(holder);
        } else {
            // 缓存View不为空
            holder = (ViewHolder) convertView.getTag();
        }

        holder.goodsNameTV.setText(mGoodsList.get(position).getName());
        // Both image loads pass the same trailing arguments, 0 and R.mipmap.error_image, and run
        // on every bind, so recycled rows get the current item's images.
        GlideImageManager.loadRoundImageViewLoding(mContext, mGoodsList.get(position).getImage(), holder.goodsImageIV, 0, R.mipmap.error_image);
        GlideImageManager.loadRoundImageViewLoding(mContext, mGoodsList.get(position).getSubImage(), holder.goodsCoverIV, 0, R.mipmap.error_image);
        // The BigDecimal price is rounded to two places with ROUND_HALF_UP before it is joined to
        // "¥". For example, 19.995 shows as ¥20.00 and 5 shows as ¥5.00.
        holder.goodsPriceTV.setText("¥" + mGoodsList.get(position).getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));

        return convertView;
    }

    /**
     * Caches the four views found on first inflation.
     */
    class ViewHolder {
        public TextView goodsNameTV;
        public ImageView goodsImageIV;
        public ImageView goodsCoverIV;
        public TextView goodsPriceTV;

    }
}
