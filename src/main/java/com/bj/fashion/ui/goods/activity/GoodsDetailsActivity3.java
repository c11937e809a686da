/*
 * Shows one product's detail page: an image and video banner, prices, specification and parameter
 * sync, an HTML description, recommendations, reviews, coupons, favourite state and cart and
 * service badges. getData reads the goods or SPU id from the intent and starts a chain of
 * requests: requestService, then getGoodsDetails, then getGoodsSpecification. Only the last
 * success calls isAttention and loadData, which fills every section from the fields the earlier
 * steps stored. Each step overwrites mGoodsId from its response, and any failure in the chain
 * dismisses the progress dialog. An AgainRequestEvent from the spec chooser re-runs the chain with
 * the new SKU, and loadData then applies the synced attributes. The scroll listener fades the
 * toolbar, shows or hides the floating button and moves the tab indicator, while tab taps scroll
 * the page.
 */
package com.bj.fashion.ui.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.viewpager.widget.ViewPager;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.StatusbarColorUtils;
import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;
import cn.bj.utillibrary.util.UnitUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.LocalBean.GoodsParameterSynchronizationBean;
import com.bj.fashion.bean.Responses.AttetionBean;
import com.bj.fashion.bean.Responses.CartListBean2;
import com.bj.fashion.bean.Responses.CouponData;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.GoodsDetailsBean2;
import com.bj.fashion.bean.Responses.GoodsDetailsReviewBean2;
import com.bj.fashion.bean.Responses.GoodsInfoBean2;
import com.bj.fashion.bean.Responses.IsAttentionBean;
import com.bj.fashion.bean.Responses.MemberFavoriteDeleteFavoriteBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APICartServiceModelmpl;
import com.bj.fashion.data.remove.APICouponModelImpl;
import com.bj.fashion.data.remove.APIGoodsDetailsModelmpl2;
import com.bj.fashion.data.remove.APIMyAttentionModelmpl;
import com.bj.fashion.data.remove.IAPICouponModel;
import com.bj.fashion.event.AgainRequestEvent;
import com.bj.fashion.event.PlayerControlEvent;
import com.bj.fashion.manager.AnimatorUtil;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.QiyuManager;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.cart.activitys.CartShoppingActivity3;
import com.bj.fashion.ui.goods.adapter.GoodsConfigAdapter3;
import com.bj.fashion.ui.goods.adapter.GoodsCouponsAdapter;
import com.bj.fashion.ui.goods.adapter.GoodsImagePagerAdapter;
import com.bj.fashion.ui.goods.adapter.GoodsRecommendedViewpagerAdapter;
import com.bj.fashion.ui.goods.adapter.PraiseListAdapter3;
import com.bj.fashion.ui.goods.fragment.GoodsImagePagerFragment;
import com.bj.fashion.ui.goods.fragment.GoodsRecommendedItemFragment;
import com.bj.fashion.ui.goods.fragment.GoodsVideoFragment;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.MessageListActivity;
import com.bj.fashion.view.BezierBannerDot;
import com.bj.fashion.view.ColourAtlaDialog;
import com.bj.fashion.view.ImageShowActivity;
import com.bj.fashion.view.NoGoodsScrollListView;
import com.bj.fashion.view.NoScrollListView;
import com.bj.fashion.view.NoScrollWebView;
import com.bj.fashion.view.ScrollChangedScrollView;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jkdsking.banner.listener.OnBannerListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.willy.ratingbar.ScaleRatingBar;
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
 * 商品详情界面
 */
public class GoodsDetailsActivity3 extends BaseActivity implements OnBannerListener, ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {
    //购物车
    private RelativeLayout mCartLayout1;
    //三个点
    private RelativeLayout mPopMenu1;
    //退出按钮
    private RelativeLayout mQuit1;
    //悬浮标题
    private RelativeLayout mGoodsDetailsToolBarLayout;
    //商品详情
    private RelativeLayout mGoodsDetailsInfoLayout;
    //购物车图标
    private ImageView mGoodsDetailsToolBarImg;
    //第一个图标
    private RelativeLayout mGoodsDetailsToolBar1;
    //第二个图标
    private RelativeLayout mGoodsDetailsToolBar2;
    //第二个三个点
    private RelativeLayout mPopMenu2;
    //第二个退出
    private RelativeLayout mQuit2;
    //购物车
    private RelativeLayout mCartLayout2;
    //小红点
    private QBadgeView mCartBadgeView, mCart2BadgeView, mServiceBadgeView;
    //我的客服
    private RelativeLayout mCustomerService;
    //规格选择器
    private RelativeLayout mSpecificationLayout;
    //颜色图像
    private ImageView mSpecificationColor;
    //加入购物车按钮
    private Button mAddShoppingCartButton;
    //购买按钮
    private TextView mBuyNow;
    //优惠券
    private RelativeLayout mCouponsLayout;
    //优惠券信息
    private TextView mCouponsText;

    //参数同步
    private TextView mParameterSynchronization;

    //参数列表
    private NoScrollListView mParameterList;

    //参数折叠按钮
    private ImageView mExpandBtn;
    /**
     * 参数列表适配器
     */
    private GoodsConfigAdapter3 mGoodsConfigAdapter;

    private Gson mGson;
    private GoodsDetailsActivity3 mActivity;
    /**
     * True only after a finger-down on the scroll view and cleared on every tab tap. Scroll-driven
     * tab updates happen only while it is true, so the smooth scroll started by a tab tap cannot
     * move the indicator to a different tab.
     */
    private boolean tagFlag;
    /**
     * 标题栏透明度渐变的滚动高度
     */
    private int mHeight;
    /**
     * 到顶部标志
     */
    private boolean isOnTop;
    /**
     * 网络错误图片
     */
    private RelativeLayout mNetworkErorrLayout;
    /**
     * 网络错误重新刷新
     */
    private TextView mNetworkErorrText;
    /**
     * 轮播图适配器
     */
    private GoodsImagePagerAdapter mAdapter;
    /**
     * 商品ID
     */
    private String mGoodsId;

    /**
     * 评论每页条数
     */
    private int mSize = 10;
    /**
     * banner选中序号
     */
    private TextView mBannerSelectedNumber;
    /**
     * videoBtn
     */
    private RadioButton mVideoBtn;
    /**
     * GoodsImageBtn
     */
    private RadioButton mGoodsPhotoBtn;
    /**
     * 3DBtn
     */
    private RadioButton mThreeDBtn;
    /**
     * 网络请求
     */
    private APIGoodsDetailsModelmpl2 mGoodsDerailsService;
    /**
     * 商品详情数据
     */
    private GoodsDetailsBean2.ResponseBean.DataBean mGoodsDetailsdata;

    /**
     * 商品规格数据
     */
    private GoodsInfoBean2 mGoodsSpecificationData;

    /**
     * 修改商品规格数据
     */
    private GoodsInfoBean2 mChangeGoodsSpecificationData;


    /**
     * 商品评论数据
     */
    private GoodsDetailsReviewBean2 mGoodsDetailsReviewData;

    /**
     * 轮播图数据长度
     */
    private int mBannerSize;

    /**
     * 评论页码
     */
    private int mPage = 1;

    /**
     * 轮播图
     */
    private ViewPager mGoodsDetailsViewpager;

    /**
     * 商品推荐
     */
    private ViewPager mGoodsRecommendedViewpager;

    /**
     * RadioGroup
     */
    private RadioGroup mRadioGroup;

    /**
     * 商品标题
     */
    private TextView mGoodsTitle;

    /**
     * 商品评论分享
     */
    private RelativeLayout mEvaluationLayout;

    /**
     * 商品评价为空
     */
    private RelativeLayout mNoEvaluationLayout;

    /**
     * 商品评论分享
     */
    private NoGoodsScrollListView mEvaluationShow;

    /**
     * 评分星级
     */
    private ScaleRatingBar mRatingTotal;

    /**
     * 好评率
     */
    private TextView mFavorableRate;

    /**
     * 零售价格
     */
    private TextView mTvNewPrice;
    /**
     * 市场价格
     */
    private TextView mTvOldPrice;
    /**
     * /米
     */
    private TextView mUnits;
    /**
     * 锚点
     */
    private TextView mDetailsAnchor, mPvaluateAnchor;
    /**
     * 参数同步数据
     */
    private GoodsParameterSynchronizationBean mGoodsParameterSynchronization;
    //收藏网络请求
    private APIMyAttentionModelmpl mAttentionService;
    /**
     * Favourite toggle. Its background is switched between the focus and no_focus images to
     * reflect isOpen.
     */
    private ImageView mThumbUpView;
    //是否关注状态
    private boolean isOpen;
    /**
     * Loaded in getData and given its end listener in setListener, so getData must run first. When
     * it ends it repaints the favourite icon from whatever isOpen holds at that moment.
     */
    private Animation animation;
    /**
     * Scroll container for the whole page. Its scroll offset drives toolbar alpha, floating-button
     * visibility and tab selection, and tab taps and the floating button scroll it.
     */
    private ScrollChangedScrollView mSvContentView;
    private ImageView mGoodsDetailsImg;
    private LinearLayout mLlContentView;
    /**
     * 立即购买
     */
    private static final int BUY_NOW = 1;
    /**
     * 加入购物车
     */
    private static final int ADD_SHOPPING_CART = 0;

