/*
 * Shows the new-goods list of the home data in a ListView, one row per entry with image, name and
 * price. Rows are recycled through a ViewHolder kept in the row tag, and every call reads the list
 * passed to the constructor directly.
 */
package com.bj.fashion.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeData;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.view.RoundedImageView;

import java.util.List;

public class HotRecommendationAdapter extends BaseAdapter {

    private final MainActivity mActivity;
    private final List<HomeData.ResultListBean.GoodsListNewBean> mGoodsListNew;

    public HotRecommendationAdapter(MainActivity activity, List<HomeData.ResultListBean.GoodsListNewBean> goodsListNew) {
        this.mGoodsListNew = goodsListNew;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mGoodsListNew.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsListNew.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        ViewHolder holder = null;
        // Only a fresh row is inflated and searched for its views; a recycled row reuses the
        // holder saved in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.hot_recommendation_list_item, null);
            //初始化控件
            holder.goodsImage = (RoundedImageView) convertView.findViewById(R.id.goods_image);
            holder.title = convertView.findViewById(R.id.title);
            holder.money = convertView.findViewById(R.id.price);
            //绑定数据
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = mGoodsListNew.get(position).getName();
        holder.title.setText(name);
        // Passes 0 and R.mipmap.error_image as the last two arguments; the image is requested
        // again on every bind, so a recycled row is reloaded for its current position.
        GlideImageManager.loadImageViewDiskCacheLoding(mActivity, mGoodsListNew.get(position).getImage(), holder.goodsImage, 0, R.mipmap.error_image);
        // The raw price is formatted by NumericalValueUtil.getReservedValue before display.
        holder.money.setText(NumericalValueUtil.getReservedValue(mGoodsListNew.get(position).getPrice()));

        return convertView;
    }

    class ViewHolder {
        public RoundedImageView goodsImage;
        public TextView title;
        public TextView money;
    }

}
