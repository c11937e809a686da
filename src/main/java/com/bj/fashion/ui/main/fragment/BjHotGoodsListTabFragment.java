/*
 * Shows one tab of a hot goods list as a two-column grid, choosing what to show from the
 * fragment's arguments. getViewCreatedData reads three goods lists, three header image URLs, the
 * tab titles and this tab's title. It matches the title against the first three titles to pick one
 * list, its copy method, its adapter and its header. Each shown list is a cloned copy that leaves
 * out entries without goods, and tapping a row opens the goods detail screen for that item. When
 * the chosen list is missing or empty, an empty view with a retry link appears instead.
 */
package com.bj.fashion.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.HotGoodsListTabRecyclerSpaceItemDecoration;
import com.bj.fashion.manager.RecycleViewScrollHelper;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.BjHotGoodsListActicity;
import com.bj.fashion.ui.main.adapter.BjHotGoodsListAdapter;
import com.bj.fashion.ui.main.adapter.BjHotGoodsListAdapter2;
import com.bj.fashion.ui.main.adapter.BjHotGoodsListAdapter3;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class BjHotGoodsListTabFragment extends BaseFragment {

    private RecyclerView mHotGoodsRv;
    private BjHotGoodsListActicity iActivity;
    private TextView mEmptyRetryView;
    private RelativeLayout mEmptyView;

    /**
     * List for the second tab, read as it is from the arguments; only its filtered copy in
     * mGoodsListFashionBeans2 is ever displayed.
     */
    private ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean> mBjGoodsListFashionBeans;

    /**
     * Filtered copy made by depCopy3, shared by the adapter and the click handler so that a row
     * position and a list index point to the same entry.
     */
    private ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean> mGoodsListFashionBeans2;

    /**
     * Builds a new list of clones, keeping only entries whose getGoods() is not null, so the
     * result can be shorter than the input. For example, 5 entries where 2 lack goods give 3 rows.
     * A null argument throws; callers check for null first.
     */
    public ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> depCopy2(ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> bjGoodsListHotRightBeans) {
        ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> tmpList = new ArrayList<>();
        for (int i = 0; i < bjGoodsListHotRightBeans.size(); i++) {
            if (bjGoodsListHotRightBeans.get(i).getGoods() != null)
                tmpList.add((HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean) bjGoodsListHotRightBeans.get(i).clone());
        }
        return tmpList;
    }

    /**
     * Same filter-and-clone pass as depCopy2, for the list shown on the second tab.
     */
    public ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean> depCopy3(ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean> bjGoodsListHotRightBeans) {
        ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean> tmpList = new ArrayList<>();
        for (int i = 0; i < bjGoodsListHotRightBeans.size(); i++) {
            if (bjGoodsListHotRightBeans.get(i).getGoods() != null)
                tmpList.add((HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean) bjGoodsListHotRightBeans.get(i).clone());
        }
        return tmpList;
    }

    /**
     * Same filter-and-clone pass as depCopy2, for the list shown on the first tab.
     */
    public ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> depCopy(ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> bjGoodsListHotRightBeans) {
        ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> tmpList = new ArrayList<>();
        for (int i = 0; i < bjGoodsListHotRightBeans.size(); i++) {
            if (bjGoodsListHotRightBeans.get(i).getGoods() != null)
                tmpList.add((HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean) bjGoodsListHotRightBeans.get(i).clone());
        }
        return tmpList;
    }

    /**
     * Raw lists for the first and third tabs as read from the arguments; they are only checked for
     * size and then copied.
     */
    private ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> mBjGoodsListHotLeftBeans;
    private ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> mBjGoodsListHotRightBeans;

    /**
     * Filtered copies backing the first and third tab adapters; the click handlers index into
     * these, not into the raw lists.
     */
    private ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> mGoodsListHotGirlBeans2;
    private ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> mGoodsListHotBoyBean2;
    /**
     * This tab's title, compared against the entries of tabs to decide which list the tab shows.
     */
    private String mTabTitle;
    private ArrayList<String> tabs;

    /**
     * Header banner image URLs for the first, third and second tab, in that field order, passed to
     * GlideImageManager.
     */
    private String mGirlImage;
    private String mBoyImage;
    private String mFashionImage;

    @Override
    protected int getLayoutResId() {
        return R.layout.bj_hot_goods_tab_fragment_layout;
    }

    @Override
    protected void initView() {
        mHotGoodsRv = (RecyclerView) rootView.findViewById(R.id.hot_goods_rv);
        // Two spans in a vertical grid, so goods sit two per row under the full-width header.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
        mHotGoodsRv.setLayoutManager(manager);
        HotGoodsListTabRecyclerSpaceItemDecoration itemDecoration = new HotGoodsListTabRecyclerSpaceItemDecoration(true);
        mHotGoodsRv.addItemDecoration(itemDecoration);
        // With no item animator, rows change without RecyclerView's default add, remove and change
        // animations.
        mHotGoodsRv.setItemAnimator(null);
        mEmptyView = (RelativeLayout) rootView.findViewById(R.id.empty_view);
        mEmptyRetryView = (TextView) rootView.findViewById(R.id.empty_retry_view);
    }

    @Override
    protected void getViewCreatedData() {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        iActivity = (BjHotGoodsListActicity) getActivity();
        Bundle bundle = getArguments();
        // getArguments() and "tabTitle" must be present; a null bundle or a null title throws
        // below.
        mTabTitle = bundle.getString("tabTitle");
        mBjGoodsListHotLeftBeans = bundle.getParcelableArrayList("bjGoodsListHotLeftBeans");
        mBjGoodsListHotRightBeans = bundle.getParcelableArrayList("bjGoodsListHotRightBeans");
        mBjGoodsListFashionBeans = bundle.getParcelableArrayList("bjGoodsListFashionBeans");
        mGirlImage = bundle.getString("girlImage");
        mBoyImage = bundle.getString("boyImage");
        mFashionImage = bundle.getString("fashionImage");

        // tabs must have at least as many entries as the comparisons reach: get(0) always runs,
        // and get(2) runs when the title matches neither of the first two.
        tabs = bundle.getStringArrayList("tabs");

        // For example, with tabs [A, B, C] and title B, the second branch shows the copied
        // second-tab list with the fashion header. A title that matches none of them falls through
        // to the empty view.
        if (mTabTitle.equals(tabs.get(0))) {
            // Non-empty is checked on the raw list. If every entry lacks goods, the copy is empty,
            // the adapter gets no rows and the empty view stays hidden.
            if (mBjGoodsListHotLeftBeans != null && mBjGoodsListHotLeftBeans.size() > 0) {//热卖女生
                mGoodsListHotGirlBeans2 = depCopy(mBjGoodsListHotLeftBeans);
                BjHotGoodsListAdapter adapter = new BjHotGoodsListAdapter(R.layout.bj_brand_goods_item_layout, mGoodsListHotGirlBeans2);
                mHotGoodsRv.setAdapter(adapter);

                // Index 0 puts the banner above all goods rows as the adapter's header.
                adapter.addHeaderView(addHeaderView2(), 0);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                        // position indexes the filtered copy given to the adapter. The raw list
                        // would not line up, because dropped entries shift later indexes.
                        intent.putExtra("goodsId", String.valueOf(mGoodsListHotGirlBeans2.get(position).getGoods().getGoodsId()));
                        intent.putExtra("spuId", mGoodsListHotGirlBeans2.get(position).getGoods().getSpuId());
                        mActivity.startActivity(intent);
                    }
                });
            } else {
                // Nothing to show for this tab, so the grid is left without an adapter and the
                // empty view is shown.
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyRetryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry runs the whole lookup again from the same arguments, so it only
                        // shows goods if those lists have changed since the first run.
                        getViewCreatedData();
                    }
                });
                // The toast shows each time the empty path runs, including on every retry tap.
                ToastUtils.show(iActivity, "暂时数据");
            }
        } else if (mTabTitle.equals(tabs.get(1))) {
            // Second tab uses the trendy list, depCopy3, BjHotGoodsListAdapter3 and the fashion
            // header image.
            if (mBjGoodsListFashionBeans != null && mBjGoodsListFashionBeans.size() > 0) {
                mGoodsListFashionBeans2 = depCopy3(mBjGoodsListFashionBeans);
                BjHotGoodsListAdapter3 adapter = new BjHotGoodsListAdapter3(R.layout.bj_brand_goods_item_layout, mGoodsListFashionBeans2);
                mHotGoodsRv.setAdapter(adapter);

                adapter.addHeaderView(addHeaderView3(), 0);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                        intent.putExtra("goodsId", String.valueOf(mGoodsListFashionBeans2.get(position).getGoods().getGoodsId()));
                        intent.putExtra("spuId", mGoodsListFashionBeans2.get(position).getGoods().getSpuId());
                        mActivity.startActivity(intent);
                    }
                });
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyRetryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getViewCreatedData();
                    }
                });
                ToastUtils.show(iActivity, "暂时数据");
            }
        } else if (mTabTitle.equals(tabs.get(2))) {
            // Third tab uses the boy list, depCopy2, BjHotGoodsListAdapter2 and the boy header
            // image.
            if (mBjGoodsListHotRightBeans != null && mBjGoodsListHotRightBeans.size() > 0) {//热卖男生
                mGoodsListHotBoyBean2 = depCopy2(mBjGoodsListHotRightBeans);
                BjHotGoodsListAdapter2 adapter = new BjHotGoodsListAdapter2(R.layout.bj_brand_goods_item_layout, mGoodsListHotBoyBean2);
                mHotGoodsRv.setAdapter(adapter);

                adapter.addHeaderView(addHeaderView(), 0);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                        intent.putExtra("goodsId", String.valueOf(mGoodsListHotBoyBean2.get(position).getGoods().getGoodsId()));
                        intent.putExtra("spuId", mGoodsListHotBoyBean2.get(position).getGoods().getSpuId());
                        mActivity.startActivity(intent);
                    }
                });
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyRetryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getViewCreatedData();
                    }
                });
                ToastUtils.show(iActivity, "暂时数据");
            }
        } else {
            // No tab title matched, which is handled like an empty list.
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyRetryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewCreatedData();
                }
            });
            ToastUtils.show(iActivity, "暂时数据");
        }
    }

    private View addHeaderView2() {
        // Inflating with the RecyclerView as parent but not attaching gives the header the right
        // layout params; the adapter attaches it later.
        View header = getLayoutInflater().inflate(R.layout.topic_head_view, mHotGoodsRv, false);
        ImageView theme_img = (ImageView) header.findViewById(R.id.theme_img);
        GlideImageManager.loadImage(mActivity, mGirlImage, theme_img);
        return header;
    }

    private View addHeaderView() {
        // Same header layout as the others, loaded with the third tab's image URL.
        View header = getLayoutInflater().inflate(R.layout.topic_head_view, mHotGoodsRv, false);
        ImageView theme_img = (ImageView) header.findViewById(R.id.theme_img);
        GlideImageManager.loadImage(mActivity, mBoyImage, theme_img);
        return header;
    }

    private View addHeaderView3() {
        // Same header layout, loaded with the second tab's image URL.
        View header = getLayoutInflater().inflate(R.layout.topic_head_view, mHotGoodsRv, false);
        ImageView theme_img = (ImageView) header.findViewById(R.id.theme_img);
        GlideImageManager.loadImage(mActivity, mFashionImage, theme_img);
        return header;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void initListener() {
        // Watches grid scrolling; the top and bottom callbacks do nothing, and only the in-between
        // state is logged.
        RecycleViewScrollHelper helper = new RecycleViewScrollHelper(new RecycleViewScrollHelper.OnScrollPositionChangedListener() {
            @Override
            public void onScrollToBottom() {

            }

            @Override
            public void onScrollToTop() {

            }

            @Override
            public void onScrollToUnknown(boolean isTopVisible, boolean isBottomVisible) {
                Log.d(TAG, "onScrollToUnknown: " + isTopVisible + ":" + isBottomVisible);
            }
        });
        // Needs mHotGoodsRv to be set already, since initView is the only place that assigns it.
        helper.attachToRecycleView(mHotGoodsRv);
    }

    /**
     * The empty state is driven by mEmptyView inside getViewCreatedData, not through these hooks.
     */
    @Override
    protected void showError() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void showEmpty() {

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
    protected void getResumeData() {

    }
}
