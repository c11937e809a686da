/*
 * Shows the shop's home screen and keeps it current. Home data is fetched through APIHomeModelmpl2
 * and poured into a stack of module views: these views are built on the first response and only
 * re-filled on later refreshes. When the fragment resumes, it also reads the clipboard and reacts
 * to invitation or share text. Cart-count events update a badge on the cart icon, and a floating
 * button returns the scroll to the top. The fields set in initView and getViewCreatedData
 * (mActivity, the views, the services, the module list) are all read later by the callbacks and
 * event handlers.
 */
package com.bj.fashion.ui.main.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewPropertyAnimatorListener;

import cn.bj.utillibrary.util.StatusbarColorUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.base.BaseFragment;
import com.bj.fashion.bean.Responses.AnalysisCouponCodeBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APICouponDecodeShareCodeModelMpl;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.data.remove.APIVersionUpdateModelmpl;
import com.bj.fashion.event.ClipeBoardEvent;
import com.bj.fashion.event.HomeHeaderCartNumberEvent;
import com.bj.fashion.manager.AnimatorUtil;
import com.bj.fashion.manager.ClipeBoardUtil;
import com.bj.fashion.manager.TimeGreeting;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.activity.InviteFriendsInvitationCodeActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.MessageListActivity;
import com.bj.fashion.ui.main.activity.NewArrivalActivity;
import com.bj.fashion.ui.main.transaction.HomeTransaction;
import com.bj.fashion.view.HomeGoodsDetailsDialog;
import com.bj.fashion.view.HomeSearchView;
import com.bj.fashion.view.ReceiveCouponDialog;
import com.bj.fashion.view.ScrollInterceptScrollView;
import com.bj.fashion.view.homeView.BjHomeBrandView2;
import com.bj.fashion.view.homeView.BjHomeDiscountProductsView;
import com.bj.fashion.view.homeView.BjHomeEntryView;
import com.bj.fashion.view.homeView.BjHomeHotView2;
import com.bj.fashion.view.homeView.BjHomeShoppingView;
import com.bj.fashion.view.homeView.BjHomeTopicView2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * Listens for clicks on the header icons and for pull-to-refresh gestures; the refresh gesture
 * reloads the same home data as the first load.
 */
public class BjHomeFragment extends BaseFragment implements View.OnClickListener, BaseRefreshListener {
    private RelativeLayout mTitleScan;
    private RelativeLayout mSearch;
    private RelativeLayout mCameraBtn;
    private QBadgeView mBadgeView;
    private TextView mHeadlerTitle;
    private ImageView mSearchImg;
    private ImageView mCartImg;
    private RelativeLayout mMassageLayout;
    private APIHomeModelmpl2 mHomeAllData;
    private ScrollInterceptScrollView mScrollView;
    private MainActivity mActivity;
    private LinearLayout mHomeContentView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private BjHomeEntryView mHomeEntryView;
    private BjHomeHotView2 mHomeHotView;
    private BjHomeShoppingView mShoppingView;
    private BjHomeBrandView2 mBrandView;
    private int mHeight;
    private HomeTransaction mHomeTransaction;
    private final boolean isFirst = true;
    private final boolean isShow = true;
    private final boolean isFrist = true;
    private BjHomeTopicView2 mHomeTopicView;
    private FloatingActionButton mFloatingAb;
    private BjHomeDiscountProductsView mHomeDiscountProductsView;
    private Gson mGson;
    /**
     * Default module order used only when the server sends no config; getViewCreatedData fills it
     * with eight keys before the first reloadData call.
     */
    private final List<String> mEventModuleList = new ArrayList<>();
    private HomeBean2.ResponseBean.ResultListBean mHomeData;
    private APIVersionUpdateModelmpl mVersionUpadateSerivce;
    private APICouponDecodeShareCodeModelMpl mCouponDecodeShareCodeService;
    /**
     * One year is 365 × 24 × 60 × 60 × 1000 = 31,536,000,000 ms. The L suffix keeps the product in
     * long, because this value is far past the int limit of 2,147,483,647.
     */
    private static final long ONE_YEAR_IN_MILLIS = 365L * 24 * 60 * 60 * 1000;

