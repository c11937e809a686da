/*
 * Binds the goods found by a photo search (PhotoSearchGoodsListActivity) to its two-column grid:
 * picture, name, price and unit, in the goods_recycler_grid_layout cell of the goods lists. The
 * first page is given with setList, and each further page is appended with setList2 before the
 * screen notifies. Tapping a goods opens it in BjGoodsDetailsActivity.
 */
package com.bj.fashion.ui.goods.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.UnitUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.PhotoSearchGoodsListBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.goods.activity.PhotoSearchGoodsListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照搜索商品列表适配器
 */
public class PhotoSearchGoodsListAdapter2 extends RecyclerView.Adapter<PhotoSearchGoodsListAdapter2.ViewHolder> {

    /**
     * Context for inflating nothing here, but used to load pictures with Glide and to start the
     * details screen from a tap.
     */
    private final PhotoSearchGoodsListActivity mActivity;
    /**
     * Owned by the adapter: both setters copy the page entries into it, so the list object the
     * screen passes is never held.
     */
    private final List<PhotoSearchGoodsListBean.ListBean> mGoodsList = new ArrayList<>();

    public PhotoSearchGoodsListAdapter2(PhotoSearchGoodsListActivity activity) {
        mActivity = activity;
    }

    /**
     * Replaces the goods with the first page.
     */
    public void setList(List<PhotoSearchGoodsListBean.ListBean> list) {
        // Cleared first so a new search's first page does not follow the previous results; a null
        // page leaves the grid empty.
        mGoodsList.clear();
        if (list != null) {
            mGoodsList.addAll(list);
        }
    }

    /**
     * Appends a further page.
     */
    public void setList2(List<PhotoSearchGoodsListBean.ListBean> list) {
        // Neither setter notifies; the screen must call notifyDataSetChanged after either one so
        // RecyclerView's item count matches this list again.
        if (list != null) {
            mGoodsList.addAll(list);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_recycler_grid_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PhotoSearchGoodsListBean.ListBean goods = mGoodsList.get(position);
        holder.goodsTitle.setText(goods.getName());
        holder.goodsMoney.setText(NumericalValueUtil.getReservedValue(goods.getPrice()));
        // The unit code is turned into its name by UnitUtil and shown after a slash, beside the
        // price.
        holder.unit.setText("/" + UnitUtil.getUnit(goods.getUnit()));
        GlideImageManager.loadImageViewLoding(mActivity, goods.getImage(), holder.goodsItemImage, 0, R.mipmap.error_image);
        // Set on every bind, replacing the listener a recycled cell had, so a tap opens the goods
        // now bound to it rather than an earlier one.
        holder.goodsItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                // The details screen receives the id as a String extra named "goodsId", whatever
                // numeric type the bean holds.
                intent.putExtra("goodsId", String.valueOf(goods.getGoodsId()));
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGoodsList.size();
    }

    /**
     * Looks its views up once per cell, so binding only sets texts, picture and listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout goodsItemLayout;
        ImageView goodsItemImage;
        TextView goodsTitle;
        TextView goodsMoney;
        TextView unit;

        ViewHolder(View itemView) {
            super(itemView);
            goodsItemLayout = itemView.findViewById(R.id.goods_item_layout);
            goodsItemImage = itemView.findViewById(R.id.goods_item_image);
            goodsTitle = itemView.findViewById(R.id.goods_title);
            goodsMoney = itemView.findViewById(R.id.goods_money);
            unit = itemView.findViewById(R.id.unit);
        }
    }
}
