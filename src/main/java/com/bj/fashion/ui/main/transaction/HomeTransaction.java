/*
 * Drives the home screen of MainActivity: it handles the title-bar clicks (scan, search, camera
 * sheet, messages), fetches the banner carousel and wires item clicks for goods lists and the look
 * list. A refresh starts at dataRequest, which calls loadBanner; on success the banner response is
 * cached in PreferenceManager and shown, and on failure the cached copy is shown instead. The
 * fallback path also posts the cached home data on EventBus as a HomeBeanEvent so subscribers can
 * redraw the other sections. Every screen this class launches is started through the owning
 * activity, so results return to MainActivity.
 */
package com.bj.fashion.ui.main.transaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.BannerBean2;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.data.remove.IAPIHomeModel2;
import com.bj.fashion.event.HomeBeanEvent;
import com.bj.fashion.manager.IjkVideoLoader;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.MessageListActivity;
import com.bj.fashion.ui.main.activity.SearchActivity;
import com.bj.fashion.ui.main.activity.SimpleCaptureActivity;
import com.bj.fashion.ui.main.adapter.BrandZoneRecyclerAdapter;
import com.bj.fashion.ui.main.adapter.FashionLookAdapter;
import com.bj.fashion.ui.main.adapter.NewArrivalGoodsRecyclerAdapter;
import com.bj.fashion.ui.main.adapter.NewArrivalGoodsRecyclerAdapter2;
import com.bj.fashion.ui.main.adapter.StrollGoodsAdapter;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.jkdsking.banner.Banner;
import com.jkdsking.banner.listener.OnVideoStateListener;
import com.jkdsking.banner.loader.ImageLoader;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the title-bar views itself, and keeps the owning activity and one
 * API model for its whole life.
 */
public class HomeTransaction implements View.OnClickListener {

    private final MainActivity mActivity;
    private final View mRootView;
    private final IAPIHomeModel2 mHomeData;
    /**
     * Request code for the scan screen; the result arrives in MainActivity's onActivityResult
     * because the screen is started on that activity. It differs from the album and camera codes
     * below, which MainActivity reads as a picture to search with.
     */
    private static final int REQUEST_QR_CODE = 3;

    private BrandZoneRecyclerAdapter mBrandZoneRecyclerAdapter;
    private NewArrivalGoodsRecyclerAdapter2 mNewArrivalGoodsRecyclerAdapter2;
    private final int mAgnification = 1;
    private NewArrivalGoodsRecyclerAdapter mNewArrivalGoodsRecyclerAdapter;
    private boolean isFrist = true;
    private final int mBatchNumber = 0;
    private StrollGoodsAdapter mStrollGoodsAdapter;

    /**
     * Holds the most recent action sheet; each setCamera call builds a new one and replaces it.
     */
    private AlertView mAlertView;
    /**
     * Position of each choice in the action sheet's item array: 0 is "拍照" (take a photo), 1 is
     * "从相册中选择" (choose from album).
     */
    public static final int SELECT_CAMERA = 0;
    public static final int SELECT_PHOTO_ALBUM = 1;

    // 请求相册
    private static final int REQUEST_LIST_CODE = 0;
    //  请求相机
    private static final int REQUEST_CAMERA_CODE = 1;

    /**
     * The activity is cast to MainActivity, so callers must pass a MainActivity or the constructor
     * throws ClassCastException.
     */
    public HomeTransaction(Activity activity, View rootView) {
        this.mActivity = (MainActivity) activity;
        this.mHomeData = new APIHomeModelmpl2();
        this.mRootView = rootView;
    }

    public void setScan() {
        Intent intent = new Intent(mActivity, SimpleCaptureActivity.class);
        mActivity.startActivityForResult(intent, REQUEST_QR_CODE);
    }

