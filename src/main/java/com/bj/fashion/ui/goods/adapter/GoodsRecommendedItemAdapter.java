/*
 * Renders recommended goods as rows with an image, a name and a formatted price, all read from the
 * list given to setData. setData must run before the view asks for its count, because getCount
 * reads that list directly. Rows are recycled through a ViewHolder kept as the view's tag, and
 * images load through GlideImageManager.
 */
package com.bj.fashion.ui.goods.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GoodsDetailsBean2;
import com.bj.fashion.manager.GlideImageManager;

import java.util.List;

public class GoodsRecommendedItemAdapter extends BaseAdapter {

    private final Activity mActivity;
    /**
     * Holds the caller's list by reference, so changes the caller makes show up on the next
     * redraw.
     */
    private List<GoodsDetailsBean2.ResponseBean.RecommendsBean> mRecommendItems;

    public GoodsRecommendedItemAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mRecommendItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mRecommendItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // The row is inflated with a null parent, so layout params on the layout's root element
        // are not applied.
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.goods_recommended_item_layout, null);
            holder.goodsItemImage = convertView.findViewById(R.id.goods_recommended_img);
            holder.goodsTitle = convertView.findViewById(R.id.goods_recommended_title);
            holder.goodsMoney = convertView.findViewById(R.id.goods_recommended_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String image = mRecommendItems.get(position).getImage();
        String title = mRecommendItems.get(position).getName();
        // The price is shown only after passing through NumericalValueUtil.getReservedValue, which
        // decides its formatting.
        String goodsMoney = NumericalValueUtil.getReservedValue(mRecommendItems.get(position).getPrice());
        holder.goodsTitle.setText(title);
        holder.goodsMoney.setText(goodsMoney);
        GlideImageManager.loadImageView(mActivity, image, holder.goodsItemImage);
        return convertView;
    }

    class ViewHolder {
        ImageView goodsItemImage;
        TextView goodsTitle;
        TextView goodsMoney;

    }

    /**
     * Replaces the list reference without refreshing; once the adapter is attached, call
     * notifyDataSetChanged after this.
     */
    public void setData(List<GoodsDetailsBean2.ResponseBean.RecommendsBean> recommendItems) {
        this.mRecommendItems = recommendItems;
    }
}
