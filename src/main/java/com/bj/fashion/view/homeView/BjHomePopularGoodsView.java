/*
 * Shows the popular-goods section of the home page: a title bar above a two-column RecyclerView
 * grid of goods. The constructors only inflate and configure the grid, and nothing is listed until
 * setData supplies the goods, builds the adapter and registers the tap handler. A tap opens
 * BjGoodsDetailsActivity with the tapped entry's goodsId and spuId, which are read back from the
 * list kept in mGoodsListPopularBeans.
 */
package com.bj.fashion.view.homeView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.RecyclerSpaceItemDecoration;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.adapter.BjHomePopularAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 热品
 */
public class BjHomePopularGoodsView extends RelativeLayout {
    //主题
    private View mBrandTitleLayout;
    private RecyclerView mPopularRv;
    /**
     * Same list handed to the adapter. The item click handler indexes into it by adapter position,
     * so it must stay in step with what the adapter shows.
     */
    private List<HomeBean2.ResponseBean.ResultListBean.GoodsListPopularBean> mGoodsListPopularBeans;
    private BjHomePopularAdapter bjHomePopularAdapter;
    private final Context mContext;

    public BjHomePopularGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    public BjHomePopularGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public BjHomePopularGoodsView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.bj_home_popular_goods_view, this);
        //主题
        mBrandTitleLayout = (View) findViewById(R.id.brand_title_layout);
        mBrandTitleLayout.setVisibility(View.VISIBLE);
        mPopularRv = (RecyclerView) findViewById(R.id.popular_lv);
        // Two spans, vertical, not reversed: goods fill rows of two, so items 0 and 1 share the
        // first row and items 2 and 3 the next.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        mPopularRv.setLayoutManager(layoutManager);
        RecyclerSpaceItemDecoration itemDecoration = new RecyclerSpaceItemDecoration(true);
        mPopularRv.addItemDecoration(itemDecoration);
        // With no animator, RecyclerView plays none of its default add, remove or change
        // animations for this grid.
        mPopularRv.setItemAnimator(null);
    }

    public void setData(List<HomeBean2.ResponseBean.ResultListBean.GoodsListPopularBean> goodsListPopularBeans) {
        mGoodsListPopularBeans = goodsListPopularBeans;
        // A new adapter is built on every call, so calling setData again replaces the whole grid
        // and its click listener rather than updating them.
        bjHomePopularAdapter = new BjHomePopularAdapter(R.layout.bj_home_popular_item_layout, mGoodsListPopularBeans);
        mPopularRv.setAdapter(bjHomePopularAdapter);
        bjHomePopularAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, BjGoodsDetailsActivity.class);
                // Both ids pass through String.valueOf, so the detail screen receives them as text
                // extras. isSpuId is always true from this view.
                intent.putExtra("goodsId", String.valueOf(mGoodsListPopularBeans.get(position).getGoodsId()));
                intent.putExtra("spuId", String.valueOf(mGoodsListPopularBeans.get(position).getSpuId()));
                intent.putExtra("isSpuId",true);
                mContext.startActivity(intent);
            }
        });


        //主题
        mBrandTitleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

}
