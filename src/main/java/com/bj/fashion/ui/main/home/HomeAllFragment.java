/*
 * Builds the home screen's tabbed pager from fetched home data: infoData turns each path entry
 * into one HomeItemFragment and one custom tab, and shows them through HomeFragmentAdapter on a
 * NonSwipeableViewPager. The native selected-tab indicator is hidden and replaced by a separate
 * white bar added beside the TabLayout. Tab selection moves that bar, child scroll offsets move
 * and fade it, and banner colour codes recolour it. Child pages report scroll through
 * onScrollChange and toolbar alpha through updateToolbarBackground, while EventBus events drive
 * reloads and banner colour switches. Lifecycle callbacks pause and resume the banner of whichever
 * page is currently shown.
 */
package com.bj.fashion.ui.main.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.bj.utillibrary.util.StatusbarColorUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.HomeBean3;
import com.bj.fashion.bean.ToolbarBackgroundUpdater;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.event.PageSelectedEvent;
import com.bj.fashion.event.PullToRefreshEvent;
import com.bj.fashion.event.UpdateHomeAllDataEvent;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.SearchActivity;
import com.bj.fashion.view.AutoFontTextView;
import com.bj.fashion.view.NonSwipeableViewPager;
import com.bj.fashion.view.ToolBars.BjHomeToolBar2;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class HomeAllFragment extends BaseFragment implements View.OnClickListener, ToolbarBackgroundUpdater, HomeItemFragment.OnScrollChangeListener {

    private View mCartImg;
    private QBadgeView mBadgeView;
    private BjHomeToolBar2 mHometoolbar;
    private TabLayout mTabLayout;
    private NonSwipeableViewPager mViewPager;
    /**
     * The same list instance is handed to HomeFragmentAdapter, so infoData clears and refills it
     * in place and then calls notifyDataSetChanged instead of building a new adapter.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private HomeFragmentAdapter mHomeFragmentAdapter;
    private List<String> titles = new ArrayList<>();
    private List<String> titles2 = new ArrayList<>();
    private Gson mGson;
    private APIHomeModelmpl2 mHomeAllData;
    /**
     * Holds this fragment so the anonymous HttpCallBack in infoData can reach
     * getChildFragmentManager, where a bare this would refer to the callback.
     */
    private HomeAllFragment mHomeItemFragment;
    /**
     * Last successful home response; tabColor reads banner colour codes from it and does nothing
     * while it is still null.
     */
    private HomeBean3 mHomeData;
    private View mSearchBtn;
    private RelativeLayout mSearchBtnLayout;
    private TextView mSearchText;
    /**
     * Index of the selected tab, written in onTabSelected; tabColor ignores PageSelectedEvents
     * from other tabs, and updateTabIndicatorColor repositions the bar under this tab.
     */
    private int mTabPosition = 0;

    // 自定义tabLayout下划线
    private int mTabLayoutOriginalHeight;
    /**
     * Overlay bar drawn instead of the native indicator; null until createOverlayIndicator has
     * run, and every method that touches it checks for null first.
     */
    private View mCustomIndicator;
    /**
     * Screen density, set in getViewCreatedData; dpToPx and all indicator sizes multiply by it, so
     * calling them before that would give zero-sized results.
     */
    private float density;


    //生命周期-----------------------------生命周期
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_all;
    }

    /**
     * Resumes the banner of the page at the pager's current index; before any data has loaded, the
     * list is empty and this only logs a warning.
     */
    @Override
    protected void onFragmentResume() {
        Log.d("HomeAllFragment", "onFragmentResume called");
        BjHomeBannerView2 bannerView = getCurrentBannerView();
        if (bannerView != null) {
            bannerView.resumeBanner();
            Log.d("HomeAllFragment", "Banner resumed in onFragmentResume");
        } else {
            Log.w("HomeAllFragment", "Current banner is null in onFragmentResume");
        }
    }

    /**
     * Mirror of onFragmentResume: pauses the current page's banner so it stops while this fragment
     * is not shown.
     */
    @Override
    protected void onFragmentPause() {
        Log.d("HomeAllFragment", "onFragmentPause called");
        BjHomeBannerView2 bannerView = getCurrentBannerView();
        if (bannerView != null) {
            bannerView.pauseBanner();
            Log.d("HomeAllFragment", "Banner paused in onFragmentPause");
        } else {
            Log.w("HomeAllFragment", "Current banner is null in onFragmentPause");
        }
    }

    @Override
    protected void onFragmentDestroyView() {

    }

    @Override
    protected boolean subscribeEvent() {
        //订阅Eventbus
        return true;
    }

    @Override
    protected void initView() {
        // Kept for the HTTP callback in infoData, which needs the child fragment manager of this
        // fragment.
        mHomeItemFragment = this;

        mCartImg = rootView.findViewById(R.id.cart_img);
        mBadgeView = new QBadgeView(mActivity);
        mHometoolbar = (BjHomeToolBar2) rootView.findViewById(R.id.hometoolbar);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        mViewPager = (NonSwipeableViewPager) rootView.findViewById(R.id.view_pager);
        mSearchBtn = mHometoolbar.findViewById(R.id.search_btn);

        mSearchBtnLayout = (RelativeLayout) rootView.findViewById(R.id.search_btn_layout);
        mSearchText = (TextView) rootView.findViewById(R.id.search_text);

    }

    @Override
    protected void getViewCreatedData() {
        // 延迟设置状态栏深色图标
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusbarColorUtils.setStatusBarDarkIcon(mActivity, true);
            }
        }, 500);
        // 初始化自定义tab指示器
        density = getResources().getDisplayMetrics().density;

        // 初始化自定义tabLayout
        density = getResources().getDisplayMetrics().density;
        // Read before any resize so setTabLayoutHeight can scale from the layout's height; this
        // assumes an explicit pixel height rather than a wrap or match constant.
        mTabLayoutOriginalHeight = mTabLayout.getLayoutParams().height;

        // 设置自定义指示器
        setupCustomTabIndicator();

        // Runs after setupCustomTabIndicator, so the tab selection listener is already attached
        // when infoData adds the first tab and TabLayout selects it.
        infoData();

    }
    //生命周期-----------------------------生命周期

    //获取当前显示的HomeItemFragment
    private HomeItemFragment getCurrentHomeItemFragment() {
        // Maps the pager's current index into fragmentList and returns null for an empty list, an
        // out-of-range index or a page that is not a HomeItemFragment, so callers must handle
        // null.
        Log.d("HomeAllFragment", "Getting current HomeItemFragment");
        try {
            if (mViewPager != null && fragmentList != null && fragmentList.size() > 0) {
                int currentItem = mViewPager.getCurrentItem();
                Log.d("HomeAllFragment", "Current ViewPager item: " + currentItem + ", fragment list size: " + fragmentList.size());
                
                if (currentItem >= 0 && currentItem < fragmentList.size()) {
                    Fragment currentFragment = fragmentList.get(currentItem);
                    if (currentFragment instanceof HomeItemFragment) {
                        Log.d("HomeAllFragment", "Found HomeItemFragment at position: " + currentItem);
                        return (HomeItemFragment) currentFragment;
                    } else {
                        Log.w("HomeAllFragment", "Fragment at position " + currentItem + " is not HomeItemFragment: " + 
                              (currentFragment != null ? currentFragment.getClass().getSimpleName() : "null"));
                    }
                } else {
                    Log.w("HomeAllFragment", "Current item out of bounds: " + currentItem);
                }
            } else {
                Log.w("HomeAllFragment", "ViewPager or fragment list is null/empty");
            }
        } catch (Exception e) {
            Log.e("HomeAllFragment", "Error getting current HomeItemFragment", e);
        }
        return null;
    }

    //获取当前显示的banner视图
    private BjHomeBannerView2 getCurrentBannerView() {
        // Delegates to the current HomeItemFragment's getBannerView; returns null when there is no
        // such page or it has no banner, and catches any exception as null.
        Log.d("HomeAllFragment", "Getting current banner view");
        try {
            HomeItemFragment currentFragment = getCurrentHomeItemFragment();
            if (currentFragment != null) {
                BjHomeBannerView2 bannerView = currentFragment.getBannerView();
                Log.d("HomeAllFragment", "Banner view found: " + (bannerView != null ? "yes" : "no"));
                return bannerView;
            } else {
                Log.w("HomeAllFragment", "Current fragment is null");
            }
        } catch (Exception e) {
            Log.e("HomeAllFragment", "Error getting current banner view", e);
        }
        return null;
    }

    //刷新当前fragment数据事件
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getUpdateHomeAllDataEvent(UpdateHomeAllDataEvent UpdateHomeAllDataEvent) {
        // Any UpdateHomeAllDataEvent reloads the whole home data set through infoData on the main
        // thread.
        int page = UpdateHomeAllDataEvent.getPage();
        infoData();
    }

    //Tablayout 页面监听事件
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getPageSelectedEvent(PageSelectedEvent pageSelectedEvent) {
        // The event carries the tab that sent it and the banner position it reports; both go to
        // tabColor.
        int tabPosition = pageSelectedEvent.getTabPosition();
        int position = pageSelectedEvent.getPosition();
        tabColor(tabPosition, position);
    }

    /**
     * Picks the colour code of the banner after position, wrapping to the first. With 3 banners,
     * position 0 uses index 1, position 1 uses index 2, position 2 (the last) uses index 0, and an
     * out-of-range position such as 5 also uses index 0. Code 1 switches status bar icons to light
     * and tab text and bar to white; code 2 switches them to dark. Any other code, or an event
     * from a tab other than mTabPosition, changes nothing.
     */
    private void tabColor(int tabPosition, int position) {
        if (tabPosition == mTabPosition) {
            if (mHomeData != null && mHomeData.getResponse() != null && mHomeData.getResponse().getData() != null
                    && mHomeData.getResponse().getData().getAppPathList() != null && mTabPosition < mHomeData.getResponse().getData().getAppPathList().size()) {
                HomeBean3.ResponseBean.DataBean.AppPathListBean appPathListBean = mHomeData.getResponse().getData().getAppPathList().get(mTabPosition);
                List<HomeBean3.ResponseBean.DataBean.AppPathListBean.AppBannerListBean> appBannerList = appPathListBean.getAppBannerList();
                //如果只有一个轮播的话则需要将自己的变成下面的
                if (appBannerList != null && appBannerList.size() != 0) {
                    int appPathColor = 0;
                    // Out-of-range positions fall back to the first banner instead of throwing
                    // IndexOutOfBoundsException.
                    if (position >= appBannerList.size()) {
                        appPathColor = appBannerList.get(0).getAppPathColor();
                    } else {

                        if (position == appBannerList.size() - 1) {
                            appPathColor = appBannerList.get(0).getAppPathColor();
                        } else {
                            appPathColor = appBannerList.get(position + 1).getAppPathColor();
                        }
                    }
                    // The status bar change is posted 100 ms later while the tab colours change at
                    // once, so for a short moment the icons and tabs can disagree.
                    switch (appPathColor) {
                        case 1:
                            // Delayed status bar icon update
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    StatusbarColorUtils.setStatusBarDarkIcon(mActivity, false);
                                }
                            }, 100);

                            updateTabIndicatorColor(Color.WHITE);
                            mTabLayout.setTabTextColors(ContextCompat.getColor(mActivity, R.color.white), ContextCompat.getColor(mActivity, R.color.white));
                            //主动刷新tab下面的分割线
                            break;
                        case 2:
                            // Delayed status bar icon update
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    StatusbarColorUtils.setStatusBarDarkIcon(mActivity, true);
                                }
                            }, 100);

                            updateTabIndicatorColor(ContextCompat.getColor(mActivity, R.color.balck));
                            mTabLayout.setTabTextColors(ContextCompat.getColor(mActivity, R.color.balck), ContextCompat.getColor(mActivity, R.color.balck));
                            //主动刷新tab下面的分割线
                            break;
                    }

                }

            }

        }

    }

    //数据-----------------------------数据
    private void infoData() {
        // A new model object is created on every load, including reloads triggered by
        // UpdateHomeAllDataEvent.
        mHomeAllData = new APIHomeModelmpl2();
        mHomeAllData.getHomeData(mActivity, null, new TypeToken<HomeBean3>() {
        }, new HttpCallBack<HomeBean3>() {
            @Override
            public void businessSuccess(HomeBean3 data) {
                mHomeData = data;
                // Success assumes getResponse() and getData() are non-null; only the path list
                // itself is checked, and an empty list keeps the existing pages and tabs.
                List<HomeBean3.ResponseBean.DataBean.AppPathListBean> appPathList = data.getResponse().getData().getAppPathList();
                if (appPathList != null && appPathList.size() > 0) {
                    titles.clear();
                    // Cleared together so titles and fragmentList stay index-aligned, with one
                    // title and one page per path entry.
                    fragmentList.clear();
                    for (int i = 0; i < appPathList.size(); i++) {
                        // The pager title joins path name and English name with a space; for
                        // example, pathName "X" and enName "Y" give "X Y".
                        titles.add(appPathList.get(i).getPathName() + " " + appPathList.get(i).getEnName());
                        HomeItemFragment homeItemFragment = new HomeItemFragment();
                        Bundle bundle = new Bundle();
                        // The cast requires AppPathListBean to implement Parcelable; otherwise
                        // this throws ClassCastException inside the callback.
                        bundle.putParcelable("itemData", (Parcelable) appPathList.get(i));
                        bundle.putInt("tabPosition", i);
                        homeItemFragment.setArguments(bundle);
                        fragmentList.add(homeItemFragment);
                    }
                    // 先添加所有 Tab，设置显示文字
                    for (int i = 0; i < appPathList.size(); i++) {
                        // Each tab uses home_tab_item with both names set on AutoFontTextView, so
                        // the shown label comes from the custom view rather than from titles.
                        TabLayout.Tab tab = mTabLayout.newTab();
                        tab.setCustomView(R.layout.home_tab_item);

                        View customView = tab.getCustomView();
                        if (customView != null) {
                            AutoFontTextView textView = customView.findViewById(R.id.tv_tab);
                            textView.setVisibility(View.VISIBLE);
                            textView.setTextWithDifferentFonts(
                                    appPathList.get(i).getEnName(),
                                    appPathList.get(i).getPathName()
                            );
                        } else {
                            Log.e("TabLayout", "CustomView is null");
                        }

                        // The first tab added to an empty TabLayout becomes selected, which fires
                        // onTabSelected and positions the overlay bar at tab 0.
                        mTabLayout.addTab(tab);
                    }

                    // 不自动刷新 Tab，保留文字
                    mTabLayout.setupWithViewPager(mViewPager, false);
                    //如果 Tab 不多于 5 个，平分屏幕；否则可滑动
                    if (titles.size() <= 5) {
                        // Up to five tabs share the width equally; six or more scroll
                        // horizontally.
                        mTabLayout.setTabMode(TabLayout.MODE_FIXED);  // 平分 TabLayout 宽度
                    } else {
                        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);  // 可以左右滑动
                    }
                    //如果数据更新，不设置滑动到首页
                    if (mHomeFragmentAdapter != null) {
                        // On a reload, only the existing adapter is notified, so the pager keeps
                        // its current page instead of jumping back to the first.
                        mHomeFragmentAdapter.notifyDataSetChanged();

                    } else {
                        // First load only: builds the adapter on the child fragment manager and
                        // keeps one page alive on each side of the visible one.
                        mHomeFragmentAdapter = new HomeFragmentAdapter(mHomeItemFragment.getChildFragmentManager(), fragmentList, titles);
                        mViewPager.setAdapter(mHomeFragmentAdapter);
                        mViewPager.setOffscreenPageLimit(1);
                        mViewPager.setCurrentItem(0);
                    }
                }

                // Always evaluated for tab 0, banner position 0, so the first load starts with the
                // colours of banner index 1, or index 0 when there is only one banner.
                tabColor(0, 0);
                // PullToRefreshEvent is posted on both success and error, so subscribers are told
                // the load has finished either way.
                EventBus.getDefault().post(new PullToRefreshEvent());

            }

            @Override
            public void businessError(ErrorBean errorBean) {
                EventBus.getDefault().post(new PullToRefreshEvent());
            }

        });
    }


    //数据-----------------------------数据
    @Override
    protected void showContent() {
    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void showError() {
    }

    @Override
    protected void showEmpty() {
    }
    //数据-----------------------------数据

    //监听-----------------------------监听
    @Override
    protected void initListener() {
        //搜索
        mSearchBtn.setOnClickListener(this);
        mSearchBtnLayout.setOnClickListener(this);
        mSearchText.setOnClickListener(this);

    }
    //监听-----------------------------监听


    ///点击-----------------------------点击

    @Override
    public void onClick(View view) {
        // The search icon, its surrounding layout and the search text all open SearchActivity.
        switch (view.getId()) {
            case R.id.search_btn:
            case R.id.search_btn_layout:
            case R.id.search_text:
                Intent intent = new Intent(mActivity, SearchActivity.class);
                mActivity.startActivity(intent);
                break;
        }
    }

    ///点击-----------------------------点击


    ///监听-----------------------------监听
    //更新工具栏的透明度
    @Override
    public void updateToolbarBackground(float alpha) {
        // alpha is expected in 0 to 1 and scaled to 0 to 255 over pure white; for example, 0.5
        // gives alpha 127, a half-transparent white behind both the toolbar and the tabs.
        int backgroundColor = Color.argb((int) (alpha * 255), 255, 255, 255);
        mHometoolbar.setBackgroundColor(backgroundColor);
        mTabLayout.setBackgroundColor(backgroundColor);
    }

    // 滚动监听回调
    @Override
    public void onScrollChange(int scrollY) {
        // Convert dp to pixels
        int dpThreshold = 680;
        // The 680 dp threshold is converted with rounding; at density 3, 680 × 3 + 0.5 = 2040.5,
        // giving 2040 px.
        float density = getResources().getDisplayMetrics().density;
        int pxThreshold = (int) (dpThreshold * density + 0.5f);

        // At density 3, between 2040 and 2070 px nothing is changed, so the tabs keep whatever
        // state the last callback left them in.
        if (scrollY > pxThreshold) {
            // When scrolling past threshold, TabLayout follows with the scroll
            if (scrollY > pxThreshold + 30) {
                // Past threshold + 30 the tabs become invisible and shift up by the overshoot; for
                // example, scrollY 2100 gives a translation of -60.
                float tabTranslation = Math.min(0, -(scrollY - pxThreshold));
                mTabLayout.setTranslationY(tabTranslation);
                mTabLayout.setAlpha(0f);
                // 同步自定义指示器
                syncCustomIndicatorWithTabLayout(tabTranslation, 0f);
            }
        } else if (scrollY < pxThreshold && scrollY > 0) {
            // Fade in TabLayout during this transition
            float alpha = (float) scrollY / pxThreshold;
            // Below the threshold, alpha grows linearly: scrollY 1020 at a 2040 threshold gives
            // alpha 0.5, with the tabs moved up 1020 px to follow the content.
            mTabLayout.setAlpha(alpha);

            // Calculate TabLayout's translation to keep it with the content
            float tabTranslation = -scrollY;
            mTabLayout.setTranslationY(tabTranslation);

            // 同步自定义指示器
            syncCustomIndicatorWithTabLayout(tabTranslation, alpha);
        } else {
            // At scrollY <= 0 or exactly at the threshold, ensure TabLayout is visible
            mTabLayout.setAlpha(1f);
            mTabLayout.setTranslationY(0);

            // 同步自定义指示器
            syncCustomIndicatorWithTabLayout(0f, 1f);
        }
    }

    /**
     * 同步自定义指示器与TabLayout的位置
     */
    private void syncCustomIndicatorWithTabLayout(float translationY, float alpha) {
        // Copies the tab strip's vertical offset and alpha onto the overlay bar, since it is a
        // sibling view that does not move with the TabLayout by itself.
        try {
            if (mCustomIndicator != null) {
                mCustomIndicator.setTranslationY(translationY);
                mCustomIndicator.setAlpha(alpha);
                Log.d("HomeAllFragment", "Synced custom indicator - translationY: " + translationY + ", alpha: " + alpha);
            }
        } catch (Exception e) {
            Log.e("HomeAllFragment", "Error syncing custom indicator", e);
        }
    }


    // Helper method to set TabLayout height
    private void setTabLayoutHeight(float heightRatio) {
        // Sets the height to mTabLayoutOriginalHeight times the ratio and uses the same ratio as
        // alpha; for example, 0.5 on 120 px gives 60 px at half opacity.
        ViewGroup.LayoutParams params = mTabLayout.getLayoutParams();
        params.height = (int) (mTabLayoutOriginalHeight * heightRatio);
        mTabLayout.setLayoutParams(params);

        // Also adjust alpha based on how much of the TabLayout we're showing
        mTabLayout.setAlpha(heightRatio);
    }

    // Helper method to convert dp to pixels
    private int dpToPx(int dp) {
        // Rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 设置自定义tab指示器
     */
    private void setupCustomTabIndicator() {
        // Hides the native indicator and posts the overlay creation to the TabLayout's queue, so
        // it runs after getViewCreatedData has returned. If anything here throws, a native white 4
        // dp indicator is used instead.
        try {
            // 隐藏原生指示器
            mTabLayout.setSelectedTabIndicatorHeight(0);

            // 在TabLayout上方创建自定义指示器
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    createOverlayIndicator();
                }
            });

            // 添加tab选择监听器
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Passes -1 as the colour, which as an ARGB int is opaque white, so selecting
                    // a tab resets the bar to white.
                    updateIndicatorPosition(tab.getPosition(), -1);

                    // 确保指示器位置与TabLayout同步
                    if (mCustomIndicator != null) {
                        mCustomIndicator.setTranslationY(mTabLayout.getTranslationY());
                        mCustomIndicator.setAlpha(mTabLayout.getAlpha());
                    }
                    // Recorded after repositioning, so tabColor and updateTabIndicatorColor act on
                    // the newly selected tab from here on.
                    mTabPosition = tab.getPosition();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // 确保指示器位置与TabLayout同步
                    if (mCustomIndicator != null) {
                        mCustomIndicator.setTranslationY(mTabLayout.getTranslationY());
                        mCustomIndicator.setAlpha(mTabLayout.getAlpha());
                    }
                }
            });

            Log.d("HomeAllFragment", "Custom tab indicator setup completed");
        } catch (Exception e) {
            Log.e("HomeAllFragment", "Error creating custom tab indicator", e);
            // 如果出错，保持原生指示器
            mTabLayout.setSelectedTabIndicatorColor(Color.WHITE);
            mTabLayout.setSelectedTabIndicatorHeight((int) (4 * density));
        }
    }

    /**
     * 创建覆盖式指示器
     */
    private void createOverlayIndicator() {
        // Any earlier overlay is detached first so repeated calls never leave two bars in the
        // parent.
        try {
            // 先移除已存在的指示器
            if (mCustomIndicator != null) {
                ViewGroup parent = (ViewGroup) mCustomIndicator.getParent();
                if (parent != null) {
                    parent.removeView(mCustomIndicator);
                }
            }

            // 获取正确的父容器 - 与TabLayout同一个层级
            ViewGroup parent = (ViewGroup) mTabLayout.getParent();
            // Without a parent, no overlay is created and every later indicator update returns
            // early on the null check.
            if (parent == null) {
                return;
            }

            // 创建自定义指示器
            mCustomIndicator = new View(mActivity);

            // 创建圆角矩形背景
            GradientDrawable indicatorDrawable = new GradientDrawable();
            indicatorDrawable.setShape(GradientDrawable.RECTANGLE);
            indicatorDrawable.setColor(Color.WHITE);
            indicatorDrawable.setCornerRadius(2 * density); // 2dp圆角
            mCustomIndicator.setBackground(indicatorDrawable);

            // 设置布局参数 - 相对于TabLayout定位
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (int) (50 * density), // 50dp宽度
                    (int) (4 * density)   // 4dp高度
            );

            // 设置指示器位置在TabLayout的底部，通过规则定位而非硬编码
            params.addRule(RelativeLayout.ALIGN_BOTTOM, mTabLayout.getId());  // 与TabLayout底部对齐
            // The bar's left edge is tied to the TabLayout's left edge, so the leftMargin set in
            // updateIndicatorPosition is measured from the TabLayout and the bar sits on its
            // bottom edge.
            params.addRule(RelativeLayout.ALIGN_LEFT, mTabLayout.getId());    // 左边与TabLayout对齐

            mCustomIndicator.setLayoutParams(params);
            // 初始化可见性
            mCustomIndicator.setVisibility(View.VISIBLE);

            // 添加到父容器
            parent.addView(mCustomIndicator);

            // 初始化位置到第一个tab
            if (mTabLayout.getTabCount() > 0) {
                // Only positions the bar if tabs already exist; otherwise the first onTabSelected
                // from infoData does it.
                updateIndicatorPosition(0, -1);
                // 确保初始位置同步
                mCustomIndicator.setTranslationY(mTabLayout.getTranslationY());
                mCustomIndicator.setAlpha(mTabLayout.getAlpha());
            }

            Log.d("HomeAllFragment", "Created overlay indicator successfully");
        } catch (Exception e) {
            Log.e("HomeAllFragment", "Error creating overlay indicator", e);
        }
    }

    /**
     * 更新指示器位置和颜色
     */
    private void updateIndicatorPosition(int tabPosition, int color) {
        try {
            // Out-of-range tabs and a missing overlay are ignored, so calling this before the tabs
            // or overlay exist is harmless.
            if (mCustomIndicator == null || tabPosition < 0 || tabPosition >= mTabLayout.getTabCount()) {
                return;
            }

            // 创建新的 GradientDrawable 来确保颜色生效
            GradientDrawable indicatorDrawable = new GradientDrawable();
            indicatorDrawable.setShape(GradientDrawable.RECTANGLE);
            // A fresh drawable is built on every call rather than reusing the existing background.
            indicatorDrawable.setColor(color);
            indicatorDrawable.setCornerRadius(2 * density);
            mCustomIndicator.setBackground(indicatorDrawable);

            // 使用post确保在布局完成后再计算位置
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The TabLayout's first child is the strip that holds one view per tab.
                        // The position is read in a post, so the tab views have been laid out and
                        // report real left and width values.
                        ViewGroup slidingTabIndicator = (ViewGroup) mTabLayout.getChildAt(0);
                        if (slidingTabIndicator == null || tabPosition >= slidingTabIndicator.getChildCount()) {
                            return;
                        }

                        View tabView = slidingTabIndicator.getChildAt(tabPosition);
                        if (tabView == null) {
                            return;
                        }

                        // 获取tab的位置和宽度
                        int tabLeft = tabView.getLeft();
                        int tabWidth = tabView.getWidth();

                        // 设置指示器宽度
                        int indicatorWidth = (int) (50 * density);

                        // 计算指示器应该的水平位置（相对于TabLayout）
                        int indicatorX = tabLeft + (tabWidth - indicatorWidth) / 2 + mTabLayout.getPaddingLeft();

                        // 更新指示器位置 - 只更新X坐标，Y坐标由布局规则决定
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) mCustomIndicator.getLayoutParams();

                        // Centres the 50 dp bar under the tab. At density 3, a tab with left 360
                        // and width 360 gives 360 + (360 − 150) / 2 + padding 0 = 465.
                        params.leftMargin = indicatorX;

                        // 重新应用布局参数
                        mCustomIndicator.setLayoutParams(params);

                        Log.d("HomeAllFragment", "Updated indicator position to tab " + tabPosition +
                                " - tabLeft=" + tabLeft + ", tabWidth=" + tabWidth +
                                ", indicatorX=" + indicatorX + ", color=" + Integer.toHexString(color));
                    } catch (Exception e) {
                        Log.e("HomeAllFragment", "Error in delayed position update", e);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("HomeAllFragment", "Error updating indicator position", e);
        }
    }

    /**
     * 更新指示器颜色
     */
    private void updateTabIndicatorColor(int color) {
        // Recolours the bar under mTabPosition through updateIndicatorPosition, which also
        // repositions it after layout.
        try {
            // 更新颜色并重新定位指示器
            updateIndicatorPosition(mTabPosition, color);

            Log.d("HomeAllFragment", "Updated tab indicator color to: " + Integer.toHexString(color));
        } catch (Exception e) {
            Log.e("HomeAllFragment", "Error updating tab indicator color", e);
            // 如果出错，使用TabLayout原生方法
            mTabLayout.setSelectedTabIndicatorColor(color);
            mTabLayout.setSelectedTabIndicatorHeight((int) (4 * density));
        }
    }

}