    /**
     * Latch for the floating button: true means the list was last seen at the top, so the next
     * downward scroll should show the button once.
     */
    private boolean isFloatingAbShow = true;
    /**
     * Waits one second after resume and then decides whether to read the clipboard. A stored true
     * flag reads it every time. Otherwise, a stored time of 0 reads it. Failing that, it reads
     * only when at least ONE_YEAR_IN_MILLIS has passed since the stored time. For example, a last
     * time 400 days ago gives about 34,560,000,000 ms, which is at least 31,536,000,000, so it
     * triggers and saves the new time.
     */
    @Override
    protected void onFragmentResume() {
        // 监听复制
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean resultClipe = PreferenceManager.getShowClipeBoard();
                if (resultClipe) { // 如果用户上次返回的true
                    triggerTask(); // 触发任务
                } else {
                    long currentTime = System.currentTimeMillis();
                    // A value of 0 is treated as "never triggered", so this branch reads the
                    // clipboard without storing a time.
                    long lastTriggerTime = PreferenceManager.getLastTriggerTime();
                    // 如果用户第一次或者上次触发距今超过一年
                    if(lastTriggerTime == 0){
                        // 用户第一次触发
                        triggerTask();
                    }else if (currentTime - lastTriggerTime >= ONE_YEAR_IN_MILLIS) {
                        triggerTask();
                        // The time is saved only after a trigger caused by the one-year check, so
                        // the next gap is measured from this moment.
                        PreferenceManager.updateLastTriggerTime(currentTime);
                    }
                }
            }
        }, 1000);

    }

    // 读取剪贴板内容
    private void triggerTask() {
        // Hands the app context and the host activity to ClipeBoardUtil, which does the actual
        // clipboard read.
        ClipeBoardUtil.getClipeBoardContent(App.getInstance(), mActivity);
    }

    /**
     * Runs on the main thread, so the UI calls below are allowed. Text with the invitation-code
     * marker plus the app-name and APP markers opens the invite screen. Text with the open marker
     * plus the same two markers is decoded on the server. Any other text clears the clipboard flag
     * and the stored share and invite codes. The clipboard is cleared in every branch, so the same
     * text is not handled again on the next resume.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getClipeBoardEvent(ClipeBoardEvent event) {
        String str = event.getStr();
        if(str != null){
            if(str.contains("邀请码") && (str.contains("iE优品+") && str.contains("APP"))){
                // Splits on the invitation-code marker followed by a full-width colon and takes
                // the text after it as the code. For example, "...邀请码：AB12" gives "AB12".
                String[] split = str.split("邀请码：");
                if (split.length > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("inviteCode", split[1]);
                    mActivity.loginLaunchActivity(InviteFriendsInvitationCodeActivity.class, bundle);
                }
                ClipeBoardUtil.clearClipboard(mActivity);
            }else if(str.contains("打开") && (str.contains("iE优品+") && str.contains("APP"))){
                // The whole clipboard text is URL-encoded before it is sent, so spaces and
                // non-ASCII characters survive as a request parameter.
                memberCouponDecodeShareCode(URLEncoder.encode(str));
                ClipeBoardUtil.clearClipboard(mActivity);
            }else{
                // Storing false here means onFragmentResume falls back to the first-time or
                // one-year check from now on.
                PreferenceManager.setClipeBoard(false);
                PreferenceManager.setShareCouponCode(null);
                PreferenceManager.setInviteFriendsCode(null);
                ClipeBoardUtil.clearClipboard(mActivity);
            }
        }
    }

    /**
     * Sends the encoded share text to the decode service and opens a dialog based on the returned
     * type. "goods" shows the product dialog and clears the stored share code. "coupon" shows the
     * claim dialog. Any other type, an empty type or a null bean does nothing, and errors are
     * ignored.
     */
    private void memberCouponDecodeShareCode(String s) {
        mCouponDecodeShareCodeService.memberCouponDecodeShareCode(mActivity, s, new TypeToken<AnalysisCouponCodeBean>() {
        }, new HttpCallBack<AnalysisCouponCodeBean>() {
            @Override
            public void businessSuccess(AnalysisCouponCodeBean abstractBusinessBean) {
                //如果返回结果是null的话
                if (abstractBusinessBean != null) {
                    String type = abstractBusinessBean.getResponse().getType();

                    //如果 返回的不是 null
                    if(type != null &&type.length() > 0){
                        //判断是否是goods
                       if(type.equals("goods")){
                           // The goods dialog is shown only when the response actually carries a
                           // goods object.
                           AnalysisCouponCodeBean.ResponseBean.GoodsBean goods = abstractBusinessBean.getResponse().getGoods();
                           if(goods != null){
                               HomeGoodsDetailsDialog homeGoodsDetailsDialog = new HomeGoodsDetailsDialog(mActivity, goods);
                               homeGoodsDetailsDialog.show();
                               PreferenceManager.setShareCouponCode(null);
                           }
                       }else if(type.equals("coupon")){
                           AnalysisCouponCodeBean.ResponseBean.CouponBean coupon = abstractBusinessBean.getResponse().getCoupon();
                           int couponValue = coupon.getCouponValue();
                           int id = coupon.getCouponId();
                           int atLeast = coupon.getAtLeast();
                           ReceiveCouponDialog receiveCouponDialog = new ReceiveCouponDialog(mActivity);
                           // ReceiveCouponDialog takes value, minimum spend and id in that order,
                           // which differs from the order the fields were read above.
                           receiveCouponDialog.setData(couponValue,atLeast,id);
                           receiveCouponDialog.show();
                       }
                    }
                }
            }

            @Override
            public void businessError(ErrorBean errorBean) {
            }
        });
    }

    @Override
    protected boolean subscribeEvent() {
        return true;
    }

    /**
     * Finds the header and body views and creates the helpers that later callbacks use. mActivity
     * is set first because HomeTransaction and QBadgeView both take it. The status-bar icon change
     * is delayed 500 ms rather than applied at once.
     */
    @Override
    protected void initView() {
        mActivity = ((MainActivity) getActivity());

        //===================更改状态为的颜色=======================
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusbarColorUtils.setStatusBarDarkIcon(mActivity, true);
            }
        }, 500);

        //==================操作类=========================
        mHomeTransaction = new HomeTransaction(mActivity, rootView);
        //==================获取顶部 UI=========================
        mScrollView = rootView.findViewById(R.id.home_scroll);
        mHeadlerTitle = rootView.findViewById(R.id.headler_title);
        mSearchImg = rootView.findViewById(R.id.search_img);
        mCartImg = rootView.findViewById(R.id.cart_img);
        mMassageLayout = rootView.findViewById(R.id.massage_layout);
        //==================获取底部ui================
        mHomeContentView = rootView.findViewById(R.id.home_content_view);
        mPullToRefreshLayout = rootView.findViewById(R.id.scroll_view);
        // Only pull-down refresh is enabled; loadMore is therefore left empty.
        mPullToRefreshLayout.setCanLoadMore(false);
        mFloatingAb = rootView.findViewById(R.id.floating_ab);
        //====================FLoatingActionButton==================
        mFloatingAb.hide();
        //=================购物车数量=======================
        mBadgeView = new QBadgeView(mActivity);
    }

    /**
     * Each event re-binds the same QBadgeView to the cart icon with the new number, so only one
     * badge exists. The true flags on the offset and text-size calls mark those values as dp in
     * QBadgeView.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getHomeHeaderCartNumberEvent(HomeHeaderCartNumberEvent event) {
        mBadgeView
                .setBadgeNumber(event.getmNumber())
                .setBadgeBackground(getResources().getDrawable(R.drawable.badge_number_shape))
                .setBadgeTextColor(getResources().getColor(R.color.reddish))
                .bindTarget(mCartImg)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(-2, -2, true)
                .setBadgeTextSize(9, true);
    }


    /**
     * Sets the time-based greeting, creates the coupon decode service used by the clipboard
     * handler, fills the default module order and then starts the first data load.
     */
    @Override
    protected void getViewCreatedData() {
        //需要修改的数据
        mHeadlerTitle.setText(TimeGreeting.getGreeting());

        //friend invitation
        mCouponDecodeShareCodeService = new APICouponDecodeShareCodeModelMpl();
        // 初始化顺序
        mEventModuleList.add("banner"); // banner,大图
        mEventModuleList.add("event"); // event,活动列表,3个图片
        mEventModuleList.add("topic"); // topic,轮播图下面的3个小模块
        mEventModuleList.add("new"); // new,新品上市
        mEventModuleList.add("hot"); // hot,爆款推荐
        mEventModuleList.add("shopping"); // shopping,逛一逛
        mEventModuleList.add("fashionLook"); // fashionLook,时尚品牌,大图
        mEventModuleList.add("brand"); // brand,优质品牌区
        //============加载首页数据===========
        reloadData();
    }


    /**
     * Fetches home data with a new Gson and a new model on every call. This covers both the first
     * load and every pull-to-refresh. On success it makes sure a config exists, builds or
     * refreshes the modules, scrolls back to the top and ends the refresh animation. On error it
     * only closes the progress dialog and the refresh animation, leaving the current views in
     * place.
     */
    public void reloadData() {
        mGson = new Gson();
        mHomeAllData = new APIHomeModelmpl2();
        mHomeAllData.getHomeData(mActivity, null, new TypeToken<HomeBean2>() {

                },
                new HttpCallBack<HomeBean2>() {
                    @Override
                    public void businessSuccess(HomeBean2 abstractBusinessBean) {
                        HomeBean2.ResponseBean.ResultListBean.ConfigBean config = abstractBusinessBean.getResponse().getResultList().getConfig();
                        // With no server config, a default one is built from mEventModuleList with
                        // fixed section titles and stored back into the response. That way later
                        // readers of the response see the same config.
                        if (config == null) {
                            //=======进行模块化顺序=======
                            config = new HomeBean2.ResponseBean.ResultListBean.ConfigBean();
                            HomeBean2.ResponseBean.ResultListBean.ConfigBean.TitleBean titleBean = new HomeBean2.ResponseBean.ResultListBean.ConfigBean.TitleBean();
                            titleBean.setNewX("新品上市");
                            titleBean.setHot("爆款推荐");
                            titleBean.setShopping("带你逛逛");
                            titleBean.setBrand("优质品牌区");
                            config.setSort(mEventModuleList);
                            config.setTitle(titleBean);
                            abstractBusinessBean.getResponse().getResultList().setConfig(config);
                        }
                        //获取头部顺序
                        List<String> sort = config.getSort();
                        //=========进行第一层root界面显示=============
                        mActivity.showProgressDialog();
                        initModuleLayout(abstractBusinessBean, sort);
                        //===========滚动回顶部===============
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mScrollView.scrollTo(0, 0);
                            }
                        }, 500);
                        // finishRefresh is called on both success and error; without it the
                        // pull-to-refresh header would stay visible.
                        mPullToRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        mActivity.dismissProgressDialog();
                        mPullToRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 初始化模块化界面并显示数据
     *
     * @param list
     */
    private void initModuleLayout(HomeBean2 abstractBusinessBean, List<String> list) {
        // 获取每个控件的界面参数
        if (mHomeContentView.getChildCount() == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            //设置view数据,加载数据
            HomeBean2.ResponseBean.ResultListBean.ConfigBean.EntryBean entry = abstractBusinessBean.getResponse().getResultList().getConfig().getEntry();
            List<HomeBean2.ResponseBean.ResultListBean.ConfigBean.EntryBean.ParamsBean> params1 = entry != null ? entry.getParams() : new ArrayList<HomeBean2.ResponseBean.ResultListBean.ConfigBean.EntryBean.ParamsBean>();
            //===========新品上市数据================
            ArrayList<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> goodsList_new = abstractBusinessBean.getResponse().getResultList().getGoodsList_new();
            mHomeEntryView = new BjHomeEntryView(mActivity);
            mHomeEntryView.setData(params1, goodsList_new);
            //==============轮播图下面的数据===============
            abstractBusinessBean.getResponse().getResultList().getTopicList();

            //============HOT数据中获取三种模式参数=================
            ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> goodsList_hot_boy = abstractBusinessBean.getResponse().getResultList().getGoodsList_hot_boy();
            ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> goodsList_hot_girl = abstractBusinessBean.getResponse().getResultList().getGoodsList_hot_girl();
            ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean> goodsList_hot_trendy_girl = abstractBusinessBean.getResponse().getResultList().getGoodsList_hot_trendy_girl();
            mHomeHotView = new BjHomeHotView2(mActivity);
            // The hot lists are passed as boy, trendy-girl, girl, which is the order
            // BjHomeHotView2.setData receives them in.
            mHomeHotView.setData(goodsList_hot_boy, goodsList_hot_trendy_girl, goodsList_hot_girl);
            //=================逛一逛==============
            List<HomeBean2.ResponseBean.ResultListBean.ShoppingListBean> shoppingList = abstractBusinessBean.getResponse().getResultList().getShoppingList();
            mShoppingView = new BjHomeShoppingView(mActivity);
            mShoppingView.setData(shoppingList);
            //=================优质品牌区==============
            List<HomeBean2.ResponseBean.ResultListBean.BrandListBean> brandList = abstractBusinessBean.getResponse().getResultList().getBrandList();
            mBrandView = new BjHomeBrandView2(mActivity);
            mBrandView.setData(brandList);
            abstractBusinessBean.getResponse().getResultList().getGoodsList_popular();
            //=====================添加view进去===========================
            mHomeContentView.addView(new HomeSearchView(mActivity, mHomeTransaction), params);
            mHomeContentView.addView(mHomeEntryView, params);
            mHomeContentView.addView(mHomeHotView, params);
            mHomeContentView.addView(mShoppingView, params);
            mHomeContentView.addView(mBrandView, params);
        } else {
            //设置view数据,加载数据
            HomeBean2.ResponseBean.ResultListBean.ConfigBean.EntryBean entry = abstractBusinessBean.getResponse().getResultList().getConfig().getEntry();
            List<HomeBean2.ResponseBean.ResultListBean.ConfigBean.EntryBean.ParamsBean> params1 = entry != null ? entry.getParams() : new ArrayList<HomeBean2.ResponseBean.ResultListBean.ConfigBean.EntryBean.ParamsBean>();
            //===========新品上市数据================
            ArrayList<HomeBean2.ResponseBean.ResultListBean.FlashSaleListBean.GoodsListNewBean> goodsList_new = abstractBusinessBean.getResponse().getResultList().getGoodsList_new();
            // The refresh branch reuses the fields set in the first branch, so it depends on the
            // first load having created them.
            mHomeEntryView.setData(params1, goodsList_new);
            //============HOT数据中获取三种模式参数=================
            ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> goodsList_hot_boy = abstractBusinessBean.getResponse().getResultList().getGoodsList_hot_boy();
            ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> goodsList_hot_girl = abstractBusinessBean.getResponse().getResultList().getGoodsList_hot_girl();
            ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean> goodsList_hot_trendy_girl = abstractBusinessBean.getResponse().getResultList().getGoodsList_hot_trendy_girl();
            mHomeHotView.setData(goodsList_hot_boy, goodsList_hot_trendy_girl, goodsList_hot_girl);
            //=================逛一逛==============
            List<HomeBean2.ResponseBean.ResultListBean.ShoppingListBean> shoppingList = abstractBusinessBean.getResponse().getResultList().getShoppingList();
            mShoppingView.setData(shoppingList);
            //=================优质品牌区==============
            List<HomeBean2.ResponseBean.ResultListBean.BrandListBean> brandList = abstractBusinessBean.getResponse().getResultList().getBrandList();
            mBrandView.setData(brandList);
        }
        // Closes the dialog opened in reloadData's success path, whichever branch ran.
        mActivity.dismissProgressDialog();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bj_fragment_home;
    }

    /**
     * Hooks up refresh, the header icons and the floating button. It also picks a scroll listener
     * by API level: View.setOnScrollChangeListener is used above API 23, and the
     * ScrollInterceptScrollView callback otherwise. Both listeners apply the same latch rule.
     */
    @Override
    protected void initListener() {
        mPullToRefreshLayout.setRefreshListener(this);
        //==================顶部监听==========================
        mSearchImg.setOnClickListener(this);
        mMassageLayout.setOnClickListener(this);
        mCartImg.setOnClickListener(this);
        //=========底部监听========================
        mFloatingAb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回顶部
                mScrollView.smoothScrollTo(0, 0);
                // Hides the button right after starting the smooth scroll; the scroll listener
                // will then see the top and set the latch back to true.
                hideFAB();
            }
        });

        //======================scrollview判断是否显示floatingActionButton==================
        if (Build.VERSION.SDK_INT > 23) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int scroll, int i2, int i3) {
                    // The latch means the show animation runs once per trip away from the top.
                    // Scrolling to 50 shows the button and sets the latch false, scrolling to 120
                    // does nothing, and returning to 0 hides it and sets the latch true again.
                    if (scroll <= 0) {
                        isFloatingAbShow = true;
                        hideFAB();
                    } else if (isFloatingAbShow) {
                        showFAB();
                        isFloatingAbShow = false;
                    }
                }
            });
        } else {
            mScrollView.setOnScrollListener(new ScrollInterceptScrollView.OnScrollListener() {
                @Override
                public void onScroll(int i) {
                    if (i <= 0) {
                        isFloatingAbShow = true;
                        hideFAB();
                    } else if (isFloatingAbShow) {
                        showFAB();
                        isFloatingAbShow = false;
                    }
                }
            });
        }
    }

    /**
     * 隐藏按钮
     */
    private void hideFAB() {
        mFloatingAb.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorUtil.scaleHide(mFloatingAb, new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                });
            }
        }, 0);
    }

    /**
     * 显示按钮
     */
    private void showFAB() {
        mFloatingAb.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorUtil.scaleShow(mFloatingAb, new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                });
            }
        }, 0);
    }

    @Override
    protected void getResumeData() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentDestroyView() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Routes clicks by view id. Scan, search and camera go to HomeTransaction. The message layout
     * opens the message list through loginLaunchActivity. The cart icon reopens MainActivity
     * asking it to display the cart page. The new-arrival case launches only when mHomeData is not
     * null.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_scan:
                mHomeTransaction.setScan();
                break;
            case R.id.search_img:
            case R.id.search:
                mHomeTransaction.setSearch();
                break;
            case R.id.camera_layout:
                mHomeTransaction.setCamera();
                break;
            //===================新品上市===================
            case R.id.new_arrival_layout:
                if (mHomeData != null) {
                    launchActivity(NewArrivalActivity.class, new Bundle());
                }
                break;
            case R.id.massage_layout:
                mActivity.loginLaunchActivity(MessageListActivity.class);
                break;
            case R.id.cart_img:
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_cart");
                // After starting the cart page, the status-bar icons are set back to light, the
                // reverse of the dark icons set in initView.
                startActivity(intent);
                //-----更改状态为的颜色----
                StatusbarColorUtils.setStatusBarDarkIcon(mActivity, false);
                break;
        }
    }

    @Override
    public void loadMore() {

    }
    /**
     * Called by PullToRefreshLayout on a pull-down; the reload ends with finishRefresh in either
     * callback.
     */
    @Override
    public void refresh() {
        reloadData();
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
}
