/*
 * Shows one discount-sale page: a theme image, a title and a grid of goods fetched page by page.
 * getData sends the current appPage and a page size of 20. The first successful response creates
 * the grid adapter, and later responses hand their goods to the existing adapter through
 * setNewData. Pull-to-refresh is off, so the request runs again only on load-more, which bumps
 * appPage first, or on the status view's retry, which repeats the current page.
 */
package com.bj.fashion.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.DiscountSalePage;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.main.adapter.DiscountSalePageAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.bj.fashion.view.NoScrollGridView;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

public class BjDiscountProductsActivity extends BaseActivity implements BaseRefreshListener, View.OnClickListener {
    private PullToRefreshLayout mPulltorefresh;
    private TextView mBarTitle;
    private RelativeLayout mEext;
    private ImageView mThemeImg;
    private NoScrollGridView mDiscountProductsGv;
    private APIHomeModelmpl2 mHomeService;
    private DiscountSalePageAdapter mAdapter;
    private MultipleStatusView mMultipleStatusView;
    /**
     * Held per instance, so each opening of the screen starts at page 1; loadMore increments it.
     */
    private int appPage = 1;
    private static final int size = 20;//每页商品数
    private BaseActivity mActivity;

    @Override
    protected int getLayoutResId() {
        return R.layout.discount_products_layout;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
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
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mBarTitle = findViewById(R.id.bar_title);
        mMultipleStatusView = findViewById(R.id.multiple_status_view);
        // The pull layout, theme image and grid live inside the status view, so they are looked up
        // through it.
        mPulltorefresh = mMultipleStatusView.findViewById(R.id.pulltorefresh);
        mEext = findViewById(R.id.back_task);
        mThemeImg = mMultipleStatusView.findViewById(R.id.theme_img);
        mDiscountProductsGv = mMultipleStatusView.findViewById(R.id.discount_products_lv);
        mPulltorefresh.setCanRefresh(false);
    }

    @Override
    protected void getData() {
        // A new service object is made on every call, including load-more and retry.
        mHomeService = new APIHomeModelmpl2();
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("appPage", String.valueOf(appPage));
        mapUtils.putParameter("size", String.valueOf(size));
        mHomeService.getDiscountsalePageList(mActivity, mapUtils.getParameters(), new TypeToken<DiscountSalePage>() {
        }, new HttpCallBack<DiscountSalePage>() {

            @Override
            public void businessSuccess(DiscountSalePage discountSalePage) {
                // Response and page are dereferenced without null checks; the title is applied
                // even when the goods list is empty.
                String image = discountSalePage.getResponse().getPage().getImage();//主题图片
                String title = discountSalePage.getResponse().getPage().getTitle();//商品标题
                List<DiscountSalePage.ResponseBean.PageBean.GoodsListBean> goodsListBeans = discountSalePage.getResponse().getPage().getGoodsList();
                mBarTitle.setText(title);
                // A reply after a failed request, as on retry, brings the grid back.
                mMultipleStatusView.showContent();
                // A null mAdapter marks the first successful load: an empty list then shows the
                // empty state, and only a non-empty list loads the theme image and builds the
                // adapter.
                if (mAdapter == null) {
                    if (goodsListBeans != null && goodsListBeans.size() > 0) {
                        GlideImageManager.loadImage(mActivity, image, mThemeImg);
                        mAdapter = new DiscountSalePageAdapter(mActivity);
                        mAdapter.setData(goodsListBeans);
                        mDiscountProductsGv.setAdapter(mAdapter);
                    } else {
                        mMultipleStatusView.showEmpty();
                    }
                } else {
                    // On later pages an empty list leaves the grid untouched.
                    if (goodsListBeans != null && goodsListBeans.size() > 0) {
                        mAdapter.setNewData(goodsListBeans);
                    }
                }
                // Called on both success and error so the load-more spinner always stops.
                mPulltorefresh.finishLoadMore();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                mPulltorefresh.finishLoadMore();
                mMultipleStatusView.showError();
            }
        });
    }

    @Override
    protected void setListener() {
        mPulltorefresh.setRefreshListener(this);
        mEext.setOnClickListener(this);
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the request with the current appPage, e.g. page 3 after two load-mores.
                getData();
            }
        });
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return false;
    }

    @Override
    protected void setNetworkChanged(int type) {
    }

    @Override
    protected void keyDown() {
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {
        // Incremented before the request, so 1 becomes 2 and the call sends appPage=2 with
        // size=20.
        appPage++;
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
        }
    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }
}
