/*
 * Shows a pull-to-refresh staggered grid of fashion items under a banner header, opens a web
 * detail screen for a tapped item, and offers a drop-down menu that jumps to the main screen or
 * starts customer service. getData first sends the banner request and then asks for page 1 of the
 * item list through loadFashionData. A banner success is re-posted as a BannerEvent and handled on
 * the main thread by helloEvent. onRefresh moves the shared page counter and calls loadFashionData
 * again, which either replaces or appends adapter data. getData and setListener rely on the views
 * and mActivity assigned in initView.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.BannerBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.FashionData;
import com.bj.fashion.bean.Responses.LoadFashionBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIFashionModelImpl;
import com.bj.fashion.data.remove.IAPIFashionModel;
import com.bj.fashion.event.BannerEvent;
import com.bj.fashion.manager.IjkVideoLoader;
import com.bj.fashion.manager.QiyuManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.adapter.FashionAdapter;
import com.bj.fashion.view.PullToRefreshStaggeredGridView;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.StaggeredGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jkdsking.banner.Banner;
import com.jkdsking.banner.listener.OnVideoStateListener;
import com.jkdsking.banner.loader.ImageLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own refresh listener and item click listener for the grid; with the mode set to
 * BOTH, onRefresh fires for pulls in either direction.
 */
public class FashionActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<StaggeredGridView>, AdapterView.OnItemClickListener {

    private Gson mGson = new Gson();
    private ResponseClass<FashionData> mResponse;
    private PullToRefreshStaggeredGridView mPullRefreshListView;
    private StaggeredGridView staggeredGridView;
    private FashionAdapter fashionAdapter;
    private Banner mBannerView;
    private TextView toolBarTitleTV;
    private RelativeLayout mTopicBackTaskRL;
    private FashionActivity mActivity;
    private final IAPIFashionModel iapiFashionModel = new APIFashionModelImpl(mActivity);
    TypeToken typeToken = new TypeToken<ResponseClass<FashionData>>() {
    };
    /**
     * Params of each banner entry, in the same order as the image paths, rebuilt on every
     * BannerEvent.
     */
    private List<BannerBean.ResponseBean.ListBean.ParamsBean> paramsList;
    private RelativeLayout mMenu;
    /**
     * Menu ids matched against MenuItem.getItemId in the popup handler; getMenuList creates items
     * with ids 1, 2 and 4, that is ITEM_ONE, ITEM_SERVICE and ITEM_TWO.
     */
    private static final int ITEM_ONE = 0x01;
    private static final int ITEM_TWO = 0x04;
    private static final int ITEM_SERVICE = 0x02;
    private static final int ITEM_SHARE = 0x03;
    /**
     * Image paths handed to the banner; helloEvent appends to this list.
     */
    private final List<String> mImageData = new ArrayList<>();
    private final List<String> titledata = new ArrayList<>();
    /**
     * Page of the most recent list request; 1 is the first page, whose response replaces the
     * adapter data instead of appending to it.
     */
    private int page = 1;


