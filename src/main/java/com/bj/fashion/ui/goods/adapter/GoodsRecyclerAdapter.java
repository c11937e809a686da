/*
 * Binds goods entries to a RecyclerView whose GridLayoutManager can show one column or more. The
 * view type comes from the manager's span count when a row is bound. One column uses the large
 * list layout, and any other count uses the compact grid layout. Both layouts must contain the
 * view ids the ViewHolder looks up. Tapping a row opens BjGoodsDetailsActivity with that entry's
 * goodsId and spuId. Rows only switch layout when they are rebound after the span count changes.
 */
package com.bj.fashion.ui.goods.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.UnitUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GoodsList;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.goods.activity.GoodsListActivity;

import java.util.List;

public class GoodsRecyclerAdapter extends RecyclerView.Adapter<GoodsRecyclerAdapter.ViewHolder> {

    private List<GoodsList.ResponseBean.GoodsListBean> mGoodsListBeans;
    private final GoodsListActivity mActivity;
    private final GridLayoutManager mLayoutManager;
    public static final int SPAN_COUNT_ONE = 1;
    /**
     * Holds 2; getItemViewType tests only for SPAN_COUNT_ONE, so any other span count selects the
     * small layout.
     */
    public static final int SPAN_COUNT_THREE = 2;
    private static final int VIEW_TYPE_BIG = 2;//条目大布局类别
    private static final int VIEW_TYPE_SMALL = 1;//条目小布局类别

    public GoodsRecyclerAdapter(GoodsListActivity activity, List<GoodsList.ResponseBean.GoodsListBean> goodsListBeans,
                                 GridLayoutManager gridLayoutManager) {
        this.mGoodsListBeans = goodsListBeans;
        this.mActivity = activity;
        this.mLayoutManager = gridLayoutManager;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for the rows to change.
     */
    public void setGoodsList(List<GoodsList.ResponseBean.GoodsListBean> list) {
        this.mGoodsListBeans = list;
    }

    //判断条目类别的方法
    @Override
    public int getItemViewType(int position) {
        // Example: span count 1 gives VIEW_TYPE_BIG and goods_recycler_list_layout, while span
        // count 2 gives VIEW_TYPE_SMALL and goods_recycler_grid_layout.
        if (mLayoutManager.getSpanCount() == SPAN_COUNT_ONE) {//单列，大布局
            return VIEW_TYPE_BIG;
        } else {//多列，小布局
            return VIEW_TYPE_SMALL;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_BIG){
            // attachToRoot is false, so the RecyclerView adds the view itself while the parent's
            // layout params still apply.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_recycler_list_layout, parent, false);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_recycler_grid_layout, parent, false);
        }
        return new ViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  final int position) {
        String image = mGoodsListBeans.get(position).getImage();
        String title = mGoodsListBeans.get(position).getName();
        double price = mGoodsListBeans.get(position).getPrice();
        String unit = UnitUtil.getUnit(mGoodsListBeans.get(position).getUnit());

        holder.goodsTitle.setText(title);
        holder.goodsMoney.setText(NumericalValueUtil.getReservedValue(price));
        // The unit gets a leading slash, so the row reads as the price followed by "/" and the
        // unit text.
        holder.unit.setText("/"+unit);
        GlideImageManager.loadImageView(mActivity, image,holder.goodsItemImage);
        // A new listener is set on every bind, replacing the one left from the entry this recycled
        // holder showed before.
        holder.goodsItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                // Both ids are read from the list at tap time, using the position captured when
                // the row was bound.
                intent.putExtra("goodsId",mGoodsListBeans.get(position).getGoodsId());
                intent.putExtra("spuId",mGoodsListBeans.get(position).getSpuId());
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGoodsListBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout goodsItemLayout;
        public ImageView goodsItemImage;
        public TextView goodsTitle;
        public TextView goodsMoney;
        public TextView unit;

        /**
         * Both layouts are searched with the same ids, so one holder class serves either view
         * type.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            goodsItemLayout = itemView.findViewById(R.id.goods_item_layout);
            goodsItemImage = itemView.findViewById(R.id.goods_item_image);
            goodsTitle = itemView.findViewById(R.id.goods_title);
            goodsMoney = itemView.findViewById(R.id.goods_money);
            unit = itemView.findViewById(R.id.unit);
        }
    }
}
