/*
 * Shows a grid of recommended goods that arrives as a serialized list in the launching Intent.
 * Tapping an item opens the goods detail screen, and scrolling fades in a theme-colored bar while
 * shifting a background image upward. initView must run before getData, because getData writes
 * into the views it binds. getData also loads the two header dimensions that onScroll and
 * getScrollY read, and setListener attaches the click and scroll callbacks that use the list and
 * those dimensions.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.adapter.HotGoodsListLvAdapter;

import java.util.ArrayList;

/**
 * @Description: 爆款推荐列表数据
 */
public class HotGoodsListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private static final String TITLE = "\u7206\u6b3e\u63a8\u8350";
    private GridView mHotGoodsRv;
    private HotGoodsListActivity mActivity;
    private RelativeLayout mQuit;
    private TextView mBarTitle;
    /**
     * Stays null until getData reads it. The adapter and skiphotGoodsActivity both use this same
     * list, so a grid position is also an index into it.
     */
    private ArrayList<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListCommendBean> mGoodsListCommends = null;
    private View mBackgroundImg,mBackgroundThemeColor;
    //头部高度及最小头部高度
    private float headerHeight;
    private float minHeaderHeight;

    @Override
    protected int getLayoutResId() {
        return R.layout.hot_goods_list_layout;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
    }


    @Override
    protected boolean subscribeEvent() {
        return false;
    }



    @Override
    protected void keyDown() {

    }

    @Override
    protected void initView() {
        mActivity = this;
        mBackgroundImg=findViewById(R.id.background_img);
        mHotGoodsRv=findViewById(R.id.hot_goods_rv);
        mQuit=findViewById(R.id.back_task);
        mBarTitle=findViewById(R.id.bar_title);
        mBackgroundThemeColor=findViewById(R.id.background_theme_color);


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
    protected void getData() {
        mBarTitle.setText(TITLE);
        // Starts fully transparent so the bar only appears as the grid scrolls.
        mBackgroundThemeColor.setAlpha(0);
        headerHeight = getResources().getDimension(R.dimen.y300);
        minHeaderHeight = getResources().getDimension(R.dimen.y125);
        // The launching Intent must carry extras holding an ArrayList under "HotGoodsList",
        // because getExtras() is dereferenced here without a check.
        mGoodsListCommends = (ArrayList<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListCommendBean>) getIntent().
                getExtras().getSerializable("HotGoodsList");
        HotGoodsListLvAdapter mHotGoodsLvAdapter=new HotGoodsListLvAdapter(mActivity,mGoodsListCommends);
        mHotGoodsRv.setAdapter(mHotGoodsLvAdapter);
    }

    @Override
    protected void setListener() {
        mQuit.setOnClickListener(this);
        mHotGoodsRv.setOnItemClickListener(this);
        mHotGoodsRv.setOnScrollListener(this);
    }

    @Override
    protected void setNetworkChanged(int netWorkState) {

    }

    @Override
    public boolean isActivitySlideBack() {
        // Finishes the screen as a side effect before reporting true to the base class.
        finishActivity();
        return true;
    }

    /**
     * 跳转到商品详情activity
     */
    private void skiphotGoodsActivity(int position) {
        Intent mIntent = new Intent(mActivity, BjGoodsDetailsActivity.class);
        // Both ids come from the tapped entry and are sent as strings, while isSpuId is sent as a
        // boolean.
        mIntent.putExtra("goodsId", String.valueOf(mGoodsListCommends.get(position).getGoodsId()));
        mIntent.putExtra("spuId", String.valueOf(mGoodsListCommends.get(position).getSpuId()));
        mIntent.putExtra("isSpuId", true);
        startActivity(mIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        skiphotGoodsActivity(position);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        //滚动的距离
        float scrollY = getScrollY(absListView);
        //颜色渐变所需滚动距离
        float toolBarY = headerHeight - minHeaderHeight;
        // The bar reaches full opacity after toolBarY pixels of scroll. For example, with
        // headerHeight 300 and minHeaderHeight 125, toolBarY is 175. At scrollY 0 the ratio is 1
        // and alpha is 0, at 87.5 alpha is 0.5, and at 175 or more the ratio is clamped to 0 and
        // alpha stays 1.
        float newAlpha = 1 - Math.max((toolBarY - scrollY) / toolBarY, 0);
        mBackgroundThemeColor.setAlpha(newAlpha);
        //背景图片跟进滚动
        mBackgroundImg.setTranslationY(-scrollY);
    }

    /**
     * Estimates the scroll distance from the first visible child, treating every earlier child as
     * having the same height as that child. For example, with firstVisiblePosition 2, top -40 and
     * height 200, the result is 40 + 400 + headerHeight.
     */
    public float getScrollY(AbsListView absListView) {
        View c = absListView.getChildAt(0);
        if (c == null) {
            // Before layout there are no children, so the header stays transparent and the image
            // stays in place.
            return 0;
        }
        int firstVisiblePosition = absListView.getFirstVisiblePosition();
        int top = c.getTop();
        // The header offset is only added once the first item has scrolled fully out of view.
        float headerOffset = firstVisiblePosition >= 1 ? headerHeight : 0;
        return -top + firstVisiblePosition * c.getHeight() + headerOffset;
    }


}