    @Override
    protected void keyDown() {
        finishActivity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mBannerView != null){
            Log.d("FashionActivity", "onStart - starting banner auto-play");
            mBannerView.startAutoPlay();
        } else {
            Log.w("FashionActivity", "onStart - banner is null, cannot start auto-play");
        }
    }

    @Override
    protected void initView() {
        mGson = new Gson();
        mActivity = this;
        toolBarTitleTV = (TextView) findViewById(R.id.common_tool_title_tv);
        mTopicBackTaskRL = (RelativeLayout) findViewById(R.id.common_back_task);
        //初始化下拉刷新
        mPullRefreshListView = (PullToRefreshStaggeredGridView) findViewById(R.id.fashion_scroll_view);
        // BOTH allows a pull down at the top and a pull up at the bottom; onRefresh tells them
        // apart with getCurrentMode.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        staggeredGridView = mPullRefreshListView.getRefreshableView();
        // The item margin is 9.6 dp converted to pixels, e.g. 19 px at density 2.0 (see dip2px).
        staggeredGridView.setmItemMargin(dip2px(this,9.6f));
        mPullRefreshListView.setOnRefreshListener(this);
        // The banner sits in a header view inflated without a parent and added to the grid, so it
        // scrolls away with the items.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.fashion_banner, null);
        mBannerView = (Banner) headView.findViewById(R.id.fashion_banner);
        staggeredGridView.addHeaderView(headView);
        mMenu = (RelativeLayout) findViewById(R.id.common_pop_menu);
        // 设置点击事件
        staggeredGridView.setOnItemClickListener(this);
    }

    @Override
    protected void getData() {
        toolBarTitleTV.setText(R.string.fashion_activity_title);
        // This dialog is closed by loadFashionData's callbacks, not by the banner request.
        showProgressDialog();
        Map<String, String> paramBanner = new HashMap<>();
        paramBanner.put("type", "beautiful");
        // Banner request for type beautiful; only when both the envelope result and the response
        // code match the success constants is the list forwarded to helloEvent through the default
        // EventBus.
        iapiFashionModel.getBannerList(mActivity, paramBanner, new TypeToken<BannerBean>() {
        }, new HttpCallBack<BannerBean>() {
            @Override
            public void businessSuccess(BannerBean result) {
                if (Constants.RETURN_RESULT_SUCCESS.equals(result.getReturnResult())) {
                    if (result.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                        List<BannerBean.ResponseBean.ListBean> list = result.getResponse().getList();
                        EventBus.getDefault().post(new BannerEvent(list));
                    }
                }
            }

            @Override
            public void businessError(ErrorBean result) {
            }
        });
        // Sent right after the banner request without waiting for it, so the two responses may
        // arrive in either order.
        loadFashionData(page);
    }

    /**
     * Requests one page of items. Inside the callback, page is this parameter, not the field, so
     * each response is judged by the page it asked for: page 1 replaces the adapter data, any
     * other page appends. The first non-empty response creates the adapter whatever its page. A
     * null or empty list leaves the data unchanged and marks the grid complete. Success and error
     * both dismiss the progress dialog and end the refresh animation.
     */
    public void loadFashionData(int page){
        // The map from LoginIdentification is filled in with page, so the request carries the
        // login fields plus paging.
        Map<String, String> paramFachiomArr = new LoginIdentification().getLoginThreeElements();
        paramFachiomArr.put("page", String.valueOf(page));
        iapiFashionModel.getFashionList(mActivity,paramFachiomArr,new TypeToken<LoadFashionBean>(){},new HttpCallBack<LoadFashionBean>(){
            @Override
            public void businessSuccess(LoadFashionBean result) {
                List<LoadFashionBean.ResponseBean.ResultListBean> fashionList = result.getResponse().getResultList();
                if (fashionList != null && !fashionList.isEmpty()) {
                    if (fashionAdapter == null) {
                        fashionAdapter = new FashionAdapter(fashionList, mActivity);
                        staggeredGridView.setAdapter(fashionAdapter);
                    }else{
                        if(page == 1) {
                            fashionAdapter.setFashionList(fashionList);
                        } else {
                            fashionAdapter.addItemData(fashionList);
                        }
                        fashionAdapter.notifyDataSetChanged();
                    }
                }else {
                    if (page > 1 && FashionActivity.this.page == page) {
                        FashionActivity.this.page = page - 1;
                    }
                    mPullRefreshListView.setIsComplete(true);
                }
                // Also runs for an empty list, so the spinner and pull indicator close on every
                // success.
                mActivity.dismissProgressDialog();
                mPullRefreshListView.onRefreshComplete();

            }

            @Override
            public void businessError(ErrorBean result) {
                if (page > 1 && FashionActivity.this.page == page) {
                    FashionActivity.this.page = page - 1;
                }
                ToastUtils.show(mActivity, R.string.request_failed);
                mActivity.dismissProgressDialog();
                mPullRefreshListView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void setListener() {
        // The back area only finishes the screen; no result is set.
        mTopicBackTaskRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap and shown anchored to the menu button.
                DropPopMenu dropPopMenu = new DropPopMenu(mActivity);
                // 传递参数
                dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
                dropPopMenu.setIsShowIcon(true);
                dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
                dropPopMenu.setItemTextColor(Color.BLACK);
                dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
                    // One Intent per popup listener; home and classify both put the same
                    // DISPLAY_PAGE key, so only the chosen value is set before it starts.
                    Intent intent = new Intent(mActivity, MainActivity.class);

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
                        // Ids come from getMenuList: 1 opens MainActivity on home and 4 on
                        // classify, both then finish this screen; 2 starts customer service and
                        // leaves this screen open.
                        switch (menuItem.getItemId()){
                            case ITEM_ONE:
                                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                                startActivity(intent);
                                finishActivity();
                                break;
                            case ITEM_TWO:
                                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_classify");
                                startActivity(intent);
                                finishActivity();
                                break;
                            case ITEM_SERVICE:
                                qiyukfStart();
                                break;
                        }
                    }
                });
                dropPopMenu.setMenuList(mActivity.getMenuList());
                dropPopMenu.show(mMenu);
            }
        });
    }

    /**
     * Constructs a QiyuManager with this activity and null and keeps no reference, so any work
     * happens during construction.
     */
    public void qiyukfStart(){
        QiyuManager qiyuManager = new QiyuManager(this,null);
    }


    @Override
    public List<MenuItem> getMenuList() {
        List<MenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem(R.mipmap.tab_home_normal,1,"首页"));
        menuItemList.add(new MenuItem(R.mipmap.customer_service,2,"客服"));
        menuItemList.add(new MenuItem(R.mipmap.tab_classify_normal,4,"分类"));
        return menuItemList;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEvent(BannerEvent event) {
        // paramsList is replaced per event, while mImageData and titledata are appended to.
        paramsList =new ArrayList<BannerBean.ResponseBean.ListBean.ParamsBean>();
        final List<BannerBean.ResponseBean.ListBean> list = event.getmListData();
        String hdpi;
        BannerBean.ResponseBean.ListBean.ParamsBean params;
        for (int i = 0; i < list.size(); i++) {
            hdpi = list.get(i).getImages().getHdpi();
            params = list.get(i).getParams();
            paramsList.add(params);
            titledata.add(list.get(i).getImages().getHdpi());
            mImageData.add(hdpi);
        }
        // 设置图片加载器
        mBannerView.setImageLoader(new ImageLoader() {
            @Override
            public void displayView(Context context, Object path, ImageView imageView, OnVideoStateListener onVideoStateListener) {
                Log.d("FashionActivity", "Image displayView called with path: " + path);
                try {
                    String pathStr = path.toString();
                    // 检查是否是GIF图片
                    if (pathStr.contains(".gif") || pathStr.contains(".GIF")) {
                        Log.d("FashionActivity", "Loading GIF image with Glide: " + pathStr);
                        // 加载GIF图片
                        Glide.with(context).load(path).into(imageView);
                    } else {
                        Log.d("FashionActivity", "Loading image with Glide: " + pathStr);
                        // 加载普通图片
                        Glide.with(context).load(path).into(imageView);
                    }
                    Log.d("FashionActivity", "Image loaded successfully: " + path);
                } catch (Exception e) {
                    // 加载失败时显示默认颜色
                    Log.e("FashionActivity", "Error loading image: " + path, e);
                    imageView.setBackgroundColor(0xFFE0E0E0);
                }
            }
        });

        // Video entries are played by IjkVideoLoader; images go through the loader set above.
        mBannerView.setVideoLoader(new IjkVideoLoader());

        // 设置是否自动轮播
        Log.d("FashionActivity", "Setting banner auto-play to true");
        mBannerView.isAutoPlay(true);
        // 设置轮播图片间隔时间
        Log.d("FashionActivity", "Setting banner delay time to 3000ms");
        mBannerView.setDelayTime(3000);
        // 设置图片集合
        Log.d("FashionActivity", "Setting banner images - count: " + mImageData.size());
        for (int i = 0; i < mImageData.size(); i++) {
            Log.d("FashionActivity", "Banner image " + i + ": " + mImageData.get(i));
        }
        // The filled list itself is passed, after the loop above has logged each path.
        mBannerView.setImages(mImageData);
        // 开始调用的方法，启动轮播图
        Log.d("FashionActivity", "Starting banner");
        // Called after the loaders, interval and images are set, so the banner starts with that
        // configuration.
        mBannerView.start();
        // 启动自动播放
        Log.d("FashionActivity", "Starting banner auto-play for videos");
        mBannerView.startAutoPlay();
        // 隐藏banner
        Log.d("FashionActivity", "Banner visibility set to GONE (hidden)");
        mBannerView.setVisibility(View.GONE);
    }



    @Override
    public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
        if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            page = 1;
        }else{
            page++;
        }
        loadFashionData(page);
    }

    /**
     * 点击合作商品跳转
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The link is read from the tapped view's tag and sent as the link extra, which
        // FashionDetailActivity loads; an empty string opens nothing.
        String link = view.getTag().toString();
        if(link != null && !link.isEmpty()){
            Intent intent = new Intent(this,FashionDetailActivity.class);
            intent.putExtra("link",link);
            startActivity(intent);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 9.6 dp at
        // density 3.0 gives 28.8 + 0.5 = 29.3, so 29.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }


    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fashion_activity;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void setNetworkChanged(int state) {

    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected boolean subscribeEvent() {
        return true;
    }
}
