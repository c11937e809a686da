/*
 * Shows a discount-products section: a title row above a GridView of goods supplied by setData.
 * initView routes both click handlers to this view. An item tap opens BjGoodsDetailsActivity for
 * the tapped goods, and a title-row tap opens BjDiscountProductsActivity. setData keeps the goods
 * list in mShoppingList and hands that same list to the adapter, which keeps grid positions and
 * list indexes in step.
 */
package com.bj.fashion.view.homeView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.FontSource;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.BjDiscountProductsActivity;
import com.bj.fashion.ui.main.adapter.DiscountProductsAdapter;

import java.util.List;

public class BjHomeDiscountProductsView extends RelativeLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

    private final Context mContext;
    private View mDiscountProductsTitleLayout;
    private TextView mDiscountProductsTitle;
    private GridView mDiscountProductsGv;
    private String mShoppingListLiftImg;
    private String mShoppingListBackgroundImg;
    private TextView mSwitchTitle;
    /**
     * This is the same list the adapter shows, so a grid position is also an index into it.
     */
    private List<HomeBean2.ResponseBean.ResultListBean.DiscountListBean.GoodsListBean> mShoppingList;
    private DiscountProductsAdapter mDiscountProductsAdapter;
    private final int mBatchNumber = 0;
    private final int mAgnification = 1;


    public BjHomeDiscountProductsView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public BjHomeDiscountProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public BjHomeDiscountProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        View inflate = inflate(context, R.layout.bj_home_discount_products_view, this);
        mDiscountProductsTitleLayout = inflate.findViewById(R.id.discount_products_title_layout);
        mDiscountProductsTitle = inflate.findViewById(R.id.discount_products_title);
        // The title typeface comes from the squared_simplified raw font resource via FontSource.
        mDiscountProductsTitle.setTypeface(FontSource.process(R.raw.squared_simplified, context));
        mDiscountProductsGv = inflate.findViewById(R.id.discount_products_list);


        // Both listeners point at this view, so onClick and onItemClick below handle every tap in
        // the section.
        mDiscountProductsTitleLayout.setOnClickListener(this);
        mDiscountProductsGv.setOnItemClickListener(this);
    }

    /**
     * Looks up the tapped goods in mShoppingList by grid position and passes its numeric id as a
     * String extra named goodsId.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent mIntent = new Intent(mContext, BjGoodsDetailsActivity.class);
        mIntent.putExtra("goodsId", String.valueOf(mShoppingList.get(position).getGoodsId()));
        mContext.startActivity(mIntent);
    }

    /**
     * The adapter is built and attached only once. Later calls replace its data and notify it, so
     * the GridView keeps its existing adapter instance rather than getting a new one.
     */
    public void setData(HomeBean2.ResponseBean.ResultListBean.DiscountListBean discountListBean) {
        mShoppingList = discountListBean.getGoodsList();
        if (mDiscountProductsAdapter != null) {
            mDiscountProductsAdapter.setData(mContext, mShoppingList);
            mDiscountProductsAdapter.notifyDataSetChanged();
        } else {
            mDiscountProductsAdapter = new DiscountProductsAdapter();
            mDiscountProductsAdapter.setData(mContext, mShoppingList);
            mDiscountProductsGv.setAdapter(mDiscountProductsAdapter);
        }
    }

    @Override
    public void onClick(View v) {

        // Title-row tap: opens the full discount list with no extras.
        Intent mIntent = new Intent(mContext, BjDiscountProductsActivity.class);
        mContext.startActivity(mIntent);

    }

}
