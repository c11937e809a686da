/*
 * Binds the hot girl goods to RecyclerView cells, skipping the first entry of the list and
 * showing at most six. getItemCount and onBindViewHolder share this offset: adapter position i
 * reads list entry i plus 1. That entry index, not i, is what reaches the listener set through
 * setOnViewItemClickListener.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class HotGirlZoneRecyclerAdapter extends RecyclerView.Adapter<HotGirlZoneRecyclerAdapter.ViewHolder> {


    /**
     * Not final because setData may replace it; it may be null, which getItemCount treats as
     * empty.
     */
    private List<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> mGoodsListHotGirlBeans;
    private final Context mContext;

    public HotGirlZoneRecyclerAdapter(MainActivity context, ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> goodsListHotGirlBeans) {
        this.mContext = context;
        this.mGoodsListHotGirlBeans = goodsListHotGirlBeans;
    }

    /**
     * Only swaps the reference; the RecyclerView picks up the new list after a notify call on this
     * adapter.
     */
    public void setData(List<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> goodsListHotGirlBeans) {
        this.mGoodsListHotGirlBeans = goodsListHotGirlBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将xml转化为View
        View view = LayoutInflater.from(mContext).inflate(R.layout.brand_zone_item_layout2, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        //跳过列表中的第一条
        final int position = i + 1;
        // Because getItemCount caps the count at size minus 1, this check holds for every bound
        // cell. An entry with no goods object leaves the cell's image and name as they were, but
        // the cell still gets a click listener.
        if (position < mGoodsListHotGirlBeans.size()) {
            if (mGoodsListHotGirlBeans.get(position).getGoods() != null) {
                GlideImageManager.loadImageView(mContext, mGoodsListHotGirlBeans.get(position).getGoods().getImage(), holder.hotZoneImg);
                holder.mGoodsName.setText(mGoodsListHotGirlBeans.get(position).getGoods().getName());
            }
            holder.hotZoneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before a cell is clicked; it receives the list
                    // index, for example 1 for the first visible cell.
                    itemClickListener.onItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        if (mGoodsListHotGirlBeans != null && mGoodsListHotGirlBeans.size() > 0) {//不计第一条，最多显示 6 条
            // Worked numbers: 10 entries give min(9, 6) = 6 cells bound to indices 1 to 6, 4
            // entries give 3 cells on indices 1 to 3, and a single entry gives 0.
            return (mGoodsListHotGirlBeans.size() - 1) > 6 ? 6 : (mGoodsListHotGirlBeans.size() - 1);
        } else {
            return 0;
        }

    }

    private OnItemClickListener itemClickListener;


    public void setOnViewItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Looks up the image and name views once, when the cell is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView hotZoneImg;
        TextView mGoodsName;

        public ViewHolder(View v) {
            super(v);
            hotZoneImg = (ImageView) v.findViewById(R.id.hot_zone_img);
            mGoodsName = (TextView) v.findViewById(R.id.goods_name);
        }
    }

}