    /**
     * Starts search as a plain activity with no result expected.
     */
    public void setSearch() {
        Intent intent = new Intent(mActivity, SearchActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Shows an action sheet with a cancel button and two items; the listener maps the tapped
     * position to the camera or album flow.
     */
    public void setCamera() {
        mAlertView = new AlertView(null, null, "取消",
                null,
                new String[]{"拍照", "从相册中选择"}, mActivity, AlertView.Style.ActionSheet,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only positions 0 and 1 are handled; any other position falls through the
                        // switch and does nothing.
                        switch (position) {
                            case SELECT_CAMERA:
                                // Camera capture is cropped to a 1:1 square with a 200 by 200
                                // output.
                                ISCameraConfig config = new ISCameraConfig.Builder()
                                        .needCrop(true) // 裁剪 默认不裁剪
                                        .cropSize(1, 1, 200, 200) // 默认比例 1:1
                                        .build();
                                ISNav.getInstance().toCameraActivity(mActivity, config, REQUEST_CAMERA_CODE, 1);
                                break;
                            case SELECT_PHOTO_ALBUM:
                                // Album picker allows a single image, hides the in-picker camera
                                // entry and crops the pick to the same 1:1, 200 by 200 square as
                                // the camera flow.
                                ISListConfig configs = new ISListConfig.Builder()
                                        .multiSelect(false)
                                        .btnText("确认")
                                        .btnTextColor(Color.WHITE)
                                        .statusBarColor(mActivity.getResources().getColor(R.color.color_Bar))
                                        .title("图片选择")
                                        .titleColor(Color.WHITE)
                                        .titleBgColor(mActivity.getResources().getColor(R.color.color_Bar))
                                        .allImagesText("全部照片")
                                        .needCrop(true)
                                        .cropSize(1, 1, 200, 200)
                                        .needCamera(false)
                                        .maxNum(9)
                                        .build();
                                ISNav.getInstance().toListActivity(mActivity, configs, REQUEST_LIST_CODE,1);
                                break;
                        }
                    }

                });

        mAlertView.show();

    }

    /**
     * Hands the message-list target to MainActivity's loginLaunchActivity, which decides how it is
     * launched.
     */
    public void isLogin() {
        mActivity.loginLaunchActivity(MessageListActivity.class);
    }

    /**
     * Entry point for a home refresh; the banner request is the only network call it makes here.
     */
    public void dataRequest(Banner mBanner, DotsIndicator mDotsIndicator, PullToRefreshLayout pullToRefreshLayout) {
        loadBanner(mBanner,mDotsIndicator,pullToRefreshLayout);
    }

