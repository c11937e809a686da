/*
 * Shows one product's detail page and drives its purchase actions. getData reads the intent extras
 * and starts a chain of three requests: the detail request (requestService), then specification
 * and coupons (getGoodsDetails), then the first page of reviews (getGoodsSpecification). Only when
 * the review request succeeds does loadData build the banner, prices, HTML introduction, parameter
 * table and review list. The id fields mGoodsId and mSpuId are overwritten at each stage with the
 * values the server returns, so later calls use them. Scrolling the content fades the toolbar in,
 * shows the back-to-top button and moves the section tab. The SKU dialog for add-to-cart and
 * buy-now is built from the specification response, and an AgainRequestEvent reruns the whole
 * chain after a specification change.
 */
package com.bj.fashion.ui.goods.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.StatusbarColorUtils;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;
import cn.bj.utillibrary.util.UnitUtil;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.LocalBean.GoodsParameterSynchronizationBean;
import com.bj.fashion.bean.LocalBean.JsonRootBean;
import com.bj.fashion.bean.Responses.AddShoppingCartListBean;
import com.bj.fashion.bean.Responses.AttetionBean;
import com.bj.fashion.bean.Responses.CartListBean2;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.GoodsDetailsBean2;
import com.bj.fashion.bean.Responses.GoodsDetailsReviewBean2;
import com.bj.fashion.bean.Responses.GoodsInfoBean2;
import com.bj.fashion.bean.Responses.IsAttentionBean;
import com.bj.fashion.bean.Responses.MemberFavoriteDeleteFavoriteBean;
import com.bj.fashion.bean.Responses.ShareCodeBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APICartServiceModelmpl;
import com.bj.fashion.data.remove.APIGoodsDetailsModelmpl2;
import com.bj.fashion.data.remove.APIMyAttentionModelmpl;
import com.bj.fashion.data.remove.APISpecificationsModel;
import com.bj.fashion.event.AgainRequestEvent;
import com.bj.fashion.event.PlayerControlEvent;
import com.bj.fashion.manager.AnimatorUtil;
import com.bj.fashion.manager.QiyuManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.adapter.GoodsMatchAdapter;
import com.bj.fashion.ui.cart.activitys.CartShoppingActivity3;
import com.bj.fashion.ui.cart.activitys.CartSubmitOrdersActivity;
import com.bj.fashion.ui.goods.adapter.BasicCervicesAdapter;
import com.bj.fashion.ui.goods.adapter.GoodsConfigAdapter3;
import com.bj.fashion.ui.goods.adapter.GoodsCouponsAdapter;
import com.bj.fashion.ui.goods.adapter.GoodsImagePagerAdapter;
import com.bj.fashion.ui.goods.adapter.GoodsRecommendedViewpagerAdapter;
import com.bj.fashion.ui.goods.adapter.PraiseListAdapter3;
import com.bj.fashion.ui.goods.fragment.GoodsImagePagerFragment;
import com.bj.fashion.ui.goods.fragment.GoodsVideoFragment;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.MessageListActivity;
import com.bj.fashion.view.ImageShowActivity;
import com.bj.fashion.view.NoGoodsScrollListView;
import com.bj.fashion.view.NoScrollListView;
import com.bj.fashion.view.NoScrollWebView;
import com.bj.fashion.view.ScrollChangedScrollView;
import com.bj.fashion.view.ShareCouponDialog;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;
import com.bj.fashion.view.sku.ProductSkuDialog;
import com.bj.fashion.view.sku.bean.Product;
import com.bj.fashion.view.sku.bean.Sku;
import com.bj.fashion.view.sku.bean.SkuAttribute;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jkdsking.banner.listener.OnBannerListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.yuyh.library.imgsel.utils.LogUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * The activity is its own click handler for most toolbar and bottom-bar views and its own
 * item-click handler for the review list. Its ViewPager and banner callbacks are the interface
 * methods at the end of the class; the banner pager's working page listener is the anonymous one
 * added in setListener.
 */
public class BjGoodsDetailsActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OnBannerListener, AdapterView.OnItemClickListener {

