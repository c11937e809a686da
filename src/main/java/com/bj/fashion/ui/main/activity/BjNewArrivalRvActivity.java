/*
 * Shows a two-column grid of new-arrival goods that another screen passes in through the intent
 * extras, and tapping an item opens the goods detail screen for that item. A separate request
 * fetches a banner image and loads it into the header image. The goods list is stored in a field
 * that serves both as the adapter's data and as the lookup for clicks. The item click listener is
 * attached only if an adapter exists, so getData must run before setListener for taps to work.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.bean.Responses.IndexImageBean;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.RecyclerSpaceItemDecoration;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.adapter.BjNewArrivalGoodsListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 新品上市
 *
 */
public class BjNewArrivalRvActivity extends BaseActivity implements View.OnClickListener {

    private NestedScrollView mScrollView;
    private TextView mBarTitle;
    private RelativeLayout mExit;
    private ImageView mThemeImg;
    private RecyclerView mRecyclerView;
    private View mToolbarBackground;
    /**
     * Holds this activity so the anonymous callbacks below can use it as a Context.
     */
    private BjNewArrivalRvActivity mActivity;
    private BjNewArrivalGoodsListAdapter mAdapter;
    /**
     * Filled from the intent extras in getData and handed to the adapter as-is, so a click
     * position indexes this list directly.
     */
    private ArrayList<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> mGoodsListNewBeans;


    /**
     * Calling this finishes the activity as a side effect before it reports true.
     */
    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bj_new_arrival_layout;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void initView() {
        mActivity = this;
        mScrollView = findViewById(R.id.scroll_view);
        mBarTitle = findViewById(R.id.bar_title);
        mExit = findViewById(R.id.back_task);
        mRecyclerView = findViewById(R.id.new_arrival_rv);
        mThemeImg = findViewById(R.id.theme_img);
        // The grid has two columns and scrolls vertically, with layout not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity,
                2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        RecyclerSpaceItemDecoration recyclerSpaceItemDecoration = new RecyclerSpaceItemDecoration(true);
        mRecyclerView.addItemDecoration(recyclerSpaceItemDecoration);
        // A null animator turns off the default add, remove and change animations for the grid.
        mRecyclerView.setItemAnimator(null);
    }

    /**
     * If there are no extras, nothing is shown and no toast appears; the banner request below
     * still runs in every case.
     */
    @Override
    protected void getData() {
        mBarTitle.setText("新品上市");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The key must match the one used by the screen that starts this activity. A null or
            // empty list leaves the grid without an adapter and shows a toast instead.
            mGoodsListNewBeans = extras.getParcelableArrayList("goodsListNewBeans");
            if (mGoodsListNewBeans != null && mGoodsListNewBeans.size() > 0) {
                mAdapter = new BjNewArrivalGoodsListAdapter(R.layout.bj_new_arrical_goods_item_layout,
                        mGoodsListNewBeans);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                ToastUtils.show(mActivity, "暂时没有数据");
            }
        }
        // The folder and image name identify which banner image the index-image request should
        // return.
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("folderName", "banner");
        mapUtils.putParameter("imageName", "新品上市banner");
        APIHomeModelmpl2 apiHomeModelmpl2 = new APIHomeModelmpl2();

        // On success, the location of the first entry in the image list is loaded into the header.
        // A response with no images would fail on get(0).
        apiHomeModelmpl2.getIndexImageData(mActivity, mapUtils.getParameters(), new TypeToken<IndexImageBean>() {
        }, new HttpCallBack<IndexImageBean>() {
            @Override
            public void businessSuccess(IndexImageBean data) {
                GlideImageManager.loadImage(mActivity,
                        ((IndexImageBean.ResponseBean.ImagesBean) data.getResponse().getImages().get(0)).getLocation(),
                        mThemeImg);
            }

            // On an error, the header image keeps whatever the layout gave it.
            @Override
            public void businessError(ErrorBean data) {

            }
        });

    }

    /**
     * mAdapter exists only if getData found a non-empty list. When it was never built, grid taps
     * are not handled and only the back button is wired.
     */
    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                    // Both ids are sent as strings through String.valueOf, together with the
                    // isSpuId flag set to true.
                    intent.putExtra("goodsId", String.valueOf(mGoodsListNewBeans.get(position).getGoodsId()));
                    intent.putExtra("spuId", String.valueOf(mGoodsListNewBeans.get(position).getSpuId()));
                    intent.putExtra("isSpuId", true);
                    mActivity.startActivity(intent);
                }
            });
        }

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void setNetworkChanged(int id) {

    }

    @Override
    public void onClick(View v) {
        // Only the back_task view is registered with this listener, and a click on it closes the
        // screen.
        if (v.getId() == R.id.back_task) {
            finishActivity();
        }
    }
}
