/*
 * Shows the home-page hot-sale girl goods in a grid using the same item layout as the boy adapter.
 * The list and its size are fixed at construction, and getView reads the goods image, name and
 * price for each position.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.RoundedImageView;

import java.util.List;

/**
 * 功能描述：首页热卖推荐
 */
public class BjHomeGoodsListHotGirlAdapter extends BaseAdapter {

    private final Context mContext;

    /**
     * Captured once in the constructor; later changes to the list's length are not reflected in
     * getCount.
     */
    private final int size;

    private final List<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> mGoodsListHotGirlBeans;

    /**
     * Passing a null list throws here, because its size is read immediately.
     */
    public BjHomeGoodsListHotGirlAdapter(Context context, List<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> list) {
        this.mContext = context;
        this.mGoodsListHotGirlBeans = list;
        size = list.size();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return mGoodsListHotGirlBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.bj_home_goods_list_hot_boy_item, null);
            holder.mTopic_modoule_goods_img = (RoundedImageView) convertView.findViewById(R.id.topic_modoule_goods_img);
            holder.mTopic_modoule_goods_name = (TextView) convertView.findViewById(R.id.topic_modoule_goods_name);
            holder.mPrice = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String image = mGoodsListHotGirlBeans.get(position).getGoods().getImage();
        String name = mGoodsListHotGirlBeans.get(position).getGoods().getName();
        double price = mGoodsListHotGirlBeans.get(position).getGoods().getPrice();

        // Unlike the boy adapter, no URL tag is checked, so every bind requests the image again.
        GlideImageManager.loadImage(mContext, image, holder.mTopic_modoule_goods_img);
        holder.mTopic_modoule_goods_name.setText(name);
        // The raw double is shown with String.valueOf, so a price of 60 appears as "60.0".
        holder.mPrice.setText(String.valueOf(price));
        return convertView;
    }

    class ViewHolder {
        public RoundedImageView mTopic_modoule_goods_img;
        public TextView mTopic_modoule_goods_name;
        public TextView mPrice;

    }
}