    private static final int REQUESTCODE = 1;
    private static final int RETURNCODE = 2;

    //商品SPU ID
    private String mSpuId;

    //商品编码
    private int mProductId;
    private String mShareUrl;

    /**
     * selectedType values sent to GoodsColorChoicesActivity3: UNCERTAIN for the spec row,
     * ADD_SHOPPING_CART (0) and BUY_NOW (1) for the bottom buttons. The ITEM_* values are the menu
     * item ids built in getMenuList and switched on in DropPopMenu.
     */
    private static final int UNCERTAIN = 2;
    private static final int ITEM_ONE = 1;
    private static final int ITEM_TWO = 4;
    private static final int ITEM_SERVICE = 2;
    private static final int ITEM_SHARE = 3;
    /**
     * Renders the product introduction HTML. mWebSettings is kept in a field so the web client can
     * re-enable network images once the page finishes.
     */
    private NoScrollWebView mWvDetail;
    private WebSettings mWebSettings;
    private boolean isShow = true;

    /**
     * Every SKU's price and market price are refilled by setPrice on each load, then sorted so
     * index 0 is the minimum and the last index the maximum.
     */
    private List<Double> mPriceList = new ArrayList<>();
    private List<Double> mMarkerPriceList = new ArrayList<>();
    private BezierBannerDot mDotsIndicator;
    /**
     * Tab captions in index order 0, 1, 2. The scroll targets in the tab listener and the indices
     * passed to refreshContent2NavigationFlag refer to these positions.
     */
    private String[] tabTxt = new String[]{"宝贝", "详情", "评价"};
    private Boolean isSelected = true;
    private TabLayout mGoodsDetailsTab;
    private String mColorData;
    private ImageView mCheckColourAtlaBtn;
    private RelativeLayout mAttention;
    private RelativeLayout mParameterLayout;
    private FloatingActionButton mFloatingAb;
    private boolean isInitializeFAB = false;
    /**
     * Coupons from the goods-data response. They feed the coupon summary text, the coupon popup
     * list and receiveCouponService, which indexes this same list by the popup row position.
     */
    private List<GoodsInfoBean2.ResponseBean.CouponsBean> mCoupons;
    IAPICouponModel iapiCouponModel = new APICouponModelImpl();
    /**
     * Tab index computed on the previous scroll callback. A change of index releases
     * mContent2NavigateFlagInnerLock so the indicator is moved at most once per index change.
     */
    private int mLastTagIndex = 0;
    private boolean mContent2NavigateFlagInnerLock = false;
    /**
     * Filled by addView after each load with the details anchor followed by the evaluate anchor
     * twice, one entry per tab after the first.
     */
    private List<View> mAimingPointList;
    /**
     * 展开商品参数标识
     */
    private boolean isExpand = false;