    /**
     * The TypeToken tells the API model which type to parse the banner response into. Both
     * callbacks capture the views passed in, so they must still belong to the current screen when
     * the response arrives.
     */
    private void loadBanner(final Banner mBanner, final DotsIndicator mDotsIndicator, final PullToRefreshLayout pullToRefreshLayout) {

        mHomeData.getBannerImage(mActivity, new TypeToken<BannerBean2>() {
        }, new HttpCallBack<BannerBean2>() {
            @Override
            public void businessSuccess(BannerBean2 bannerBean) {
                // Caching before display is what later lets businessError show the last good
                // banner when a request fails.
                PreferenceManager.setHomeBannerlData(bannerBean);
                setBannerData(bannerBean, mBanner, mDotsIndicator, pullToRefreshLayout);
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // fall back to the cached banner data
                BannerBean2 bannerData = (BannerBean2) PreferenceManager.getHomeBannerData();
                if (bannerData != null) {
                    setbusinessErrorBannerData(bannerData, mBanner, mDotsIndicator, pullToRefreshLayout);
                }
                // Closing the progress dialog and ending the pull-to-refresh happen here on the
                // error path; the success path above does neither.
                mActivity.dismissProgressDialog();
                pullToRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Builds the carousel from the response: each list entry contributes its hdpi URL in list
     * order, so three entries give three pages with URLs at indexes 0, 1 and 2.
     */
    private void setBannerData(BannerBean2 bannerBean, Banner mBanner, DotsIndicator mDotsIndicator, PullToRefreshLayout pullToRefreshLayout) {
        List<BannerBean2.ResponseBean.ListBean> list = bannerBean.getResponse().getList();
        List<String> bannerlList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            bannerlList.add(list.get(i).getHdpi());
        }
        
        Log.d("HomeTransaction", "Setting banner image loader for setBannerData");
        // The loader is called per page with the page's path object; Glide loads it into the
        // page's ImageView.
        mBanner.setImageLoader(new ImageLoader() { //添加轮播的图片地址
            @Override
            public void displayView(Context context, Object path, ImageView imageView, OnVideoStateListener listener) {
                Log.d("HomeTransaction", "Image displayView - path: " + path);
                // The catch only sees exceptions thrown while building the request; for example a
                // null path makes path.toString() throw, and the page gets a fixed gray background
                // instead. Load failures reported later by Glide do not reach this block.
                try {
                    String url = path.toString();
                    if (url.contains(".gif") || url.contains(".GIF")) {
                        Glide.with(context)
                                .load(path)
                                .into(imageView);
                    } else {
                        Glide.with(context)
                                .load(path)
                                .into(imageView);
                    }
                    Log.d("HomeTransaction", "Image loaded successfully: " + path);
                } catch (Exception e) {
                    Log.e("HomeTransaction", "Error loading image: " + path, e);
                    imageView.setBackgroundColor(0xFFE0E0E0);
                }
            }
        });
        
        Log.d("HomeTransaction", "Setting banner video loader for setBannerData");
        // Video pages are handed to IjkVideoLoader, while image pages use the loader above.
        mBanner.setVideoLoader(new IjkVideoLoader());
        
        Log.d("HomeTransaction", "Setting banner auto-play to true");
        // Auto-play is switched on and the delay set to 3000 ms between pages, so with three pages
        // one full cycle takes about nine seconds.
        mBanner.isAutoPlay(true);
        
        Log.d("HomeTransaction", "Setting banner delay time to 3000ms");
        mBanner.setDelayTime(3000);
        
        Log.d("HomeTransaction", "Setting banner offscreen page limit to 0");
        mBanner.setOffscreenPageLimit(0); //设置加载图片的数量
        
        Log.d("HomeTransaction", "Setting banner images - count: " + bannerlList.size());
        for (int i = 0; i < bannerlList.size(); i++) {
            Log.d("HomeTransaction", "Banner image " + i + ": " + bannerlList.get(i));
        }
        // Loaders and play settings are all set before setImages and start, since start builds the
        // pages from them.
        mBanner.setImages(bannerlList);
        
        Log.d("HomeTransaction", "Starting banner");
        mBanner.start();
        
        Log.d("HomeTransaction", "Starting banner auto-play for videos");
        mBanner.startAutoPlay();
        
        Log.d("HomeTransaction", "Setting dots indicator ViewPager");
        // The indicator is bound after start so it reads the pager once the banner has filled it
        // with pages.
        mDotsIndicator.setViewPager(mBanner.getViewPager());
    }

    /**
     * Same carousel setup as setBannerData but fed from the cached banner; after the banner runs
     * it also replays the cached home data to the rest of the screen.
     */
    private void setbusinessErrorBannerData(BannerBean2 bannerBean, Banner mBanner, DotsIndicator mDotsIndicator, PullToRefreshLayout pullToRefreshLayout) {
        // The cached bean is dereferenced directly, so this path expects a banner that was cached
        // by an earlier successful load.
        List<BannerBean2.ResponseBean.ListBean> list = bannerBean.getResponse().getList();
        List<String> bannerlList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            bannerlList.add(list.get(i).getHdpi());
        }
        
        Log.d("HomeTransaction", "Setting banner image loader for setbusinessErrorBannerData");
        mBanner.setImageLoader(new ImageLoader() { //添加轮播的图片地址
            @Override
            public void displayView(Context context, Object path, ImageView imageView, OnVideoStateListener listener) {
                Log.d("HomeTransaction", "Error banner image displayView - path: " + path);
                try {
                    String url = path.toString();
                    if (url.contains(".gif") || url.contains(".GIF")) {
                        Glide.with(context)
                                .load(path)
                                .into(imageView);
                    } else {
                        Glide.with(context)
                                .load(path)
                                .into(imageView);
                    }
                    Log.d("HomeTransaction", "Error banner image loaded: " + path);
                } catch (Exception e) {
                    Log.e("HomeTransaction", "Error loading error banner image: " + path, e);
                    imageView.setBackgroundColor(0xFFE0E0E0);
                }
            }
        });
        
        Log.d("HomeTransaction", "Setting banner video loader for setbusinessErrorBannerData");
        mBanner.setVideoLoader(new IjkVideoLoader());
        
        Log.d("HomeTransaction", "Error banner - setting auto-play to true");
        mBanner.isAutoPlay(true);
        
        Log.d("HomeTransaction", "Error banner - setting delay time to 3000ms");
        mBanner.setDelayTime(3000);
        
        Log.d("HomeTransaction", "Error banner - setting offscreen page limit to 0");
        mBanner.setOffscreenPageLimit(0); //设置加载图片的数量
        
        Log.d("HomeTransaction", "Error banner - setting images, count: " + bannerlList.size());
        mBanner.setImages(bannerlList);
        
        Log.d("HomeTransaction", "Error banner - starting banner");
        mBanner.start();
        
        Log.d("HomeTransaction", "Error banner - starting auto-play for videos");
        mBanner.startAutoPlay();
        
        Log.d("HomeTransaction", "Error banner - setting dots indicator");
        mDotsIndicator.setViewPager(mBanner.getViewPager());
        // Cleared only on this fallback path.
        isFrist = false;
        
        Log.d("HomeTransaction", "Error banner - posting HomeBeanEvent");
        // Reads the cached home data and posts it on the default EventBus, so any HomeBeanEvent
        // subscriber redraws its section from the cache.
        HomeBean2 body = (HomeBean2) PreferenceManager.getHomeData();
        EventBus.getDefault().post(new HomeBeanEvent(body));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the matching action; clicks from views with other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.title_scan:
                setScan();
                break;
            case R.id.search:
                setSearch();
                break;
            case R.id.camera_layout:
                setCamera();
                break;
            case R.id.Login_title_state:
                isLogin();
                break;


        }
    }

    /**
     * The parameter shadows the field of the same name, so this wires the adapter passed in and
     * leaves the field untouched.
     */
    private void newArrivalGoodsListener(NewArrivalGoodsRecyclerAdapter mNewArrivalGoodsRecyclerAdapter, List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> goodsListNew) {
        mNewArrivalGoodsRecyclerAdapter.setItemClickListener(new NewArrivalGoodsRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                // Both ids are sent as strings, and isSpuId set to true tells the details screen
                // which id to use.
                intent.putExtra("goodsId", String.valueOf(goodsListNew.get(position).getGoodsId()));
                intent.putExtra("spuId", String.valueOf(goodsListNew.get(position).getSpuId()));
                intent.putExtra("isSpuId", true);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Same wiring as newArrivalGoodsListener, for the second adapter type, with the same extras
     * and position rule.
     */
    private void newArrivalGoodsListener2(NewArrivalGoodsRecyclerAdapter2 mNewArrivalGoodsRecyclerAdapter, List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> goodsListNew) {
        mNewArrivalGoodsRecyclerAdapter.setItemClickListener(new NewArrivalGoodsRecyclerAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                intent.putExtra("goodsId", String.valueOf(goodsListNew.get(position).getGoodsId()));
                intent.putExtra("spuId", String.valueOf(goodsListNew.get(position).getSpuId()));
                intent.putExtra("isSpuId", true);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Builds a new FashionLookAdapter on every call and replaces whatever adapter the ListView had
     * before.
     */
    public void setFashionLook(ListView fahionLookLv, List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.BeautifulTalkListBean> beautifulTalksList) {
        FashionLookAdapter fashionLookAdapter = new FashionLookAdapter();
        fashionLookAdapter.setData(mActivity, beautifulTalksList);
        fahionLookLv.setAdapter(fashionLookAdapter);
    }

    public void setStrollGoods(GridView gridView, List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.ShoppingListBean> shoppingList) {

    }

    public int strollGoodsSwitch(final GridView gridView, final List<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.ShoppingListBean> shoppingList) {

        return 0;
    }
}
