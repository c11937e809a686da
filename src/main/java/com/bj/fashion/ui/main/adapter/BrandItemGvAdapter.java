/*
 * Fills the goods grid inside one brand row of BrandDetailsListAdapter, showing each item's image
 * and price. Cells are recycled through a ViewHolder kept in the view's default tag. Clicks are
 * handled by the listener that BrandDetailsListAdapter sets on the grid.
 */
package com.bj.fashion.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.BrandDetailsListBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.main.activity.BrandDetailsListActivity;
import com.bj.fashion.view.RoundedImageView;

import java.util.List;

public class BrandItemGvAdapter extends BaseAdapter {
    private final BrandDetailsListActivity mActivity;
    private final List<BrandDetailsListBean.ResponseBean.ListBean.GoodsItemsBean> mGoodsItems;

    public BrandItemGvAdapter(BrandDetailsListActivity activity, List<BrandDetailsListBean.ResponseBean.ListBean.GoodsItemsBean> goodsItems) {

        this.mActivity = activity;
        this.mGoodsItems = goodsItems;
    }

    @Override
    public int getCount() {
        // A null or empty goods list gives zero cells, so a brand without goods shows an empty
        // grid.
        if (mGoodsItems != null && mGoodsItems.size() > 0) {
            return mGoodsItems.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return mGoodsItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // New cells are inflated and looked up once, and recycled cells reuse the holder from
        // getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.brand_goods_item_layout, null);

            holder.goods_image = (RoundedImageView) view.findViewById(R.id.goods_image);
            holder.goods_price = (TextView) view.findViewById(R.id.goods_price);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        String image = mGoodsItems.get(position).getImage();
        double price = mGoodsItems.get(position).getPrice();
        GlideImageManager.loadImageView(mActivity, image, holder.goods_image);
        // The price is formatted by NumericalValueUtil.getReservedValue and prefixed with "¥ "
        // including a space, unlike the bare "¥" in BjtopicModuleAdapter3.
        holder.goods_price.setText("¥ " + NumericalValueUtil.getReservedValue(price));
        return view;
    }


    class ViewHolder {
        public RoundedImageView goods_image;
        public TextView goods_price;

    }
}
