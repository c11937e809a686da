/*
 * Shows the stroll section: a titled GridView that shows the shopping list four entries at a time,
 * and a switch title that pages to the next four. setData must run first, because it stores the
 * full list in mShoppingList and creates the adapter, and both click handlers do nothing while
 * mShoppingList is null. mBatchNumber records which group of four is on screen. strollGoodsSwitch
 * advances it and wraps it to zero, and onItemClick uses it to map a grid cell back to its entry
 * in the full list.
 */
package com.bj.fashion.view.homeView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.FontSource;
import com.bj.fashion.ui.main.activity.StrollGoodsDetailsActivity;
import com.bj.fashion.ui.main.adapter.StrollGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 逛逛
 */
public class BjHomeShoppingView extends RelativeLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
    private View mShoppingTitleLayout;
    private TextView mShoppingTitle;
    private TextView mSwitchTitle;
    private GridView mShoppingGv;
    private StrollGoodsAdapter mStrollGoodsAdapter;
    private String mShoppingListLiftImg;
    private String mShoppingListBackgroundImg;
    /**
     * Zero-based index of the group of four now shown. It always equals mAgnification minus one,
     * since both move and reset together.
     */
    private int mBatchNumber = 0;//第几批次
    /**
     * One-based group count. mAgnification * 4 is the exclusive end index of the visible slice.
     */
    private int mAgnification = 1;//放大倍率
    private List<HomeBean2.ResponseBean.ResultListBean.ShoppingListBean> mShoppingList;
    private final Context mContext;

    public BjHomeShoppingView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public BjHomeShoppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public BjHomeShoppingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.bj_home_shoppint_view, this);
        mShoppingTitleLayout = (View) findViewById(R.id.shopping_title_layout);
        mShoppingTitle = (TextView) findViewById(R.id.shopping_title);
        mShoppingTitle.setTypeface(FontSource.process(R.raw.squared_simplified, context));
        mShoppingGv = (GridView) findViewById(R.id.shopping_list);
        mSwitchTitle = (TextView) findViewById(R.id.switch_title);
        //监听
        mSwitchTitle.setOnClickListener(this);
        mShoppingGv.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //进入逛逛详情页
        if (mShoppingList != null) {
            // Converts the cell index to a full-list index. With batch 1 showing, tapping cell 2
            // gives 1 * 4 + 2 = 6. The size check ignores taps that map past the end of the list.
            int positionMembership = mBatchNumber * 4 + i;
            if (mShoppingList.size() > positionMembership) {
                String extra = mShoppingList.get(positionMembership).getExtra();
                Bundle bundle = new Bundle();
                bundle.putString("extra", extra);
                // position carries the cell index within the grid, not the full-list index
                // computed above.
                bundle.putInt("position", i);
                Intent intent = new Intent(mContext, StrollGoodsDetailsActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (mShoppingList != null) {
            mBatchNumber = strollGoodsSwitch(mShoppingGv, mShoppingList);
        }
    }

    /**
     * 逛逛切换
     */
    public int strollGoodsSwitch(GridView view, List<HomeBean2.ResponseBean.ResultListBean.ShoppingListBean> shoppingListBeans) {

        int size = shoppingListBeans.size();
        List<HomeBean2.ResponseBean.ResultListBean.ShoppingListBean> shoppingList = new ArrayList<>();
        // With four or fewer entries there is nothing to page to, so only a toast is shown and the
        // counters stay put.
        if (size > 4) {
            ++mAgnification;
            ++mBatchNumber;
            // Moves on only to a complete group. For 10 entries, the first click makes
            // mAgnification 2, and since 8 <= 10 entries 4 to 7 are shown. The next click makes it
            // 3, and since 12 > 10 the counters reset and entries 0 to 3 return.
            if (mAgnification * 4 <= size) {
                for (int i = 0; i < mAgnification * 4; i++) {
                    if (i >= mAgnification * 4 - 4) {
                        shoppingList.add(shoppingListBeans.get(i));
                    }
                }
                // When reached through onClick the adapter exists, because mShoppingList is only
                // set by setData, which also creates the adapter.
                mStrollGoodsAdapter.setupdateData(mContext, shoppingList);
                mStrollGoodsAdapter.notifyDataSetChanged();
            } else {
                mAgnification = 1;
                mBatchNumber = 0;
                setStrollGoods(view, shoppingListBeans);
            }
        } else {
            ToastUtils.show(mContext,"暂时无更多展示数据");
        }
        return mBatchNumber;
    }

    /**
     * 设置逛逛的商品数据
     */
    public void setStrollGoods(GridView view, List<HomeBean2.ResponseBean.ResultListBean.ShoppingListBean> shoppingListBeans) {

        List<HomeBean2.ResponseBean.ResultListBean.ShoppingListBean> shoppingList = new ArrayList<>();
        // Takes exactly entries 0 to 3, so the list must hold at least four.
        for (int i = 0; i < 4; i++) {
            shoppingList.add(shoppingListBeans.get(i));
        }

        if (mStrollGoodsAdapter != null) {
            mStrollGoodsAdapter.setData(mContext, shoppingList);
            view.setAdapter(mStrollGoodsAdapter);
        } else {
            //加载图片
            mStrollGoodsAdapter = new StrollGoodsAdapter();
            mStrollGoodsAdapter.setData(mContext, shoppingList);
            view.setAdapter(mStrollGoodsAdapter);
        }
    }

    public void setData(List<HomeBean2.ResponseBean.ResultListBean.ShoppingListBean> shoppingListBeans) {
        mShoppingList = shoppingListBeans;
        mAgnification = 1;
        mBatchNumber = 0;
        List<HomeBean2.ResponseBean.ResultListBean.ShoppingListBean> shoppingList = new ArrayList<>();
        int size = mShoppingList.size();
        if (size > 4) {
            // Copies the first four entries of the stored list; a list of four or fewer is copied
            // whole.
            for (int i = 0; i < 4; i++) {
                shoppingList.add(mShoppingList.get(i));
            }
        } else {
            for (int i = 0; i < size; i++) {
                shoppingList.add(mShoppingList.get(i));
            }
        }
        // On a repeat call the existing adapter is reused and notified. The first call creates the
        // adapter and attaches it to the grid.
        if (mStrollGoodsAdapter != null) {
            mStrollGoodsAdapter.setData(mContext, shoppingList);
            mStrollGoodsAdapter.notifyDataSetChanged();
        } else {
            //加载图片
            mStrollGoodsAdapter = new StrollGoodsAdapter();
            mStrollGoodsAdapter.setData(mContext, shoppingList);
            mShoppingGv.setAdapter(mStrollGoodsAdapter);
        }

    }

}
