/*
 * Feeds search-result goods to a RecyclerView that can switch between a one-column list and a
 * grid. The view type comes from the shared GridLayoutManager's span count when each position is
 * laid out, and onCreateViewHolder inflates the matching list or grid layout. Binding fills the
 * title, price, unit and image. It also sets a click that opens BjGoodsDetailsActivity with the
 * item's goods id and spu id.
 */
package com.bj.fashion.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.UnitUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.SearchGoodsListBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;

import java.util.List;

/**
 * Memo:搜索结果-商品列表 适配器
 */
public class BrandGoodsRecyclerAdapter extends RecyclerView.Adapter<BrandGoodsRecyclerAdapter.ViewHolder> {
    /**
     * Shared with the RecyclerView. Its span count drives getItemViewType, so after the span count
     * changes, rows bound once the adapter is notified use the other layout.
     */
    private final GridLayoutManager mLayoutManager;
    private final Activity mActivity;

    /**
     * Holds the value 2 despite its name; any span count other than 1 selects the grid layout.
     */
    public static final int SPAN_COUNT_THREE = 2;
    public static final int SPAN_COUNT_ONE = 1;

    /**
     * The list is never copied, so the caller's list is the one read by onBindViewHolder and
     * getItemCount.
     */
    private List<SearchGoodsListBean.ResponseBean.GoodsListBean> mGoodsListBeans;

    /**
     * Swaps the list reference without notifying, so a notify call must follow or the RecyclerView
     * keeps the old count and rows.
     */
    public void setListData(List<SearchGoodsListBean.ResponseBean.GoodsListBean> goodsListBeans) {
        mGoodsListBeans = goodsListBeans;
    }

    /**
     * These are the values returned by getItemViewType, and RecyclerView reuses holders only
     * between positions of the same type.
     */
    private static final int VIEW_TYPE_SMALL = 1;
    private static final int VIEW_TYPE_BIG = 2;

    public BrandGoodsRecyclerAdapter(Activity activity, List<SearchGoodsListBean.ResponseBean.GoodsListBean> list, GridLayoutManager layoutManager) {
        this.mGoodsListBeans = list;
        this.mActivity = activity;
        this.mLayoutManager = layoutManager;
    }

    @Override
    public int getItemViewType(int position) {
        //通过判断spanCount的数值来决定采用何种布局方式
        //当spanCount的数值为1的时候，线性布局，反之为网格布局
        int spanCount = mLayoutManager.getSpanCount();
        // With a span count of 1 every position returns VIEW_TYPE_BIG, and with 2 every position
        // returns VIEW_TYPE_SMALL, so all rows share one type at any moment.
        if (spanCount == SPAN_COUNT_ONE) {
            return VIEW_TYPE_BIG;//线性
        } else {
            return VIEW_TYPE_SMALL;//网格
        }
    }

    @NonNull
    @Override
    public BrandGoodsRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BrandGoodsRecyclerAdapter.ViewHolder holder;
        View view = null;
        // Both layouts must contain the ids looked up in ViewHolder, because one holder class
        // serves both.
        if (viewType == VIEW_TYPE_BIG) {//为1列时，线性布局
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_recycler_list_layout, parent, false);
        } else {//多列时，网格布局
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_recycler_grid_layout, parent, false);
        }


        holder = new BrandGoodsRecyclerAdapter.ViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BrandGoodsRecyclerAdapter.ViewHolder holder, int position) {
        String image = mGoodsListBeans.get(position).getImage();
        String name = mGoodsListBeans.get(position).getName();
        double price = mGoodsListBeans.get(position).getPrice();
        String unit = mGoodsListBeans.get(position).getUnit();   //单位value（数字）
        // UnitUtil.getUnit turns the raw unit value into display text, which is shown after a
        // slash next to the price.
        unit = UnitUtil.getUnit(unit);

        holder.goodsTitle.setText(name);
        holder.goodsMoney.setText(NumericalValueUtil.getReservedValue(price));
        holder.unit.setText("/"+unit);
        //加载图片
        GlideImageManager.loadImageViewDiskCacheLoding(mActivity, image, holder.goodsItemImage,0,R.mipmap.error_image);

        //商品item点击事件
        holder.goodsItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                // Both goodsId and spuId are sent, unlike BrandDetailsListAdapter, which sends
                // only spuId with isSpuId.
                intent.putExtra("goodsId", mGoodsListBeans.get(position).getGoodsId());
                intent.putExtra("spuId", mGoodsListBeans.get(position).getSpuId());
                mActivity.startActivity(intent);


            }
        });


    }

    /**
     * item总数
     */
    @Override
    public int getItemCount() {
        return mGoodsListBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout goodsItemLayout;
        public ImageView goodsItemImage;
        public TextView goodsTitle, goodsMoney,unit;  // unit单位

        /**
         * @param viewType 当前布局的类型（网格/线性）
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            goodsItemLayout = (RelativeLayout) itemView.findViewById(R.id.goods_item_layout);
            goodsItemImage = (ImageView) itemView.findViewById(R.id.goods_item_image);
            goodsTitle = (TextView) itemView.findViewById(R.id.goods_title);
            goodsMoney = (TextView) itemView.findViewById(R.id.goods_money);
            unit = itemView.findViewById(R.id.unit);


        }
    }
}
