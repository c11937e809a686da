/*
 * Binds a list of ShoppingListBean items to rows that show an image loaded through
 * GlideImageManager, a title and a content text. No constructor sets the list or the Context.
 * setData or setupdateData must be called before the adapter is attached, because getCount and
 * getView read both fields directly.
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
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;

import java.util.List;

public class StrollGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeBean2.ResponseBean.ResultListBean.ShoppingListBean> mShoppingList;

    /**
     * Keeps the caller's list by reference and does not notify the view of the change.
     */
    public void setData(Context mContext, List<HomeBean2.ResponseBean.ResultListBean.ShoppingListBean> mShoppingList) {
        this.mContext = mContext;
        this.mShoppingList = mShoppingList;
    }

    /**
     * Clears the list currently held, if any and if it is not the new one, before switching to the new one. A list passed to an earlier
     * setData call is therefore emptied for its owner too. The new list is kept by reference.
     */
    public void setupdateData(Context mContext, List<HomeBean2.ResponseBean.ResultListBean.ShoppingListBean> mShoppingList) {
        this.mContext = mContext;
        if (this.mShoppingList != null && this.mShoppingList != mShoppingList) {
            this.mShoppingList.clear();
        }
        this.mShoppingList = mShoppingList;
    }

    @Override
    public int getCount() {
        return mShoppingList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShoppingList.get(position);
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
            convertView = inflater.inflate(R.layout.stroll_goods_item, null);
            holder.strollGoodsItemImg = (ImageView) convertView.findViewById(R.id.stroll_goods_item_img);
            holder.strollGoodsItemTitle = (TextView) convertView.findViewById(R.id.stroll_goods_item_title);
            holder.strollGoodsItemContent = (TextView) convertView.findViewById(R.id.stroll_goods_item_content);
            convertView.setTag(holder);
        } else {
            // 缓存View不为空
            holder = (ViewHolder) convertView.getTag();
        }
        // 处理数据，将数据和view绑定起来
        String img = mShoppingList.get(position).getImage();
        // Requested on every bind, so a recycled row's ImageView is pointed at the current item's
        // image.
        GlideImageManager.loadImageView(mContext, img, holder.strollGoodsItemImg);
        holder.strollGoodsItemTitle.setText(mShoppingList.get(position).getTitle());
        holder.strollGoodsItemContent.setText(mShoppingList.get(position).getContent());

        return convertView;
    }

    private class ViewHolder {
        ImageView strollGoodsItemImg;
        TextView strollGoodsItemTitle, strollGoodsItemContent;
    }
}
