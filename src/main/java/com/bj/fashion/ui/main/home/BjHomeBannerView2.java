/*
 * Turns a list of banner entries into an auto-playing carousel of images and videos, draws its own
 * dot indicator, sends taps to the matching screen and loads a coupon card. The constructor or
 * setData keeps only entries with a non-empty hdpi URL in mBanners. initView inflates the layout
 * and posts infoData. infoData hides everything when the list is empty, and otherwise runs
 * initHBannerCore, which builds the pages, attaches the listeners, posts the dot setup, starts
 * playback and requests the coupon. Raw pager positions become list indexes through
 * getRealPositionFromHBanner, which assumes one padding page at each end. A click maps its
 * mBanners index back to the matching entry of mListData.
 */
package com.bj.fashion.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.bean.LocalBean.ValueBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.HomeBean3;
import com.bj.fashion.data.HomeCouponBean;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.ActivitiesWebActivity2;
import com.bj.fashion.ui.main.activity.BjNewArrivalRvActivity;
import com.bj.fashion.ui.main.activity.BjTopicModuleActivity2;
import com.bj.fashion.ui.main.activity.CouponActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.StrollGoodsDetailsActivity;
import com.bj.fashion.view.HomeCouponDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lake.banner.view.BannerViewPager;
import com.lake.hbanner.HBanner;
import com.lake.hbanner.ImageSubView;
import com.lake.hbanner.VideoSubView;
import com.lake.hbanner.VideoViewType;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the jkdsking banner listener so OnBannerClick has one entry point; the touch listener
 * on the HBanner pager calls it directly with an index already mapped from the raw page.
 */
public class BjHomeBannerView2 extends RelativeLayout implements com.jkdsking.banner.listener.OnBannerListener{

    /**
     * Found in the inflated layout and exposed through getBanner and getViewPager; playback in
     * this class runs on mHBanner and its pager instead.
     */
    private com.jkdsking.banner.Banner mBanner;
    private RelativeLayout mHomeCouponLayout;
    /**
     * Null until the coupon request succeeds with a coupon; handed as-is to HomeCouponDialog when
     * the card is tapped.
     */
    private HomeCouponBean.ResponseBean.CouponBean mCoupon;
    private TextView mCouponValue;
    private TextView mCouponDetails;
    /**
     * The pager that HBanner.create wraps; its adapter, page listener, touch listener and
     * visibility are all set up in initHBannerCore.
     */
    public BannerViewPager mHBannerViewPager;
    /**
     * Null until initHBannerCore runs, and replaced on each later run; resumeBanner, pauseBanner
     * and isBannerPlaying all check it for null first.
     */
    private HBanner mHBanner;
    
    // 添加圆点指示器相关属性
    private DotsIndicator mDotsIndicator;
    /**
     * Refreshed from mBanners at the start of each infoData call and read only by toRealPosition.
     */
    private int mCount;


    private MainActivity mActivity;

    /**
     * Holds only the kept URLs, so index i is the i-th kept entry. For example, entries with hdpi
     * "a", null and "c" give [a, c], and index 1 here is entry 2 of mListData.
     */
    private List<String> mBanners = new ArrayList<>();      // （hdpi、hdpi） 轮播图的图片列表
    /**
     * Holds the caller's list by reference; OnBannerClick reads its type and value fields by
     * position.
     */
    private List<HomeBean3.ResponseBean.DataBean.AppPathListBean.AppBannerListBean> mListData;


    /**
     * A new instance is created on every initHBannerCore run, just before the coupon request.
     */
    private APIHomeModelmpl2 mHomeAllData;
    private MainActivity mMainActivity;
    
    // ViewPager page change listener for external access
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    // The page-change listener initHBannerCore last added to mHBannerViewPager
    private ViewPager.OnPageChangeListener mHBannerPageListener;

    /**
     * Filters the entries before initView so the infoData call that initView posts finds mBanners
     * filled; entries with a null or empty hdpi are dropped.
     */
    public BjHomeBannerView2(MainActivity context,List<HomeBean3.ResponseBean.DataBean.AppPathListBean.AppBannerListBean> bannerBean) {
        super(context);
        this.mMainActivity = context;
        this.mListData = bannerBean;   //安卓版的数据

        if (mListData != null && mListData.size() > 0){
            for (int i =0;i<mListData.size();i++){
                if (mListData.get(i).getHdpi() != null && mListData.get(i).getHdpi().isEmpty() == false){
                    mBanners.add(mListData.get(i).getHdpi());
                }

            }
        }

        initView(context);
    }



