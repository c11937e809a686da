/*
 * Shows a brand strip: a title row above a horizontally scrolling RecyclerView of brands supplied
 * by setData. The first setData call builds the adapter, layout manager and spacing decoration.
 * Later calls only hand the new list to that same adapter and refresh it. Tapping a brand opens
 * BjBrandGoodsListActivity with that brand's id and name, and tapping the title row opens
 * BrandDetailsListActivity. Both listeners are attached inside setData, so taps do nothing until
 * it has run once.
 */
package com.bj.fashion.view.homeView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.FontSource;
import com.bj.fashion.ui.main.activity.BjBrandGoodsListActivity;
import com.bj.fashion.ui.main.activity.BrandDetailsListActivity;
import com.bj.fashion.ui.main.adapter.BrandZoneRecyclerAdapter;
import com.bj.fashion.view.RecyclerViewSpacesItemDecoration;

import java.util.HashMap;
import java.util.List;

public class BjHomeBrandView2 extends RelativeLayout {

    /**
     * Every constructor sets this before initView, and setData later uses it to build the adapter,
     * layout manager and intents.
     */
    private final Context mContext;
    private RelativeLayout mBrandTitleLlayout;
    private TextView mBrandTitle;
    private RecyclerView mBrandZoneRv;
    private List<HomeBean2.ResponseBean.ResultListBean.BrandListBean> mBrandList;
    private BrandZoneRecyclerAdapter mBrandZoneRecyclerAdapter;

    public BjHomeBrandView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    public BjHomeBrandView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public BjHomeBrandView2(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflates straight into this view, so the lookups below search its own children. The
        // title then gets its typeface from a raw font resource.
        View inflate = inflate(context, R.layout.bj_home_brand_view2, this);
        mBrandTitleLlayout = inflate.findViewById(R.id.brand_title_layout);
        mBrandTitle = inflate.findViewById(R.id.brand_title);
        mBrandTitle.setTypeface(FontSource.process(R.raw.squared_simplified, context));
        mBrandZoneRv = inflate.findViewById(R.id.brand_zone_rv);
    }

    public void setData(List<HomeBean2.ResponseBean.ResultListBean.BrandListBean> brandList) {

        mBrandList = brandList;
        // The adapter doubles as a first-call flag, so setup runs only once, including
        // addItemDecoration. Adding the decoration on every call would stack another layer of
        // spacing around each item.
        if (mBrandZoneRecyclerAdapter == null) {
            // Per-side spacing keyed by name for RecyclerViewSpacesItemDecoration: 20 above and
            // below each item, 15 on the left and right.
            HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
            stringIntegerHashMap.put("top_decoration", 20);
            stringIntegerHashMap.put("bottom_decoration", 20);
            stringIntegerHashMap.put("left_decoration", 15);
            stringIntegerHashMap.put("right_decoration", 15);
            mBrandZoneRecyclerAdapter = new BrandZoneRecyclerAdapter(mContext, mBrandList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBrandZoneRv.setLayoutManager(layoutManager);
            RecyclerViewSpacesItemDecoration decoration = new RecyclerViewSpacesItemDecoration(stringIntegerHashMap);
            mBrandZoneRv.addItemDecoration(decoration);
            mBrandZoneRv.setAdapter(mBrandZoneRecyclerAdapter);
        } else {
            mBrandZoneRecyclerAdapter.setData(brandList);
            mBrandZoneRecyclerAdapter.notifyDataSetChanged();
        }

        // Replaced on every call. The handler reads the brandList passed to this call, so position
        // indexes the same list the adapter was just given. The brand id is sent as a String
        // extra.
        mBrandZoneRecyclerAdapter.setOnViewItemClickListener(new BrandZoneRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String brandName = brandList.get(position).getBrand().getName();
                int brandId = brandList.get(position).getBrand().getBrandId();
                Intent intent = new Intent(mContext, BjBrandGoodsListActivity.class);
                intent.putExtra("brandId", String.valueOf(brandId));
                intent.putExtra("brandName", brandName);
                mContext.startActivity(intent);
            }
        });

        mBrandTitleLlayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BrandDetailsListActivity.class);
                mContext.startActivity(intent);
            }
        });

    }
}