    /**
     * Layout inflated by BaseActivity. All findViewById calls in the init* methods look up ids in
     * it.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.goods_details_layout2;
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
    protected boolean subscribeEvent() {
        return true;
    }

    @Override
    protected void initView() {
        mActivity = this;
        StatusbarColorUtils.setStatusBarDarkIcon(GoodsDetailsActivity3.this, false);
        initToolbarView();
        initBottomBar();
        initGoodsInfoView();
        // 对应第三个tab里面商品的描述和评论信息
        initThreeView();

    }

    @Override
    protected void keyDown() {

    }

    /**
     * Refreshes the cart badge every time the page returns to the foreground, for example after
     * visiting the cart.
     */
    @Override
    protected void OnActivityResume() {
        getCartListData();

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {
        addUnreadCountChangeListener(false);
    }

    /**
     * Finishes the activity itself and returns false, so the base class does not run its own
     * slide-back handling as well.
     */
    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Builds a 1-based counter, for example position 2 with mBannerSize 5 gives "3/5".
     */
    @Override
    public void onPageSelected(int position) {
        mBannerSelectedNumber.setText(position + 1 + "/" + mBannerSize);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void OnBannerClick(int position) {
    }

    /**
     * Runs the initial load. The tabs are added here before any listener reacts, and
     * requestService starts the request chain.
     */
    @Override
    protected void getData() {
        // Must be loaded before setListener calls animation.setAnimationListener, or that call has
        // nothing to attach to.
        animation = AnimationUtils.loadAnimation(GoodsDetailsActivity3.this, R.anim.link_anim);
        addUnreadCountChangeListener(true);
        getCartListData();
        // One tab per caption, in tabTxt order, so tab positions match the scroll switch in
        // setListener.
        for (int i = 0; i < tabTxt.length; i++) {
            mGoodsDetailsTab.addTab(mGoodsDetailsTab.newTab().setText(tabTxt[i]));
        }

        Intent intent = getIntent();
        mGoodsId = intent.getStringExtra("goodsId");
        mSpuId = intent.getStringExtra("spuId");
        // Chooses which id requestService sends. When true the spuId extra is used, otherwise the
        // goodsId extra.
        boolean isSpuId = intent.getBooleanExtra("isSpuId", false);
        mGson = new Gson();
        mAttentionService = new APIMyAttentionModelmpl();

        // Starts the chain that ends in loadData. The progress dialog shown there is dismissed by
        // whichever step finishes or fails last.
        requestService(mGoodsId, isSpuId);
    }

    /**
     * 添加标题
     */
    private void addView() {
        // Recreated on every load so repeated loads do not grow the list.
        mAimingPointList = new ArrayList<>();
        mAimingPointList.add(mDetailsAnchor);
        mAimingPointList.add(mPvaluateAnchor);
        mAimingPointList.add(mPvaluateAnchor);
    }

    /**
     * 商品详情网络请求
     *
     * @param goodsId
     */
    private void requestService(String goodsId, boolean isSpuId) {
        // Shown once here and dismissed by the step that fails, or by getGoodsSpecification at the
        // end of the chain.
        showProgressDialog();
        mGoodsDerailsService = new APIGoodsDetailsModelmpl2();
        Map<String, String> options;
        // Logged-in users send the login identification map with the id added. Guests send a map
        // holding only the id.
        if (PreferenceManager.isLogin()) {
            LoginIdentification loginIdentification = new LoginIdentification();
            options = loginIdentification.getLoginThreeElements();
        } else {
            options = new HashMap<>();
        }

        // The SPU branch reads the field mSpuId taken from the intent and ignores the goodsId
        // argument.
        if (isSpuId) {
            options.put("spuId", mSpuId);
        } else {
            options.put("goodsId", goodsId);
        }

        // First step of the chain. It stores the colour-atlas data, recommendations and share URL
        // before resultCode is checked, so these fields are set even on a business failure.
        mGoodsDerailsService.getGoodsDetail(mActivity, new TypeToken<GoodsDetailsBean2>() {
        }, options, new HttpCallBack<GoodsDetailsBean2>() {
            @Override
            public void businessSuccess(GoodsDetailsBean2 data) {
                // Null when the product has no colour atlas. The check at the end of this callback
                // hides the colour button in that case.
                mColorData = data.getResponse().getColor();
                GoodsDetailsBean2.ResponseBean.DataBean dataBean = data.getResponse().getData();
                mRecommends = data.getResponse().getRecommends();
                mShareUrl = data.getResponse().getShareUrl();
                String resultCode = data.getResponse().getResultCode();
                data.getResponse().getErrorCode();
                // On success the resolved goods id from the response replaces mGoodsId, so an SPU
                // lookup is turned into a concrete goods id before getGoodsDetails uses it.
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    mGoodsDetailsdata = dataBean;
                    mProductId = dataBean.getProductId();
                    mGoodsId = String.valueOf(mGoodsDetailsdata.getGoodsId());
                    // 商品详情图文、banner、推荐请求数据
                    getGoodsDetails();
                } else {
                    //dismiss
                    dismissProgressDialog();
                    //show
                    cn.bj.utillibrary.util.ToastUtil.show(data.getResponse().getErrorCodeMsg());
                }

                // Evaluated for both result codes, so the colour button always matches the latest
                // response.
                if (mColorData == null)
                    mCheckColourAtlaBtn.setVisibility(View.GONE);
                else
                    mCheckColourAtlaBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void businessError(ErrorBean error) {
                //dismiss
                dismissProgressDialog();
            }
        });
    }

    /**
     * 商品详情图文、banner、推荐请求
     */
    private void getGoodsDetails() {
        // Hides the floating toolbar and shows a placeholder price until setPrice writes the real
        // values.
        mGoodsDetailsToolBarLayout.setAlpha(0);
        mTvNewPrice.setText("0/米");
        // Sends the resolved mGoodsId together with the device type.
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("goodsId", mGoodsId);
        mapUtils.putParameter("deviceType", "android");

        // Second step of the chain. On success it keeps the whole response as
        // mGoodsSpecificationData, which setPrice, loadData and the spec chooser all read.
        mGoodsDerailsService.getGoodsData(mActivity, new TypeToken<GoodsInfoBean2>() {
        }, mapUtils, new HttpCallBack<GoodsInfoBean2>() {
            @Override
            public void businessSuccess(GoodsInfoBean2 data) {
                String resultCode = data.getResponse().getResultCode();
                // The coupon row's visibility is decided before resultCode is checked, so it
                // tracks this response even when the step fails.
                mCoupons = data.getResponse().getCoupons();
                if (mCoupons == null || mCoupons.size() == 0)
                    mCouponsLayout.setVisibility(View.GONE);
                else
                    mCouponsLayout.setVisibility(View.VISIBLE);
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    mGoodsSpecificationData = data;
                    // Replaces mGoodsId with the id inside the goods-data response before the
                    // review request uses it.
                    mGoodsId = String.valueOf(data.getResponse().getGoods().getGoodsId());
                    getGoodsSpecification();
                } else {
                    dismissProgressDialog();
                    cn.bj.utillibrary.util.ToastUtil.show(data.getReturnMsg());
                }
            }

            @Override
            public void businessError(ErrorBean error) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 商品规格评论请求
     */
    private void getGoodsSpecification() {
        // Requests review page mPage with mSize entries, which is page 1 with 10 entries, since
        // neither field changes in this class.
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("goodsId", mGoodsId);
        mapUtils.putParameter("page", String.valueOf(mPage));
        mapUtils.putParameter("size", String.valueOf(mSize));

        // Last step of the chain. It closes the progress dialog on both outcomes and shows the
        // server message on failure.
        mGoodsDerailsService.getGoodsDetailsReview(mActivity, new TypeToken<GoodsDetailsReviewBean2>() {
        }, mapUtils, new HttpCallBack<GoodsDetailsReviewBean2>() {
            @Override
            public void businessSuccess(GoodsDetailsReviewBean2 data) {
                String resultCode = data.getResponse().getResultCode();
                data.getResponse().getErrorCode();

                // Only a successful review response populates the page. isAttention runs alongside
                // loadData, and for a guest its callback redirects to login.
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    mGoodsDetailsReviewData = data;
                    // 用户是否收藏
                    isAttention();
                    loadData();
                } else {
                    //show
                    cn.bj.utillibrary.util.ToastUtil.show(data.getResponse().getErrorCodeMsg());
                }
                //dismiss
                dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean error) {
                //dismiss
                dismissProgressDialog();
                //show
                cn.bj.utillibrary.util.ToastUtil.show(error.getMsg());
            }
        });

    }

    private List<GoodsDetailsBean2.ResponseBean.RecommendsBean> mRecommends;

    /**
     * 加载数据
     */
    private void loadData() {
        // Order matters: setBanner builds mAdapter and mImageData, which the image-view collection
        // below reads. setPrice runs before the parameter-sync block, which then replaces the unit
        // and spec text setPrice wrote.
        setBanner();
        setPrice();
        setWebView();
        setViewpager();
        setParameters();
        setEvaluate();
        addView();

        // Set only by getAgainRequestEvent. After a spec change this block overrides the default
        // "请选择规格" text and unit with the chosen SKU's values.
        if (mGoodsParameterSynchronization != null) {
            mGoodsId = String.valueOf(mGoodsSpecificationData.getResponse().getGoods().getGoodsId());
            String attrAndUnit = mGoodsParameterSynchronization.getAttrAndUnit();
            mGoodsParameterSynchronization.getPrice();
            String unit = mGoodsParameterSynchronization.getUnit();
            String imagePath = mGoodsParameterSynchronization.getImagePath();

            mUnits.setText("/" + unit);
            // An attribute string shorter than 3 characters is treated as no selection and shows
            // the placeholder again.
            if (attrAndUnit.length() < 3)
                mParameterSynchronization.setText("请选择规格");
            else
                mParameterSynchronization.setText(attrAndUnit);

            // Copies the spec groups from the event's data into the freshly loaded spec data, so
            // the chooser reopens with the previous selection state.
            mGoodsSpecificationData.getResponse().setSpecGroupList(mChangeGoodsSpecificationData.getResponse().getSpecGroupList());

            if (imagePath != null) {
                mSpecificationColor.setVisibility(View.GONE);
                GlideImageManager.loadRoundImageViewLoding(mActivity, imagePath, mSpecificationColor, 0, R.mipmap.error_image);
            } else {
                mSpecificationColor.setVisibility(View.GONE);
            }

        }

        // mImageViews is rebuilt to line up one-to-one with the banner pages, which lets
        // onPageSelected index it directly by page position.
        GoodsDetailsBean2.ResponseBean.DataBean.AppVideoParamsBean appVideoParams = mGoodsDetailsdata.getAppVideoParams();
        mImageViews.clear();
        // Without a video every page is a GoodsImagePagerFragment, so the cast holds for all
        // pages.
        if (appVideoParams == null) {
            final List<Fragment> fragmentList = mAdapter.getFragmentList();
            for (int i = 0; i < fragmentList.size(); i++) {
                GoodsImagePagerFragment fragment = (GoodsImagePagerFragment) fragmentList.get(i);
                mImageViews.add(fragment.getImageView());
            }
            mIvs = mImageViews.toArray(new ImageView[mImageViews.size()]);

            // The page-change listener only attaches click handlers on later selections, and page
            // 0 is shown first without a selection event, so its handler is attached here.
            mImageViews.get(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIvs != null) {
                        String[] strings = mImageData.toArray(new String[mImageData.size()]);
                        ImageShowActivity.startImageActivity(mActivity, mIvs, strings, 0);
                    }
                }
            });
        } else {
            // With a video, page 0 is the GoodsVideoFragment. A null placeholder keeps the indices
            // aligned, and the image viewer is given position - 1 because mImageData has no video
            // entry.
            final List<Fragment> fragmentList = mAdapter.getFragmentList();
            for (int i = 0; i < fragmentList.size(); i++) {
                if (i > 0) {
                    GoodsImagePagerFragment fragment = (GoodsImagePagerFragment) fragmentList.get(i);
                    mImageViews.add(fragment.getImageView());
                } else {
                    mImageViews.add(null);
                }
            }
            // 0号位置是视频，不放入查看大图的ImageView
            mIvs = mImageViews.toArray(new ImageView[mImageViews.size()]);
        }
        // Only on the first load: the page is scrolled to the top, and the toolbar alpha is reset
        // again 100 ms later after the posted layout and scroll work has run. Reloads after a spec
        // change keep the current scroll position.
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

    private boolean isFirst = true;

    /**
     * Shows the recommendation pager only when there are recommendations, and the dot indicator
     * only when there is more than one page.
     */
    private void setViewpager() {
        if (mRecommends.size() == 0) {
            mGoodsRecommendedViewpager.setVisibility(View.GONE);
        } else {
            mGoodsRecommendedViewpager.setVisibility(View.VISIBLE);
            GoodsRecommendedViewpagerAdapter adapter = new GoodsRecommendedViewpagerAdapter(getSupportFragmentManager());

            // Six recommendations per page, rounded up. For example 13 items give 13/6 = 2 plus 1
            // for the remainder, so 3 pages, while 12 items give exactly 2.
            int count = mRecommends.size();
            int pageNumber;
            if (count % 6 == 0) {
                pageNumber = count / 6;
            } else {
                pageNumber = count / 6 + 1;
            }
            // With several pages each fragment gets its own slice of up to six recommendations,
            // and a single page gets the full list, both with offset 0. Indicator visibility
            // follows pageNumber.
            for (int i = 0; i < pageNumber; i++) {
                if (pageNumber > 1) {
                    mDotsIndicator.setVisibility(View.VISIBLE);
                    GoodsRecommendedItemFragment fragment = new GoodsRecommendedItemFragment();
                    fragment.setData(new ArrayList<GoodsDetailsBean2.ResponseBean.RecommendsBean>(mRecommends.subList(i * 6, Math.min(count, (i + 1) * 6))), 0);
                    adapter.addFragment(fragment);
                } else {
                    mDotsIndicator.setVisibility(View.GONE);
                    GoodsRecommendedItemFragment fragment = new GoodsRecommendedItemFragment();
                    fragment.setData(mRecommends, 0);
                    adapter.addFragment(fragment);
                }

            }
            // The indicator is attached after the adapter is set, so it sees the final page count.
            mGoodsRecommendedViewpager.setAdapter(adapter);
            mDotsIndicator.attachToViewpager(mGoodsRecommendedViewpager);
        }
    }

    /**
     * A review count of 0 shows the empty-state layout. Otherwise it fills the star rating, the
     * favourable percentage and the review list.
     */
    private void setEvaluate() {
        if (mGoodsDetailsReviewData.getResponse().getCount() == 0) {
            mEvaluationLayout.setVisibility(View.GONE);
            mNoEvaluationLayout.setVisibility(View.VISIBLE);
            mEvaluationShow.setVisibility(View.GONE);
        } else {
            mEvaluationLayout.setVisibility(View.VISIBLE);
            mNoEvaluationLayout.setVisibility(View.GONE);
            mEvaluationShow.setVisibility(View.VISIBLE);
            // 商品评论处理
            int rank = mGoodsDetailsReviewData.getResponse().getRank();
            // rank is an int percentage, cast to float before dividing by 20.
            // For example rank 90 gives a rating of 4.5, and rank 99 gives 4.95.
            float rating = (float) rank / 20;
            mRatingTotal.setRating(rating);
            mFavorableRate.setText(rank + "%");

            PraiseListAdapter3 praiseListAdapter = new PraiseListAdapter3(mActivity, mGoodsDetailsReviewData.getResponse().getList());
            mEvaluationShow.setAdapter(praiseListAdapter);
        }
    }

    /**
     * The parameter list and its expand button appear only when the details response carries at
     * least one parameter. A new adapter keeps the current expanded state.
     */
    private void setParameters() {
        ArrayList<GoodsDetailsBean2.ResponseBean.DataBean.ParameterBean> goodsConfigList = mGoodsDetailsdata.getParameter();
        if (goodsConfigList != null && goodsConfigList.size() != 0) {
            mGoodsConfigAdapter = new GoodsConfigAdapter3(this, goodsConfigList);
            // Reapplies isExpand, so a reload keeps whatever state the expand button last set.
            mGoodsConfigAdapter.setIfExpand(isExpand);
            mParameterList.setAdapter(mGoodsConfigAdapter);
            mParameterList.setVisibility(View.VISIBLE);
            mExpandBtn.setVisibility(View.VISIBLE);
        } else {
            mParameterList.setVisibility(View.GONE);
            mExpandBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 设置加载webView
     */
    private void setWebView() {
        // Renders the introduction HTML inline. Settings are reapplied on every load because a
        // spec change reloads the whole page.
        String introduction = mGoodsDetailsdata.getIntroduction();
        mWebSettings = mWvDetail.getSettings();
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked while the text loads. GoodsDetailWebViewClient lifts the
        // block in onPageFinished.
        mWebSettings.setBlockNetworkImage(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // A null base URL means the HTML is loaded as data. A null introduction would render an
        // empty page.
        mWvDetail.loadDataWithBaseURL(null, introduction, "text/html", "utf-8", null);
        mWvDetail.setWebViewClient(new GoodsDetailWebViewClient());
    }

    /**
     * 设置价格
     */
    private void setPrice() {
        // Collects every SKU's retail and market price from the goods-data response as doubles,
        // then sorts both lists.
        List<GoodsInfoBean2.ResponseBean.SkuDataBean.ProductListBean> data = mGoodsSpecificationData.getResponse().getSkuData().getProductList();
        mPriceList.clear();
        mMarkerPriceList.clear();
        for (int i = 0; i < data.size(); i++) {
            //添加最大、最小价格
            mPriceList.add(Double.valueOf(data.get(i).getPrice()));
            mMarkerPriceList.add(Double.valueOf(data.get(i).getMarkerPrice()));
        }
        //对价格进行排序
        Collections.sort(mPriceList);
        // After sorting, index 0 holds the lowest value and size - 1 the highest. A single SKU
        // makes both indices point to the same entry.
        Collections.sort(mMarkerPriceList);
        //最小价格
        int minPrice = 0;
        //最大价格
        int maxPrice = mPriceList.size() - 1;

        // Min and max are compared by their string forms. Equal values show one price, for example
        // "12.5". Different values show a range joined by "～", such as 10.0 and 15.0.
        String mintPrice = String.valueOf(mPriceList.get(minPrice));
        String maxtPrice = String.valueOf(mPriceList.get(maxPrice));
        String unit = mGoodsDetailsdata.getUnit();
        // Only the retail price is split from the unit, because mUnits shows "/unit" separately.
        // The market price below gets the unit appended to its own text.
        if (mintPrice.equals(maxtPrice)) {
            mTvNewPrice.setText(NumericalValueUtil.getReservedValue(mPriceList.get(minPrice)));
            mUnits.setText("/" + UnitUtil.getUnit(unit));
        } else {
            mTvNewPrice.setText(NumericalValueUtil.getReservedValue(mPriceList.get(minPrice)) + "～" + NumericalValueUtil.getReservedValue(mPriceList.get(maxPrice)));
            mUnits.setText("/" + UnitUtil.getUnit(unit));
        }
        //市场最小价格
        int mintPriceMarker = 0;
        //市场最大价格
        int maxPriceMarker = mMarkerPriceList.size() - 1;
        //最小、最大价格相同时，显示一个，不同时显示区间
        String mintPriceMarker1 = String.valueOf(mMarkerPriceList.get(mintPriceMarker));
        String maxPriceMarker1 = String.valueOf(mMarkerPriceList.get(maxPriceMarker));
        if (mintPriceMarker1.equals(maxPriceMarker1)) {
            mTvOldPrice.setText(NumericalValueUtil.getReservedValue(mMarkerPriceList.get(mintPriceMarker)) + "/" + UnitUtil.getUnit(unit));
        } else {
            mTvOldPrice.setText(NumericalValueUtil.getReservedValue(mMarkerPriceList.get(mintPriceMarker)) + "～" + NumericalValueUtil.getReservedValue(mMarkerPriceList.get(maxPriceMarker)) + "/" + UnitUtil.getUnit(unit));
        }
        //添加中空线
        mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Refreshes mGoodsId from the goods-data response again before the spec chooser and
        // favourite requests read it.
        mGoodsId = String.valueOf(mGoodsSpecificationData.getResponse().getGoods().getGoodsId());
        String imagePath = mGoodsDetailsdata.getImagePath();
        //初始化参数同步
        if (imagePath != null) {
            mSpecificationColor.setVisibility(View.GONE);
            GlideImageManager.loadRoundImageViewLoding(mActivity, imagePath, mSpecificationColor,
                    0, R.mipmap.error_image);
        } else {
            mSpecificationColor.setVisibility(View.GONE);
        }
        mParameterSynchronization.setText("请选择规格");

        // Coupon names are concatenated with no separator and a ";" only after the last one. For
        // example coupons A and B give "AB;".
        StringBuilder builder = new StringBuilder();
        //处理优惠券数据
        for (int i = 0; mCoupons != null && i < mCoupons.size(); i++) {
            if (i == mCoupons.size() - 1)
                builder.append(mCoupons.get(i).getName() + ";");
            else
                builder.append(mCoupons.get(i).getName());
        }
        String couponsData = builder.toString();

        // An empty summary hides the coupon row. This also covers a null coupon list, since the
        // loop condition then never runs.
        if (couponsData.length() != 0)
            mCouponsText.setText(couponsData);
        else
            mCouponsLayout.setVisibility(View.GONE);
    }

    /**
     * 设置banner数据
     */
    private void setBanner() {
        // A fresh adapter is built on every load. Page order is the optional video fragment first,
        // then one image fragment per entry in mImageData.
        mAdapter = new GoodsImagePagerAdapter(getSupportFragmentManager());
        mImageData = mGoodsDetailsdata.getImages();
        mGoodsTitle.setText(mGoodsDetailsdata.getName());

        GoodsDetailsBean2.ResponseBean.DataBean.AppVideoParamsBean appVideoParams = mGoodsDetailsdata.getAppVideoParams();
        // A video adds its own page and makes the video and photo radio buttons visible. Without
        // one both buttons are hidden.
        if (appVideoParams != null) {
            mVideoBtn.setVisibility(View.VISIBLE);
            mGoodsPhotoBtn.setVisibility(View.VISIBLE);
            String image = appVideoParams.getCoverUrl();
            mVideoUrl = appVideoParams.getUrl();

            GoodsVideoFragment fragment = new GoodsVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("image", image);
            bundle.putString("url", mVideoUrl);
            fragment.setArguments(bundle);
            mAdapter.addFragment(fragment);
        } else {
            mVideoBtn.setVisibility(View.GONE);
            mGoodsPhotoBtn.setVisibility(View.GONE);
        }
        // Checked even when the button is hidden. The RadioGroup listener ignores the video id
        // unless the button is visible, so no page jump follows.
        mVideoBtn.setChecked(true);

        for (int i = 0; i < mImageData.size(); i++) {
            GoodsImagePagerFragment fragment = new GoodsImagePagerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("image", mImageData.get(i));
            fragment.setArguments(bundle);
            mAdapter.addFragment(fragment);
        }

        // Keeps up to six pages on each side alive, so fragments near the current page keep their
        // image views, which mImageViews reads.
        mGoodsDetailsViewpager.setOffscreenPageLimit(6);
        mGoodsDetailsViewpager.setAdapter(mAdapter);

        // Runs once after layout. It removes itself first so later layouts do not recompute the
        // value.
        mGoodsDetailsViewpager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGoodsDetailsViewpager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Scroll distance over which the toolbar fades in. For example a 900 px banner
                // under a 150 px toolbar gives 750.
                mHeight = mGoodsDetailsViewpager.getHeight() - mGoodsDetailsToolBarLayout.getHeight();

            }
        });

        // Without a video, page 0 is an image, so the counter starts visible at "1/total". With a
        // video the counter stays hidden on the video page.
        if (mVideoBtn.getVisibility() == View.GONE) {
            mGoodsDetailsViewpager.setCurrentItem(0);
            mBannerSelectedNumberLayout.setVisibility(View.VISIBLE);
            mBannerSelectedNumber.setText("1/" + mAdapter.getCount());
        }
    }

    private String mVideoUrl;


    /**
     * Wires all listeners. It relies on getData having loaded animation and on the init* methods
     * having found every view.
     */
    @Override
    protected void setListener() {
        mQuit1.setOnClickListener(this);
        mQuit2.setOnClickListener(this);
        mCartLayout1.setOnClickListener(this);
        mCartLayout2.setOnClickListener(this);
        mPopMenu1.setOnClickListener(this);
        mPopMenu2.setOnClickListener(this);
        mThumbUpView.setOnClickListener(this);
        mBuyNow.setOnClickListener(this);
        // The add-to-cart button is null-checked before use.
        if (mAddShoppingCartButton != null)
            mAddShoppingCartButton.setOnClickListener(this);
        mCustomerService.setOnClickListener(this);
        mEvaluationShow.setOnItemClickListener(this);
        mCouponsLayout.setOnClickListener(this);
        mCheckColourAtlaBtn.setOnClickListener(this);
        // 参数更多按钮
        mExpandBtn.setOnClickListener(this);
        // 悬浮按钮
        mFloatingAb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the top and hides the button, since it is only offered when scrolled
                // away from the top.
                mSvContentView.smoothScrollTo(0, 0);
                hideFAB();
            }
        });

        // Keeps the radio buttons, the counter and video playback in step with the banner page.
        // Every page change posts a PlayerControlEvent that plays only on a visible video page 0.
        mGoodsDetailsViewpager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        PlayerControlEvent playerControlEvent = new PlayerControlEvent();
                        // Page 0 is the video when the video button is visible. Otherwise it is
                        // the first image and shows "1/total".
                        if (position == 0) {
                            if (mVideoBtn.getVisibility() == View.VISIBLE) {
                                playerControlEvent.setPlayer(true);
                                EventBus.getDefault().post(playerControlEvent);
                                mVideoBtn.setChecked(true);
                                mBannerSelectedNumberLayout.setVisibility(View.GONE);
                            } else {
                                playerControlEvent.setPlayer(false);
                                EventBus.getDefault().post(playerControlEvent);
                                mGoodsPhotoBtn.setChecked(true);
                                mBannerSelectedNumberLayout.setVisibility(View.VISIBLE);
                                mBannerSelectedNumber.setText(position + 1 + "/" + mAdapter.getCount());
                            }
                        } else if (position == mAdapter.getCount()) {
                            if (mThreeDBtn.getVisibility() == View.VISIBLE) {
                                playerControlEvent.setPlayer(false);
                                EventBus.getDefault().post(playerControlEvent);
                                mThreeDBtn.setChecked(true);
                                mBannerSelectedNumberLayout.setVisibility(View.GONE);
                            } else {
                                playerControlEvent.setPlayer(false);
                                EventBus.getDefault().post(playerControlEvent);
                                mGoodsPhotoBtn.setChecked(true);
                                mBannerSelectedNumberLayout.setVisibility(View.VISIBLE);
                                mBannerSelectedNumber.setText(position + 1 + "/" + mAdapter.getCount());

                            }
                        } else {
                            // With a video, the counter leaves the video page out. For example a
                            // video plus 4 images gives 5 pages, and page 2 shows "2/4".
                            if (mVideoBtn.getVisibility() == View.VISIBLE) {
                                playerControlEvent.setPlayer(false);
                                EventBus.getDefault().post(playerControlEvent);
                                // 有视频时序号不计视频页
                                mBannerSelectedNumberLayout.setVisibility(View.VISIBLE);
                                mBannerSelectedNumber.setText(position + "/" + (mAdapter.getCount() - 1));
                                mGoodsPhotoBtn.setChecked(true);
                            } else {
                                playerControlEvent.setPlayer(false);
                                EventBus.getDefault().post(playerControlEvent);
                                mBannerSelectedNumberLayout.setVisibility(View.VISIBLE);
                                mBannerSelectedNumber.setText(position + 1 + "/" + mAdapter.getCount());
                                mGoodsPhotoBtn.setChecked(true);
                            }
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                });
        // Tab taps scroll the page to the matching section. tagFlag is cleared first so the scroll
        // this causes does not move the indicator.
        mGoodsDetailsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tagFlag = false;
                int i = tab.getPosition();
                switch (i) {
                    case 0:
                        mSvContentView.smoothScrollTo(0, 0);
                        break;
                    case 1:
                        // Details target: the top of the info layout plus its height minus the
                        // toolbar height.
                        int top = mGoodsDetailsInfoLayout.getHeight() - mGoodsDetailsToolBarLayout.getHeight();
                        int i1 = mGoodsDetailsInfoLayout.getTop() + top;
                        mSvContentView.smoothScrollTo(0, i1);
                        break;
                    case 2:
                        // The evaluate anchor's top is used directly, with no toolbar offset.
                        int top1 = mPvaluateAnchor.getTop();
                        mSvContentView.smoothScrollTo(0, top1);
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

        // 用户触摸滚动区域时才允许滚动联动tab
        mSvContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch-down re-enables scroll-driven tab updates. Returning false lets the
                // scroll view still handle the gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tagFlag = true;
                }
                return false;
            }
        });
        // 监听滚动
        mSvContentView.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Three bands of scrollY. At or above the top the toolbar is transparent, with
                // light status-bar icons, and the button is hidden. Inside the banner the toolbar
                // fades in, with dark icons, and the button is shown. Past the banner the toolbar
                // is fully opaque.
                if (y <= 0) {
                    if (isOnTop) {
                        isOnTop = false;
                        StatusbarColorUtils.setStatusBarDarkIcon(GoodsDetailsActivity3.this, false);
                        mGoodsDetailsToolBarLayout.setAlpha(0);
                    }
                    // Re-arms the one-shot showFAB below, so the button appears again the next
                    // time the user leaves the top.
                    isFloatingAbShow = true;
                    hideFAB();
                } else if (y > 0 && y < mHeight) {
                    if (!isOnTop) {
                        isOnTop = true;
                        StatusbarColorUtils.setStatusBarDarkIcon(GoodsDetailsActivity3.this, true);
                    }
                    // Linear fade. For example mHeight 750 and y 375 give alpha 0.5. Before the
                    // layout listener has set mHeight it is 0, this band is empty, and the toolbar
                    // goes straight to opaque.
                    float scale = (float) y / mHeight;
                    mGoodsDetailsToolBarLayout.setAlpha(scale);
                    if (isFloatingAbShow) {
                        showFAB();
                        isFloatingAbShow = false;
                    }
                } else {
                    mGoodsDetailsToolBarLayout.setAlpha(1);
                }
                // Runs on every scroll change, whichever band applies.
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean isStop) {

            }
        });
        mSpecificationLayout.setOnClickListener(this);

        // Picking a radio button jumps the banner: video to page 0, photos to page 1, 3D to the
        // last page. The photo case writes the counter directly.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mVideoBtn.getId() == checkedId) {
                    if (mVideoBtn.getVisibility() == View.VISIBLE) {
                        mGoodsDetailsViewpager.setCurrentItem(0);
                        mBannerSelectedNumberLayout.setVisibility(View.GONE);
                    }
                } else if (mGoodsPhotoBtn.getId() == checkedId) {
                    // Page 1 is the first image when a video occupies page 0, so the counter reads
                    // "1/(count-1)". Without a video, page 1 is the second image, so it reads
                    // "2/count".
                    mGoodsDetailsViewpager.setCurrentItem(1);
                    if (mAdapter != null && mAdapter.getCount() != 0) {
                        final int count = mAdapter.getCount();
                        mBannerSelectedNumberLayout.setVisibility(View.VISIBLE);
                        if (mVideoBtn.getVisibility() == View.VISIBLE) {
                            mBannerSelectedNumber.setText("1/" + (count - 1));
                        } else if (mVideoBtn.getVisibility() == View.GONE) {
                            mBannerSelectedNumber.setText("2/" + count);
                        }
                    } else {
                        mBannerSelectedNumberLayout.setVisibility(View.GONE);
                    }
                } else if (mThreeDBtn.getId() == checkedId) {
                    mBannerSelectedNumberLayout.setVisibility(View.GONE);
                    // The 3D entry is taken to be the last page of the adapter.
                    final int count = mAdapter.getCount();
                    mGoodsDetailsViewpager.setCurrentItem(count - 1);
                }
            }
        });

        // A second page listener that attaches a tap-to-enlarge handler to the selected page's
        // ImageView, with mImageViews indexed by page position.
        mGoodsDetailsViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Without a video, page position and image index match, so the viewer opens at
                // position.
                if (mGoodsDetailsdata.getAppVideoParams() == null) {
                    mImageViews.get(position).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mIvs != null) {
                                String[] strings = mImageData.toArray(new String[mImageData.size()]);
                                ImageShowActivity.startImageActivity(mActivity, mIvs, strings, position);
                            }
                        }
                    });
                } else {
                    // With a video, index 0 holds null, so nothing is attached for the video page,
                    // and image pages open the viewer at position - 1.
                    final ImageView imageView = mImageViews.get(position);
                    if (imageView != null) {
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (position > 0) {
                                    if (mIvs != null) {
                                        String[] strings = mImageData.toArray(new String[mImageData.size()]);
                                        ImageShowActivity.startImageActivity(mActivity, mIvs, strings, position - 1);
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The favourite icon is repainted when the tap animation ends, using isOpen as it stands
        // then. Favourite request callbacks can also repaint it directly.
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


    /**
     * The first time the window gains focus the floating button is hidden, so the page opens
     * without it. Later focus changes are ignored.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isInitializeFAB) {
            isInitializeFAB = true;
            hideFAB();
        }
    }

    /**
     * Posting with zero delay defers the scale-hide until the button's pending layout work has
     * run. The animator callbacks are unused.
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
     * True while the next visit to the middle scroll band should show the button. Cleared after
     * showing and set again at the top.
     */
    private boolean isFloatingAbShow = true;

    /**
     * Posted like hideFAB. Called at most once per trip away from the top because of
     * isFloatingAbShow.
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

    /**
     * 重新更新index偏移量
     *
     * @param scrollView
     */
    private void scrollRefreshNavigationTag(ScrollView scrollView) {
        // Maps the scroll position to a tab index using two thresholds derived from the section
        // positions and viewport height.
        if (scrollView == null) {
            return;
        }
        int scrollY = scrollView.getScrollY();
        // id2 is how far down the evaluate anchor's top reaches the bottom of the viewport. id1 is
        // the info layout top plus the viewport height minus the toolbar height.
        int id2 = mPvaluateAnchor.getTop() - mSvContentView.getHeight();
        int id1 = mGoodsDetailsInfoLayout.getTop() + mSvContentView.getHeight() - mGoodsDetailsToolBarLayout.getHeight();
        // Past id2 the index is 2, past id1 but not id2 it is 1, otherwise 0. id2 is tested first,
        // so when both thresholds are passed the result is 2.
        if (scrollY > id2) {
            refreshContent2NavigationFlag(2);
        } else if (scrollY > id1) {
            refreshContent2NavigationFlag(1);
        } else {
            refreshContent2NavigationFlag(0);
        }
    }

    /**
     * Moves the tab indicator at most once per change of index, and only while tagFlag shows the
     * scroll came from a touch.
     */
    private void refreshContent2NavigationFlag(int index) {
        // The lock is released only when the index differs from the last call. Repeated callbacks
        // with the same index are skipped.
        if (!(mLastTagIndex == index)) {
            mContent2NavigateFlagInnerLock = false;
        }
        if (!mContent2NavigateFlagInnerLock) {
            mContent2NavigateFlagInnerLock = true;
            // When tagFlag is false the lock is still taken, so the indicator stays put for this
            // index until the index changes again.
            if (tagFlag) {
                mGoodsDetailsTab.setScrollPosition(index, 0, true);
            }
        }
        mLastTagIndex = index;
    }

    /**
     * 添加收藏网络请求
     */
    private void Attetion() {
        // Sends the login identification plus the goods id under "goodsIds". Only linkStatus calls
        // it, after checking login.
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> map = loginIdentification.getLoginThreeElements();
        map.put("goodsIds", String.valueOf(mGoodsId));
        mAttentionService.transferItem(mActivity, map, new TypeToken<AttetionBean>() {
        }, new HttpCallBack<AttetionBean>() {
            @Override
            public void businessSuccess(AttetionBean data) {
                // Success sets isOpen and repaints the icon as favourited.
                ToastUtils.show(mActivity, "已关注该商品");
                mThumbUpView.setBackgroundResource(R.mipmap.focus);
                isOpen = true;
            }

            @Override
            public void businessError(ErrorBean error) {
                // On failure the icon and isOpen fall back to not favourited.
                mThumbUpView.setBackgroundResource(R.mipmap.no_focus);
                isOpen = false;
                cn.bj.utillibrary.util.ToastUtil.show(error.getMsg());
            }
        }, true);
    }

    /**
     * 取消收藏网络请求
     */
    private void cancelAttetion() {
        // Same parameters as Attetion, sent to the delete-favourite call. Failure restores the
        // favourited icon and state.
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> map = loginIdentification.getLoginThreeElements();
        map.put("goodsIds", String.valueOf(mGoodsId));
        mAttentionService.memberFavoriteDeleteFavorite(mActivity, map, new TypeToken<MemberFavoriteDeleteFavoriteBean>() {
        }, new HttpCallBack<MemberFavoriteDeleteFavoriteBean>() {
            @Override
            public void businessSuccess(MemberFavoriteDeleteFavoriteBean data) {
                ToastUtils.show(mActivity, "取消该商品关注");
                mThumbUpView.setBackgroundResource(R.mipmap.no_focus);
                isOpen = false;
            }

            @Override
            public void businessError(ErrorBean error) {
                mThumbUpView.setBackgroundResource(R.mipmap.focus);
                isOpen = true;
                //dismiss
                dismissProgressDialog();
            }
        }, true);
    }

    /**
     * 用户是否收藏
     */
    public void isAttention() {
        // Reads the favourite state for mGoodsId during the load chain. The login check sits
        // inside the success callback, so a guest is redirected only after the request returns.
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> map = loginIdentification.getLoginThreeElements();
        map.put("goodsId", String.valueOf(mGoodsId));
        mAttentionService.checkFavorite(mActivity, map, new TypeToken<IsAttentionBean>() {
        }, new HttpCallBack<IsAttentionBean>() {
            @Override
            public void businessSuccess(IsAttentionBean data) {
                boolean ret = data.getResponse().isRet();
                // A guest always gets the not-favourited icon and is sent to the login screen,
                // with the progress dialog closed before the transition.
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
                    getAuthUtil().skipActivity(BjLoginActivity.class);
                    dismissProgressDialog();
                    mActivity.activityOpenAnimation();
                }
            }

            @Override
            public void businessError(ErrorBean error) {
                mThumbUpView.setBackgroundResource(R.mipmap.no_focus);
                isOpen = false;
                //dismiss
                dismissProgressDialog();
            }
        });
    }

    //进入七鱼
    private void qiyukfStart() {
        // Builds a product card for the customer-service session from the loaded details. It needs
        // at least one image, since it reads image 0. setNote and setUrl are each called twice
        // here.
        ProductDetail.Builder builder = new ProductDetail.Builder();
        builder.setAlwaysSend(true);
        builder.setTitle(mGoodsDetailsdata.getName());
        builder.setNote(mGoodsDetailsdata.getSpuId());
        builder.setPicture(mGoodsDetailsdata.getImages().get(0));
        builder.setDesc("商品描述");
        builder.setNote("¥" + NumericalValueUtil.getReservedValue(mGoodsDetailsdata.getPrice()));
        builder.setShow(1);
        builder.setUrl(mShareUrl);
        builder.setUrl(mGoodsDetailsdata.getLink());
        ProductDetail productDetail = builder.build();
        new QiyuManager(mActivity, productDetail);
    }

    /**
     * 处理优惠券
     */
    private void CouponsDialog() {
        // Bottom popup listing mCoupons. A tap claims that coupon for a logged-in user and sends
        // guests to login.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.coupons_layout, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置焦点可用
        window.setFocusable(true);
        // A semi-transparent black background, which the popup window also uses to detect outside
        // taps for dismissal.
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 添加动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        View rootLayout = findViewById(R.id.goods_details_layout);
        // Anchored to the root layout and shown at the bottom of the screen.
        window.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        // 添加listView
        final ListView listView = view.findViewById(R.id.coupon_lv);
        Button couponBtn = view.findViewById(R.id.coupon_btn);
        listView.setFocusable(false);
        // Fed the same mCoupons list that receiveCouponService indexes, so a row position maps to
        // the right coupon id.
        final GoodsCouponsAdapter goodsConfigAdapter = new GoodsCouponsAdapter(mActivity);
        goodsConfigAdapter.setData(mCoupons);
        listView.setAdapter(goodsConfigAdapter);
        //设置消失监听
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
        couponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // The login check is made on every tap, so a user who logs in meanwhile can claim without
        // reopening the popup.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PreferenceManager.isLogin()) {
                    receiveCouponService(position, goodsConfigAdapter);
                } else {
                    getAuthUtil().skipActivity(BjLoginActivity.class);
                }
            }
        });
    }

    /**
     * Any review row opens the comment screen with the goods id and the already loaded review
     * response, so that screen starts from the same data.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", mGoodsId);
        bundle.putParcelable("goodsDetailsReviewData", mGoodsDetailsReviewData);

        launchActivity(GoodsCommentActivity.class, bundle);
    }


    /**
     * 领取优惠券网络请求
     *
     * @param goodsConfigAdapter
     */
    private void receiveCouponService(int position, final GoodsCouponsAdapter goodsConfigAdapter) {
        // Claims mCoupons[position] with the login identification. Both outcomes close the
        // progress dialog, and success refreshes the popup adapter.
        mActivity.showProgressDialog();
        LoginIdentification loginIdentification = new LoginIdentification();
        Map<String, String> params = loginIdentification.getLoginThreeElements();
        // position comes from the popup list built on mCoupons, so it is within range while that
        // list is unchanged.
        params.put("couponId", String.valueOf(mCoupons.get(position).getCouponId()));
        iapiCouponModel.getCoupon(mActivity, params, new TypeToken<CouponData>() {
        }, new HttpCallBack<CouponData>() {
            @Override
            public void businessSuccess(CouponData data) {
                ToastUtils.show(mActivity, R.string.coupon_success);
                goodsConfigAdapter.notifyDataSetChanged();
                mActivity.dismissProgressDialog();
            }

            @Override
            public void businessError(ErrorBean error) {
                mActivity.dismissProgressDialog();
                ToastUtils.show(mActivity, error.getMsg());
            }
        });
    }

    /**
     * Builds the overflow menu from getMenuList and routes each item by its id, not by row
     * position.
     */
    private void DropPopMenu(View view) {
        DropPopMenu dropPopMenu = new DropPopMenu(this);
        dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
        dropPopMenu.setIsShowIcon(true);
        dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        dropPopMenu.setItemTextColor(Color.BLACK);
        dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id, MenuItem menuItem) {
                Intent intent = new Intent(mActivity, MainActivity.class);
                // Home starts MainActivity on the home page and finishes this page. Messages go
                // through the login-gated launch. Service and share stay on this page.
                switch (menuItem.getItemId()) {
                    case ITEM_ONE:
                        // 回到首页
                        intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                        startActivity(intent);
                        finishActivity();
                        break;
                    case ITEM_TWO:
                        LoginLaunchActivity(MessageListActivity.class);
                        break;
                    case ITEM_SERVICE:
                        qiyukfStart();
                        break;
                    case ITEM_SHARE:
                        // 点击分享
                        showShare();
                        break;
                    default:
                        break;
                }
            }

        });
        dropPopMenu.setMenuList(getMenuList());
        dropPopMenu.show(view);
    }

    /**
     * Routes through the base class's login-gated launch.
     */
    private void LoginLaunchActivity(Class c) {
        loginLaunchActivity(c);
    }

    /**
     * 分享商品
     */
    private void showShare() {
        // Opens the ShareSDK one-key share sheet with the product name, share URL and first image.
        // The result is reported through toasts in the callback.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(mGoodsDetailsdata.getName());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(mShareUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText("我在示例商城发现了一个不错的商品，赶紧过来看看吧！");
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(mShareUrl);
        // 网络图片的url
        oks.setImageUrl(mGoodsDetailsdata.getImages().get(0));
        // 启动分享回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.show(mActivity, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                cn.bj.utillibrary.util.ToastUtil.show("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                cn.bj.utillibrary.util.ToastUtil.show("取消分享");
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Single click dispatcher for all views registered with this. The three purchase-related
     * branches open GoodsColorChoicesActivity3 with the same extras and differ in selectedType.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The network-error retry re-runs the request chain. Before the details have loaded
            // it uses the id type given in the intent.
            case R.id.network_erorr_text:
                requestService(mGoodsId, mGoodsDetailsdata == null && getIntent().getBooleanExtra("isSpuId", false));
                break;
            case R.id.goods_details_back_task1:
            case R.id.goods_details_back_task2:
                finishActivity();
                break;
            //三个点
            case R.id.pop_menu1:
            case R.id.pop_menu2:
                DropPopMenu(v);
                break;
            //购物车
            case R.id.cart_layout1:
            case R.id.cart_layout2:
                loginLaunchActivity(CartShoppingActivity3.class);
                break;
            //选择规格
            case R.id.specification_layout:
                // Opening the spec chooser needs no login. mGoodsId must hold a numeric id at this
                // point for Long.parseLong.
                Intent intent = new Intent(getActivity(), GoodsColorChoicesActivity3.class);
                Bundle bundle = new Bundle();
                // The parameter-sync bean is null until a spec has been chosen. The chooser
                // receives the current selection when there is one.
                bundle.putInt("selectedType", UNCERTAIN);
                bundle.putLong("goodsId", Long.parseLong(mGoodsId));
                bundle.putParcelable("goodsSpecificationData", mGoodsSpecificationData);
                //参数同步当规格选择后进行传值
                bundle.putParcelable("goodsParameterSynchronization", mGoodsParameterSynchronization);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // 加入购物车
            case R.id.add_shopping_cart_button:
                // Add-to-cart and buy-now require login and otherwise jump to the login screen.
                if (PreferenceManager.isLogin()) {
                    Intent intent1 = new Intent(getActivity(), GoodsColorChoicesActivity3.class);
                    bundle = new Bundle();
                    bundle.putInt("selectedType", ADD_SHOPPING_CART);
                    bundle.putLong("goodsId", Long.parseLong(mGoodsId));
                    bundle.putParcelable("goodsSpecificationData", mGoodsSpecificationData);
                    //参数同步当规格选择后进行传值
                    bundle.putParcelable("goodsParameterSynchronization", mGoodsParameterSynchronization);
                    intent1.putExtras(bundle);
                    mActivity.startActivity(intent1);
                } else {
                    getAuthUtil().skipActivity(BjLoginActivity.class);
                }
                break;
            // 立即购买
            case R.id.buy_now:
                if (PreferenceManager.isLogin()) {
                    Intent intent2 = new Intent(getActivity(), GoodsColorChoicesActivity3.class);
                    bundle = new Bundle();
                    bundle.putInt("selectedType", BUY_NOW);
                    bundle.putLong("goodsId", Long.parseLong(mGoodsId));
                    bundle.putParcelable("goodsSpecificationData", mGoodsSpecificationData);
                    bundle.putParcelable("goodsParameterSynchronization", mGoodsParameterSynchronization);
                    intent2.putExtras(bundle);
                    mActivity.startActivity(intent2);
                } else {
                    getAuthUtil().skipActivity(BjLoginActivity.class);
                }
                break;
            case R.id.customer_service_layout:
                qiyukfStart();
                break;
            // 优惠券
            case R.id.coupons_layout:
                CouponsDialog();
                break;
            // 颜色图谱
            case R.id.check_colour_atla_btn:
                // Without colour data the button is hidden by requestService, so this guard only
                // applies if it is tapped anyway.
                if (mColorData != null) {
                    ColourAtlaDialog dialog = new ColourAtlaDialog(this);
                    dialog.setImage(mColorData);
                    dialog.show();
                }
                break;
            case R.id.thumb_up_view://收藏
                // The animation starts before the request. Its end listener repaints from isOpen,
                // which the request callbacks may or may not have updated by then.
                mThumbUpView.startAnimation(animation);
                linkStatus();
                break;
            // 展开商品参数
            case R.id.expand_btn:
                if (mGoodsConfigAdapter != null) {
                    // XOR with true flips the flag. The adapter is told the new state and redrawn,
                    // and the icon switches between pack_up and expand.
                    isExpand = isExpand ^ true;
                    if (isExpand) {
                        mExpandBtn.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.pack_up));
                    } else {
                        mExpandBtn.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.expand));
                    }
                    mGoodsConfigAdapter.setIfExpand(isExpand);
                    mGoodsConfigAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Logged-in users toggle by calling add or remove depending on isOpen. Guests are reset to not
     * favourited and sent to login.
     */
    private void linkStatus() {
        if (PreferenceManager.isLogin()) {
            if (!isOpen) {
                //进行关注网络请求
                Attetion();
            } else {
                //取消网络请求收藏
                cancelAttetion();
            }
        } else {
            mThumbUpView.setBackgroundResource(R.mipmap.no_focus);
            isOpen = false;
            getAuthUtil().skipActivity(BjLoginActivity.class);
        }
    }

    /**
     * Menu order is home, service, share, messages. The ids are the ITEM_* constants that
     * DropPopMenu switches on.
     */
    @Override
    public List<MenuItem> getMenuList() {
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(R.mipmap.tab_home_normal, ITEM_ONE, "首页"));
        menuItems.add(new MenuItem(R.mipmap.customer_service, ITEM_SERVICE, "客服"));
        menuItems.add(new MenuItem(R.mipmap.share_img, ITEM_SHARE, "分享"));
        menuItems.add(new MenuItem(R.mipmap.message_black, ITEM_TWO, "消息"));
        return menuItems;
    }

    /**
     * 网络错误监控
     *
     * @param state
     */
    @Override
    protected void setNetworkChanged(int state) {
        // State 1 hides the error overlay and state 0 shows it and arms its retry text. Any other
        // value leaves the overlay unchanged.
        switch (state) {
            case 1:
                mNetworkErorrLayout.setVisibility(View.GONE);
                break;
            case 0:
                mNetworkErorrLayout.setVisibility(View.VISIBLE);
                mNetworkErorrText.setOnClickListener(mActivity);
                break;
        }
    }

    /**
     * 刷新商品属性
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getAgainRequestEvent(AgainRequestEvent event) {
        // Posted after a spec choice. It keeps the new spec data and sync bean, then re-runs the
        // whole chain by goods id so loadData can apply them.
        mChangeGoodsSpecificationData = event.getmGoodsSpecificationData();
        mGoodsId = String.valueOf(mChangeGoodsSpecificationData.getResponse().getGoods().getGoodsId());
        mGoodsParameterSynchronization = event.getmGoodsParameterSynchronization();
        // Always requests by goods id, never by SPU, because mGoodsId now identifies the chosen
        // SKU.
        requestService(String.valueOf(mGoodsId), false);
    }

    /**
     * Binds and styles the first toolbar's cart badge. With isShow false it is hidden after being
     * set.
     */
    public void setCartCount(View view, int count, boolean isShow) {
        mCartBadgeView.setBadgeNumber(count)
                .setBadgeBackground(getResources().getDrawable(R.drawable.badge_number_shape))
                .setBadgeTextColor(getResources().getColor(R.color.reddish))
                .bindTarget(view)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(0f, -2f, true)
                .setBadgeTextSize(10, true);
        if (!isShow)
            mCartBadgeView.hide(true);
    }

    public void setCart2Count(View view, int count, boolean isShow) {
        mCart2BadgeView.setBadgeNumber(count)
                .setBadgeBackground(getResources().getDrawable(R.drawable.badge_number_shape))
                .setBadgeTextColor(getResources().getColor(R.color.reddish))
                .bindTarget(view)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(0f, -2f, true)
                .setBadgeTextSize(10, true);
        if (!isShow)
            mCart2BadgeView.hide(true);
    }

    /**
     * Unread service counts of 10 or more show "…" instead of a number. The badge is bound to the
     * target view before styling.
     */
    public void setServiceCount(View view, int count, boolean isShow) {
        if (count >= 10) {
            mServiceBadgeView.setBadgeText("…");
        } else {
            mServiceBadgeView.setBadgeNumber(count);
        }
        mServiceBadgeView
                .bindTarget(view)
                .setBadgeBackground(getResources().getDrawable(R.drawable.badge_number_shape))
                .setBadgeTextColor(getResources().getColor(R.color.reddish))
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(8f, -2f, true)
                .setBadgeTextSize(7f, true);
        if (!isShow)
            mServiceBadgeView.hide(true);
    }

    /**
     * Receives the customer-service unread count from the Unicorn SDK. A count of 0 hides the
     * badge and any other count shows it.
     */
    private UnreadCountChangeListener countChangeListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            boolean isChange;
            if (count == 0) {
                isChange = false;
            } else {
                isChange = true;
            }
            setServiceCount(mCustomerService, count, isChange);
        }
    };

    /**
     * Registered from getData with true and unregistered with false on destroy.
     */
    private void addUnreadCountChangeListener(boolean register) {
        Unicorn.addUnreadCountChangeListener(countChangeListener, register);
    }

    /**
     * Fetches the cart with the login identification and puts the number of distinct goods entries
     * on both toolbar cart badges. Failures are only logged.
     */
    private void getCartListData() {
        APICartServiceModelmpl apiCartServiceModel = new APICartServiceModelmpl();
        Map<String, String> map = new LoginIdentification().getLoginThreeElements();
        apiCartServiceModel.getCartListV2(mActivity, map, new TypeToken<CartListBean2>() {
        }, new HttpCallBack<CartListBean2>() {
            @Override
            public void businessSuccess(CartListBean2 cartListBean2) {
                // The badge shows the size of the goods list, not the summed quantities.
                int goodsNumber = cartListBean2.getResponse().getCart().getGoodsList().size();
                setCartCount(mCartLayout1, goodsNumber, true);
                setCart2Count(mCartLayout2, goodsNumber, true);
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                LogUtils.e(errorBean.getMsg());
            }
        });
    }

    /**
     * One entry per banner page, rebuilt by loadData, with null for a video page. It is turned
     * into mIvs for the full-screen image viewer.
     */
    private List<ImageView> mImageViews = new ArrayList<>();
    /**
     * banner查看大图ImageView数组
     */
    private ImageView[] mIvs;
    /**
     * Banner image URLs from the details response, excluding any video. The viewer indices in the
     * page listener are positions in this list.
     */
    private List<String> mImageData;
    private RelativeLayout mBannerSelectedNumberLayout;


    /**
     * Keeps link taps inside the introduction from navigating anywhere, and re-enables network
     * images once the page finishes loading.
     */
    private class GoodsDetailWebViewClient extends WebViewClient {
        /**
         * Returning true consumes every link load, so the WebView keeps showing the product
         * description.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //覆盖链接
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Images were blocked in setWebView so text renders first. Unblocking here lets the
            // WebView fetch them.
            super.onPageFinished(view, url);
            // 在onPageFinished中设置 setBlockNetworkImage false 网页可加载图片
            mWebSettings.setBlockNetworkImage(false);
        }
    }

    /**
     * 商品详情
     */
    private void initThreeView() {
        //商品详情网页
        mWvDetail = findViewById(R.id.wv_detail);
        //评价共享
        mEvaluationLayout = findViewById(R.id.evaluation_layout);
        //无评价分享
        mNoEvaluationLayout = findViewById(R.id.no_evaluation_layout);
        //星星rating
        mRatingTotal = findViewById(R.id.rating_total);
        //好评百分数
        mFavorableRate = findViewById(R.id.favorable_rate);
        //评论展示
        mEvaluationShow = findViewById(R.id.evaluation_show);
    }


    /**
     * Looks up the banner, price, parameter, coupon and floating-button views. It must run before
     * setListener and the loaders use these fields.
     */
    private void initGoodsInfoView() {
        mSvContentView = findViewById(R.id.sv_contentView);
        //商品详情图片
        mGoodsDetailsViewpager = findViewById(R.id.goods_details_viewpager);
        //推荐商品
        mGoodsRecommendedViewpager = findViewById(R.id.goods_recommended_viewpager);
        //radioGroup
        mRadioGroup = findViewById(R.id.radio_layout);
        //视频
        mVideoBtn = findViewById(R.id.video_btn);
        //商品图片
        mGoodsPhotoBtn = findViewById(R.id.goods_photo_btn);
        //3d图片
        mThreeDBtn = findViewById(R.id.three_d_btn);
        //banner选中
        mBannerSelectedNumberLayout = findViewById(R.id.banner_selected_number_layout);
        //banner商品数据
        mBannerSelectedNumber = findViewById(R.id.banner_selected_number);
        //新价格
        mTvNewPrice = findViewById(R.id.tv_new_price);
        //单位
        mUnits = findViewById(R.id.units);
        //旧价格
        mTvOldPrice = findViewById(R.id.tv_old_price);
        //商品标题
        mGoodsTitle = findViewById(R.id.goods_title);
        //网络错误layout
        mNetworkErorrLayout = findViewById(R.id.network_erorr_layout);
        //网络错误返回
        mNetworkErorrText = findViewById(R.id.network_erorr_text);
        //底部颜色
        mSpecificationColor = findViewById(R.id.specification_color);
        //规格展示
        mParameterSynchronization = findViewById(R.id.parameter_synchronization);
        //悬浮图标
        mFloatingAb = findViewById(R.id.floating_ab);
        //参数列表数据
        mParameterList = findViewById(R.id.parameter_lv);
        //参数折叠
        mExpandBtn = findViewById(R.id.expand_btn);
        //优惠券
        mCouponsLayout = findViewById(R.id.coupons_layout);
        //优惠券文本
        mCouponsText = findViewById(R.id.coupons_text);
        //指示器
        mDotsIndicator = findViewById(R.id.bezierBannerDot);
        //检查颜色
        mCheckColourAtlaBtn = findViewById(R.id.check_colour_atla_btn);
    }

    /**
     * Looks up the bottom bar: favourite, customer service, buy now and add to cart.
     */
    private void initBottomBar() {
        //商品收藏
        mAttention = findViewById(R.id.attention);
        //收藏源
        mThumbUpView = findViewById(R.id.thumb_up_view);
        //客服
        mCustomerService = findViewById(R.id.customer_service_layout);
        //购买
        mBuyNow = findViewById(R.id.buy_now);
        //加入购物车
        mAddShoppingCartButton = findViewById(R.id.add_shopping_cart_button);
    }

    /**
     * Looks up the toolbar copies. The 1 and 2 views are paired, and each pair shares one click
     * branch. It also creates the three badge views that the setCount methods bind to targets
     * later.
     */
    private void initToolbarView() {
        //商品图片
        mGoodsDetailsImg = findViewById(R.id.goods_details_img);
        //悬浮标题栏
        mGoodsDetailsToolBarLayout = findViewById(R.id.goods_details_tool_bar_layout);
        //商品详情
        mLlContentView = findViewById(R.id.ll_contentView);
        //标题
        mGoodsDetailsToolBar1 = findViewById(R.id.goods_details_tool_bar1);
        mGoodsDetailsToolBar2 = findViewById(R.id.goods_details_tool_bar2);
        //点击退出返回页
        mQuit1 = findViewById(R.id.goods_details_back_task1);
        mQuit2 = findViewById(R.id.goods_details_back_task2);
        //购物车图标
        mGoodsDetailsToolBarImg = findViewById(R.id.goods_details_tool_bar_img);
        //购物车点击
        mCartLayout1 = findViewById(R.id.cart_layout1);
        mCartLayout2 = findViewById(R.id.cart_layout2);
        //三点菜单
        mPopMenu1 = findViewById(R.id.pop_menu1);
        //三点菜单
        mPopMenu2 = findViewById(R.id.pop_menu2);
        //tab
        mGoodsDetailsTab = findViewById(R.id.goods_details_tab);
        //详细锚点
        mDetailsAnchor = findViewById(R.id.details_anchor);
        //评价锚点
        mPvaluateAnchor = findViewById(R.id.evaluate_anchor);
        //商品详情
        mGoodsDetailsInfoLayout = findViewById(R.id.goods_details_info_layout);
        //规格参数
        mSpecificationLayout = findViewById(R.id.specification_layout);
        //购物车小红点
        mCartBadgeView = new QBadgeView(this);
        //购物车小红点
        mCart2BadgeView = new QBadgeView(this);
        //客服小红点
        mServiceBadgeView = new QBadgeView(this);
    }
}
