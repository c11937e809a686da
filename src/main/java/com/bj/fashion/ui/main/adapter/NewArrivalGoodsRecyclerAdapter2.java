/*
 * Binds the new-arrival goods to the small cells of a horizontal home strip: each cell shows the
 * goods image and its sale price, and at most MAX_COUNT goods are shown. A tap reports the adapter
 * position, which is also the index in the list handed in, to the listener set through
 * setItemClickListener.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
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

public class NewArrivalGoodsRecyclerAdapter2 extends RecyclerView.Adapter<NewArrivalGoodsRecyclerAdapter2.ViewHolder> {

    // 首页横向最多显示的新品数
    private static final int MAX_COUNT = 10;

    private final Context mContext;
    private List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> mGoodsList;
    private OnItemClickListener mItemClickListener;

    public NewArrivalGoodsRecyclerAdapter2(Context context, List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> goodsList) {
        this.mContext = context;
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_arrival_goods_strip_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean bean = mGoodsList.get(position);
        GlideImageManager.loadImageView(mContext, bean.getImage(), holder.mGoodsImg);
        holder.mGoodsPrice.setText("¥ " + NumericalValueUtil.getReservedValue(bean.getPrice()));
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
        if (mGoodsList == null) {
            return 0;
        }
        return Math.min(mGoodsList.size(), MAX_COUNT);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mGoodsImg;
        TextView mGoodsPrice;

        ViewHolder(View v) {
            super(v);
            mGoodsImg = (ImageView) v.findViewById(R.id.new_goods_img);
            mGoodsPrice = (TextView) v.findViewById(R.id.new_goods_price);
        }
    }
}
