/*
 * Feeds a ListView with the recommended goods of a flash sale, one row per list entry. getView
 * reuses rows through a ViewHolder kept in the row's tag, then fills the image, name, price and
 * unit from the entry at that position. It also wires the row's cart button to open the goods
 * detail screen. The list is held by reference from the constructor, so the caller's later changes
 * to it appear once the list view is refreshed.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.UnitUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.HotGoodsListActivity;
import com.bj.fashion.view.RoundedImageView;

import java.util.ArrayList;

public class HotGoodsListLvAdapter extends BaseAdapter {

    private final HotGoodsListActivity mActivity;
    /**
     * Shared with the caller, not copied; getCount, getItem and getView all index into it, so
     * valid positions run from 0 to size minus 1.
     */
    private final ArrayList<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListCommendBean> mGoodsListCommends;

    public HotGoodsListLvAdapter(HotGoodsListActivity activity, ArrayList<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListCommendBean> goodsListCommendBeans) {
        this.mActivity = activity;
        this.mGoodsListCommends = goodsListCommendBeans;

    }

    @Override
    public int getCount() {
        return mGoodsListCommends.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsListCommends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow an entry if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater lf = LayoutInflater.from(mActivity);
        ViewHolder holder = null;
        // A null convertView means no row can be reused, so a new one is inflated and its child
        // views are looked up once and stored in the tag; later calls with a recycled row skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = lf.inflate(R.layout.hot_goods_item_layout, null);
            holder.hotGoodsImg = (RoundedImageView) convertView.findViewById(R.id.hot_goods_img);
            holder.hotGoodsTitle = (TextView) convertView.findViewById(R.id.hot_goods_title);
            holder.hotGoodsPrice = (TextView) convertView.findViewById(R.id.hot_goods_price);
            holder.shoppingCarButton = (RelativeLayout) convertView.findViewById(R.id.shopping_car_button);
            holder.unit = (TextView) convertView.findViewById(R.id.unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GlideImageManager.loadImageViewDiskCache(mActivity, mGoodsListCommends.get(position).getImage(), holder.hotGoodsImg);
        holder.hotGoodsTitle.setText(mGoodsListCommends.get(position).getName());
        holder.hotGoodsPrice.setText(NumericalValueUtil.getReservedValue(mGoodsListCommends.get(position).getPrice()));
        // The unit code is turned into display text by UnitUtil and shown after a slash, beside
        // the price.
        holder.unit.setText("/" + UnitUtil.getUnit(mGoodsListCommends.get(position).getUnit()));
        // A new listener is set on every bind because a recycled row still carries the listener of
        // its earlier position; replacing it ties the click to the current position.
        holder.shoppingCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                // Both ids are sent as strings, with isSpuId set to true, so the detail screen
                // receives goodsId and spuId together.
                intent.putExtra("goodsId", String.valueOf(mGoodsListCommends.get(position).getGoodsId()));
                intent.putExtra("spuId", String.valueOf(mGoodsListCommends.get(position).getSpuId()));
                intent.putExtra("isSpuId", true);
                mActivity.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds a row's child views so that a recycled row is bound without new lookups.
     */
    class ViewHolder {
        RoundedImageView hotGoodsImg;
        TextView hotGoodsTitle;
        private TextView hotGoodsPrice;
        private RelativeLayout shoppingCarButton;
        private TextView unit;

    }
}
