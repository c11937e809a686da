/*
 * Binds search result goods into a RecyclerView whose GridLayoutManager decides the row style.
 * With a span count of 1 each item uses the list layout, and with any other count it uses the grid
 * layout. The view type is worked out again from the manager's current span count on every call,
 * so changing the span count and rebinding switches the layout that is inflated. Each item shows
 * its image, name, formatted price and unit. Tapping it opens BjGoodsDetailsActivity with the
 * item's goodsId and spuId extras.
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
import com.bj.fashion.bean.Responses.SearchGoodsListBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.goods.activity.SearchGoodsListActivity;

import java.util.List;

/**
 * 搜索界面RecyclerView的Adapter
 */
public class SearchGoodsRecyclerAdapter extends RecyclerView.Adapter<GoodsRecyclerAdapter.ViewHolder> {

    /**
     * 一行显示一个Item界面
     */
    public static final int SPAN_COUNT_ONE = 1;
    public static final int SPAN_COUNT_THREE = 2;

    private final SearchGoodsListActivity mActivity;
    private List<SearchGoodsListBean.ResponseBean.GoodsListBean> mGoodsListBeans;

    private static final int VIEW_TYPE_SMALL = 1;
    private static final int VIEW_TYPE_BIG = 2;
    private final GridLayoutManager mLayoutManager;

    public SearchGoodsRecyclerAdapter(SearchGoodsListActivity activity, List<SearchGoodsListBean.ResponseBean.GoodsListBean> beans, GridLayoutManager layoutManager) {
        mGoodsListBeans = beans;
        mActivity = activity;
        mLayoutManager = layoutManager;
    }

    /**
     * Only swaps the reference and does not refresh, so the caller must notify the adapter before
     * the new items appear.
     */
    public void setListData(List<SearchGoodsListBean.ResponseBean.GoodsListBean> listData) {
        mGoodsListBeans = listData;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a span count of 1 gives VIEW_TYPE_BIG and the list layout, while a span
        // count of 2 gives VIEW_TYPE_SMALL and the grid layout.
        if (mLayoutManager.getSpanCount() == SPAN_COUNT_ONE) {
            return VIEW_TYPE_BIG;
        } else {
            return VIEW_TYPE_SMALL;
        }
    }


    @Override
    public GoodsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == VIEW_TYPE_BIG) {
            // Inflating with the parent and false gives the view RecyclerView layout params
            // without attaching it, which RecyclerView does itself.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_recycler_list_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_recycler_grid_layout, parent, false);
        }
        // The holder type is GoodsRecyclerAdapter.ViewHolder, as the adapter's generic parameter
        // requires, so both layouts must supply the views that holder binds.
        return new GoodsRecyclerAdapter.ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(GoodsRecyclerAdapter.ViewHolder holder, final int position) {
        String image = mGoodsListBeans.get(position).getImage();
        String name = mGoodsListBeans.get(position).getName();
        double price = mGoodsListBeans.get(position).getPrice();
        String unitType = mGoodsListBeans.get(position).getUnit();
        // The raw unit type from the bean is turned into display text by UnitUtil, and then shown
        // after a slash beside the price.
        String unit = UnitUtil.getUnit(unitType);
        holder.goodsTitle.setText(name);
        // The price is a double and is passed through NumericalValueUtil to get the text shown.
        holder.goodsMoney.setText(NumericalValueUtil.getReservedValue(price));
        holder.unit.setText("/" + unit);
        GlideImageManager.loadImageViewDiskCacheLoding(mActivity, image, holder.goodsItemImage, 0, R.mipmap.error_image);
        //点击事件
        holder.goodsItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //商品详情
                Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                intent.putExtra("goodsId", mGoodsListBeans.get(position).getGoodsId());
                intent.putExtra("spuId", mGoodsListBeans.get(position).getSpuId());
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mGoodsListBeans must not be null, both here and in every bind.
        return mGoodsListBeans.size();
    }

    /**
     * 布局
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //商品图片
        public ImageView goodsItemImage;
        //商品标题
        public TextView goodsTitle;
        //商品所需支付金额
        public TextView goodsMoney;
        //商品计量单位
        public TextView unit;
        //一个布局
        public RelativeLayout goodsItemLayout;

        /**
         * viewType is accepted but not read. Each view is looked up by id, so a layout without one
         * of these ids leaves that field null.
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