    /**
     * Constructors with attributes start with an empty mBanners, so the posted infoData hides the
     * pager and dots until setData supplies entries.
     */
    public BjHomeBannerView2(MainActivity context, AttributeSet attrs) {
        super(context, attrs);
        this.mMainActivity = context;
        initView(context);
    }

    public BjHomeBannerView2(MainActivity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mMainActivity = context;
        initView(context);
    }
    
    public com.jkdsking.banner.Banner getBanner() {
        return mBanner;
    }
    
    public HBanner getHBanner() {
        return mHBanner;
    }
    
    /**
     * Returns the jkdsking Banner's pager, not mHBannerViewPager, so listeners added through this
     * do not see HBanner page changes.
     */
    public ViewPager getViewPager() {
        // 通过 Banner 获取其 ViewPager
        return mBanner != null ? mBanner.getViewPager() : null;
    }

    /**
     * View.post queues infoData until the view is attached and its message queue runs, so the data
     * setup happens after construction returns rather than inside it.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.home_banner_view, this);

        mBanner = findViewById(R.id.banner);
        mHBannerViewPager = findViewById(R.id.hbanner_viewpager);  // 使用新的 ID

        // 初始化 DotsIndicator
        mDotsIndicator = findViewById(R.id.dots_indicator);
        
        mHomeCouponLayout = findViewById(R.id.home_coupon_layout);
        mCouponValue = findViewById(R.id.coupon_value);
        mCouponDetails = findViewById(R.id.coupon_details);

        post(new Runnable() {
            @Override
            public void run() {
                infoData();
            }
        });

    }

    /**
     * Sets mCount, hides the pager and dots when there are no URLs, and otherwise builds the
     * carousel now or one message later, depending on whether the pager is attached yet.
     */
    private void infoData() {
        mCount = mBanners.size(); // 轮播图图片数量
        
        Log.d("BjHomeBannerView2", "infoData() called, mBanners size: " + mCount);
        
        // The empty case returns before initHBannerCore, so no coupon request or click handling is
        // set up either.
        if (mBanners == null || mBanners.size() == 0) {
            // 没有 banner 数据，隐藏所有相关视图
            Log.d("BjHomeBannerView2", "No banner data, hiding banner views");
            mHBannerViewPager.setVisibility(GONE);
            mDotsIndicator.setVisibility(GONE);
            return;
        }
        
        // 使用 HBanner 初始化和设置，配合自定义 ViewPager 实现全屏显示
        Log.d("BjHomeBannerView2", "HBanner data available, initializing with " + mBanners.size() + " items");
        
        for (int i = 0; i < mBanners.size(); i++) {
            Log.d("BjHomeBannerView2", "HBanner item " + i + ": " + mBanners.get(i));
        }
        
        // 确保 ViewPager 已经准备好后再初始化 HBanner
        try {
            // 检查 ViewPager 是否可以处理 Handler
            if (mHBannerViewPager.getHandler() != null) {
                // 立即初始化 HBanner
                initHBannerCore();
            } else {
                // 延迟初始化，等待 ViewPager 完全准备好
                Log.w("BjHomeBannerView2", "ViewPager handler is null, delaying HBanner initialization");
                // A pager with no handler is not attached yet; posting to the pager itself queues
                // the build until attachment.
                mHBannerViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        initHBannerDelayed();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception from the immediate build leaves both the pager and the dots hidden, so
            // a half-built carousel is never shown.
            Log.e("BjHomeBannerView2", "Error initializing HBanner", e);
            // 出错时隐藏 ViewPager 和指示器
            mHBannerViewPager.setVisibility(GONE);
            mDotsIndicator.setVisibility(GONE);
            e.printStackTrace();
        }
    }
    
    /**
     * Runs the build from the posted runnable; it needs its own catch because exceptions thrown
     * there no longer pass through infoData's try block.
     */
    private void initHBannerDelayed() {
        try {
            initHBannerCore();
        } catch (Exception e) {
            Log.e("BjHomeBannerView2", "Error in delayed HBanner initialization", e);
            mHBannerViewPager.setVisibility(GONE);
            mDotsIndicator.setVisibility(GONE);
            e.printStackTrace();
        }
    }
    
    /**
     * Every call pauses the previous HBanner, removes the page-change listener the previous call
     * added, creates a new HBanner, attaches fresh page-change and touch listeners, and sends a
     * new coupon request.
     */
    private void initHBannerCore() {
        if (mHBanner != null) {
            mHBanner.pause(0L);
        }
        if (mHBannerPageListener != null) {
            mHBannerViewPager.removeOnPageChangeListener(mHBannerPageListener);
        }
        // 创建 HBanner 实例
        mHBanner = HBanner.create(mHBannerViewPager);
        
        // 创建 SubView 列表
        List urls = new ArrayList<>();
        // The page type is chosen by substring on the lowercased URL. For example, "clip.MP4?x=1"
        // contains ".mp4" and becomes a video, while "clip.webm" matches none of the checks and
        // becomes an image.
        for (int i = 0; i < mBanners.size(); i++) {
            String item = mBanners.get(i);
            // 判断是否为 video（通过检查文件扩展名）
            boolean isVideo = item != null && (
                item.toLowerCase().contains(".mp4") || 
                item.toLowerCase().endsWith(".mp4") ||
                item.toLowerCase().contains(".avi") ||
                item.toLowerCase().contains(".mov") ||
                item.toLowerCase().contains(".wmv") ||
                item.toLowerCase().contains(".flv")
            );
            
            // Video pages use FULL gravity, a play offset of 600 and isSub false; image pages
            // below use CENTER_CROP with a duration of 6000.
            if (isVideo) {
                // 使用 VideoSubView
                urls.add(new VideoSubView.Builder(mMainActivity)
                        .url(item)
                        .gravity(VideoViewType.FULL)
                        .playOffset(600L)
                        .isSub(false)
                        .build());
                Log.d("BjHomeBannerView2", "Added VIDEO SubView: " + item);
            } else {
                // 使用 ImageSubView
                urls.add(new ImageSubView.Builder(mMainActivity)
                        .url(item)
                        .gravity(ImageView.ScaleType.CENTER_CROP)
                        .duration(6000L)
                        .build());
                Log.d("BjHomeBannerView2", "Added IMAGE SubView: " + item);
            }
        }
        
        // 设置数据源
        mHBanner.sources(urls);
        // sources is called only after the whole list is built, so the pager adapter is created
        // from the complete page list.
        Log.d("BjHomeBannerView2", "HBanner configured with " + urls.size() + " SubViews");
        
        // 验证 HBanner 的 ViewPager 设置
        if (mHBannerViewPager.getAdapter() != null) {
            int adapterCount = mHBannerViewPager.getAdapter().getCount();
            Log.d("BjHomeBannerView2", "ViewPager adapter set with " + adapterCount + " items (banner items: " + urls.size() + ")");
            if (adapterCount == (urls.size() + 2)) {
                Log.d("BjHomeBannerView2", "HBanner infinite loop setup correct");
            } else {
                Log.w("BjHomeBannerView2", "Unexpected adapter count: " + adapterCount + ", expected: " + (urls.size() + 2));
            }
        } else {
            Log.e("BjHomeBannerView2", "ViewPager adapter is null!");
        }
        
        // 添加页面切换监听
        mHBannerPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int rawPosition, float positionOffset, int positionOffsetPixels) {
                // 添加滚动事件日志
                Log.d("BjHomeBannerView2", "HBanner onPageScrolled - position: " + rawPosition + 
                      ", positionOffset: " + positionOffset + ", positionOffsetPixels: " + positionOffsetPixels);
            }
            
            @Override
            public void onPageSelected(int rawPosition) {
                // 添加详细的日志用于调试
                Log.d("BjHomeBannerView2", "HBanner onPageSelected - raw position: " + rawPosition);
                
                int realPosition = getRealPositionFromHBanner(rawPosition);
                Log.d("BjHomeBannerView2", "HBanner real position: " + realPosition);
                
                // 检查位置是否有效
                if (realPosition >= 0 && realPosition < mBanners.size()) {
                    // 记录当前显示的是哪一张图片
                    Log.d("BjHomeBannerView2", "HBanner switched to: " + mBanners.get(realPosition));
                    
                    // 添加用户交互日志
                    Log.d("BjHomeBannerView2", "Displaying HBanner item " + (realPosition + 1) + 
                          " of " + mBanners.size() + " total items");
                    
                    // 同步 DotsIndicator 位置
                    try {
                        // 通过重置点的样式来同步
                        setDotSelected(realPosition);
                        Log.d("BjHomeBannerView2", "DotsIndicator synced to real position: " + realPosition);
                    } catch (Exception e) {
                        Log.e("BjHomeBannerView2", "Error syncing DotsIndicator position", e);
                    }
                    
                    // 记录当前项目类型
                    String currentItem = mBanners.get(realPosition);
                    // This type check only decides the log text; it has no effect on playback.
                    boolean isCurrentVideo = currentItem != null && 
                        (currentItem.toLowerCase().contains(".mp4") || currentItem.toLowerCase().endsWith(".mp4"));
                    Log.d("BjHomeBannerView2", "Current HBanner item type: " + (isCurrentVideo ? "VIDEO" : "IMAGE"));
                }
                
                // 转发给外部监听器
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(realPosition);
                }
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                // 添加状态变化日志
                String stateStr = "";
                // The scroll state is only turned into a log label, and unknown states leave the
                // label empty.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        stateStr = "IDLE (HBanner stopped)";
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        stateStr = "DRAGGING (user is dragging HBanner)";
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        stateStr = "SETTLING (HBanner is settling)";
                        break;
                }
                Log.d("BjHomeBannerView2", "HBanner onPageScrollStateChanged - state: " + state + " (" + stateStr + ")");
            }
        };
        mHBannerViewPager.addOnPageChangeListener(mHBannerPageListener);
        
        // 添加触摸事件监听，确保不会干扰 HBanner
        mHBannerViewPager.setOnTouchListener(new OnTouchListener() {
            private float startX;
            private float startY;
            private boolean isClick = true;
            private static final int CLICK_THRESHOLD = 10; // 像素阈值
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录按下位置
                        startX = event.getX();
                        startY = event.getY();
                        isClick = true;
                        break;
                        
                    case MotionEvent.ACTION_MOVE:
                        // 检查是否移动超过阈值
                        float moveX = Math.abs(event.getX() - startX);
                        float moveY = Math.abs(event.getY() - startY);
                        // Each axis is tested on its own against 10 px. For example, a press at
                        // (100, 50) moved to (108, 58) is still a tap, while a move to (112, 50)
                        // marks a swipe.
                        if (moveX > CLICK_THRESHOLD || moveY > CLICK_THRESHOLD) {
                            // 用户正在滑动，不是点击
                            isClick = false;
                        }
                        break;
                        
                    case MotionEvent.ACTION_UP:
                        // 只有在没有滑动的情况下才触发点击
                        if (isClick) {
                            // 获取当前页面位置并调用点击监听
                            int rawPosition = mHBannerViewPager.getCurrentItem();
                            int realPosition = getRealPositionFromHBanner(rawPosition);
                            Log.d("BjHomeBannerView2", "HBanner clicked (not swiped) at raw position: " + rawPosition + ", real position: " + realPosition);
                            OnBannerClick(realPosition);
                        } else {
                            Log.d("BjHomeBannerView2", "HBanner swiped, not triggering click");
                        }
                        break;
                }
                // 返回 false 让事件继续传递给 ViewPager，不影响其滑动功能
                return false;
            }
        });
        
        // 在 ViewPager 准备好后设置 DotsIndicator
        mHBannerViewPager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("BjHomeBannerView2", "Setting up DotsIndicator for HBanner");
                    
                    // 手动创建 DotsIndicator
                    setupDotsIndicatorForHBanner();
                    
                    Log.d("BjHomeBannerView2", "DotsIndicator setup completed");
                } catch (Exception e) {
                    Log.e("BjHomeBannerView2", "Error setting DotsIndicator", e);
                }
            }
        });
        mHBannerViewPager.setVisibility(VISIBLE);
        Log.d("BjHomeBannerView2", "HBanner ViewPager set to VISIBLE");
        
        // 根据 banner 数量设置 DotsIndicator 的可见性
        if (mBanners.size() > 1) {
            mDotsIndicator.setVisibility(VISIBLE);
            Log.d("BjHomeBannerView2", "DotsIndicator set to VISIBLE for " + mBanners.size() + " items");
        } else {
            mDotsIndicator.setVisibility(GONE);
            Log.d("BjHomeBannerView2", "DotsIndicator set to GONE (only " + mBanners.size() + " item)");
        }
        
        // 开始播放
        mHBanner.play(true);
        Log.d("BjHomeBannerView2", "HBanner initialization completed successfully and started auto-play");
        
        // Setup home coupon
        mHomeCouponLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceManager.isLogin()) {
                    new HomeCouponDialog(mMainActivity, mCoupon).show();
                } else {
                    mMainActivity.getAuthUtil().skipActivity(BjLoginActivity.class);
                }
            }
        });
        
        // The coupon card is shown only when the response carries a coupon. The value is truncated
        // to an integer for the big label, so 20.0 shows "20", while the detail line uses the
        // untruncated value. On error the card is hidden and the server message is shown in a
        // toast.
        mHomeAllData = new APIHomeModelmpl2();
        // 获取优惠券数据
        mHomeAllData.getHomePageCouponData(mMainActivity,
                null,
                new TypeToken<HomeCouponBean>() {
                },
                new HttpCallBack<HomeCouponBean>() {
                    @Override
                    public void businessSuccess(HomeCouponBean homeCouponBean) {
                        if (homeCouponBean != null) {
                            // Assumes getResponse() is non-null whenever the bean is non-null.
                            mCoupon = homeCouponBean.getResponse().getCoupon();
                            if (mCoupon != null) {
                                mHomeCouponLayout.setVisibility(View.VISIBLE);
                                mCouponValue.setText(String.valueOf((int) mCoupon.getCouponValue()));
                                if (mCoupon.isAtLeastFlag()) {
                                    mCouponDetails.setText("满减" + mCoupon.getCouponValue());
                                } else {
                                    mCouponDetails.setText("-无门槛优惠券-");
                                }
                            }
                        }
                    }

                    @Override
                    public void businessError(ErrorBean baseBean) {
                        mHomeCouponLayout.setVisibility(View.GONE);
                        ToastUtils.show(mMainActivity, baseBean.getMsg());
                    }
                });
    }


    /**
     * 当前position
     */
    public int toRealPosition(int position) {
        // Maps a position on a pager with one leading padding page to a list index, wrapping
        // negatives. With mCount 3, position 0 gives -1 % 3 = -1 and then 2, position 4 gives 0,
        // and position 2 gives 1. This needs mCount > 0.
        int realPosition = (position - 1) % mCount;
        if (realPosition < 0)
            realPosition += mCount;
        return realPosition;
    }
    
    /**
     * 获取真实位置（用于 HBanner）
     */
    private int getRealPositionFromHBanner(int position) {
        if (mBanners == null || mBanners.size() == 0) {
            return -1;
        }
        
        // HBanner 的内部实现：
        // 1. 初始化时会预加载最后一个在第一位，第一个在第二位
        // 2. 当滑动到最后一个时，会跳转到第一个
        // 3. 当滑动到第一个时，会跳转到最后一个
        int realSize = mBanners.size();
        
        // 处理特殊情况
        if (position == 0) {
            return realSize - 1; // 滑到最后一个，映射到最后一个位置
        }
        
        if (position == realSize + 1) {
            return 0; // 滑到第一个，映射到第一个位置
        }

        
        // 应用 HBanner 的映射逻辑
        if (position >= 1 && position <= realSize) {
            return position - 1; // 减去预加载的偏移
        }
        
        // 这不应该发生，但为了安全返回0
        Log.w("BjHomeBannerView2", "Invalid HBanner position: " + position + ", size: " + realSize);
        return 0;
    }
    
    /**
     * 设置 DotsIndicator 为 HBanner
     */
    private void setupDotsIndicatorForHBanner() {
        if (mBanners == null || mBanners.size() <= 1) {
            // 如果只有一个或没有项目，不需要显示指示器
            Log.d("BjHomeBannerView2", "No need for DotsIndicator (items <= 1)");
            return;
        }
        
        Log.d("BjHomeBannerView2", "Setting up DotsIndicator for HBanner with " + mBanners.size() + " items");
        
        try {
            // 手动创建 dots 数量
            // 通过反射获取已经创建的 dots 并调整数量
            java.lang.reflect.Field dotsField = mDotsIndicator.getClass().getDeclaredField("dots");
            dotsField.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<ImageView> dots = (List<ImageView>) dotsField.get(mDotsIndicator);
            
            if (dots != null) {
                Log.d("BjHomeBannerView2", "Current dots count: " + dots.size());
                
                // 清除现有的 dots
                mDotsIndicator.removeAllViews();
                dots.clear();
                
                // 创建新的 dots
                for (int i = 0; i < mBanners.size(); i++) {
                    ImageView imageView = new ImageView(mMainActivity);
                    
                    // 创建 dot 的 drawable
                    android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
                    shape.setShape(android.graphics.drawable.GradientDrawable.OVAL);
                    
                    // 从 XML 属性获取 dots 样式
                    float dotsSize = 15.0f;
                    float dotsSpacing = 10.0f;
                    float dotsCornerRadius = 20.0f;
                    int dotsColor = Color.WHITE;
                    
                    // 尝试从已经设置的 DotsIndicator 获取属性
                    try {
                        java.lang.reflect.Field sizeField = mDotsIndicator.getClass().getDeclaredField("dotsSize");
                        sizeField.setAccessible(true);
                        dotsSize = sizeField.getFloat(mDotsIndicator);
                        
                        java.lang.reflect.Field spacingField = mDotsIndicator.getClass().getDeclaredField("dotsSpacing");
                        spacingField.setAccessible(true);
                        dotsSpacing = spacingField.getFloat(mDotsIndicator);
                        
                        java.lang.reflect.Field cornerField = mDotsIndicator.getClass().getDeclaredField("dotsCornerRadius");
                        cornerField.setAccessible(true);
                        dotsCornerRadius = cornerField.getFloat(mDotsIndicator);
                        
                        java.lang.reflect.Field colorField = mDotsIndicator.getClass().getDeclaredField("dotsColor");
                        colorField.setAccessible(true);
                        dotsColor = colorField.getInt(mDotsIndicator);
                    } catch (Exception e) {
                        // 如果获取失败，使用默认值
                        Log.w("BjHomeBannerView2", "Could not get dots style, using XML defaults");
                    }
                    
                    shape.setColor(dotsColor);
                    shape.setCornerRadius(dotsCornerRadius);
                    
                    // 设置 LayoutParams
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) dotsSize, (int) dotsSize);
                    // The cast binds before the division, so the spacing is truncated and then
                    // halved as an integer. For example, 10.0 gives 5 px on each side and 15.8
                    // gives 15 / 2 = 7 px.
                    params.setMargins((int) dotsSpacing / 2, 0, (int) dotsSpacing / 2, 0);
                    imageView.setLayoutParams(params);
                    imageView.setBackground(shape);
                    
                    dots.add(imageView);
                    mDotsIndicator.addView(imageView);
                    
                    Log.d("BjHomeBannerView2", "Created dot " + i);
                }
                
                // 设置第一个 dot 为选中状态
                if (dots.size() > 0) {
                    // Highlights the first dot to match the first real page that HBanner shows.
                    setDotSelected(0);
                }
                
                Log.d("BjHomeBannerView2", "DotsIndicator manually created with " + dots.size() + " dots");
            }
        } catch (Exception e) {
            Log.e("BjHomeBannerView2", "Failed to manually create dots", e);
            
            // 备用方案
            try {
                fallbackToViewPagerMethod();
            } catch (Exception e2) {
                Log.e("BjHomeBannerView2", "Error setting up DotsIndicator for HBanner", e2);
                e2.printStackTrace();
            }
        }
    }
    
    /**
     * 设置指定位置的 dot 为选中状态
     */
    private void setDotSelected(int position) {
        try {
            java.lang.reflect.Field dotsField = mDotsIndicator.getClass().getDeclaredField("dots");
            dotsField.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<ImageView> dots = (List<ImageView>) dotsField.get(mDotsIndicator);
            
            if (dots != null && position >= 0 && position < dots.size()) {
                // 获取选中的缩放比例
                float selectedScale = 3.0f; // 默认放大3倍
                float dotsSize = 15.0f; // 默认 dot 大小
                float dotsCornerRadius = 20.0f; // 默认圆角
                int dotsColor = Color.WHITE;
                
                try {
                    // 尝试获取样式参数
                    java.lang.reflect.Field sizeField = mDotsIndicator.getClass().getDeclaredField("dotsSize");
                    sizeField.setAccessible(true);
                    dotsSize = sizeField.getFloat(mDotsIndicator);
                    
                    java.lang.reflect.Field cornerField = mDotsIndicator.getClass().getDeclaredField("dotsCornerRadius");
                    cornerField.setAccessible(true);
                    dotsCornerRadius = cornerField.getFloat(mDotsIndicator);
                    
                    // 获取颜色
                    java.lang.reflect.Field colorField = mDotsIndicator.getClass().getDeclaredField("dotsColor");
                    colorField.setAccessible(true);
                    dotsColor = colorField.getInt(mDotsIndicator);
                    
                    // 尝试获取 widthFactor（选中点的宽度倍数）
                    java.lang.reflect.Field widthFactorField = mDotsIndicator.getClass().getDeclaredField("dotsWidthFactor");
                    widthFactorField.setAccessible(true);
                    selectedScale = widthFactorField.getFloat(mDotsIndicator);
                } catch (Exception e) {
                    Log.w("BjHomeBannerView2", "Could not get dots style for selection, using defaults");
                }
                
                // 更新所有 dots 的样式
                for (int i = 0; i < dots.size(); i++) {
                    ImageView dot = dots.get(i);
                    android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
                    
                    if (i == position) {
                        // 选中的 dot - 使用矩形或更宽的 ellipse
                        // 对于 worm indicator，选中点是长条形的
                        shape.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
                        shape.setColor(dotsColor);
                        shape.setCornerRadius(dotsCornerRadius);
                        dot.setBackground(shape);
                        
                        // 调整大小以创建长条效果
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot.getLayoutParams();
                        params.width = (int) (dotsSize * selectedScale); // 放大宽度
                        params.height = (int) dotsSize;
                        dot.setLayoutParams(params);
                        
                        // 设置最终的圆角（让它看起来像胶囊形状）
                        shape.setCornerRadius(dotsSize / 2);
                        dot.setBackground(shape);
                    } else {
                        // 未选中的 dot - 恢复圆形和原始大小
                        shape.setShape(android.graphics.drawable.GradientDrawable.OVAL);
                        shape.setColor(dotsColor);
                        shape.setCornerRadius(dotsCornerRadius);
                        dot.setBackground(shape);
                        
                        // 恢复原始大小
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot.getLayoutParams();
                        params.width = (int) dotsSize;
                        params.height = (int) dotsSize;
                        dot.setLayoutParams(params);
                    }
                }
                
                Log.d("BjHomeBannerView2", "Dot " + position + " set as selected with width factor " + selectedScale);
            }
        } catch (Exception e) {
            Log.e("BjHomeBannerView2", "Error setting dot selected", e);
        }
    }
    
    /**
     * 后备方案：目前仅记录日志
     */
    private void fallbackToViewPagerMethod() {
        Log.d("BjHomeBannerView2", "Using fallback ViewPager method");
    }
    
    /**
     * 设置 ViewPager 页面切换监听器
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mOnPageChangeListener = listener;
    }

    private int toListIndex(int position) {
        int kept = -1;
        for (int i = 0; i < mListData.size(); i++) {
            String hdpi = mListData.get(i).getHdpi();
            if (hdpi != null && !hdpi.isEmpty() && ++kept == position) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 轮播图被点击时回调
     */
    @Override
    public void OnBannerClick(int position) {
        Log.d("BjHomeBannerView2", "===== BANNER CLICK EVENT START =====");
        Log.d("BjHomeBannerView2", "OnBannerClick called with position: " + position);
        Log.d("BjHomeBannerView2", "Available banner data count: " + (mListData != null ? mListData.size() : 0));
        
        if (position < mBanners.size()) {
            String bannerUrl = mBanners.get(position);
            Log.d("BjHomeBannerView2", "Clicked banner URL: " + bannerUrl);
        }
        
        try {
            // The mBanners index is mapped back to the matching entry of mListData.
            int index = mListData != null ? toListIndex(position) : -1;
            if (index >= 0) {
                HomeBean3.ResponseBean.DataBean.AppPathListBean.AppBannerListBean bean = mListData.get(index);
                Log.d("BjHomeBannerView2", "Banner click data - type: " + (bean != null ? bean.getType() : "null") + ", value: " + (bean != null ? bean.getValue() : "null"));
                
                ///com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity     商品详情页
                ///com.bj.fashion.ui.main.activity.ActivitiesWebActivity2
                ///com.bj.fashion.ui.main.activity.StrollGoodsDetailsActivity   专题模块
                if (bean != null) {
                    String type = bean.getType();
                    
                    if (type != null) {
                        // Product entries open the goods detail screen with the value passed as
                        // goodsId.
                        if (type.equals("goods")){  //商品内部跳转
                            String goodsId = bean.getValue();
                            if (goodsId != null && goodsId.length() > 0) {
                                final Intent intent = new Intent(mMainActivity, BjGoodsDetailsActivity.class);  //商品详情
                                intent.putExtra("goodsId", goodsId);

                                mMainActivity.startActivity(intent);
                            }
                        } else if (type.equals("link")){  //外部链接
                            String abstractS = bean.getValue();
                            if (abstractS != null && abstractS.length() > 0) {
                                final Intent intent = new Intent(mMainActivity, ActivitiesWebActivity2.class);  //网页
                                intent.putExtra("url", abstractS);

                                mMainActivity.startActivity(intent);
                            }
                        } else if (type.equals("appPage")){  //运营专场
                            String appPage = bean.getValue().toString();
                            String testJson1=appPage;
                            if (testJson1!=null && testJson1.length()>0){
                                Type type1 = new TypeToken<ValueBean>(){}.getType();
                                Gson gson1 = new Gson();
                                ValueBean valueBean4 = gson1.fromJson(testJson1,type1);
                                ValueBean.ParamsBean params = valueBean4.getParams();
                                String androidPage = valueBean4.getAndroidPage();
                                if (androidPage.equals("CouponActivity")){  //优惠券
                                    Intent intent = new Intent(mMainActivity, CouponActivity.class);
                                    mMainActivity.startActivity(intent);
                                } else if (androidPage.equals("BjNewArrivalRvActivity")){  //新品到货
                                    Intent intent = new Intent(mMainActivity, BjNewArrivalRvActivity.class);
                                    mMainActivity.startActivity(intent);
                                } else if (androidPage.equals("StrollGoodsDetailsActivity")) {  //广告位
                                    // For the ad-slot page, extra and position are read from the
                                    // params' android data rules and passed in a Bundle.
                                    String extraId1 = params.getAndroidDataRulesBean().getExtraId();

                                    int position1 = params.getAndroidDataRulesBean().getPosition();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("extra", extraId1);
                                    bundle.putInt("position", position1);
                                    Intent intent = new Intent(mMainActivity, StrollGoodsDetailsActivity.class);
                                    intent.putExtras(bundle);
                                    mMainActivity.startActivity(intent);
                                }
                            }

                        } else if (type.equals("topic") || type.equals("discount") || type.equals("reduce")) {  //discount特卖专区 topic 主题专场 reduce 直降专场
                            String topicId = bean.getValue();
                            if (bean.getValue() != null && topicId.length() > 0) {
                                long topic = Long.valueOf(topicId);
                                if (topic > 0) {
                                    Intent intent = new Intent(mMainActivity, BjTopicModuleActivity2.class);
                                    if (type.equals("topic")){
                                        intent.putExtra("topic", topic);
                                    }
                                    if (type.equals("discount")){
                                        intent.putExtra("discount", topic);
                                    }
                                    if (type.equals("reduce")){
                                        intent.putExtra("reduce", topic);
                                    }

                                    mMainActivity.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Keeps a bad banner entry from crashing the tap; the event is logged and no screen is
            // opened.
            Log.e("BjHomeBannerView2", "Exception in OnBannerClick", e);
        }
        Log.d("BjHomeBannerView2", "===== BANNER CLICK EVENT END =====");
    }


    /**
     * Replaces the entries and filters them again, then calls infoData directly instead of posting
     * it. On an attached view, initHBannerCore therefore runs immediately and replaces mHBanner.
     */
    public void setData(MainActivity context, List<HomeBean3.ResponseBean.DataBean.AppPathListBean.AppBannerListBean> bannerBean) {
        this.mMainActivity = context;
        this.mListData = bannerBean;

        mBanners.clear();
        if (mListData != null && mListData.size() > 0){
            for (int i =0;i<mListData.size();i++){
                if (mListData.get(i).getHdpi() != null && mListData.get(i).getHdpi().isEmpty() == false){
                    mBanners.add(mListData.get(i).getHdpi());
                }

            }
        }
        
        Log.d("BjHomeBannerView2", "setData called - reinitializing banner with new data");
        Log.d("BjHomeBannerView2", "New banner data count: " + mBanners.size());
        for (int i = 0; i < mBanners.size(); i++) {
            Log.d("BjHomeBannerView2", "New banner item " + i + ": " + mBanners.get(i));
        }
        
        infoData();
        
        Log.d("BjHomeBannerView2", "Enhanced banner data reinitialized");
    }

    /**
     * 开始轮播图
     */
    public void resumeBanner() {
        Log.d("BjHomeBannerView2", "resumeBanner called");
        try {
            if (mHBanner != null) {
                mHBanner.play(true);
                Log.d("BjHomeBannerView2", "HBanner resumed successfully");
            } else {
                Log.w("BjHomeBannerView2", "mHBanner is null, trying to reinitialize");
                if (mBanners != null && mBanners.size() > 0) {
                    infoData();
                }
            }
        } catch (Exception e) {
            Log.e("BjHomeBannerView2", "Error resuming banner", e);
        }
    }
    
    /**
     * 暂停轮播图
     */
    public void pauseBanner() {
        Log.d("BjHomeBannerView2", "pauseBanner called");
        try {
            if (mHBanner != null) {
                mHBanner.pause(0L);
                Log.d("BjHomeBannerView2", "HBanner paused successfully");
            }
        } catch (Exception e) {
            Log.e("BjHomeBannerView2", "Error pausing banner", e);
        }
    }
    
    /**
     * 检查轮播图是否正在播放
     * @return true if banner is playing, false otherwise
     */
    public boolean isBannerPlaying() {
        try {
            if (mHBanner != null) {
                com.lake.hbanner.PlayStatus status = mHBanner.getBannerStatus();
                boolean isPlaying = (status == com.lake.hbanner.PlayStatus.RUNNING);
                Log.d("BjHomeBannerView2", "Banner status: " + status + ", isRunning: " + isPlaying);
                return isPlaying;
            }
        } catch (Exception e) {
            Log.e("BjHomeBannerView2", "Error checking banner playing state", e);
        }
        return false;
    }
}
