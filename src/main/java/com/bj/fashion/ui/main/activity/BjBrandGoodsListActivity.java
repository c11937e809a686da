/*
 * Shows the goods of one brand as a two-column grid, with a brand header, sort tabs,
 * pull-to-refresh, load-more and a right-side filter popup of categories and attributes. Every
 * list request goes through the same brandSearchGoodsList2 call with the page, brand id, category
 * list, attribute string and sort code. Each callback parses the reply into mResponse and uses
 * shared flags to decide what to do: refresh_state picks which loading indicator to close, ifFirst
 * marks a fresh list build, and updateType chooses between replacing and appending. EventBus
 * handlers receive edited attribute or category lists, rebuild the attribute filter string and
 * request page 1 again. Image results returned to the activity are uploaded for a photo search,
 * which opens a separate results screen.
 */
package com.bj.fashion.ui.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bigkoo.alertview.AlertView;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.PhotoSearchBean;
import com.bj.fashion.bean.Responses.SearchGoodsListBean;
import com.bj.fashion.data.remove.APIPhotoSearchModelmpl;
import com.bj.fashion.data.remove.APISearchModelImpl;
import com.bj.fashion.event.BrandRefashGoodsListEvent;
import com.bj.fashion.event.BrandRefashGoodsListEvent2;
import com.bj.fashion.event.SearchKeyEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.RecyclerSpaceItemDecoration;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.goods.activity.PhotoSearchGoodsListActivity;
import com.bj.fashion.ui.goods.adapter.SearchCategoricalpopAdapter;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.main.adapter.BjBeandAttrListAdapter;
import com.bj.fashion.ui.main.adapter.BjBeandPropertyListAdapter;
import com.bj.fashion.ui.main.adapter.BjBrandGoodsRecyclerAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.bj.fashion.view.NoScrollListView;
import com.bj.fashion.view.ProgressDialog.ProDialog;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the tabs, as the pull-to-refresh listener and as the item
 * listener for a DropPopMenu, so all three kinds of callbacks arrive in the methods below.
 */
public class BjBrandGoodsListActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener, DropPopMenu.OnItemClickListener {

    private TextView mGoodsListTitle;//标题

    private RelativeLayout mGoBack; //返回按钮

    private TextView mSynthesize;  //综合
    private TextView mSaleVolume;  //销量
    private TextView mPopularity;  //人气
    private LinearLayout mPrice;         //价格
    private TextView mNewProduct;  //上新

    private LinearLayout mScreen;        //筛选
    private PullToRefreshLayout mPullToRefreshLayout;   //刷新加载
    private RecyclerView mGoodsGridList;    //商品列表
    /**
     * Current page number, starting at 1. refresh() and refashGoodsList() set it back to 1, and
     * loadMore() pre-increments it before requesting.
     */
    private int mPage = 1;
    private RecyclerSpaceItemDecoration mDecoration;
    private int mFirstExpansion;
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;


    private String mKeyword;
    private APISearchModelImpl mGoodsList;
    private AlertView mAlertView;

    private static final int ITEM_ONE = 0x01;
    private static final int ITEM_TWO = 0x02;
    private static final int DIALOG = 0x00;
    /**
     * The list the grid adapter is built on and later given through setNewData. Appends and clears
     * go into whatever list object this field refers to at that moment.
     */
    private List<SearchGoodsListBean.ResponseBean.GoodsListBean> totalGoodsList = new ArrayList<>();
    private BjBrandGoodsRecyclerAdapter mAdapter;
    private Gson mGson;
    /**
     * Holds PULL, REFRESH or MORE_STATE. Callbacks read it to decide whether to close the progress
     * dialog, the refresh header or the load-more footer. Being static, it is shared by all
     * instances, and getData() sets it back to PULL.
     */
    private static int refresh_state;//刷新状态
    private ProDialog mDialog;
    private static final int MORE_STATE = 0x02; //加载更多
    private static final int PULL = 0x00;               //首次加载或切换排序
    private static final int REFRESH = 0x01;            //下拉刷新
    /**
     * Sort codes passed as the psort argument of the search request. The price tab alternates
     * between ASCEND and DECLINE.
     */
    private static final int SYNTHESISE = 0x00;         //综合
    private static final int DECLINE = 0x01;            //价格降序
    private static final int ASCEND = 0x02;             //价格升序
    private static final int SALES_VOLUME = 0x03;       //销量
    private static final int POPULARITY = 0x04;         //人气
    private static final int NEW_PRODUCT = 0x05;        //上新



    /**
     * Sort code currently in use. Refresh, load-more and filter requests reuse it, so they keep
     * the order chosen on the tabs.
     */
    private static int psort;
    /**
     * Latest parsed search response from any of the three request paths. The filter popup and the
     * event handlers read it and write edited attribute and category lists back into it, so the
     * filter button does nothing until a response has arrived on this screen.
     */
    private SearchGoodsListBean mResponse;//原始的所有数据

