/*
 * One page of the "recommended goods" pager of GoodsDetailsActivity3: a three-column grid of up
 * to six recommended goods (picture, name, price through GoodsRecommendedItemAdapter), taken from
 * the list given to setData starting at the given offset. setData is called before the fragment
 * is added, so the page's view is built from it. A tap opens that goods in GoodsDetailsActivity3.
 */
package com.bj.fashion.ui.goods.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.GoodsDetailsBean2;
import com.bj.fashion.ui.goods.activity.GoodsDetailsActivity3;
import com.bj.fashion.ui.goods.adapter.GoodsRecommendedItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品单页
 */
public class GoodsRecommendedItemFragment extends BaseFragment {

    /**
     * Goods shown on one page.
     */
    private static final int PAGE_SIZE = 6;
    private GridView mGoodsGrid;
    /**
     * This page's goods: at most PAGE_SIZE of the list, from the offset on.
     */
    private final List<GoodsDetailsBean2.ResponseBean.RecommendsBean> mPageItems = new ArrayList<>();

    /**
     * For example 13 goods and offset 12 give a page with the 13th goods only.
     */
    public void setData(List<GoodsDetailsBean2.ResponseBean.RecommendsBean> recommends, int offset) {
        mPageItems.clear();
        if (recommends != null) {
            for (int i = offset; i < recommends.size() && i < offset + PAGE_SIZE; i++) {
                mPageItems.add(recommends.get(i));
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.goods_recommended_item_fragment;
    }

    @Override
    protected void initView() {
        mGoodsGrid = rootView.findViewById(R.id.goods_recommended_grid);
    }

    @Override
    protected void getViewCreatedData() {
        GoodsRecommendedItemAdapter adapter = new GoodsRecommendedItemAdapter(mActivity);
        adapter.setData(mPageItems);
        mGoodsGrid.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mGoodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsDetailsBean2.ResponseBean.RecommendsBean goods = mPageItems.get(position);
                Intent intent = new Intent(mActivity, GoodsDetailsActivity3.class);
                intent.putExtra("goodsId", String.valueOf(goods.getGoodsId()));
                intent.putExtra("spuId", goods.getSpuId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void showError() {

    }

    @Override
    protected void showEmpty() {

    }
}
