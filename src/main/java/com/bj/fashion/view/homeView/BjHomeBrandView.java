/*
 * Home-page section with a styled title above a three-column grid of brands. The font, grid
 * manager and spacing are fixed when the view is built. setData later installs a new
 * BjBrandZoneGridAdapter over the given list, together with a click handler. A null or empty list
 * leaves any earlier adapter in place.
 */
package com.bj.fashion.view.homeView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.FontSource;
import com.bj.fashion.manager.GridSpacingItemDecoration;
import com.bj.fashion.ui.main.activity.BjBrandGoodsListActivity;
import com.bj.fashion.ui.main.adapter.BjBrandZoneGridAdapter;
import com.bj.fashion.ui.main.adapter.BrandZoneRecyclerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class BjHomeBrandView extends RelativeLayout {

    private TextView mBrandTitle;
    private RecyclerView mBrandZoneRv;
    private List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.BrandListBean> mBrandList;
    private BrandZoneRecyclerAdapter mBrandZoneRecyclerAdapter;
    /**
     * Kept so the tap listener, which runs later, can build and start intents.
     */
    private final Context mContext;

    public BjHomeBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    public BjHomeBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public BjHomeBrandView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.bj_home_brand_view, this);
        mBrandTitle = findViewById(R.id.brand_title);
        // The title font is loaded from the raw squared_simplified resource through FontSource.
        mBrandTitle.setTypeface(FontSource.process(R.raw.squared_simplified, context));
        mBrandZoneRv = findViewById(R.id.brand_zone_rv);
        //网格样式的RecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        // Three columns, vertical scrolling, not reversed.
        mBrandZoneRv.setLayoutManager(gridLayoutManager);
        // Both spacing values use the x10 dimension, and true is passed as the third argument.
        mBrandZoneRv.addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.x10),
                getResources().getDimensionPixelSize(R.dimen.x10), true));
        // Item animations are turned off, so adapter changes redraw without animating.
        mBrandZoneRv.setItemAnimator(null);
    }

    /**
     * Each call with a non-empty list replaces the adapter and its listener instead of updating
     * the old adapter's data.
     */
    public void setData(List<HomeBean2.ResponseBean.ResultListBean.BrandListBean> brandList) {
        if (brandList != null && brandList.size() > 0) {
            //这里使用的是网格样式的RecyclerView
            BjBrandZoneGridAdapter brandZoneGridAdapter = new BjBrandZoneGridAdapter(R.layout.bj_home_brand_item, brandList);
            mBrandZoneRv.setAdapter(brandZoneGridAdapter);
            // Every item opens BjBrandGoodsListActivity with the tapped brand's id (as a String)
            // and name.
            brandZoneGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //品牌item点击事件
                    Intent intent = new Intent(mContext, BjBrandGoodsListActivity.class);
                    intent.putExtra("brandId", String.valueOf(brandList.get(position).getBrand().getBrandId()));
                    intent.putExtra("brandName", brandList.get(position).getBrand().getName());
                    // The activity is started from the context this view was created with.
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