    public static final int SELECT_CAMERA = 0;  //摄像机
    public static final int SELECT_PHOTO_ALBUM = 1;  //相册


    private BjBeandAttrListAdapter mAttrListAdapter;
    private BjBeandPropertyListAdapter mBjPropertyListAdapter;
    private ListView listView;
    private ListView mPropertyList;

    private static SearchGoodsListBean mData;
    /**
     * Category selection sent with every brand search except SearchData(). It stays null until the
     * popup or a category event fills it.
     */
    private List<SearchGoodsListBean.ResponseBean.CategoryListBean> mCategoryList;
    /**
     * Direction of the next price tap: true means the next tap sorts ascending.
     */
    private boolean ifUp = true;
    /**
     * When true, the next successful response rebuilds the list from scratch instead of following
     * updateType. It starts true for the first load, and the reset button and both filter events
     * set it back to true.
     */
    private boolean ifFirst = true;
    private final boolean ifScreenFirst = true;
    private NoScrollListView mAttrLv;
    private List<SearchGoodsListBean.ResponseBean.AttrListBean> mAttrList;
    private final String mCategoryListName = "商品分类";
    /**
     * Passed to the category adapter: true only the first time the popup opens, false on later
     * opens.
     */
    private boolean isFirst = true;
    private final boolean isFirst2 = true;
    private BjBrandGoodsListActivity mActivity;
    private SearchCategoricalpopAdapter categoricalpopAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Compared against updateType in the callbacks to select the append branch. Its value equals
     * REFRESH.
     */
    private static final int MORE = 0x01;    //加载更多
    /**
     * True after a category-change event. screenBrandSearch() then takes the attribute list from
     * the new response instead of keeping the one already held.
     */
    private boolean isRefash;
    private ImageView mPriceImage;
    private MultipleStatusView mMultipleStatusView;
    private String mGoodsEv;
    private String mEv;
    private ImageView mPopMenuImage;
    private final List<String> attrValueNames = new ArrayList<String>();
    private String mHomeStartThirdName;
    private String mHomeStartSecondName;
    private String mBrandId;
    private RelativeLayout mSwitchoverLayout;
    private ImageView mSwitchoverImg;
    private ImageView mBrandHeaderImg;
    private ImageView mBrandHeaderLogo;
    private TextView mBrandHeaderContent;
    private String mBrandName;