    private static final int ADD_SHOPPING_CART = 0;
    private static final int BUY_NOW = 1;
    private static final int REQUESTCODE = 1;
    private static final int RETURNCODE = 2;
    private static final int UNCERTAIN = 2;
    private Gson mGson;
    private RelativeLayout mQuit1, mQuit2;
    private RelativeLayout mAttention;
    private ImageView mThumbUpView;
    private RelativeLayout mCartLayout1, mCartLayout2;
    private RelativeLayout mPopMenu1, mPopMenu2;
    private ImageView mGoodsDetailsImg;
    private RelativeLayout mSpecificationsLayout;
    private TextView mSpecificationsText;
    private RelativeLayout mCustomerService;
    private RelativeLayout mCouponsLayout;
    private TextView mCouponsText;
    private TextView mAddShoppingCartButton;
    private TextView mAllEvaluation;
    private TextView mBuyNow;
    private APIMyAttentionModelmpl mAttentionService;
    private Animation animation;
    /**
     * Reviews are requested with these fixed values, so the page shows at most the first ten
     * reviews returned for page 1.
     */
    private final int mPage = 1, mSize = 10;
    private LinearLayout mEvaluationLayout;
    private RelativeLayout mDetailsAnchorLayout;
    private TextView mDetailsAnchor;
    private RelativeLayout mGoodsDetailsInfoLayout;
    private ImageView mGoodsDetailsToolBarImg;
    private TabLayout mGoodsDetailsTab;
    private NoGoodsScrollListView mEvaluationShow;
    private QBadgeView mCartBadgeView, mCart2BadgeView, mServiceBadgeView;
    /**
     * Filled by setPrice from the specification's product list and then sorted ascending, so index
     * 0 holds the lowest price and the last index the highest. Those two ends decide whether a
     * single price or a range is shown.
     */
    private final List<Double> mPriceList = new ArrayList<>();
    private final List<Double> mMarkerPriceList = new ArrayList<>();
    private final List<Double> mOriginPriceList = new ArrayList<>();
    //标签栏需要的变量
    private final String[] tabTxt = new String[]{"宝贝", "评价", "详情"};
    private List<View> mAimingPointList;
    private RelativeLayout mEvaluationTitleLayout;
    private RelativeLayout mNoEvaluationLayout;
    private String mGoodsId;
    private String mSpuId;
    /**
     * Favourite state of the current goods. linkStatus reads it to choose between adding and
     * removing the favourite, and the thumb animation's end callback reads it to pick the icon.
     */
    private boolean isOpen = false;//默认关注状态为未被关注
    private BjGoodsDetailsActivity mActivity;
    private APIGoodsDetailsModelmpl2 mGoodsDerailsService;
    private ProductSkuDialog dialog;
    private APISpecificationsModel mApiSpecificationsService;
    /**
     * Holds the three responses of the load chain. The detail data and the specification data must
     * both be set before loadData runs, because its setters read them without null checks.
     */
    private GoodsDetailsBean2.ResponseBean.DataBean mGoodsDetailsdata;
    private GoodsInfoBean2 mGoodsSpecificationData;
    private GoodsDetailsReviewBean2 mGoodsDetailsReviewData;
    private ImageView mExpandBtn;
    /**
     * Guards onWindowFocusChanged so the back-to-top button is hidden once, on the first focus
     * change, and not on every later one.
     */
    private boolean isInitializeFAB = false;
    private FloatingActionButton mFloatingAb;
    private LinearLayout mLlContentView;
    private ScrollChangedScrollView mSvContentView;
    private NoScrollListView mParameters;
    private final Boolean isSelected = true;
    private GoodsConfigAdapter3 mGoodsConfigAdapter;
    private NoScrollWebView mWvDetail;
    private WebSettings mWebSettings;
    private final boolean isShow = true;
    /**
     * True after the user touches the scroll view and false after a tab is tapped. Scroll-driven
     * tab updates happen only while it is true, so a smooth scroll started by a tab tap does not
     * move the tab indicator through the sections it passes.
     */
    private boolean tagFlag = false;
    private GoodsImagePagerAdapter mAdapter;
    private ViewPager mGoodsDetailsViewpager;
    private RelativeLayout mBannerSelectedNumberLayout;
    private TextView mBannerSelectedNumber;//显示图片的数量
    private int mBannerSize;
    private TextView mTvNewPrice;
    private TextView mUnits;
    private TextView mGoodsTitle;
    private TextView mSales;
    private TextView mTvOldPrice;
    private ImageView[] mIvs;//大图点击全屏浏览图片
    private ArrayList<String> mImageData;
    /**
     * Together with the lock below, this makes refreshContent2NavigationFlag act once per section
     * change instead of on every scroll pixel.
     */
    private int mLastTagIndex = 0;
    private boolean mContent2NavigateFlagInnerLock = false;
    /**
     * Both are set by getAgainRequestEvent. loadData applies them after the reload, so they stay
     * null until a specification change arrives.
     */
    private GoodsParameterSynchronizationBean mGoodsParameterSynchronization;
    private GoodsInfoBean2 mChangeGoodsSpecificationData;
    private RelativeLayout mDiscountStateLayout;
    private TextView mDiscountRate;
    private TextView mReductionPrice;
    /**
     * Receives the unread count of the customer-service chat and shows it on the service badge; a
     * count of 0 hides the badge.
     */
    private final UnreadCountChangeListener countChangeListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            setServiceCount(mCustomerService, count, count != 0);
        }
    };
    /**
     * Records whether the status bar icons are currently dark. It is toggled only when the scroll
     * crosses the top, so setStatusBarDarkIcon is called once per crossing and not on every scroll
     * event.
     */
    private boolean isOnTop;
    private RelativeLayout mGoodsDetailsToolBar1, mGoodsDetailsToolBar2;
    private RelativeLayout mGoodsDetailsToolBarLayout;
    /**
     * True while the back-to-top button is hidden at the top of the page. The first scroll away
     * from the top shows the button and clears this, and returning to y ≤ 0 sets it again.
     */
    private boolean isFloatingAbShow = true;
    /**
     * Expanded state of the parameter table. It survives reloads because setParameters passes it
     * to each new adapter.
     */
    private boolean isExpand = false;
    private TextView mTvNewPrice2;
    private TextView mTvOldPrice2;
    private List<GoodsDetailsBean2.ResponseBean.RecommendsBean> mRecommends;//  推荐列表
    private List<GoodsInfoBean2.ResponseBean.CouponsBean> mCoupons;
    private TextView mNoReasonToReturnText;
    private RelativeLayout mNoReasonToReturnLayout;
    private RelativeLayout mVideoLayout;
    private RadioGroup mRadioGroup;
    private RadioButton mVideoBtn;
    private RadioButton mGoodsPhotoBtn;
    private RadioButton mThreeDBtn;
    private String mVideoUrl;
    private RelativeLayout mNetworkErorrLayout;
    private TextView mNetworkErorrText;
    private String mShareUrl;
    private GoodsMatchAdapter mGoodsMatchAdapter;
    private RecyclerView mRvGoodsMatch;
    private String mRangePrice;
    /**
     * Lets only the first loadData reset the scroll position and toolbar alpha. Reloads after a
     * specification change keep the user's position.
     */
    private boolean isFirst = true;
    /**
     * Image views taken from the banner's fragments for the full-screen viewer. Its indices follow
     * pager positions, so with a video the first entry is null.
     */
    private final List<ImageView> mImageViews=new ArrayList<ImageView>();
    private int mProductId;

    @Override
    protected int getLayoutResId() {
        return R.layout.bj_goods_details_layout;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // Kept so the anonymous callbacks below can use the activity as a context and call its
        // methods.
        mActivity = this;
        // Light status bar icons to start with, since the toolbar begins transparent over the
        // banner; the scroll listener switches them to dark once the toolbar fades in.
        StatusbarColorUtils.setStatusBarDarkIcon(this,false);
        initToolbarView();
        initBottomBar();
        initGoodsInfoView();
        initThreeView();

        mRvGoodsMatch = findViewById(R.id.rv_goods_match);
        mGoodsMatchAdapter = new GoodsMatchAdapter(this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvGoodsMatch.setLayoutManager(linearLayoutManager);
        mRvGoodsMatch.setAdapter(mGoodsMatchAdapter);
        mGoodsMatchAdapter.setOnItemClickListener(new GoodsMatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodsDetailsBean2.ResponseBean.DataBean.GoodsMatchListBean data) {
                // A matching goods opens a new instance of this activity keyed by its goodsId as a
                // string; ids of 0 or below are ignored and nothing opens.
                long goodsId = data.getGoodsId();
                if(goodsId>0){
                    Intent intent=new Intent(mActivity,BjGoodsDetailsActivity.class);
                    intent.putExtra("goodsId",String.valueOf(goodsId));
                    startActivity(intent);
                }
            }
        });
    }

    private void initThreeView() {
        mWvDetail = findViewById(R.id.wv_detail);
        mEvaluationLayout = findViewById(R.id.evaluation_layout);
        mEvaluationTitleLayout = findViewById(R.id.evaluation_title_layout);
        mDetailsAnchorLayout = findViewById(R.id.details_anchor_layout);
        mNoEvaluationLayout = findViewById(R.id.no_evaluation_layout);
        mEvaluationShow = findViewById(R.id.evaluation_show);

    }

    private void initGoodsInfoView() {
        //商品内容
        mSvContentView = findViewById(R.id.sv_contentView);
        mGoodsDetailsViewpager = findViewById(R.id.goods_details_viewpager);
        mRadioGroup=findViewById(R.id.radio_layout);
        mVideoLayout=findViewById(R.id.video_layout);
        mVideoBtn=findViewById(R.id.video_btn);
        mGoodsPhotoBtn=findViewById(R.id.goods_photo_btn);
        mThreeDBtn=findViewById(R.id.three_d_btn);
        mBannerSelectedNumberLayout= findViewById(R.id.banner_selected_number_layout);
        mBannerSelectedNumber = findViewById(R.id.banner_selected_number);
        mTvNewPrice = findViewById(R.id.tv_new_price);
        mDiscountStateLayout=findViewById(R.id.discount_state_layout);
        mTvNewPrice2 = findViewById(R.id.tv_new_price_2);
        mUnits = findViewById(R.id.units);
        mTvOldPrice = findViewById(R.id.tv_old_price);
        mTvOldPrice2 = findViewById(R.id.tv_old_price_2);
        mDiscountRate = findViewById(R.id.discount_rate);
        mReductionPrice = findViewById(R.id.reduction_price);
        mGoodsTitle = findViewById(R.id.goods_title);
        mSales = findViewById(R.id.sales);
        mNetworkErorrLayout=findViewById(R.id.network_erorr_layout);
        mNetworkErorrText=findViewById(R.id.network_erorr_text);
        mParameters = findViewById(R.id.parameter_lv);
        mExpandBtn = findViewById(R.id.expand_btn);
        mFloatingAb = findViewById(R.id.floating_ab);
        mCouponsLayout = findViewById(R.id.coupons_layout);
        mCouponsText = findViewById(R.id.coupons_text);
        mSpecificationsLayout = findViewById(R.id.specifications_layout);
        mSpecificationsText = findViewById(R.id.specifications_text);
        mAllEvaluation = findViewById(R.id.all_evaluation);
        mNoReasonToReturnLayout = findViewById(R.id.no_reason_to_return_layout);
        mNoReasonToReturnText = findViewById(R.id.no_reason_to_return_text);
    }

    private void initBottomBar() {
        mAttention = findViewById(R.id.attention);
        mThumbUpView = findViewById(R.id.thumb_up_view);
        mCustomerService = findViewById(R.id.customer_service_layout);
        mAddShoppingCartButton= findViewById(R.id.add_shopping_cart_button);
        mBuyNow = findViewById(R.id.buy_now);
    }

    private void initToolbarView() {
        //商品详情头部信息
        mGoodsDetailsImg = findViewById(R.id.goods_details_img);
        mGoodsDetailsToolBarLayout=findViewById(R.id.goods_details_tool_bar_layout);
        mLlContentView = findViewById(R.id.ll_contentView);
        //顶部悬浮信息
        mGoodsDetailsToolBar1 = findViewById(R.id.goods_details_tool_bar1);
        mGoodsDetailsToolBar2 = findViewById(R.id.goods_details_tool_bar2);
        mQuit1 = findViewById(R.id.goods_details_back_task1);
        mQuit2 = findViewById(R.id.goods_details_back_task2);
        mGoodsDetailsToolBarImg = findViewById(R.id.goods_details_tool_bar_img);
        mCartLayout1 = findViewById(R.id.cart_layout1);
        mCartLayout2 = findViewById(R.id.cart_layout2);
        mPopMenu1 = findViewById(R.id.pop_menu1);
        mPopMenu2 = findViewById(R.id.pop_menu2);
        mGoodsDetailsTab = findViewById(R.id.goods_details_tab);
        mDetailsAnchor = findViewById(R.id.details_anchor);
        mGoodsDetailsInfoLayout = findViewById(R.id.goods_details_info_layout);
        mCartBadgeView = new QBadgeView(this);
        mCart2BadgeView = new QBadgeView(this);
        mServiceBadgeView = new QBadgeView(this);
    }
    /**
     * 显示服务数
     *
     * @param target 目标view
     * @param number  数量
     * @param isDrawableOutside false时隐藏角标
     */
    public void setServiceCount(View target, int number, boolean isDrawableOutside) {
        // Ten or more unread messages show an ellipsis instead of a number: 12 shows "…" and 3
        // shows "3".
        if (number >= 10) {
            mServiceBadgeView.setBadgeText("…");
        } else {
            mServiceBadgeView.setBadgeNumber(number);
        }
        // The same badge view is rebound and restyled on every call, so repeated count updates
        // reuse one badge instead of stacking new ones on the target.
        mServiceBadgeView
                .bindTarget(target)
                .setBadgeBackground(getResources().getDrawable(R.drawable.badge_number_shape))
                .setBadgeTextColor(getResources().getColor(R.color.reddish))
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(8, -2, true)
                .setBadgeTextSize(7, true);

        // The caller passes count != 0 here, so an unread count of zero ends with the badge hidden
        // after it was updated.
        if (!isDrawableOutside) {
            mServiceBadgeView.hide(true);
        }
    }

    /**
     * 显示购物车数
     *
     * @param target 目标view
     * @param number  数量
     * @param isDrawableOutside false时隐藏角标
     */
    public void setCartCount(View target, int number, boolean isDrawableOutside) {
        // Applies the number, style and target in one chain. A false flag hides the badge
        // afterwards; the cart callback passes true, so the badge shows whenever a cart is
        // returned.
        mCartBadgeView
                .setBadgeNumber(number)
                .setBadgeBackground(getResources().getDrawable(R.drawable.badge_number_shape))
                .setBadgeTextColor(getResources().getColor(R.color.reddish))
                .bindTarget(target)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(0, -2, true)
                .setBadgeTextSize(10, true);

        if (!isDrawableOutside) {
            mCartBadgeView.hide(true);
        }
    }
    /**
     * 显示购物车数
     *
     * @param target 目标view
     * @param number  数量
     * @param isDrawableOutside false时隐藏角标
     */
    public void setCart2Count(View target, int number, boolean isDrawableOutside) {
        // Same styling as setCartCount but on its own badge view, so the cart icons on both
        // toolbars carry their own badge with the same number.
        mCart2BadgeView
                .setBadgeNumber(number)
                .setBadgeBackground(getResources().getDrawable(R.drawable.badge_number_shape))
                .setBadgeTextColor(getResources().getColor(R.color.reddish))
                .bindTarget(target)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(0, -2, true)
                .setBadgeTextSize(10, true);

        if (!isDrawableOutside) {
            mCart2BadgeView.hide(true);
        }
    }
    /**
     * getData passes true, which registers countChangeListener with the Unicorn API so the service
     * badge tracks unread chat messages.
     */
    private void addUnreadCountChangeListener(boolean flag) {
        Unicorn.addUnreadCountChangeListener(countChangeListener, flag);
    }

    /**
     * 查询购物车列表请求
     */
    private void getCartListData() {
        // Guests skip the request entirely, so their cart badges are never set.
        if (PreferenceManager.isLogin()) {
            APICartServiceModelmpl apiCartService = new APICartServiceModelmpl();
            Map<String, String> loginThreeElements = new LoginIdentification().getLoginThreeElements();
            //购物车列表请求
            apiCartService.getCartList(mActivity, loginThreeElements, new TypeToken<CartListBean2>() {
            }, new HttpCallBack<CartListBean2>() {
                @Override
                public void businessSuccess(CartListBean2 bean) {
                    // The badge number is the count of entries in the cart's goods list, not the
                    // sum of their quantities; a null cart leaves both badges unchanged.
                    CartListBean2.ResponseBean.CartBean cart = bean.getResponse().getCart();
                    if (cart != null) {
                        int mGoodsNumber = cart.getGoodsList().size();
                        setCartCount(mCartLayout1, mGoodsNumber, true);
                        setCart2Count(mCartLayout2,mGoodsNumber,true);
                    }
                }


                @Override
                public void businessError(ErrorBean bean) {
                    LogUtils.e(bean.getMsg());
                }
            });
        }
    }

    @Override
    protected void getData() {
        // setListener attaches a listener to this animation, so it needs getData to have already
        // loaded it or that call meets a null reference.
        animation = AnimationUtils.loadAnimation(this, R.anim.link_anim);
        mApiSpecificationsService = new APISpecificationsModel();
        addUnreadCountChangeListener(true);
        getCartListData();
        //初始化标签栏
        for (int i = 0; i < tabTxt.length; i++) {
            mGoodsDetailsTab.addTab(mGoodsDetailsTab.newTab().setText(tabTxt[i]));
        }
        Intent intent = getIntent();
        // A caller may open the page by goodsId or by spuId; the isSpuId extra chooses which one
        // is sent in the first request.
        mGoodsId = intent.getStringExtra("goodsId");
        mSpuId = intent.getStringExtra("spuId");
        boolean isSpuId = intent.getBooleanExtra("isSpuId", false);
        mGson = new Gson();
        mAttentionService = new APIMyAttentionModelmpl();
        /**
         * 商品详情请求
         */
        requestService(mGoodsId, isSpuId);
    }

    private void addView() {//添加锚点信息
        // Rebuilds the anchor list on every loadData, so a reload after a specification change
        // replaces it instead of appending to it.
        mAimingPointList = new ArrayList<>();
        mAimingPointList.add(mEvaluationTitleLayout);
        mAimingPointList.add(mDetailsAnchorLayout);
        mAimingPointList.add(mDetailsAnchorLayout);
    }

    private void requestService(String goodsId, boolean isSpuId) {
        // The progress dialog shown here stays up across the whole three-request chain; every
        // failing step and the final review step dismiss it.
        showProgressDialog();
        mGoodsDerailsService = new APIGoodsDetailsModelmpl2();
        //商品详情接口
        Map<String, String> loginThreeElements;
        // Guests send only the id; logged-in users send the login elements as well, so the
        // response can reflect their account.
        if (PreferenceManager.isLogin()) {
            loginThreeElements = new LoginIdentification().getLoginThreeElements();
        } else {
            loginThreeElements = new HashMap<>();
        }
        // In spu mode the value comes from the mSpuId field set in getData, not from the goodsId
        // parameter.
        if (isSpuId) {
            loginThreeElements.put("spuId", mSpuId);
        } else {
            loginThreeElements.put("goodsId", goodsId);
        }
        mGoodsDerailsService.getGoodsDetail(mActivity, new TypeToken<GoodsDetailsBean2>() {
                }, loginThreeElements,
                new HttpCallBack<GoodsDetailsBean2>() {
                    @Override
                    public void businessSuccess(GoodsDetailsBean2 bean) {
                        // These fields are read before resultCode is checked, so the recommends
                        // list and share url are set from the response even when the result code
                        // reports failure.
                        GoodsDetailsBean2.ResponseBean.DataBean data = bean.getResponse().getData();
                        mRecommends = bean.getResponse().getRecommends();
                        mShareUrl = bean.getResponse().getShareUrl();
                        String resultCode = bean.getResponse().getResultCode();
                        bean.getResponse().getErrorCode();
                        // On success the server's goodsId and spuId replace whatever the intent
                        // carried, so a page opened by spuId continues with the resolved goodsId
                        // in the next two requests.
                        if (resultCode.equals(Constants.SUCCESSCODE)) {
                            mGoodsDetailsdata = data;
                            mProductId = data.getProductId();
                            mGoodsId=String.valueOf(mGoodsDetailsdata.getGoodsId());
                            mSpuId=String.valueOf(mGoodsDetailsdata.getSpuId());
                            List<GoodsDetailsBean2.ResponseBean.DataBean.GoodsMatchListBean> goodsMatchList = data.getGoodsMatchList();
                            // The matching-goods row is shown only when the list has entries; null
                            // or empty hides it.
                            if(goodsMatchList!=null && !goodsMatchList.isEmpty()){
                                mRvGoodsMatch.setVisibility(View.VISIBLE);
                                mGoodsMatchAdapter.setData(goodsMatchList);
                            }else{
                                mRvGoodsMatch.setVisibility(View.GONE);
                            }
                            List<GoodsDetailsBean2.ResponseBean.DataBean.GuaranteeListBean> guaranteeList = mGoodsDetailsdata.getGuaranteeList();
                            // Guarantee titles are joined with ";" and no trailing separator, so
                            // ["A","B","C"] becomes "A;B;C". A null or empty list falls back to
                            // the fixed text.
                            if (guaranteeList != null && guaranteeList.size() > 0) {
                                int size = guaranteeList.size();
                                StringBuilder mNoReasonToReturn = new StringBuilder();
                                for (int i = 0; i < size; i++) {
                                    if (i < size - 1) {
                                        mNoReasonToReturn.append(guaranteeList.get(i).getTitle() + ";");
                                    } else {
                                        mNoReasonToReturn.append(guaranteeList.get(i).getTitle());
                                    }
                                }
                                mNoReasonToReturnText.setText(mNoReasonToReturn.toString());
                            } else {
                                mNoReasonToReturnText.setText("快速发货;品质保证");
                            }
                            // Continues the chain with the specification request; nothing is
                            // rendered until all three requests succeed.
                            getGoodsDetails();
                        } else {
                            // A failing result code ends the chain here: the progress dialog goes
                            // away and the server's message is shown.
                            dismissProgressDialog();
                            ToastUtil.show(bean.getResponse().getErrorCodeMsg());
                        }
                    }

                    @Override
                    public void businessError(ErrorBean bean) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * goodsId请求商品详情页接口
     */
    private void getGoodsDetails() {
        // Hides the toolbar and shows a placeholder price until setPrice replaces it after the
        // chain finishes.
        mGoodsDetailsToolBarLayout.setAlpha(0);
        mTvNewPrice.setText("0/米");
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("goodsId", mGoodsId);
        mapUtils.putParameter("deviceType", "android");
        /**
         * 规格
         */
        mGoodsDerailsService.getGoodsData(this, new TypeToken<GoodsInfoBean2>() {
                }, mapUtils,
                new HttpCallBack<GoodsInfoBean2>() {
                    @Override
                    public void businessSuccess(GoodsInfoBean2 bean) {
                        String resultCode = bean.getResponse().getResultCode();
                        // Coupon visibility is set before the result code is checked, so a failed
                        // response still shows or hides the coupon row from whatever coupons it
                        // carries.
                        mCoupons = bean.getResponse().getCoupons();
                        if (mCoupons != null && mCoupons.size() != 0) {
                            mCouponsLayout.setVisibility(View.VISIBLE);
                        } else {
                            mCouponsLayout.setVisibility(View.GONE);
                        }
                        if (resultCode.equals(Constants.SUCCESSCODE)) {
                            mGoodsSpecificationData = bean;
                            // Stores the full response for setPrice and processingSKUData, then
                            // takes the goodsId from the specification's goods before asking for
                            // reviews.
                            mGoodsId=String.valueOf(mGoodsSpecificationData.getResponse().getGoods().getGoodsId());
                            getGoodsSpecification();
                        } else {
                            dismissProgressDialog();
                            ToastUtil.show(bean.getReturnMsg());
                        }
                    }

                    @Override
                    public void businessError(ErrorBean bean) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 评价
     */
    private void getGoodsSpecification() {
        // Review request for the current goodsId with the fixed page and size.
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("goodsId", mGoodsId);
        mapUtils.putParameter("page", String.valueOf(mPage));
        mapUtils.putParameter("size", String.valueOf(mSize));
        mGoodsDerailsService.getGoodsDetailsReview(mActivity, new TypeToken<GoodsDetailsReviewBean2>() {
                }, mapUtils,
                new HttpCallBack<GoodsDetailsReviewBean2>() {
                    @Override
                    public void businessSuccess(GoodsDetailsReviewBean2 bean) {
                        String resultCode = bean.getResponse().getResultCode();
                        bean.getResponse().getErrorCode();
                        if (resultCode.equals(Constants.SUCCESSCODE)) {
                            // The favourite check and the full render start only when the review
                            // request succeeds. The dialog is dismissed after both branches,
                            // making this the last step of the chain.
                            mGoodsDetailsReviewData = bean;
                            isAttention();
                            loadData();
                        } else {
                            ToastUtil.show(bean.getResponse().getErrorCodeMsg());
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void businessError(ErrorBean bean) {
                        dismissProgressDialog();
                        ToastUtil.show(bean.getMsg());
                    }
                });
    }

    /**
     * Renders everything from the three stored responses without new requests. setBanner must come
     * first because it creates the adapter used below, and setPrice needs mCoupons to be non-null.
     * The retry on the network-error view calls this again with the data already held.
     */
    private void loadData() {
        //加载轮播图
        setBanner();
        //设置价格区间
        setPrice();
        //加载详情图片
        setWebView();
        //给参数
        setParameters();
        //给评价
        setEvaluate();
        addView();
        dialog = null;
        // After a specification change, the unit passed in the event replaces the one setPrice
        // wrote, and the spec groups from the event replace those in the new response, so the SKU
        // dialog lists the groups the event carried.
        if (mGoodsParameterSynchronization != null) {
            mGoodsId = String.valueOf(mGoodsSpecificationData.getResponse().getGoods().getGoodsId());
            mGoodsParameterSynchronization.getAttrAndUnit();
            mGoodsParameterSynchronization.getPrice();
            String unit = mGoodsParameterSynchronization.getUnit();
            mGoodsParameterSynchronization.getImagePath();
            mUnits.setText("/"+unit);//设置传递过来的单位
            mGoodsSpecificationData.getResponse().setSpecGroupList(mChangeGoodsSpecificationData.getResponse().getSpecGroupList());
        }
        // Builds mIvs so that its index matches the pager position of each image, which the
        // full-screen viewer is given.
        GoodsDetailsBean2.ResponseBean.DataBean.AppVideoParamsBean appVideoParams = mGoodsDetailsdata.getAppVideoParams();
        mImageViews.clear();
        // Without a video every page is an image fragment. Only the first image gets a click
        // listener, and it opens the viewer at index 0 with all image urls. get(0) here needs at
        // least one image in the response.
        if (appVideoParams == null) {
            List<Fragment> fragmentList1 = mAdapter.getFragmentList();
            for (int i = 0; i < fragmentList1.size(); ++i) {
                GoodsImagePagerFragment fragment = (GoodsImagePagerFragment) fragmentList1.get(i);
                ImageView imageView = fragment.getImageView();
                mImageViews.add(imageView);
            }
            mIvs = mImageViews.toArray(new ImageView[mImageViews.size()]);//给IvS赋值
            mImageViews.get(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIvs != null) {
                        String[] imgUrls = mImageData.toArray(new String[mImageData.size()]);//将ArrayList集合转换成String数组
                        ImageShowActivity.startImageActivity(mActivity, mIvs, imgUrls, 0);
                    }
                }
            });
        }else {
            List<Fragment> fragmentList = mAdapter.getFragmentList();
            for(int i=0;i<fragmentList.size();i++){
                if(i>0){
                    GoodsImagePagerFragment fragment= (GoodsImagePagerFragment) fragmentList.get(i);
                    ImageView imageView = fragment.getImageView();
                    mImageViews.add(imageView);
                }else{
                    mImageViews.add(null);
                }
            }
            mIvs = mImageViews.toArray(new ImageView[mImageViews.size()]);
        }
        // On the first load the page is scrolled to the top. The toolbar alpha is reset to 0 again
        // 100 ms later so it ends transparent even if scroll callbacks during that time raised it.
        if (isFirst) {
            isFirst = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mGoodsDetailsToolBarLayout.setAlpha(0);
                }
            }, 100);
            mSvContentView.smoothScrollTo(0, 0);
        }
    }


    private void setViewpager() {
        if (mRecommends.size() != 0) {
            GoodsRecommendedViewpagerAdapter mGoodsRecommendedViewpagerAdapter = new GoodsRecommendedViewpagerAdapter(getSupportFragmentManager());
            int size = mRecommends.size();
            int pages;
            if (size % 6 == 0) {
                pages = size / 6;
            } else {
                pages = (size / 6);
            }
        }
    }

    //设置评价参数
    private void setEvaluate() {
        // A count of zero shows the empty-review placeholder and hides both the title and the
        // list; otherwise the adapter is given the returned page of reviews.
        int count = mGoodsDetailsReviewData.getResponse().getCount();
        if (count == 0) {
            mEvaluationTitleLayout.setVisibility(View.GONE);
            mNoEvaluationLayout.setVisibility(View.VISIBLE);
            mEvaluationShow.setVisibility(View.GONE);
        } else {
            mEvaluationTitleLayout.setVisibility(View.VISIBLE);
            mNoEvaluationLayout.setVisibility(View.GONE);
            mEvaluationShow.setVisibility(View.VISIBLE);
            PraiseListAdapter3 mCommentsAdapter = new PraiseListAdapter3(mActivity, mGoodsDetailsReviewData.getResponse().getList());
            //给listView设置适配器
            mEvaluationShow.setAdapter(mCommentsAdapter);
        }
    }

    //设置产品参数规格
    private void setParameters() {
        // A table with six parameters or fewer shows them all and hides the expand button; seven
        // or more show the button. A null or empty list hides both. The new adapter starts with
        // the current isExpand so a reload keeps the user's choice.
        ArrayList<GoodsDetailsBean2.ResponseBean.DataBean.ParameterBean> parameter = mGoodsDetailsdata.getParameter();
        if (parameter != null && parameter.size() > 0) {
            mGoodsConfigAdapter = new GoodsConfigAdapter3(this, parameter);
            mGoodsConfigAdapter.setIfExpand(isExpand);
            mParameters.setAdapter(mGoodsConfigAdapter);
            //显示参数表格，参数超过6条时显示展开按钮
            mParameters.setVisibility(View.VISIBLE);
            if (parameter.size() <= 6) {
                mExpandBtn.setVisibility(View.GONE);
            } else {
                mExpandBtn.setVisibility(View.VISIBLE);
            }
        } else {
            mParameters.setVisibility(View.GONE);
            mExpandBtn.setVisibility(View.GONE);
        }
    }

    private void setWebView() {
        // The introduction is HTML text from the detail response, loaded with no base url. Network
        // images are blocked at first so text renders before images, and GoodsDetailWebViewClient
        // lifts the block when the page finishes.
        String detailPage = mGoodsDetailsdata.getIntroduction();
        mWebSettings = mWvDetail.getSettings();
        //以概览模式加载页面
        mWebSettings.setLoadWithOverviewMode(true);
        //关闭内置缩放控件
        mWebSettings.setBuiltInZoomControls(false);
        //自动加载图片
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置图片分开加载：先加载文字，再加载图片
        mWebSettings.setBlockNetworkImage(true);
        //支持viewport宽度
        mWebSettings.setUseWideViewPort(true);
        //优先使用缓存，只有缓存不可用或者过期，才会走网络；
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWvDetail.loadDataWithBaseURL(null, detailPage, "text/html", "utf-8", null);
        mWvDetail.setWebViewClient(new GoodsDetailWebViewClient());
    }

    //设置价格区间
    private void setPrice() {
        // A discount of 8.5 shows "8.5折". A reduction of 20 with limitNumber 0 shows the plain
        // reduction text, and with limitNumber 3 adds the limit of 3 pieces. Values of 0 or below
        // hide each label.
        double discount = mGoodsSpecificationData.getResponse().getSkuData().getDiscount();
        int reduce = mGoodsSpecificationData.getResponse().getSkuData().getReduce();
        int limitNumber = mGoodsSpecificationData.getResponse().getSkuData().getLimitNumber();
        if (discount > 0) {
            mDiscountStateLayout.setVisibility(View.VISIBLE);
            mDiscountRate.setVisibility(View.VISIBLE);
            mDiscountRate.setText(discount + "折");
        } else {
            mDiscountRate.setVisibility(View.GONE);
        }
        if (reduce > 0) {
            mDiscountStateLayout.setVisibility(View.VISIBLE);
            mReductionPrice.setVisibility(View.VISIBLE);
            if(limitNumber < 1){
                mReductionPrice.setText("拍下立减"+reduce+"元");
            }else{
                mReductionPrice.setText("拍下立减"+reduce+"元限"+limitNumber+"件");
            }
        } else {
            mReductionPrice.setVisibility(View.GONE);
        }
        // productList must contain at least one product, because the lowest and highest prices are
        // read with get(0) and the last index.
        List<GoodsInfoBean2.ResponseBean.SkuDataBean.ProductListBean> productList = mGoodsSpecificationData.getResponse().getSkuData().getProductList();
        mPriceList.clear();
        mMarkerPriceList.clear();
        mOriginPriceList.clear();
        for (int i = 0; i < productList.size(); i++) {
            mPriceList.add(productList.get(i).getPrice());
            mMarkerPriceList.add(productList.get(i).getMarkerPrice());
            mOriginPriceList.add(productList.get(i).getOriginPrice());
        }
        Collections.sort(mPriceList);
        Collections.sort(mMarkerPriceList);
        Collections.sort(mOriginPriceList);
        // Lowest and highest are compared as strings, so 12.5 and 12.5 count as equal and show one
        // price. Sorted prices 9.9, 12.5, 12.5 give 9.9 and 12.5, which differ, so a range is
        // shown with "～" between the formatted ends.
        int size = mPriceList.size() - 1;
        String str = String.valueOf(mPriceList.get(0));
        String str2 = String.valueOf(mPriceList.get(size));
        String unit = mGoodsDetailsdata.getUnit();
        // The displayed price text is kept so the SKU dialog can show the same single price or
        // range.
        mRangePrice = null;
        if (str.equals(str2)) {
            mRangePrice = NumericalValueUtil.getReservedValue(mPriceList.get(0));
            mTvNewPrice.setText(NumericalValueUtil.getReservedValue(mPriceList.get(0)));
            mTvNewPrice2.setText(NumericalValueUtil.getReservedValue(mPriceList.get(0)));
            mUnits.setText("/" +  UnitUtil.getUnit(unit));
        } else {
            mRangePrice = NumericalValueUtil.getReservedValue(mPriceList.get(0)) + "～" + NumericalValueUtil.getReservedValue(mPriceList.get(size));
            mTvNewPrice.setText(NumericalValueUtil.getReservedValue(mPriceList.get(0)) + "～" + NumericalValueUtil.getReservedValue(mPriceList.get(size)));
            mTvNewPrice2.setText(NumericalValueUtil.getReservedValue(mPriceList.get(0)) + "～" + NumericalValueUtil.getReservedValue(mPriceList.get(size)));
            mUnits.setText("/" + UnitUtil.getUnit(unit));
        }
        // A single market price is shown with its unit; a range of market prices is shown without
        // one.
        int size1 = mMarkerPriceList.size() - 1;
        String str3 = String.valueOf(mMarkerPriceList.get(0));
        String str4 = String.valueOf(mMarkerPriceList.get(size1));
        if (str3.equals(str4)) {
            mTvOldPrice.setText(NumericalValueUtil.getReservedValue(mMarkerPriceList.get(0))+"/"+ UnitUtil.getUnit(unit));
        } else {
            mTvOldPrice.setText(NumericalValueUtil.getReservedValue(mMarkerPriceList.get(0)) + "～" + NumericalValueUtil.getReservedValue(mMarkerPriceList.get(size1)));
        }
        int size2 = mOriginPriceList.size() - 1;
        str3 = String.valueOf(mOriginPriceList.get(0));
        str4 = String.valueOf(mOriginPriceList.get(size2));
        if (str3.equals(str4)) {
            mTvOldPrice2.setText(NumericalValueUtil.getReservedValue(mOriginPriceList.get(0)));
        } else {
            mTvOldPrice2.setText(NumericalValueUtil.getReservedValue(mOriginPriceList.get(0)) + "～" + NumericalValueUtil.getReservedValue(mOriginPriceList.get(size1)));
        }
        // Both old prices are drawn with strike-through text.
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvOldPrice2.getPaint().setFlags(mTvOldPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mGoodsId=String.valueOf(mGoodsSpecificationData.getResponse().getGoods().getGoodsId());
        // Coupon names are joined with ";" in the same way as the guarantee titles. An empty list
        // gives an empty string and hides the coupon row. The loop needs mCoupons to be non-null,
        // as set by getGoodsDetails.
        StringBuilder mCouponsTextString = new StringBuilder();
        for (int i = 0; i < mCoupons.size(); i++) {
            if (i != mCoupons.size() - 1) {
                mCouponsTextString.append(mCoupons.get(i).getName() + ";");
            } else {
                mCouponsTextString.append(mCoupons.get(i).getName());
            }
        }
        String string = mCouponsTextString.toString();
        if (string.length() != 0) {
            mCouponsText.setText(string);
        } else {
            mCouponsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置轮播图
     */
    private void setBanner() {
        // Builds a new pager adapter on every call. If a video exists it goes first, followed by
        // one image fragment per image; each image fragment receives its own url and the whole
        // image list.
        if (mGoodsDetailsdata != null) {
            GoodsImagePagerFragment fragment;
            mAdapter = new GoodsImagePagerAdapter(getSupportFragmentManager());
            mImageData = mGoodsDetailsdata.getImages();
            mGoodsTitle.setText(mGoodsDetailsdata.getName());
            mSales.setText("销量:" + mGoodsDetailsdata.getSales());
            GoodsDetailsBean2.ResponseBean.DataBean.AppVideoParamsBean appVideoParams = mGoodsDetailsdata.getAppVideoParams();
            if(appVideoParams!=null){
                mVideoLayout.setVisibility(View.VISIBLE);
                mVideoBtn.setVisibility(View.VISIBLE);
                mGoodsPhotoBtn.setVisibility(View.VISIBLE);
                String coverUrl = appVideoParams.getCoverUrl();
                mVideoUrl = appVideoParams.getUrl();
                GoodsVideoFragment videoFragment = new GoodsVideoFragment();
                Bundle videoBundle = new Bundle();
                videoBundle.putString("image", coverUrl);
                videoBundle.putString("url", mVideoUrl);
                videoFragment.setArguments(videoBundle);
                mAdapter.addFragment(videoFragment);
            }else{
                mVideoLayout.setVisibility(View.GONE);
                mVideoBtn.setVisibility(View.GONE);
                mGoodsPhotoBtn.setVisibility(View.GONE);
            }
            mVideoBtn.setChecked(true);
            for (int i = 0; i < mImageData.size(); i++) {
                fragment = new GoodsImagePagerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("image", mImageData.get(i));
                bundle.putStringArrayList("images", mImageData);
                fragment.setArguments(bundle);
                //添加Fragment
                mAdapter.addFragment(fragment);
            }
            // Keeps up to six pages on either side of the current page alive in the pager instead
            // of destroying them.
            mGoodsDetailsViewpager.setOffscreenPageLimit(6);
            mGoodsDetailsViewpager.setAdapter(mAdapter);
            // Runs once after the first layout to set mHeight, the scroll distance over which the
            // toolbar fades in. A pager 1080 px high under a toolbar 150 px high gives 930, so
            // scrolling 465 px shows the toolbar at half alpha.
            mGoodsDetailsViewpager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mGoodsDetailsViewpager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mHeight = mGoodsDetailsViewpager.getHeight() -  mGoodsDetailsToolBarLayout.getHeight();
                }

            });
            // Without a video the first image is current and the counter starts at "1/N", N being
            // the number of image pages.
            if (mVideoBtn.getVisibility() == View.GONE) {
                mGoodsDetailsViewpager.setCurrentItem(0);
                mBannerSelectedNumberLayout.setVisibility(View.VISIBLE);
                mBannerSelectedNumber.setText("1/" + mAdapter.getCount());
            }
        }
    }

    /**
     * 取消关注
     */
    private void cancelAttetion() {
        // Removes the goods from favourites. On success the icon and isOpen switch to
        // not-followed. On error they are put back to followed, keeping the state the request was
        // meant to change.
        Map<String, String> elements = new LoginIdentification().getLoginThreeElements();
        elements.put("goodsIds", String.valueOf(mGoodsId));
        mAttentionService.memberFavoriteDeleteFavorite(mActivity, elements, new TypeToken<MemberFavoriteDeleteFavoriteBean>() {
                }, new HttpCallBack<MemberFavoriteDeleteFavoriteBean>() {
                    @Override
                    public void businessSuccess(MemberFavoriteDeleteFavoriteBean bean) {
                        ToastUtils.show(mActivity, "取消该商品关注");
                        mThumbUpView.setBackgroundResource(R.mipmap.no_focus);
                        isOpen = false;
                    }

                    @Override
                    public void businessError(ErrorBean bean) {
                        mThumbUpView.setBackgroundResource(R.mipmap.focus);
                        isOpen = true;
                        dismissProgressDialog();
                    }
                }, true);
    }

    /**
     * Sets the favourite icon and isOpen from the server's answer. The login check happens inside
     * the callback: for guests the answer is ignored, the state is reset to not-followed, and the
     * progress dialog is dismissed before the open animation runs.
     */
    public void isAttention() {
        Map<String, String> elements = new LoginIdentification().getLoginThreeElements();
        elements.put("goodsId", String.valueOf(mGoodsId));
        mAttentionService.checkFavorite(mActivity, elements, new TypeToken<IsAttentionBean>() {
                }, new HttpCallBack<IsAttentionBean>() {
                    @Override
                    public void businessSuccess(IsAttentionBean bean) {
                        boolean ret = bean.getResponse().isRet();
                        if (PreferenceManager.isLogin()) {
                            if (ret) {
                                mThumbUpView.setBackgroundResource(R.mipmap.focus);
                                isOpen = true;
                            } else {
                                isOpen = false;
                                mThumbUpView.setBackgroundResource(R.mipmap.no_focus);
                            }
                        } else {
                            mThumbUpView.setBackgroundResource(R.mipmap.no_focus);
                            isOpen = false;
                            dismissProgressDialog();
                            mActivity.activityOpenAnimation();
                        }
                    }

                    @Override
                    public void businessError(ErrorBean bean) {
                        mThumbUpView.setBackgroundResource(R.mipmap.no_focus);
                        isOpen = false;
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 启动帮助中心客服页面
     */
    private void qiyukfStart() {

        // Describes the current goods for the customer-service chat: its name, its first image,
        // its price as a note, and a link. The result is passed to a new QiyuManager with this
        // activity. The first image is read with get(0), so the image list must not be empty.
        ProductDetail.Builder builder = new ProductDetail.Builder();
        builder.setAlwaysSend(true);//每次进入会话都发送商品信息
        builder.setTitle(mGoodsDetailsdata.getName());//商品名称
        builder.setNote(mGoodsDetailsdata.getSpuId());//商品描述左
        builder.setPicture(mGoodsDetailsdata.getImages().get(0));//商品图片地址
        builder.setDesc("商品描述");//描述右边
        builder.setNote("¥" + NumericalValueUtil.getReservedValue(mGoodsDetailsdata.getPrice()));//商品描述右边
        builder.setShow(1);
        builder.setUrl(mShareUrl);//商品的url点击返回的标志

        builder.setUrl(mGoodsDetailsdata.getLink());//商品的url点击返回的标志
        ProductDetail detail = builder.build();
        QiyuManager qiyuManager = new QiyuManager(mActivity, detail);

    }

    @Override
    protected void setListener() {
        // The network-error text is not registered here; setNetworkChanged attaches this handler
        // when the network drops.
        mQuit1.setOnClickListener(this);
        mQuit2.setOnClickListener(this);
        mCartLayout1.setOnClickListener(this);
        mCartLayout2.setOnClickListener(this);
        mSpecificationsLayout.setOnClickListener(this);
        mThumbUpView.setOnClickListener(this);
        mBuyNow.setOnClickListener(this);
        mAddShoppingCartButton.setOnClickListener(this);
        mCustomerService.setOnClickListener(this);
        mEvaluationShow.setOnItemClickListener(this);
        mCouponsLayout.setOnClickListener(this);
        mExpandBtn.setOnClickListener(this);
        // The back-to-top button scrolls to the top and starts hiding itself at once rather than
        // waiting for the scroll listener.
        mFloatingAb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSvContentView.smoothScrollTo(0, 0);
                hideFAB();
            }
        });
        mNoReasonToReturnLayout.setOnClickListener(this);
        mPopMenu1.setOnClickListener(this);
        mPopMenu2.setOnClickListener(this);
        //查看所有评价跳转监听
        mAllEvaluation.setOnClickListener(this);

        // Keeps the radio buttons, video playback and image counter in step with the banner.
        // Reaching page 0 with a video posts a play event and hides the counter; every other page
        // posts a pause event.
        mGoodsDetailsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                PlayerControlEvent playerControlEvent = new PlayerControlEvent();
                if(position==0){
                    if(mVideoBtn.getVisibility()== View.VISIBLE){
                        playerControlEvent.setPlayer(true);
                        EventBus.getDefault().post(playerControlEvent);
                        mVideoBtn.setChecked(true);
                        mBannerSelectedNumberLayout.setVisibility(View.GONE);
                    }else {
                        playerControlEvent.setPlayer(false);
                        EventBus.getDefault().post(playerControlEvent);
                        mGoodsPhotoBtn.setChecked(true);
                        mBannerSelectedNumberLayout.setVisibility(View.VISIBLE);
                        mBannerSelectedNumber.setText(position+1 + "/" + mAdapter.getCount());
                    }
                }else if(position==mAdapter.getCount()){
                    if(mThreeDBtn.getVisibility()==View.VISIBLE){
                        playerControlEvent.setPlayer(false);
                        EventBus.getDefault().post(playerControlEvent);
                        mThreeDBtn.setChecked(true);
                        mBannerSelectedNumberLayout.setVisibility(View.GONE);
                    }else {
                        playerControlEvent.setPlayer(false);
                        EventBus.getDefault().post(playerControlEvent);
                        mGoodsPhotoBtn.setChecked(true);
                        mBannerSelectedNumberLayout.setVisibility(View.VISIBLE);
                        mBannerSelectedNumber.setText(position+1 + "/" + mAdapter.getCount());
                    }
                }else {
                    // With a video first, images sit at positions 1 to count-1, so the position is
                    // used directly. With count 5, that is one video and four images, position 2
                    // shows "2/4".
                    if(mVideoBtn.getVisibility()==View.VISIBLE){
                        playerControlEvent.setPlayer(false);
                        EventBus.getDefault().post(playerControlEvent);
                        mBannerSelectedNumberLayout.setVisibility(View.VISIBLE);
                        mBannerSelectedNumber.setText(position + "/" + (mAdapter.getCount() - 1));
                        mGoodsPhotoBtn.setChecked(true);
                    }else {
                        // Without a video each page is an image, so the counter is position+1 over
                        // count: position 2 of 4 pages shows "3/4".
                        playerControlEvent.setPlayer(false);
                        EventBus.getDefault().post(playerControlEvent);
                        mBannerSelectedNumberLayout.setVisibility(View.VISIBLE);
                        mBannerSelectedNumber.setText(position+1 + "/" + mAdapter.getCount());
                        mGoodsPhotoBtn.setChecked(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab taps scroll the content to the section. Reviews use the point where the info
        // layout's bottom meets the toolbar: a top of 0, a height of 1500 and a toolbar of 150
        // scroll to 1350. Details scroll to the top of the details anchor.
        mGoodsDetailsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing tagFlag stops scroll events from this programmatic scroll from moving
                // the tab indicator back through other sections.
                tagFlag = false;
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        mSvContentView.smoothScrollTo(0, 0);
                        break;
                    case 1:
                        int mGoodsDetailsInfoLayoutTop = mGoodsDetailsInfoLayout.getHeight() - mGoodsDetailsToolBarLayout.getHeight();
                        int mGoodsDetailsInfoLayoutInLayoutPositiont = mGoodsDetailsInfoLayout.getTop() + mGoodsDetailsInfoLayoutTop;
                        mSvContentView.smoothScrollTo(0, mGoodsDetailsInfoLayoutInLayoutPositiont);
                        break;
                    case 2:
                        mSvContentView.smoothScrollTo(0, mDetailsAnchorLayout.getTop());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        // A finger press turns scroll-driven tab updates back on. Returning false leaves the touch
        // to the scroll view so scrolling still works.
        mSvContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tagFlag = true;
                }
                return false;
            }
        });
        mSvContentView.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                //商品详情页滚动设置背景透明度及隐藏显示
                if (y <= 0) {
                    // At the top the toolbar goes fully transparent with light icons and the
                    // back-to-top button hides. The isOnTop check makes the status bar change
                    // happen once per return to the top.
                    if(isOnTop){
                        isOnTop=false;
                        StatusbarColorUtils.setStatusBarDarkIcon(mActivity,false);
                        mGoodsDetailsToolBarLayout.setAlpha(0);
                    }
                    isFloatingAbShow = true;
                    hideFAB();
                } else if (y > 0 && y < mHeight) {
                    if(!isOnTop){
                        isOnTop=true;
                        StatusbarColorUtils.setStatusBarDarkIcon(mActivity,true);
                    }
                    // Between the top and mHeight the alpha grows linearly: with mHeight 930, y =
                    // 465 gives alpha 0.5. While mHeight is still 0 before layout this branch
                    // cannot be taken, and any positive y makes the toolbar opaque.
                    float scale = (float) y / mHeight;
                    mGoodsDetailsToolBarLayout.setAlpha(scale);
                    // Shows the back-to-top button once after leaving the top; the flag is set
                    // again only at y ≤ 0.
                    if (isFloatingAbShow) {
                        showFAB();
                        isFloatingAbShow = false;
                    }
                } else {
                    mGoodsDetailsToolBarLayout.setAlpha(1);
                }
                // The section check runs on every scroll change; refreshContent2NavigationFlag
                // filters out repeats.
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean isScrollStopped) {

            }
        });
        // The radio buttons move the banner. Video goes to page 0. Photos goes to page 1, which is
        // the first image when a video is present and the second image otherwise, hence the
        // different counter texts. 3D goes to the last page.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(mVideoBtn.getId()==checkedId){
                    if(mVideoBtn.getVisibility()==View.VISIBLE){
                        mGoodsDetailsViewpager.setCurrentItem(0);
                        mBannerSelectedNumberLayout.setVisibility(View.GONE);
                    }
                }else if(mGoodsPhotoBtn.getId()==checkedId){
                        mGoodsDetailsViewpager.setCurrentItem(1);
                    if(mAdapter == null || mAdapter.getCount() == 0){
                        mBannerSelectedNumberLayout.setVisibility(View.GONE);
                    }else {
                        int count = mAdapter.getCount();
                        mBannerSelectedNumberLayout.setVisibility(View.VISIBLE);
                        if (mVideoBtn.getVisibility() == View.VISIBLE) {
                            // With a video, page 1 is image 1 of count-1 images; without one it is
                            // image 2 of count.
                            mBannerSelectedNumber.setText("1/"+(count-1));
                        } else if (mVideoBtn.getVisibility() == View.GONE) {
                            mBannerSelectedNumber.setText("2/"+count);
                        }
                    }
                }else if(mThreeDBtn.getId()==checkedId){
                    /**
                     * 添加3d图片
                     */
                    mBannerSelectedNumberLayout.setVisibility(View.GONE);
                    mGoodsDetailsViewpager.setCurrentItem(mAdapter.getCount()-1);
                }
        }
    });
    // Fills ViewPager's older single-listener slot with a no-op listener. The listener added with
    // addOnPageChangeListener above is kept in a separate list and keeps receiving page events.
    mGoodsDetailsViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    });
    // The favourite request may finish before or after the thumb animation, so the icon is set
    // from isOpen at the end of the animation, matching whatever state the request left.
    animation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (isOpen) {
                mThumbUpView.setBackgroundResource(R.mipmap.focus);
            } else {
                mThumbUpView.setBackgroundResource(R.mipmap.no_focus);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    });
}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The button is shown by default in the layout, so it is hidden on the first window focus,
        // when the view can be animated.
        if (!isInitializeFAB) {
            isInitializeFAB = true;
            hideFAB();
        }
    }

    private void hideFAB() {
        // Posting with no delay queues the hide on the view's message queue, after the current
        // layout and input work, instead of running it inside the caller.
        mFloatingAb.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorUtil.scaleHide(mFloatingAb, new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {}
                    @Override
                    public void onAnimationEnd(View view) {}
                    @Override
                    public void onAnimationCancel(View view) {}
                });
            }
        }, 0);
    }

    private void showFAB() {
        mFloatingAb.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimatorUtil.scaleShow(mFloatingAb, new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {}
                    @Override
                    public void onAnimationEnd(View view) {}
                    @Override
                    public void onAnimationCancel(View view) {}
                });
            }
        }, 0);
    }

    /**
     * Returning true from shouldOverrideUrlLoading consumes link navigation, so tapping a link in
     * the introduction loads nothing. Once the page has finished, the image block set in
     * setWebView is lifted so its images load.
     */
    private class GoodsDetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //加载结束，这里重新设置了加载图片
            mWebSettings.setBlockNetworkImage(false);
        }
    }

    /**
     * 内容滚动时刷新导航按钮的选中状态
     *
     * @param scrollView
     */
    private void scrollRefreshNavigationTag(ScrollView scrollView) {
        // Picks the tab from the scroll offset, shifting the details boundary up by the toolbar
        // height. With reviews at 1400, details at 2600 and a toolbar of 150, a scroll of 1300
        // selects reviews (above 1250 and below 2450), 2500 selects details, and 1000 selects
        // goods.
        if (scrollView == null) {
            return;
        }
        int srollY = scrollView.getScrollY();

        int evaluation = mEvaluationLayout.getTop();
        int details = mDetailsAnchorLayout.getTop();
        int tabHeight = mGoodsDetailsToolBarLayout.getHeight();
        details-=tabHeight;

        if (srollY > evaluation - tabHeight && srollY < details) {
            refreshContent2NavigationFlag(1);
        } else if(srollY>details){
            refreshContent2NavigationFlag(2);
        } else {
            refreshContent2NavigationFlag(0);
        }
    }

    private void refreshContent2NavigationFlag(int i) {
        // Entering a new section releases the lock. The first call in that section takes it and
        // moves the tab, but only if the user is scrolling by touch. When tagFlag is false the
        // lock is still taken, so that section is not synced again until the section changes.
        if (mLastTagIndex != i) {
            mContent2NavigateFlagInnerLock = false;
        }
        if (!mContent2NavigateFlagInnerLock) {
            mContent2NavigateFlagInnerLock = true;
            if (tagFlag) {
                mGoodsDetailsTab.setScrollPosition(i, 0, true);
            }
        }
        mLastTagIndex = i;
    }

    /**
     * 关注
     */
    private void Attetion() {
        // Adds the goods to favourites. Success sets isOpen and the icon, which the end of the
        // thumb animation also applies. An error resets the icon and state to not-followed and
        // shows the server's message.
        Map<String, String> elements = new LoginIdentification().getLoginThreeElements();
        elements.put("goodsIds", String.valueOf(mGoodsId));
        mAttentionService.transferItem(mActivity, elements, new TypeToken<AttetionBean>() {
                }, new HttpCallBack<AttetionBean>() {
                    @Override
                    public void businessSuccess(AttetionBean bean) {
                        ToastUtils.show(mActivity, "已关注该商品");
                        isOpen = true;
                        mThumbUpView.setBackgroundResource(R.mipmap.focus);
                    }

                    @Override
                    public void businessError(ErrorBean bean) {
                        mThumbUpView.setBackgroundResource(R.mipmap.no_focus);
                        isOpen = false;
                        ToastUtil.show(bean.getMsg());
                    }
                }, true);
    }

    @Override
    protected void OnActivityResume() {
        // Refreshes the cart badges each time the page resumes, so changes made on the cart page
        // appear on return.
        getCartListData();
    }

    @Override
    protected boolean subscribeEvent() {
        // Returning true opts this activity into event subscription; getAgainRequestEvent is the
        // subscriber here.
        return true;
    }

    @Override
    public boolean isActivitySlideBack() {
        // A slide-back gesture finishes the activity directly and returns false.
        finishActivity();
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Formats the counter as one-based position over mBannerSize.
        mBannerSelectedNumber.setText(position + 1 + "/" + mBannerSize);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // The SKU dialog state passed below is 0 for viewing specifications, 1 for adding to the
        // cart and 2 for buying now. Add-to-cart and buy-now send guests to the login screen
        // first; viewing specifications does not need a login.
        switch (v.getId()) {
            case R.id.cart_layout1:
            case R.id.cart_layout2:
                loginLaunchActivity(CartShoppingActivity3.class);
                break;
            case R.id.thumb_up_view:
                // The thumb animation starts before the favourite request, and its end callback
                // draws the icon from isOpen.
                mThumbUpView.startAnimation(animation);
                linkStatus();
                break;
            case R.id.coupons_layout:
                if (mCoupons != null && mCoupons.size() > 0) {
                    CouponsDialog();
                } else {
                    ToastUtils.show(mActivity, "没可领取优惠券");
                }
                break;
            case R.id.goods_details_back_task1:
            case R.id.goods_details_back_task2:
                finishActivity();
                break;
            case R.id.specifications_layout://显示商品规格
                showSkuDialog( 0);
                break;
            case R.id.customer_service_layout://客服信息
                qiyukfStart();
                break;
            case R.id.add_shopping_cart_button://加入购物车
                if (PreferenceManager.isLogin()) {
                    showSkuDialog(1);
                } else {
                    getAuthUtil().skipActivity(BjLoginActivity.class);
                }
                break;
            case R.id.buy_now://立即拍下
                if (PreferenceManager.isLogin()) {
                    showSkuDialog(2);
                } else {
                    getAuthUtil().skipActivity(BjLoginActivity.class);
                }
                break;
            case R.id.expand_btn://参数展开
                // Flips the parameter table between collapsed and expanded, swaps the button icon,
                // and redraws the current adapter if one exists.
                isExpand = !isExpand;
                if (isExpand) {
                    mExpandBtn.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.pack_up));
                } else {
                    mExpandBtn.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.expand));
                }
                if (mGoodsConfigAdapter != null) {
                    mGoodsConfigAdapter.setIfExpand(isExpand);
                    mGoodsConfigAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.network_erorr_text:
                // The retry re-renders from data already held, or reruns the request chain while
                // any of it is still missing.
                if (mGoodsDetailsdata == null || mGoodsSpecificationData == null || mGoodsDetailsReviewData == null) {
                    requestService(mGoodsId, getIntent().getBooleanExtra("isSpuId", false));
                } else {
                    loadData();
                }
                break;
            case R.id.pop_menu1:
                DropPopMenu(mPopMenu1);
                break;
            case R.id.pop_menu2:
                DropPopMenu(mPopMenu2);
                break;
            case R.id.no_reason_to_return_layout://无理由退货
                // The guarantee popup opens only when the detail data lists at least one
                // guarantee; otherwise the tap does nothing.
                List<GoodsDetailsBean2.ResponseBean.DataBean.GuaranteeListBean> guaranteeList = mGoodsDetailsdata.getGuaranteeList();
                if (guaranteeList != null && guaranteeList.size() > 0) {
                    noReasonToReturnDialog();
                }
                break;
            case R.id.all_evaluation:
                // Passes the goodsId and the first review page already loaded to the full review
                // screen.
                Bundle bundle = new Bundle();
                bundle.putString("goodsId",mGoodsId);//传递goodsId
                bundle.putParcelable("goodsDetailsReviewData",mGoodsDetailsReviewData);//传递评价
                launchActivity(GoodsCommentActivity.class,bundle);//跳转到查看所有评价界面
                break;
        }
    }

    private void showSkuDialog( int state) {
        // A null Product means the specification response is missing, and the user is asked to try
        // again.
        Product data1=processingSKUData();//产生Product对象
        if (data1 != null) {
            // The dialog and its callbacks are created once per load. setData runs only on that
            // creation; later calls reuse the dialog and change only its state and range price.
            if (dialog == null) {
                dialog = new ProductSkuDialog(mActivity);
                dialog.setData(state, data1, null, new ProductSkuDialog.Callback() {
                    @Override
                    public void onAdded(Sku data, int quantity) {
                        // Add-to-cart from the dialog sends the chosen SKU and quantity to the
                        // cart service.
                        addCartService(data, quantity);
                    }

                    @Override
                    public void onSubmit(Sku data, int quantity) {
                        // Buy-now skips the cart and hands the chosen product id and quantity as a
                        // one-entry JSON list to the order submission screen.
                        ArrayList<JsonRootBean> rootBeanArrayList = AddTheItemToTheShoppingCart(data, quantity);
                        String json =mGson.toJson(rootBeanArrayList);
                        Intent intent = new Intent(mActivity, CartSubmitOrdersActivity.class);
                        intent.putExtra("state", "goodsColorChoices");
                        intent.putExtra("json", json);
                        mActivity.startActivity(intent);
                    }
                });
            }else{
                dialog.setState(state);
            }
            dialog.setQuantityLayoutshow(true);
            dialog.setRangPrice(mRangePrice);
            dialog.show();
        }else{
            ToastUtils.show(mActivity, "请求失败,请重新操作");
        }
    }

    private void addCartService(Sku data, int quantity) {
        // The cart request carries the login elements plus osType, the quantity and the SKU id as
        // productId.
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        map.put("osType", "android");
        map.put("quantity",String.valueOf(quantity));
        map.put("productId",data.getId());
        ArrayList<JsonRootBean> jsonRootBeans = AddTheItemToTheShoppingCart(data, quantity);
        String json = mGson.toJson(jsonRootBeans);
        mApiSpecificationsService.addShoppingCart(mActivity, map, new TypeToken<AddShoppingCartListBean>() {
                }, new HttpCallBack<AddShoppingCartListBean>() {
                    @Override
                    public void businessSuccess(AddShoppingCartListBean bean) {
                        //重新获取购物车数据及个数
                        getCartListData();
                        ToastUtils.show(mActivity, "成功添加商品");
                    }

                    @Override
                    public void businessError(ErrorBean bean) {
                        ToastUtils.show(mActivity, "添加失败,请检查网络");
                    }
                });
    }
    /**
     * Wraps a single product id and quantity in a list, the shape both the cart and the order
     * screen take. The SKU id is parsed as an int, which holds because processingSKUData builds it
     * from a numeric productId.
     */
    private ArrayList<JsonRootBean> AddTheItemToTheShoppingCart(Sku data, int quantity) {
        ArrayList<JsonRootBean> jsonRootBeans = new ArrayList<>();
        JsonRootBean jsonRootBean = new JsonRootBean();
        jsonRootBean.setProductId(Integer.parseInt(data.getId()));//单品id
        jsonRootBean.setQuantity(quantity);//数量
        jsonRootBeans.add(jsonRootBean);
        return jsonRootBeans;
    }

    /**
     * Turns the specification response into the dialog's Product. Each product's key lists
     * "groupId:specId" pairs separated by ";". A spec belongs to the product when the key contains
     * its pair, and each match adds an attribute of group name and spec name to the SKU together
     * with the product's id, price, image and stock.
     */
    private Product processingSKUData() {
        List<Sku> skuList = new ArrayList<>();//存储多组数据
        if (mGoodsSpecificationData != null){//判断商品数据是否为空
            GoodsInfoBean2.ResponseBean response = mGoodsSpecificationData.getResponse();//获得商品数据对象
            if (response != null) {
                List<GoodsInfoBean2.ResponseBean.SkuDataBean.ProductListBean> productList = response.getSkuData().getProductList();//获得数据库商品组合列表
                ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroupList = response.getSpecGroupList();//获得商品规格表列表
                for (int i = 0; i < productList.size(); i++) {
                    String key = productList.get(i).getKey();//获得指定商品库存记录的组合
                    // For a key such as "1:10;2:20" the length is 2, and each pass creates a new
                    // SKU filled from every group and spec matching the key; only the first is kept.
                    int length = key.split(";").length;//将商品组合分割，排列成数组，并获得数组的长度
                    for (int j = 0; j < length; j++) {
                        Sku sku=new Sku();
                        for (int k = 0; k < specGroupList.size(); k++) {
                            long groupId = specGroupList.get(k).getGroupId();
                            List<GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean> specList = specGroupList.get(k).getSpecList();
                            for (int l = 0; l < specList.size(); l++) {
                                if((";" + key + ";").contains(";" + groupId +":"+ specList.get(l).getSpecId() + ";")){
                                    sku.setId(String.valueOf(productList.get(i).getProductId()));
                                    sku.setSellingPrice(productList.get(i).getPrice());
                                    if(productList.get(i).getImageUrl()!=null){
                                        sku.setMainImage(productList.get(i).getImageUrl());
                                    }
                                    // Any nonzero stock marks the SKU as in stock; zero leaves the
                                    // flag at the Sku default.
                                    int stock = productList.get(i).getStock();
                                    sku.setStockQuantity(stock);
                                    if (stock!=0) {
                                        sku.setInStock(true);
                                    }
                                    String groupName = specGroupList.get(k).getGroupName();
                                    String specName = specGroupList.get(k).getSpecList().get(l).getSpecName();
                                    List<SkuAttribute> skuAttributeList = sku.getAttributes();
                                    // The first matching attribute creates the list; later matches
                                    // for the same SKU append to the list it already holds.
                                    if (skuAttributeList != null) {
                                        SkuAttribute skuAttribute=new SkuAttribute();
                                        skuAttribute.setKey(groupName);
                                        skuAttribute.setValue(specName);
                                        skuAttributeList.add(skuAttribute);
                                        sku.setAttributes(skuAttributeList);
                                    } else {
                                        skuAttributeList = new ArrayList<>();
                                        SkuAttribute skuAttribute=new SkuAttribute();
                                        skuAttribute.setKey(groupName);
                                        skuAttribute.setValue(specName);
                                        skuAttributeList.add(skuAttribute);
                                    }
                                    sku.setAttributes(skuAttributeList);
                                }
                            }
                        }
                        if (j == 0 && sku.getId() != null) {
                            skuList.add(sku);
                        }
                    }
                }
                // The Product takes its image and id from the goods in the same response. A null
                // specification or response returns null, which showSkuDialog reports to the user.
                Product data1=new Product();
                String image = mGoodsSpecificationData.getResponse().getGoods().getImage();
                long goodsId = mGoodsSpecificationData.getResponse().getGoods().getGoodsId();
                data1.setMainImage(image);
                data1.setId(String.valueOf(goodsId));
                data1.setSkus(skuList);
                return data1;
            }
        }
        return null;
    }

    private void linkStatus() {
        // Logged-in users toggle the favourite based on isOpen. Guests see the not-followed icon
        // and are sent to login without any request.
        if (PreferenceManager.isLogin()) {
            if (!isOpen) {
                Attetion();
            } else {
                cancelAttetion();
            }
        } else {
            mThumbUpView.setBackgroundResource(R.mipmap.no_focus);
            isOpen = false;
            getAuthUtil().skipActivity(BjLoginActivity.class);
        }
    }

    /**
     * A bottom popup listing the guarantees from the detail response. The activity is dimmed to
     * 0.5 while it is open, and both dismissing it and the complete button restore full opacity.
     */
    private void noReasonToReturnDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.no_reason_to_return_dialog_layout, null);
        final PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);//设置动画
        setBackgroundAlpha(0.5f);
        window.showAtLocation((View) findViewById(R.id.goods_details_layout), Gravity.BOTTOM, 0, 0);
        ListView basicServicesLv = layout.findViewById(R.id.basic_services_lv);
        Button completeBtn = layout.findViewById(R.id.complete_btn);
        basicServicesLv.setFocusable(false);
        BasicCervicesAdapter basicCervicesAdapter = new BasicCervicesAdapter(mActivity);
        basicCervicesAdapter.setData(mGoodsDetailsdata.getGuaranteeList());
        basicServicesLv.setAdapter(basicCervicesAdapter);
        //监听
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Same pattern as the guarantee popup, but listing the coupons from the specification response
     * over the ColorDrawable background set below.
     */
    private void CouponsDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.coupons_layout, null);
        final PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        // 实例化ColorDrawable
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        window.setBackgroundDrawable(colorDrawable);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);//设置动画
        setBackgroundAlpha(0.5f);
        window.showAtLocation((View) findViewById(R.id.goods_details_layout), Gravity.BOTTOM, 0, 0);
        ListView couponLv = layout.findViewById(R.id.coupon_lv);
        Button couponBtn = layout.findViewById(R.id.coupon_btn);
        couponLv.setFocusable(false);
        GoodsCouponsAdapter goodsCouponsAdapter = new GoodsCouponsAdapter(mActivity);
        goodsCouponsAdapter.setData(mCoupons);
        couponLv.setAdapter(goodsCouponsAdapter);
        //监听
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        couponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the whole activity window's alpha, so 0.5 dims the page behind a popup and 1
     * restores it. FLAG_DIM_BEHIND is added on every call, including the restoring one.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 弹出框菜单
     *
     * @param v
     */
    private void DropPopMenu(View v) {
        // Opens the drop-down menu at the tapped toolbar button. The menu item ids from
        // getMenuList select home, customer service, share or messages; the messages entry goes
        // through the login check.
        final DropPopMenu popMenu = new DropPopMenu(this);
        popMenu.setTriangleIndicatorViewColor(0xffffffff);
        popMenu.setIsShowIcon(true);
        popMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        popMenu.setItemTextColor(0xff000000);
        // 设置监听
        popMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
                Intent intent = new Intent(mActivity, MainActivity.class);
                switch (menuItem.getItemId()) {
                    case 1:
                        // Home starts MainActivity on its home page and closes this detail page.
                        intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                        startActivity(intent);
                        finishActivity();
                        break;
                    case 2:
                        qiyukfStart();
                        break;
                    case 3:
                        showShare();
                        break;
                    case 4:
                        LoginLaunchActivity(MessageListActivity.class);
                        break;
                }
            }
        });
        // 设置弹出框菜单上的项
        popMenu.setMenuList(getMenuList());
        popMenu.show(v);
    }

    private void LoginLaunchActivity(Class clz) {
        // Forwards to the base class's login-checked launch.
        loginLaunchActivity(clz);
    }

    /**
     * 分享
     */
    private void showShare() {
        // Requests a share code for this goods by its spuId. A null or empty code shows a failure
        // toast instead of the share dialog.
        MapUtils mapUtils = new MapUtils();
        //商品分享type传goods，params传商品spuId
        mapUtils.putParameter("type", "goods");
        mapUtils.putParameter("params", String.valueOf(mSpuId));
        mApiSpecificationsService.getShareCodeService(mActivity, mapUtils.getParameters(), new TypeToken<ShareCodeBean>() {
        }, new HttpCallBack<ShareCodeBean>() {
            @Override
            public void businessSuccess(ShareCodeBean bean) {
                String code = bean.getResponse().getCode();
                if (code != null && code.length() > 0) {
                    ShareCouponDialog shareCouponDialog = new ShareCouponDialog(mActivity);
                    shareCouponDialog.setShareCode(code);
                    shareCouponDialog.show();
                } else {
                    ToastUtils.show(mActivity, "分享失败");
                }
            }

            @Override
            public void businessError(ErrorBean bean) {
                ToastUtils.show(mActivity, "请求失败");
            }
        });

    }

    @Override
    public List<MenuItem> getMenuList() {
        // The ids given here (1 home, 2 service, 3 share, 4 messages) are the values the switch in
        // DropPopMenu matches, so the list order and the ids must stay in step with it.
        List<MenuItem> list = new ArrayList<MenuItem>();
        list.add(new MenuItem(R.mipmap.tab_home_normal, ITEM_ONE, "首页"));
        list.add(new MenuItem(R.mipmap.customer_service, ITEM_SERVICE, "客服"));
        list.add(new MenuItem(R.mipmap.share_img, ITEM_SHARE, "分享"));
        list.add(new MenuItem(R.mipmap.message_black, ITEM_TWO, "消息"));
        return list;
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void setNetworkChanged(int networkStatus) {
        // Status 0 shows the error layout and attaches the retry click (see onClick); status 1
        // hides it. Other values change nothing.
        switch (networkStatus) {
            case 0://网络有问题
                mNetworkErorrLayout.setVisibility(View.VISIBLE);
                mNetworkErorrText.setOnClickListener(this);
                break;
            case 1://网络没问题
                mNetworkErorrLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void OnActivityDestroy() {
        addUnreadCountChangeListener(false);
    }

    /**
     * Menu item ids used by getMenuList. Their literal values are what the menu switch matches;
     * ITEM_TWO is the messages entry.
     */
    private static final int ITEM_ONE = 1;
    private static final int ITEM_TWO = 4;
    private static final int ITEM_SERVICE = 2;
    private static final int ITEM_SHARE = 3;
    /**
     * Toolbar fade distance set once the banner is laid out: pager height minus toolbar height.
     * Until then it is 0.
     */
    private int mHeight;

    /**
     * 规格变更后重新请求商品数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getAgainRequestEvent(AgainRequestEvent event) {
        // A specification change carries new specification data and a parameter bean. The goodsId
        // is taken from the new data and the whole chain runs again by goodsId; loadData then
        // applies the stored unit and spec groups.
        mChangeGoodsSpecificationData = event.getmGoodsSpecificationData();
        mGoodsId = String.valueOf(mChangeGoodsSpecificationData.getResponse().getGoods().getGoodsId());
        mGoodsParameterSynchronization = event.getmGoodsParameterSynchronization();
        requestService(String.valueOf(mGoodsId), false);
    }

    /**
     * 给评论添加点击事件
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any tap on a review opens the full review screen with the same data as "all reviews";
        // the tapped position is not passed on.
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", mGoodsId);
        bundle.putParcelable("goodsDetailsReviewData", mGoodsDetailsReviewData);//传递评价
        launchActivity(GoodsCommentActivity.class, bundle);
    }

    @Override
    public void OnBannerClick(int position) {

    }
}
