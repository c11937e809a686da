/*
 * Builds and drives one tab of the home page from the AppPathListBean passed in its arguments. On
 * the first build, infoData stacks a banner, one BjHomeBaseView per app module, a category grid
 * and a goods feed into a vertical LinearLayout; later calls refill those same views instead of
 * creating new ones. initListener ties the scroll position to the parent fragment's toolbar
 * opacity and scroll callback. It also turns pull-to-refresh into an UpdateHomeAllDataEvent, turns
 * load-more into a feed request, and reports banner page changes as PageSelectedEvent. EventBus
 * events stop the refresh spinners and switch banner auto-play and video playback on or off,
 * depending on which tab is current.
 */
package com.bj.fashion.ui.main.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.AppModuleListBean;
import com.bj.fashion.bean.Responses.HomeBean3;
import com.bj.fashion.bean.ToolbarBackgroundUpdater;
import com.bj.fashion.event.BannerStateEvent;
import com.bj.fashion.event.PageSelectedEvent;
import com.bj.fashion.event.PullToRefreshEvent;
import com.bj.fashion.event.UpdateHomeAllDataEvent;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.view.ScrollChangedScrollView2;
import com.bj.fashion.view.homeView.BjHomeShoppingView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.yuyh.library.imgsel.utils.LogUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class HomeItemFragment extends BaseFragment {

    private LinearLayout mHomeContentView;
    private ScrollChangedScrollView2 mScrollChangedScrollView;
    private MainActivity mActivity;
    private PullToRefreshLayout mScrollView;
    private BjHomeShoppingView mShoppingView;
    /**
     * Set to this in initView and handed to the module and category views as their owner.
     */
    private HomeItemFragment mFragment;
    private HomeClassifyView mHomeClassifyView;
    private BjHomeLikeGoodsView mHomeLikeGoodsView;
    private HomeBean3.ResponseBean.DataBean.AppPathListBean mItemData;
    private ScrollChangedScrollView2 mSvContentView;
    /**
     * Index of this tab in the parent pager, compared against the tab number carried by
     * BannerStateEvent and sent in PageSelectedEvent.
     */
    private int mTabPosition;
    private BjHomeBannerView2 mBannerView;
    public BjHomeBannerView2 getBannerView() {
        return mBannerView;
    }
    /**
     * Holds the module views in the order of the modules they were built from, so index i always
     * belongs to module i.
     */
    private List<BjHomeBaseView> mViewList = new ArrayList<>();
    /**
     * Reset to 1 on every pull-to-refresh and sent in UpdateHomeAllDataEvent.
     */
    private int mPage = 1;
    private ToolbarBackgroundUpdater toolbarBackgroundUpdater;
    private static final int SIZE = 10;
    private OnScrollChangeListener listener;
    @Override
    protected int getLayoutResId() {
        return R.layout.home_item_fragment;
    }

    @Override
    protected void initView() {

        mActivity = (MainActivity) getActivity();
        mFragment = this;


        mHomeContentView = rootView.findViewById(R.id.home_content_view);

        mScrollChangedScrollView = rootView.findViewById(R.id.sv_contentView);
        // mScrollView holds the PullToRefreshLayout; the scroll view that reports offsets is
        // mScrollChangedScrollView.
        mScrollView = rootView.findViewById(R.id.scroll_view);


    }

    @Override
    protected void getViewCreatedData() {
        // Expects arguments holding a parcelable itemData and an int tabPosition.
        Bundle bundle = getArguments();
        mItemData = bundle.getParcelable("itemData");
        mTabPosition = bundle.getInt("tabPosition");
        // The child count picks the path in infoData: 0 means the views were never built, and any
        // other count means they exist and only need new data.
        int childCount = mHomeContentView.getChildCount();
        infoData(childCount);

    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // 检查父fragment是否实现了ToolbarBackgroundUpdater
        if (getParentFragment() instanceof ToolbarBackgroundUpdater) {
            toolbarBackgroundUpdater = (ToolbarBackgroundUpdater) getParentFragment();
        } else {
            throw new RuntimeException("Parent fragment must implement ToolbarBackgroundUpdater");
        }

        // Both checks throw, so this fragment can only be attached under a parent that implements
        // both ToolbarBackgroundUpdater and OnScrollChangeListener. A null parent fails the first
        // check, so toString below is never called on null.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof OnScrollChangeListener) {
            listener = (OnScrollChangeListener) parentFragment;
        } else {
            throw new ClassCastException(parentFragment.toString() + " must implement OnScrollChangeListener");
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getPullToRefreshEvent(PullToRefreshEvent event) {
        // Both spinners are finished because the event gives no hint of whether a refresh or a
        // load-more started it.
        mScrollView.finishRefresh();
        mScrollView.finishLoadMore();

    }

    /**
     * 处理Banner状态改变事件
     * @param event 状态改变事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getBannerStateEvent(BannerStateEvent event) {
        Log.d("HomeItemFragment", "BannerStateEvent received - current tab: " + mTabPosition + ", new tab: " + event.getNewTabPosition());
        
        // Every tab's fragment receives this event. Only the one whose position matches keeps its
        // banner auto-playing and its video running; all the others pause.
        if (mTabPosition == event.getNewTabPosition()) {
            // 开启轮播自动播放
            Log.d("HomeItemFragment", "Enabling auto-play for banner in tab " + mTabPosition);
            mBannerView.getBanner().isAutoPlay(true);
            
            // 延迟一小段时间再恢复视频播放
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 200 ms after auto-play was re-enabled, on the main thread's looper,
                    // because the Handler was created inside this main-thread handler.
                    resumeVideoPlayback();
                    Log.d("HomeItemFragment", "Video playback resumed after delay");
                }
            }, 200); // 延迟200ms
            
        } else {
            // 暂停轮播自动播放和视频播放
            Log.d("HomeItemFragment", "Pausing auto-play for banner in tab " + mTabPosition + " (switching to tab " + event.getNewTabPosition() + ")");
            mBannerView.getBanner().isAutoPlay(false);
            pauseVideoPlayback();
        }
    }
    
    /**
     * 恢复视频播放
     */
    private void resumeVideoPlayback() {
        Log.d("HomeItemFragment", "Resuming video playback in tab " + mTabPosition);
        // 使用Jzvd的全局恢复方法，适用于当前活跃的视频
        try {
            // Any exception is logged and swallowed, so a player error cannot break a tab switch.
            Jzvd.goOnPlayOnResume();
        } catch (Exception e) {
            Log.e("HomeItemFragment", "Error resuming video playback", e);
        }
    }
    
    /**
     * 暂停视频播放
     */
    private void pauseVideoPlayback() {
        Log.d("HomeItemFragment", "Pausing video playback in tab " + mTabPosition);
        // 使用Jzvd的全局暂停方法，适用于当前活跃的视频
        try {
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            Log.e("HomeItemFragment", "Error pausing video playback", e);
        }
    }

    /**
     * 首次调用时创建各个模块视图，之后只更新已有视图的数据
     */
    private void infoData(int mHomeContentViewChildCount) {
        // First build: the order of the addView calls fixes the on-screen order, with the banner
        // on top, then the modules, then the category grid, then the goods feed.
        if (mHomeContentViewChildCount == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mBannerView = new BjHomeBannerView2(mActivity, mItemData.getAppBannerList());
            mHomeContentView.addView(mBannerView, layoutParams);

            List<AppModuleListBean> mAppModuleList = mItemData.getAppModuleList();
            if (null != mAppModuleList) {
                for (int i = 0; i < mAppModuleList.size(); i++) {
                    // A module whose getIsCalendarModule() equals 1 gets a view built with the
                    // flag true; every other value, including 0, builds it with false. Apart from
                    // that flag, both branches do the same work.
                    if (mAppModuleList.get(i).getIsCalendarModule() == 1) {
                        BjHomeBaseView bjHomeBaseView = new BjHomeBaseView(mActivity,mFragment,true);
                        bjHomeBaseView.setTitile(mAppModuleList.get(i).getModuleName());
                        mViewList.add(bjHomeBaseView);
                        bjHomeBaseView.setData(mActivity, mAppModuleList.get(i), i);
                        bjHomeBaseView.setTitile(mAppModuleList.get(i).getModuleName());
                        mHomeContentView.addView(bjHomeBaseView);
                    } else {
                        BjHomeBaseView bjHomeBaseView = new BjHomeBaseView(mActivity,mFragment,false);
                        bjHomeBaseView.setTitile(mAppModuleList.get(i).getModuleName());
                        mViewList.add(bjHomeBaseView);

                        bjHomeBaseView.setData(mActivity, mAppModuleList.get(i), i);
                        bjHomeBaseView.setTitile(mAppModuleList.get(i).getModuleName());
                        mHomeContentView.addView(bjHomeBaseView);
                    }
                }
            }

            // The category grid and the goods feed are built once per fragment and kept in fields,
            // so the update path can reach them.
            mHomeClassifyView = new HomeClassifyView(mActivity,mFragment,mItemData.getAppCategoryList());
            mHomeClassifyView.setTitile("热门类目");
            mHomeClassifyView.setTitileEn("CATEGORY");
            mHomeContentView.addView(mHomeClassifyView);

            mHomeLikeGoodsView = new BjHomeLikeGoodsView(mActivity, mItemData.getAppPathId());
            mHomeLikeGoodsView.setTitile("带你逛逛");
            mHomeLikeGoodsView.setTitileEn("SHOW YOU AROUND");
            mHomeContentView.addView(mHomeLikeGoodsView);
        } else {
            // The update path reuses the views from the first build: module i refreshes
            // mViewList.get(i), and a module beyond those built gets a new view placed after the
            // last module view. With three modules built and two sent, the third view keeps its old
            // data.
            mBannerView.setData(mActivity,mItemData.getAppBannerList());
            List<AppModuleListBean> mAppModuleList = mItemData.getAppModuleList();
            if (null != mAppModuleList) {
                for (int i = 0; i < mAppModuleList.size(); i++) {
                    if (i >= mViewList.size()) {
                        BjHomeBaseView bjHomeBaseView = new BjHomeBaseView(mActivity,mFragment,mAppModuleList.get(i).getIsCalendarModule() == 1);
                        bjHomeBaseView.setTitile(mAppModuleList.get(i).getModuleName());
                        mViewList.add(bjHomeBaseView);
                        mHomeContentView.addView(bjHomeBaseView, 1 + i);
                    }
                    mViewList.get(i).setData(mActivity,mAppModuleList.get(i),i);
                }
            }
            // setData here reruns the category view's initView, which rebuilds its grid adapter
            // around the new category list.
            mHomeClassifyView.setData(mActivity, mItemData.getAppCategoryList());
            mHomeLikeGoodsView.setData(mActivity,mItemData.getAppPathId());
        }




    }

    @Override
    protected void initListener() {
        // This method dereferences mBannerView and mHomeLikeGoodsView, so it relies on infoData
        // having already built those views.
        mScrollChangedScrollView.setOnScrollChangeListener(new ScrollChangedScrollView2.OnScrollChangeListener() {
            @Override
            public void onScrollChange(int scrollY) {
                // 计算过渡效果
                int threshold = dpToPx(710); // 触发颜色变化的阈值
                // alpha is scrollY divided by the threshold, clamped to 0..1; at density 3 the
                // threshold is 2130 px, so a scrollY of 1065 gives 0.5. The branches below pin
                // exactly 0 at the top and 1 from the threshold on, and use alpha in between.
                float alpha = Math.min(1.0f, Math.max(0.0f,
                        (float)scrollY / (float)threshold));

                // 根据不同的状态设置工具栏背景
                if (scrollY == 0) {
                    // 完全透明状态 - 在顶部时
                    toolbarBackgroundUpdater.updateToolbarBackground(0.0f);
                } else if (scrollY >= threshold) {
                    // 完全不透明状态 - 已滚动超过阈值
                    toolbarBackgroundUpdater.updateToolbarBackground(1.0f);
                } else {
                    // 过渡状态 - 根据滚动位置计算透明度
                    toolbarBackgroundUpdater.updateToolbarBackground(alpha);
                }

                // 通知监听者滚动位置变化
                if (listener != null) {
                    // The parent receives the raw scrollY, not the toolbar alpha computed above.
                    listener.onScrollChange(scrollY);
                }

            }
        });

        mScrollView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The spinner started here is stopped by getPullToRefreshEvent once a
                // PullToRefreshEvent arrives.
                mPage = 1;
                // 发布刷新事件，包含当前的页码
                EventBus.getDefault().post(new UpdateHomeAllDataEvent(mPage));
            }

            @Override
            public void loadMore() {
               // Load-more goes only to the goods feed view; the banner and the modules are not
               // reloaded.
               mHomeLikeGoodsView.updateAddData();
            }
        });
    // 获取Banner内部的ViewPager/HViewPager用于滚动事件监听
    ViewPager bannerViewPager = null;
    // Prefers the HBanner's pager when both the HBanner and its mHBannerViewPager exist, and falls
    // back to the default banner's pager. If neither exists, no page listener is attached at all.
    if (mBannerView.getHBanner() != null && mBannerView.mHBannerViewPager != null) {
        bannerViewPager = mBannerView.mHBannerViewPager;
        Log.d("HomeItemFragment", "Using HBanner ViewPager for tab " + mTabPosition);
    } else if (mBannerView.getViewPager() != null) {
        // 默认模式
        bannerViewPager = mBannerView.getViewPager();
        Log.d("HomeItemFragment", "Using default Banner ViewPager for tab " + mTabPosition);
    }
    
    if (bannerViewPager != null) {
        // 设置页面切换监听器
        bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("HomeItemFragment", "Banner scroll - tab: " + mTabPosition + 
                      ", position: " + position + 
                      ", offset: " + String.format("%.2f", positionOffset) + 
                      ", offsetPixels: " + positionOffsetPixels);
                if(mTabPosition==1){
                    LogUtils.v("2222222",position);
                }
            }
            
            @Override
            public void onPageSelected(int position) {
                // Each selection is published as a PageSelectedEvent carrying this tab's position
                // and the new page index, so listeners can tell which tab's banner moved.
                Log.d("HomeItemFragment", "Banner page selected - tab: " + mTabPosition + 
                      ", position: " + position);
                Log.d("HomeItemFragment", "Posting PageSelectedEvent for tab " + mTabPosition);
                // 发送页面选择事件到EventBus
                EventBus.getDefault().post(new PageSelectedEvent(mTabPosition, position));
                if(mTabPosition==1){
                    LogUtils.v("1111111",position);
                }
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the three ViewPager scroll states get a label; any other value is logged
                // with an empty name.
                String stateName = "";
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        stateName = "IDLE";
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        stateName = "DRAGGING";
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        stateName = "SETTLING";
                        break;
                }
                Log.d("HomeItemFragment", "Banner scroll state changed - tab: " + mTabPosition + 
                      ", state: " + state + " (" + stateName + ")");
            }
        });
    } else {
        Log.w("HomeItemFragment", "No ViewPager available for tab " + mTabPosition);
    }
    }
    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: 710 dp at density 2.75 is 1952.5, which becomes 1953.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }


    @Override
    protected boolean subscribeEvent() {
        // Returns true; the @Subscribe handlers in this class receive events only while the
        // fragment is registered with EventBus.
        return true;
    }



    public  interface OnScrollChangeListener {
        void onScrollChange(int scrollY);
    }

    /**
     * Leaving the tab pauses playback and then releases every Jzvd player, not just the ones in
     * this tab.
     */
    @Override
    protected void onFragmentPause() {
        // 当前Fragment对用户不可见时，暂停视频播放
        pauseVideoPlayback();
        
        // 释放所有视频播放器资源
        cn.jzvd.Jzvd.releaseAllVideos();
    }

    /**
     * Coming back only calls resumeVideoPlayback; nothing here recreates the players released in
     * onFragmentPause.
     */
    @Override
    protected void onFragmentResume() {
        // 当前Fragment对用户可见时，恢复视频播放
        resumeVideoPlayback();
    }

    @Override
    protected void onFragmentDestroyView() {

    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void showEmpty() {

    }

    @Override
    protected void showContent() {

    }

    @Override
    protected void showError() {

    }
}