    /**
     * Status-bar settings read by BaseActivity: show the bar, white colour, with isStatusBar
     * returning false.
     */
    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean subscribeEvent() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.goods_list_layout3;
    }

    /**
     * A slide-back gesture finishes this screen and reports that it was handled.
     */
    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    /**
     * Reads the launch extras: keyword is only re-posted on the search path, brandId drives every
     * request, and brandName becomes the title. It also binds the views and sets up a vertical
     * two-column grid.
     */
    @Override
    protected void initView() {
        mActivity = this;
        Intent intent = getIntent();
        mKeyword = intent.getStringExtra("keyword");
        mBrandId = intent.getStringExtra("brandId");
        mEv = intent.getStringExtra("ev");
        mBrandName = intent.getStringExtra("brandName");

        mMultipleStatusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        mGoodsListTitle = (TextView) findViewById(R.id.goods_list_title);
        mGoBack = (RelativeLayout) findViewById(R.id.back_task);
        mSynthesize = (TextView) findViewById(R.id.synthesize_button);
        mSaleVolume = (TextView) findViewById(R.id.sale_volume_button);
        mPopularity = (TextView) findViewById(R.id.popularity_button);
        mPrice = (LinearLayout) findViewById(R.id.price_button);
        mNewProduct = (TextView) findViewById(R.id.new_product_button);
        mScreen = (LinearLayout) findViewById(R.id.screen_button);
        mBrandHeaderImg = (ImageView) findViewById(R.id.brand_header_img);
        mBrandHeaderLogo = (ImageView) findViewById(R.id.brand_header_logo);
        mBrandHeaderContent = (TextView) findViewById(R.id.brand_header_content);

        mPullToRefreshLayout = (PullToRefreshLayout) mMultipleStatusView.findViewById(R.id.goods_pulltorefreshlayout);
        // Turns on the load-more gesture so loadMore() is called when the list is pulled up at its
        // end.
        mPullToRefreshLayout.setCanLoadMore(true);
        // Highlights the comprehensive tab first, which matches psort being set to SYNTHESISE in
        // getData().
        setTabSelected(mSynthesize);
        mGoodsGridList = (RecyclerView) mMultipleStatusView.findViewById(R.id.goods_grid_list);
        mPriceImage = (ImageView) findViewById(R.id.price_image);
        mSwitchoverLayout = (RelativeLayout) findViewById(R.id.switchover_layout);
        mSwitchoverImg = (ImageView) findViewById(R.id.switchover_img);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2, RecyclerView.VERTICAL, false);
        mGoodsGridList.setLayoutManager(gridLayoutManager);
        RecyclerSpaceItemDecoration decoration = new RecyclerSpaceItemDecoration(true);
        mGoodsGridList.addItemDecoration(decoration);
        // Removes the default item animator, so replacing the data through setNewData redraws the
        // grid without change animations.
        mGoodsGridList.setItemAnimator(null);

    }

    /**
     * Lifecycle, key and network hooks required by BaseActivity. This screen does nothing in them.
     */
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
    protected void keyDown() {


    }

    @Override
    protected void setNetworkChanged(int networkState) {


    }

    /**
     * Starts the first load. Gson and the progress dialog must exist before any callback runs,
     * because every callback parses with mGson.
     */
    @Override
    protected void getData() {
        if (mBrandName != null){
            mGoodsListTitle.setText(mBrandName);
        }
        mDialog = new ProDialog(mActivity);
        // refresh_state and psort are static and can still hold values from a previous visit, so
        // both are reset to 0 (PULL and SYNTHESISE) before the first request.
        refresh_state = 0;
        mGson = new Gson();
        psort = 0;
        mSwitchoverImg.setImageResource(R.mipmap.goods_list_grid);

        //请求数据
        requetGoodsList(mPage, psort);
    }

    /**
     * The parameter mPage shadows the field, so the page requested is whatever the caller passes
     * in. A new APISearchModelImpl is stored in mGoodsList on every call, and SearchData() and
     * screenBrandSearch() reuse that field. The blocking progress dialog is shown only for PULL;
     * refresh and load-more rely on the layout's own indicators.
     */
    private void requetGoodsList(final int mPage, int mPsort) {
        if (refresh_state == 0) {
            showProgressDialog();
        }
        mGoodsList = new APISearchModelImpl();
        brandSearch(mPage, mGoodsEv, mPsort);


    }


    /**
     * Main list request. It sends the page, the current category list, the brand id, the ev string
     * and the sort code. The callback closes the indicator chosen by refresh_state and then either
     * builds the screen (when ifFirst is set) or merges the page into totalGoodsList according to
     * updateType.
     */
    private void brandSearch(int mPage, String mGoodsEv, int mPsort) {

        mGoodsList.brandSearchGoodsList2(mPage, mCategoryList, mBrandId, mGoodsEv, mPsort, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String result = info.getRetDetail();
                // An anonymous TypeToken subclass supplies the full generic type, so Gson can
                // build SearchGoodsListBean with its nested lists.
                Type listType = new TypeToken<SearchGoodsListBean>() {
                }.getType();
                mResponse = mGson.fromJson(result, listType);

                if (mResponse.getReturnResult().equals(Constants.SUCCESSCODE)) {           //判断请求是否成功
                    switch (refresh_state) {
                        case PULL:
                            dismissProgressDialog();
                            break;
                        case REFRESH:
                            mPullToRefreshLayout.finishRefresh();
                            break;
                        case MORE_STATE:
                            mPullToRefreshLayout.finishLoadMore();
                            break;
                    }

                    mData = mResponse;
                    List<SearchGoodsListBean.ResponseBean.GoodsListBean> goodsList = mResponse.getResponse().getGoodsList();
                    // A new response carries fresh attribute data. Putting back the list already
                    // held keeps the check marks the user set in the filter popup.
                    if (mAttrList != null) {
                        mResponse.getResponse().setAttrList(mAttrList);
                    }

                    //刷新更多
                    if (ifFirst || mAdapter == null) {
                        // First successful build, or any reply while no adapter exists yet: the
                        // page's goods become the whole list, and the brand header, adapter and
                        // item click are set up here.
                        ifFirst = false;
                        totalGoodsList.addAll(goodsList);
                        // With zero goods, the empty view is shown, and neither the brand header
                        // nor the adapter is set up.
                        if (totalGoodsList.size() != 0) {
                            mMultipleStatusView.showContent();
                            SearchGoodsListBean.ResponseBean.BrandBean brand = mResponse.getResponse().getBrand();
                            final String logo = brand.getLogo();
                            String picture = brand.getPicture();
                            String introduction = brand.getIntroduction();
                            GlideImageManager.loadImageView(mActivity,picture,mBrandHeaderImg);
                            GlideImageManager.loadImageView(mActivity,logo,mBrandHeaderLogo);
                            mBrandHeaderContent.setText(introduction);
                            mAdapter = new BjBrandGoodsRecyclerAdapter(R.layout.bj_brand_goods_item_layout,totalGoodsList);
                            //设置适配器
                            mGoodsGridList.setAdapter(mAdapter);

                            // Position indexes totalGoodsList, which is the same list the adapter
                            // shows. The goods id is converted to a String extra, and the spu id
                            // is passed as returned.
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                                    intent.putExtra("goodsId", String.valueOf(totalGoodsList.get(position).getGoodsId()));
                                    intent.putExtra("spuId", totalGoodsList.get(position).getSpuId());
                                    mActivity.startActivity(intent);
                                }
                            });

                        } else {
                            mMultipleStatusView.showEmpty();
                        }


                    } else {
                        // Merge for later pages. For example, after a refresh (updateType 0) page
                        // 1 with 20 goods replaces the list. A following loadMore (updateType 1)
                        // appends page 2, giving 40 goods in the grid.
                        switch (updateType) {
                            case PULL:
                                totalGoodsList.clear();
                                totalGoodsList.addAll(goodsList);
                                mAdapter.setNewData(totalGoodsList);
                                break;
                            case MORE:
                                totalGoodsList.addAll(goodsList);
                                mAdapter.setNewData(totalGoodsList);
                                break;

                        }
                    }
                } else {
                    // The server answered but its returnResult was not the success code. The
                    // pending indicator is closed and the error view is shown.
                    switch (refresh_state) {
                        case PULL:
                            dismissProgressDialog();
                            break;
                        case REFRESH:
                            mPullToRefreshLayout.finishRefresh();
                            break;
                        case MORE_STATE:
                            mPullToRefreshLayout.finishLoadMore();
                            break;
                    }
                    mMultipleStatusView.showError();
                    ToastUtil.show("数据请求失败");
                }
                // Runs after both success and server-error handling. It closes the loading dialog
                // that the filter event handlers open.
                mDialog.stopLoadingDialong();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A failed further page keeps the rows already shown.
                if (refresh_state != MORE_STATE) {
                    mMultipleStatusView.showError();
                }


                // On a network failure during a first load or tab change, the progress dialog is
                // closed after a 500 ms delay rather than immediately.
                switch (refresh_state) {
                    case PULL:
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        }, 500);
                        break;
                    case REFRESH:
                        mPullToRefreshLayout.finishRefresh();
                        break;
                    case MORE_STATE:
                        mPullToRefreshLayout.finishLoadMore();
                        BjBrandGoodsListActivity.this.mPage--;
                        break;
                }
                ToastUtils.show(mActivity, "网络错误，请确认网络正常");
            }
        });

    }

    /**
     * Wires the sort tabs, the filter button, the back button and the view switch area to onClick.
     * It also makes this activity the pull-to-refresh listener.
     */
    @Override
    protected void setListener() {
        mGoBack.setOnClickListener(this);
        mSynthesize.setOnClickListener(this);
        mSaleVolume.setOnClickListener(this);
        mPopularity.setOnClickListener(this);
        mPrice.setOnClickListener(this);
        mNewProduct.setOnClickListener(this);
        mScreen.setOnClickListener(this);
        mPullToRefreshLayout.setRefreshListener(this);
        mSwitchoverLayout.setOnClickListener(this);
    }

    /**
     * Each sort tab sets refresh_state to PULL, moves the highlight, stores the new sort code and
     * requests page 1, which replaces the list (updateType 0) once ifFirst is false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;

            case R.id.horizontalLv:
            case R.id.search:
                Intent mIntent = new Intent(mActivity, SearchActivity.class);
                mActivity.startActivity(mIntent);
                EventBus.getDefault().post(new SearchKeyEvent(mKeyword));
                finishActivity();
                break;

            case R.id.synthesize_button://综合
                refresh_state = PULL;
                mPage = 1;
                updateType = 0;
                setTabSelected(mSynthesize);
                psort = SYNTHESISE;
                requetGoodsList(mPage, SYNTHESISE);
                break;


            case R.id.sale_volume_button://销量按钮
                refresh_state = PULL;
                mPage = 1;
                updateType = 0;
                setTabSelected(mSaleVolume);
                psort = SALES_VOLUME;
                requetGoodsList(mPage, SALES_VOLUME);

                break;
            case R.id.popularity_button://人气按钮
                refresh_state = PULL;
                mPage = 1;
                updateType = 0;
                setTabSelected(mPopularity);
                psort = POPULARITY;
                requetGoodsList(mPage, POPULARITY);

                break;

            // The price tab alternates on each tap: the first tap sorts ascending and shows the
            // rise icon, the second sorts descending and shows the fall icon, and so on.
            case R.id.price_button:    //价格
                if (ifUp) {
                    psort = ASCEND;
                    mPriceImage.setBackground(getResources().getDrawable(R.mipmap.prices_rise));
                    ifUp = false;
                } else {
                    psort = DECLINE;
                    mPriceImage.setBackground(getResources().getDrawable(R.mipmap.prices_fall));
                    ifUp = true;
                }

                refresh_state = PULL;
                mPage = 1;
                updateType = 0;
                setTabSelected(mPrice);
                requetGoodsList(mPage, psort);

                break;
            case R.id.new_product_button://上新按钮
                refresh_state = PULL;
                mPage = 1;
                updateType = 0;
                setTabSelected(mNewProduct);
                psort = NEW_PRODUCT;
                requetGoodsList(mPage, NEW_PRODUCT);

                break;

            // The filter button only opens the popup. Filtering itself is driven by the events and
            // the reset button.
            case R.id.screen_button://筛选

                if (mResponse != null) {
                    initPopupWindow();
                }

                break;
            default:
                break;

        }
    }

    /**
     * Request code 0 returns a list of image paths and only the first is used. Request code 1
     * returns a single path. Both read the original path saved under key "path" in the "image"
     * preferences, defaulting to an empty string, and then start a photo search.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理选取图片的返回结果
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<String> result = data.getStringArrayListExtra("result");
                    SharedPreferences sharedPreferences = getSharedPreferences("image", Context.MODE_PRIVATE);
                    String originalPath = sharedPreferences.getString("path", "");
                    photoUpdate(result.get(0), originalPath);
                }
            }

        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String result = data.getStringExtra("result");
                    SharedPreferences sharedPreferences = getSharedPreferences("image", Context.MODE_PRIVATE);
                    String originalPath = sharedPreferences.getString("path", "");
                    photoUpdate(result, originalPath);
                }
            }

        }
    }

    /**
     * Uploads the image and parses the reply as ResponseClass<PhotoSearchBean>. A success result
     * opens PhotoSearchGoodsListActivity with the returned url and the original path. Every branch
     * closes the progress dialog shown at the start.
     */
    private void photoUpdate(String url, String originalPath) {
        showProgressDialog();
        APIPhotoSearchModelmpl apiPhotoSearchModelmpl = new APIPhotoSearchModelmpl();

        apiPhotoSearchModelmpl.uploadPhoto(url, new ProgressCallback() {
            private ResponseClass<PhotoSearchBean> mPhotoSearchData;
            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                String result = info.getRetDetail();
                Type photoSearchType = new TypeToken<ResponseClass<PhotoSearchBean>>() {
                }.getType();
                mPhotoSearchData = mGson.fromJson(result, photoSearchType);

                // A missing envelope return code means the outer reply failed, so its return
                // message is shown. Otherwise the inner result code decides between opening the
                // results screen and showing the inner error text.
                if (mPhotoSearchData.getReturnCode() != null) {

                    if (mPhotoSearchData.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                        Intent intent = new Intent(mActivity, PhotoSearchGoodsListActivity.class);
                        intent.putExtra("url", mPhotoSearchData.getResponse().getUrl());
                        intent.putExtra("originalPath", originalPath);
                        dismissProgressDialog();
                        startActivity(intent);
                    } else {
                        ToastUtils.show(mActivity, mPhotoSearchData.getResponse().geterrorCodeMsg());
                        dismissProgressDialog();
                    }
                } else {
                    ToastUtils.show(mActivity, mPhotoSearchData.getReturnMsg());
                    dismissProgressDialog();
                }
            }

        });


    }

    //设置屏幕背景透明效果
    private void setBackgroundAlpha(float alpha) {

        //Window对象包含了所有View的外观和行为，我们可以通过它来设置View的一些属性（背景，菜单等），对于与View相关的操作Activity里面没有实现，那么Activity将会将它的实现转交给Window。
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();//获取Activity的Window对象

        // The popup passes 0.5, which makes the whole activity window half transparent while it is
        // open. backgroundAlpha(1f) restores it after dismissal.
        lp.alpha = alpha;//背景透明度
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//启用背景变暗
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the filter popup from screen_pop: content width, full height and focusable. It slides
     * in from the right, is offset 500 px down and dims the activity behind it. Its adapters are
     * built from the lists held in mResponse, so a response must already have arrived.
     */
    private void initPopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.screen_pop, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,  //宽度
                ViewGroup.LayoutParams.MATCH_PARENT,     //高度
                true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        // Setting a background drawable lets a focusable PopupWindow close on outside taps on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View view = getLayoutInflater().inflate(R.layout.goods_list_layout, null);
        popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 500);
        popupWindow.setClippingEnabled(false);

        //设置屏幕背景透明效果
        setBackgroundAlpha(0.5f);

        // Dismissing the popup brings the window alpha back to 1 after a 500 ms delay.
        popupWindow.setOnDismissListener(new popupDismissListener());//关闭事件
        // The listener returns false, so touches pass through to the views inside the popup.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //不处理拖动背景
                return false;
            }
        });

        RelativeLayout mClassify = (RelativeLayout) contentView.findViewById(R.id.classify_button);
        Button mResetButton = (Button) contentView.findViewById(R.id.reset_screen);
        Button mConfirmButton = (Button) contentView.findViewById(R.id.confirm_screen);
        mAttrLv = (NoScrollListView) contentView.findViewById(R.id.attr_list);
        mPropertyList = (ListView) contentView.findViewById(R.id.property_list);


        // Takes the attribute and category lists straight from the latest response. Check marks
        // stored in them (or written back by the events) therefore show up when the popup opens
        // again.
        mAttrList = mResponse.getResponse().getAttrList();
        mCategoryList = mResponse.getResponse().getCategoryList();
        // isFirst is true only on the first opening and is set to false right after the adapters
        // are built.
        mBjPropertyListAdapter = new BjBeandPropertyListAdapter(mActivity, mCategoryList, isFirst);
        mPropertyList.setAdapter(mBjPropertyListAdapter);
        mAttrListAdapter = new BjBeandAttrListAdapter(mActivity, mAttrList);
        mAttrLv.setAdapter(mAttrListAdapter);
        int count = mPropertyList.getCount();
        // Reset clears every attribute value's checked flag and every sub-category's selected
        // flag, writes both lists back into mResponse, and then reloads without filters.
        mResetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int listSize = mAttrList.size();
                for (int i = 0; i < listSize; i++) {
                    int attrValueSize = mAttrList.get(i).getAttrValue().size();
                    for (int j = 0; j < attrValueSize; j++) {
                        mAttrList.get(i).getAttrValue().get(j).setChecked(false);
                    }

                }
                int classifySize = mCategoryList.size();
                for (int i = 0; i < classifySize; i++) {
                    int subCatsSize = mCategoryList.get(i).getSubCats().size();
                    for (int j = 0; j < subCatsSize; j++) {
                        mCategoryList.get(i).getSubCats().get(j).setSubCatsSelected(false);
                    }

                }
                //处理完后，更新原始数据
                mResponse.getResponse().setCategoryList(mCategoryList);
                mResponse.getResponse().setAttrList(mAttrList);

                //重置
                ifFirst = true;
                // With ifFirst set, SearchData() treats its reply as a fresh build and pushes the
                // new category and attribute lists into the popup's adapters.
                mPage = 1;
                mGoodsEv = null;
                SearchData(psort);


            }
        });

        isFirst = false;

        // Confirm only closes the popup. Selections take effect through the events as soon as they
        // change.
        mConfirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }


    /**
     * 刷新商品列表
     */
    private void refashGoodsList() {
        // Builds the attribute filter from checked values as attrId_attrValueId pairs, each
        // followed by @ except the last value of the last group. For example, with three groups, a
        // checked value 5/12 in group 0, 7/30 in group 1 and 9/40 in group 2, the result is
        // "5_12@7_30@9_40". An empty string means no attribute filter.
        mAttrList = mResponse.getResponse().getAttrList();
        String mAttrId = "";
        int listSize = mAttrList.size();
        for (int i = 0; i < listSize; i++) {
            int attrListSize = mAttrList.size();
            int attrValueSize = mAttrList.get(i).getAttrValue().size();
            for (int j = 0; j < attrValueSize; j++) {
                boolean checked = mAttrList.get(i).getAttrValue().get(j).isChecked();
                if (checked) {
                    String attrId = null;
                    if (i != attrListSize - 1 || j != attrValueSize - 1) {
                        attrId = mAttrList.get(i).getAttrValue().get(j).getAttrId() + "_" + mAttrList.get(i).getAttrValue().get(j).getAttrValueId() + "@";
                    } else {
                        attrId = mAttrList.get(i).getAttrValue().get(j).getAttrId() + "_" + mAttrList.get(i).getAttrValue().get(j).getAttrValueId();
                    }


                    mAttrId = mAttrId + attrId;

                }

            }

        }

        //刷新商品列表数据
        mPage = 1;
        // Kept for requetGoodsList, so a refresh, load-more or sort change keeps the filter.
        mGoodsEv = mAttrId;

        // The page was just reset to 1, so the filtered result always starts from the first page.
        screenBrandSearch(mAttrId);


    }

    //重置筛选后重新请求
    private void SearchData(int mPsort) {
        //处理数据
        mGoodsList.brandSearchGoodsList2(mPage, null, mBrandId, null, mPsort, new Callback() {
            // Reset path: requests page 1 with null category and null attribute filters,
            // using mGoodsList created in requetGoodsList(). On success, the response's own goods
            // list replaces totalGoodsList, and the attribute and category fields are refreshed
            // from the reply. The progress dialog for PULL closes after 1000 ms.
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // 状态详情：请求信息，响应信息会有不同
                String result = info.getRetDetail();
                Type listType = new TypeToken<SearchGoodsListBean>() {
                }.getType();
                mResponse = mGson.fromJson(result, listType);
                //判断请求是否成功
                String returnCode = mResponse.getReturnResult();
                String returnMsg = mResponse.getReturnMsg();
                if (returnCode.equals(Constants.SUCCESSCODE)) {
                    String resultCode = mResponse.getResponse().getResultCode();
                    mResponse.getResponse().getErrorCode();
                    String errorCodeMsg = mResponse.getResponse().getErrorCodeMsg();

                    if (resultCode.equals(Constants.SUCCESSCODE)) {
                        switch (refresh_state) {
                            case PULL:
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();
                                    }
                                }, 1000);
                                break;
                            case REFRESH:
                                mPullToRefreshLayout.finishRefresh();
                                break;
                            case MORE_STATE:
                                mPullToRefreshLayout.finishLoadMore();
                                break;
                        }


                        mData = mResponse;
                        mAttrList = mData.getResponse().getAttrList();
                        mCategoryList = mData.getResponse().getCategoryList();
                        // totalGoodsList now refers to the list object inside the new response,
                        // not a copy, so later appends modify that list.
                        totalGoodsList = mResponse.getResponse().getGoodsList();

                        if (ifFirst) {
                            ifFirst = false;
                            //刷新
                            if (totalGoodsList.size() == 0) {
                                // An empty result switches to the empty view and leaves the popup
                                // adapters and the grid unchanged.
                                mMultipleStatusView.showEmpty();

                            } else {
                                //内容初始化
                                mMultipleStatusView.showContent();

                                // The popup adapters are updated only when the reply has non-empty
                                // lists, so an empty category or attribute list keeps the previous
                                // one visible.
                                if (mCategoryList != null) {
                                    if (mCategoryList.size() > 0) {
                                        mBjPropertyListAdapter.setData(mCategoryList);
                                        mBjPropertyListAdapter.notifyDataSetChanged();
                                    }
                                }
                                if (mAttrList != null) {
                                    if (mAttrList.size() > 0) {
                                        mAttrListAdapter.setData(mAttrList);
                                        mAttrListAdapter.notifyDataSetChanged();
                                    }
                                }


                                // The adapter may not exist yet if the first load returned no
                                // goods, so it is created here in that case.
                                if (mAdapter != null) {
                                    mAdapter.setNewData(totalGoodsList);
                                } else {
                                    //设置适配器
                                    mAdapter = new BjBrandGoodsRecyclerAdapter(R.layout.bj_brand_goods_item_layout, totalGoodsList);
                                    mGoodsGridList.setAdapter(mAdapter);
                                }

                            }

                        } else {

                            switch (updateType) {
                                case PULL:
                                    totalGoodsList.clear();
                                    mAdapter.setNewData(totalGoodsList);
                                    break;
                                case MORE:
                                    mAdapter.setNewData(totalGoodsList);
                                    break;
                            }


                        }

                    } else {

                        switch (refresh_state) {
                            case PULL:
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();
                                    }
                                }, 1000);
                                break;
                            case REFRESH:
                                mPullToRefreshLayout.finishRefresh();
                                break;
                            case MORE_STATE:
                                mPullToRefreshLayout.finishLoadMore();
                                break;
                        }


                        // A success envelope with a failing result code shows the empty view with
                        // the server's error text.
                        mMultipleStatusView.showEmpty();
                        ToastUtils.show(mActivity, errorCodeMsg);
                    }

                } else {
                    // An envelope failure closes every indicator at once, whatever refresh_state
                    // holds.
                    mMultipleStatusView.showError();
                    ToastUtils.show(mActivity, returnMsg);
                    dismissProgressDialog();
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mMultipleStatusView.showError();

                switch (refresh_state) {
                    case PULL:
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        }, 500);
                        break;
                    case REFRESH:
                        mPullToRefreshLayout.finishRefresh();
                        break;
                    case MORE_STATE:
                        mPullToRefreshLayout.finishLoadMore();
                        break;
                }
                ToastUtils.show(mActivity, "网络错误，请确认网络正常");
            }
        });

    }


    private static int updateType;//更新方式：0 替换列表，1 追加


    /**
     * 刷新商品列表
     */
    private void screenBrandSearch(final String mAttrId) {
        // Filter path: sends the current category list, the attribute string from
        // refashGoodsList() in the ev position, the current sort code and the page. The final
        // stopLoadingDialong closes the dialog opened by the event handler. This path replaces
        // mAttrLv's adapter, so the popup must have been opened at least once.
        mGoodsList.brandSearchGoodsList2(mPage, mCategoryList, mBrandId, mAttrId, psort, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // 状态详情：请求信息，响应信息会有不同
                String result = info.getRetDetail();
                Type listType = new TypeToken<SearchGoodsListBean>() {
                }.getType();
                mResponse = mGson.fromJson(result, listType);
                //判断请求是否成功
                String returnCode = mResponse.getReturnResult();
                String returnMsg = mResponse.getReturnMsg();
                if (returnCode.equals(Constants.SUCCESSCODE)) {
                    String resultCode = mResponse.getResponse().getResultCode();
                    mResponse.getResponse().getErrorCode();
                    String errorCodeMsg = mResponse.getResponse().getErrorCodeMsg();

                    if (resultCode.equals(Constants.SUCCESSCODE)) {
                        switch (refresh_state) {
                            case PULL:
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();
                                    }
                                }, 1000);

                                break;
                            case REFRESH:
                                mPullToRefreshLayout.finishRefresh();
                                break;
                            case MORE_STATE:
                                mPullToRefreshLayout.finishLoadMore();
                                break;
                        }

                        // After a category change, the attribute options come from the new
                        // response. After an attribute change, the list the user edited is kept.
                        if (isRefash) {
                            mAttrList = mResponse.getResponse().getAttrList();
                        }
                        List<SearchGoodsListBean.ResponseBean.GoodsListBean> goodsList = mResponse.getResponse().getGoodsList();

                        // Both event handlers set ifFirst before calling here, so a filter change
                        // always clears the grid and shows only the new result. An empty result
                        // shows the empty view.
                        if (ifFirst) {
                            ifFirst = false;
                            totalGoodsList.clear();
                            totalGoodsList.addAll(goodsList);

                            if (totalGoodsList.size() == 0) {
                                mMultipleStatusView.showEmpty();
                            } else {
                                mMultipleStatusView.showContent();
                                if (mAdapter != null) {
                                    mAdapter.setNewData(totalGoodsList);
                                } else {
                                    mAdapter = new BjBrandGoodsRecyclerAdapter(R.layout.bj_brand_goods_item_layout,totalGoodsList);
                                    mGoodsGridList.setAdapter(mAdapter);
                                }


                            }

                            // Rebinds the popup's attribute list to the current mAttrList, so
                            // newly returned attribute options appear.
                            mAttrListAdapter = new BjBeandAttrListAdapter(mActivity, mAttrList);
                            mAttrLv.setAdapter(mAttrListAdapter);

                        } else {
                            switch (updateType) {
                                case PULL:
                                    totalGoodsList.clear();
                                    totalGoodsList.addAll(goodsList);
                                    mAdapter.setNewData(totalGoodsList);
                                    break;
                                case MORE:
                                    totalGoodsList.addAll(goodsList);
                                    mAdapter.setNewData(totalGoodsList);
                                    break;
                            }

                        }


                    } else {

                        // There is no PULL case here: on a failing result code only the refresh
                        // and load-more indicators are closed, while the loading dialog is closed
                        // at the end.
                        switch (refresh_state) {
                            case REFRESH:
                                mPullToRefreshLayout.finishRefresh();
                                break;
                            case MORE_STATE:
                                mPullToRefreshLayout.finishLoadMore();
                                break;
                        }

                        mMultipleStatusView.showEmpty();

                        ToastUtil.show(errorCodeMsg);
                    }

                } else {
                    mMultipleStatusView.showError();
                    ToastUtil.show(returnMsg);
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.finishLoadMore();

                }

                mDialog.stopLoadingDialong();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // On a network failure this path only closes the loading dialog and shows a toast.
                // The grid and status view stay as they were.
                mDialog.stopLoadingDialong();
                ToastUtil.show("网络请求异常");

            }
        });

    }



    /**
     * Attribute selection changed. The edited list is stored in mResponse so that it survives the
     * next popup opening, and page 1 is requested with the new attribute string while keeping the
     * response's attribute list.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void brandRefashGoodsListEvent(BrandRefashGoodsListEvent event) {
        mDialog.showLoadingDialong();
        this.mAttrList = event.getmAttrList();
        mResponse.getResponse().setAttrList(mAttrList);
        isRefash = false;
        //刷新
        ifFirst = true;
        refashGoodsList();
    }

    /**
     * Category selection changed. Here the event's getmAttrList returns the category list. It is
     * stored on mResponse and used as mCategoryList in the next request, and isRefash makes the
     * reply's attribute options replace the old ones.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void brandRefashGoodsListEvent2(BrandRefashGoodsListEvent2 event) {
        isRefash = true;
        mDialog.showLoadingDialong();
        this.mCategoryList = event.getmAttrList();
        mResponse.getResponse().setCategoryList(mCategoryList);
        //刷新
        ifFirst = true;
        refashGoodsList();
    }

    //设置选中tab
    private void setTabSelected(View v) {
        // Clears every tab first, so exactly one tab is highlighted after the call.
        resetTabSelected();
        v.setSelected(true);
    }

    //重置选中tab
    private void resetTabSelected() {
        // Includes the filter button, so selecting any sort tab also removes its highlight.
        mSynthesize.setSelected(false);
        mSaleVolume.setSelected(false);
        mPopularity.setSelected(false);
        mPrice.setSelected(false);
        mNewProduct.setSelected(false);
        mScreen.setSelected(false);
    }

    /**
     * Pull-down refresh: page 1 with the current sort. updateType 0 makes the reply replace the
     * list, as long as ifFirst is false.
     */
    @Override
    public void refresh() {
        refresh_state = REFRESH;
        updateType = 0;
        mPage = 1;
        requetGoodsList(mPage, psort);
    }

    @Override
    public void loadMore() {
        // Load-more sets updateType to 1 so the reply is appended. The page is pre-incremented, so
        // with mPage at 1 the request asks for page 2 and the field is left at 2.
        refresh_state = MORE_STATE;
        updateType = 1;

        requetGoodsList(++mPage, psort);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem item) {
        // Both drop-menu items lead to the login screen.
        switch ((int) item.getItemId()) {
            case ITEM_ONE:
                getAuthUtil().skipActivity(BjLoginActivity.class);
                break;
            case ITEM_TWO:
                getAuthUtil().skipActivity(BjLoginActivity.class);
                break;
        }
    }

    /**
     * Restores full window opacity 500 ms after the filter popup closes, undoing the 0.5 set when
     * it opened.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    backgroundAlpha(1f);
                }
            }, 500);
        }
    }

    class popupTwoDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

        }

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Unlike setBackgroundAlpha, this only changes alpha and leaves FLAG_DIM_BEHIND as it was.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
