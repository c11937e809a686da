/*
 * Binds the "搭配" goods of a goods (GoodsDetailsBean2 goodsMatchList) to the horizontal row of
 * BjGoodsDetailsActivity: picture, name and price per cell. The screen gives the list with
 * setData whenever the details load and handles a tap through OnItemClickListener.
 */
package com.bj.fashion.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GoodsDetailsBean2;
import com.bj.fashion.manager.GlideImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搭配适配器
 */
public class GoodsMatchAdapter extends RecyclerView.Adapter<GoodsMatchAdapter.ViewHolder> {

    /**
     * The screen gets the bound goods object of the tapped cell, not its position, so it needs no
     * access to the adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(GoodsDetailsBean2.ResponseBean.DataBean.GoodsMatchListBean data);
    }

    private final Context mContext;
    /**
     * The adapter owns this list. setData empties it and copies the given elements in, so later
     * changes to the caller's list do not show until setData is called again.
     */
    private final List<GoodsDetailsBean2.ResponseBean.DataBean.GoodsMatchListBean> mMatchList = new ArrayList<>();
    /**
     * This may stay null; a tap on a cell then does nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public GoodsMatchAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the shown goods and redraws the row.
     */
    public void setData(List<GoodsDetailsBean2.ResponseBean.DataBean.GoodsMatchListBean> list) {
        mMatchList.clear();
        // A null list leaves the row empty instead of failing, and getItemCount then returns 0.
        if (list != null) {
            mMatchList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated with attachToRoot false because the RecyclerView adds it itself;
        // the parent is still passed so the layout params of the item's root are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_match_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodsDetailsBean2.ResponseBean.DataBean.GoodsMatchListBean goods = mMatchList.get(position);
        GlideImageManager.loadImageViewLoding(mContext, goods.getImage(), holder.image, 0, R.mipmap.error_image);
        holder.name.setText(goods.getName());
        // The price is shown with a leading yuan sign; NumericalValueUtil.getReservedValue formats
        // the number.
        holder.price.setText("¥" + NumericalValueUtil.getReservedValue(goods.getPrice()));
        // Each bind sets a new listener that captures this position's goods. It replaces the
        // listener a recycled holder kept from its last cell, so a tap reports the goods now
        // shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after the cells were bound
                // still takes effect.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(goods);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMatchList.size();
    }

    /**
     * The holder looks up the three views once, so each later bind reuses them without searching
     * the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.goods_match_image);
            name = itemView.findViewById(R.id.goods_match_name);
            price = itemView.findViewById(R.id.goods_match_price);
        }
    }
}
