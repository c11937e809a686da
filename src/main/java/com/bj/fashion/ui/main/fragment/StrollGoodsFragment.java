/*
 * Shows one stroll goods entry: a header image, a subtitle and a two-column grid of goods. All of
 * it comes from the fragment arguments rather than from a network call. getViewCreatedData reads
 * the "detail" parcelable and the "goodsList" parcelable list, sets up the RecyclerView and
 * creates mAdapter. initListener then attaches a click handler to that adapter, so it relies on
 * getViewCreatedData having run first. Tapping a goods item opens the goods details screen with
 * the item's id.
 */
package com.bj.fashion.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.data.remove.StrollGoodsDetailsBean;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.RecyclerSpaceItemDecoration;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.adapter.StrollGoodsListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class StrollGoodsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private Activity mActivity;
    private ImageView mStrollGoodsImg;
    private TextView mStrollGoodsPresentation;
    private RecyclerView mRecyclerView;
    /**
     * Filled from the "goodsList" argument and shared by the adapter and both click handlers,
     * which index it by position.
     */
    private ArrayList<StrollGoodsDetailsBean.ResponseBean.GoodsListBean> mGoodsList;
    private StrollGoodsListAdapter mAdapter;

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mStrollGoodsImg = rootView.findViewById(R.id.stroll_goods_img);
        mStrollGoodsPresentation = rootView.findViewById(R.id.stroll_goods_presentation);
        mRecyclerView = rootView.findViewById(R.id.stroll_goods_list);
    }

    @Override
    protected void getViewCreatedData() {
        // Two spans, vertical, not reversed: items fill rows of two, so position 3 lands in the
        // second row, right column.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        RecyclerSpaceItemDecoration recyclerSpaceItemDecoration = new RecyclerSpaceItemDecoration(true);
        // RecyclerView keeps every decoration added, so each run of this method stacks one more
        // spacing decoration.
        mRecyclerView.addItemDecoration(recyclerSpaceItemDecoration);
        // 关闭条目动画
        mRecyclerView.setItemAnimator(null);
        // Both "goodsList" and "detail" must be in the arguments; a missing "detail" leaves detail
        // null and the next two calls throw.
        Bundle args = getArguments();
        mGoodsList = args.getParcelableArrayList("goodsList");
        StrollGoodsDetailsBean.ResponseBean.DetailBean detail = args.getParcelable("detail");
        GlideImageManager.loadImageViewDiskCacheLoding(mActivity, detail.getImage(), mStrollGoodsImg, 0, 0);
        mStrollGoodsPresentation.setText(detail.getSubTitle());
        mAdapter = new StrollGoodsListAdapter(R.layout.bj_home_shopping_details_item_layout, mGoodsList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // mAdapter is null until getViewCreatedData has run, so this registration depends on that
        // order.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                // The id is converted to a String before being put in the intent, so the receiver
                // reads it as a string extra.
                intent.putExtra("goodsId", String.valueOf(mGoodsList.get(position).getGoodsId()));
                mActivity.startActivity(intent);
            }
        });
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

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.stroll_goods_fragment_layout;
    }

    /**
     * Same navigation as the adapter listener, but it launches through the fragment's
     * startActivity instead of the activity's.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
        intent.putExtra("goodsId", String.valueOf(mGoodsList.get(i).getGoodsId()));
        startActivity(intent);
    }
}
