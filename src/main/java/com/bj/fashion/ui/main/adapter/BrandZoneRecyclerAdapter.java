/*
 * Supplies a RecyclerView with one image cell per brand, loading each brand's image through
 * GlideImageManager and passing taps to a single listener that the host registers. The list can be
 * swapped with setData. The item count falls back to zero when the list is null or empty, so
 * nothing is bound before data exists.
 */
package com.bj.fashion.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;

import java.util.List;

public class BrandZoneRecyclerAdapter extends RecyclerView.Adapter<BrandZoneRecyclerAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Not final because setData replaces it. setData does not notify the adapter, so the caller
     * must call notifyDataSetChanged (or a similar method) afterwards for the list to redraw.
     */
    private List<HomeBean2.ResponseBean.ResultListBean.BrandListBean> mBrandList;
    private OnItemClickListener itemClickListener;

    public BrandZoneRecyclerAdapter(Context mContext, List<HomeBean2.ResponseBean.ResultListBean.BrandListBean> mBrandList){
        this.mContext = mContext;
        this.mBrandList = mBrandList;
    }
    public void setData(List<HomeBean2.ResponseBean.ResultListBean.BrandListBean> mBrandList){
        this.mBrandList = mBrandList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.brand_zone_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GlideImageManager.loadImageView(mContext, mBrandList.get(position).getImage(), holder.mBrandImg);
        // A new listener is attached on every bind, so a recycled holder reports the position it
        // was last bound to rather than an older one. The tap goes to the listener given to
        // setOnViewItemClickListener, which has to be registered before the first tap.
        holder.mBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts the same as an empty one, so onBindViewHolder is never asked to read
        // from a missing list.
        if (mBrandList != null && mBrandList.size() > 0) {
            return mBrandList.size();
        }
        return 0;
    }
     class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mBrandLayout;
        ImageView mBrandImg;

        public ViewHolder(View view) {
            super(view);
            mBrandLayout = (RelativeLayout) view.findViewById(R.id.brand_layout);
            mBrandImg = (ImageView) view.findViewById(R.id.brand_img);
        }
    }

    public void setOnViewItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
