/*
 * Binds the new-arrival goods to grid cells: each cell shows the goods image, its name, the sale
 * price and the struck-through market price. A tap on a cell reports the adapter position, which
 * is also the index in the list handed in, to the listener set through setItemClickListener.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;

import java.util.List;

/**
 * Grid adapter that draws every position of the list it holds by reference. After setData, or
 * after changing the list it was given, the host must call notifyDataSetChanged itself.
 */
public class NewArrivalGoodsRecyclerAdapter extends RecyclerView.Adapter<NewArrivalGoodsRecyclerAdapter.ViewHolder> {

    /**
     * Context used both to inflate cells and for the GlideImageManager image loads.
     */
    private final Context mContext;
    // 新品列表
    private List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> mGoodsList;
    /**
     * Stays null until setItemClickListener is called, and taps before then are dropped.
     */
    private OnItemClickListener mItemClickListener;

    public NewArrivalGoodsRecyclerAdapter(Context context, List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> goodsList) {
        this.mContext = context;
        // The list is stored as given. A null list is allowed and gives zero items.
        this.mGoodsList = goodsList;
    }

    /**
     * Only swaps the reference; call notifyDataSetChanged afterwards.
     */
    public void setData(List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> goodsList) {
        this.mGoodsList = goodsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against parent with attachToRoot false. The RecyclerView then
        // attaches it itself, while the cell still gets the parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_arrival_goods_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // RecyclerView only binds positions below getItemCount. Get stays in range as long as the
        // list has not changed since the last notify.
        HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean bean = mGoodsList.get(position);
        GlideImageManager.loadImageView(mContext, bean.getImage(), holder.mGoodsImg);
        holder.mGoodsName.setText(bean.getName());
        // Sale and market price both go through NumericalValueUtil.getReservedValue and get the
        // same "¥ " prefix, so the two prices are formatted alike.
        holder.mGoodsPrice.setText("¥ " + NumericalValueUtil.getReservedValue(bean.getPrice()));
        holder.mMarketPrice.setText("¥ " + NumericalValueUtil.getReservedValue(bean.getMarketPrice()));
        // Each bind sets a new listener, replacing the one left from the cell's earlier item. It
        // reports the position this cell was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero, so an adapter built with null shows an empty grid instead of
        // throwing.
        return mGoodsList == null ? 0 : mGoodsList.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the four views once per cell, so binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mGoodsImg;
        TextView mGoodsName;
        TextView mGoodsPrice;
        TextView mMarketPrice;

        ViewHolder(View v) {
            super(v);
            mGoodsImg = (ImageView) v.findViewById(R.id.new_goods_img);
            mGoodsName = (TextView) v.findViewById(R.id.new_goods_title);
            mGoodsPrice = (TextView) v.findViewById(R.id.new_goods_price);
            mMarketPrice = (TextView) v.findViewById(R.id.goods_price);
            // Strike-through is OR-ed into the existing paint flags so the other flags are kept.
            // Once per holder is enough because every item shows a market price in this view.
            mMarketPrice.getPaint().setFlags(mMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
