/*
 * Shows the goods that match a search keyword as a two-column grid, with sort tabs, a filter side
 * panel, pull-down refresh, load-more paging and a photo-search entry. Every list request goes
 * through requetGoodsList into ordinarySearch, which sends the keyword, the page, the sort code
 * psort and the attribute filter string mGoodsEv to APISearchModelImpl. The flags refresh_state,
 * updateType and ifFirst are set before a request and read in its callback: they pick which
 * loading indicator to stop and whether totalGoodsList is rebuilt, replaced or appended to. The
 * filter panel is built from the latest parsed response in mResponse, and attribute or category
 * changes come back as EventBus events that run selectedProperties. Leaving the screen posts
 * SearchBackEvent, or SearchKeyEvent to search again, carrying the current keyword.
 */
package com.bj.fashion.ui.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.PhotoSearchBean;
import com.bj.fashion.bean.Responses.SearchGoodsListBean;
import com.bj.fashion.data.remove.APIPhotoSearchModelmpl;
import com.bj.fashion.data.remove.APISearchModelImpl;
import com.bj.fashion.event.SearchBackEvent;
import com.bj.fashion.event.SearchKeyEvent;
import com.bj.fashion.event.SearchRefashGoodsListEvent;
import com.bj.fashion.event.SearchRefashGoodsListEvent2;
import com.bj.fashion.manager.RecyclerSpaceItemDecoration;
import com.bj.fashion.ui.goods.adapter.BjSearchAttrListAdapter;
import com.bj.fashion.ui.goods.adapter.BjSearchPropertyListAdapter;
import com.bj.fashion.ui.goods.adapter.BjSreachGoodsRecyclerAdapter;
import com.bj.fashion.ui.goods.adapter.HorizontalLvAdapter;
import com.bj.fashion.ui.goods.adapter.SearchCategoricalpopAdapter;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.view.HorizontalListView;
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
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 * 搜索过来的关键词商品列表（包括品牌专场分类和商品分类）
 */
public class SearchGoodsListActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener, DropPopMenu.OnItemClickListener {

    /**
     * Grid of goods cards. Its GridLayoutManager switches between 2 columns and 1 column when the
     * pop menu button is clicked.
     */
    private RecyclerView mGoodsGridList;
    private BjSreachGoodsRecyclerAdapter mAdapter;
    private Gson mGson;
    private String mKeyword;
    private APISearchModelImpl mGoodsList;
    /**
     * refresh_state records how the current request was started, so its callback stops the
     * matching indicator: PULL closes the progress dialog, REFRESH ends the pull-down and
     * MORE_STATE ends the load-more footer. It is static, so one value is shared by every instance
     * of this activity.
     */
    private static final int REFRESH = 1;
    private static int refresh_state;
    private static final int PULL = 0;
    private PullToRefreshLayout mPullToRefreshLayout;
    /**
     * Page sent with the next request. It starts at 1, refresh sets it back to 1 and loadMore
     * increments it.
     */
    private int mPage = 1;
    /**
     * The one list the grid adapter is built on. Callbacks change it in place and then pass it
     * back through setNewData, so clearing it also empties what the grid shows.
     */
    private final List<SearchGoodsListBean.ResponseBean.GoodsListBean> totalGoodsList = new ArrayList<>();
    private static final int MORE_STATE = 2;
    private HorizontalListView mHorizontalLv;
    private TextView mSaleVolume, mPopularity, mNewProduct;
    private LinearLayout mPrice,mScreen;
    public static final int SELECT_CAMERA = 0x00;
    public static final int SELECT_PHOTO_ALBUM = 0x01;
    private MultipleStatusView mMultipleStatusView;
    /**
     * Current sort code sent with each request. It is static and starts as SYNTHESISE in getData.
     */
    private static int psort;
    private ImageView mPriceImage, mPopMenuImage;
    /**
     * Price tab direction toggle. True means the next price click sorts ASCEND.
     */
    private boolean ifUp = true;
    /**
     * Sort codes sent to the server (SYNTHESISE 0, DECLINE 1, ASCEND 2, SALES_VOLUME 3, POPULARITY
     * 4, NEW_PRODUCT 5), menu item ids, and the request codes matched in onActivityResult.
     */
    private static final int ASCEND = 2, DECLINE = 1, SYNTHESISE = 0, SALES_VOLUME = 3, POPULARITY = 4, NEW_PRODUCT = 5, ITEM_ONE = 1, ITEM_TWO = 2, REQUEST_LIST_CODE = 0, REQUEST_CAMERA_CODE = 1, DIALOG = 0, MORE = 1;
    /**
     * ifFirst true means the next successful list response rebuilds the adapter and replaces
     * totalGoodsList. After that response it is false, and later responses follow updateType
     * instead.
     */
    private boolean ifFirst = true, ifScreenFirst = true, isFirst = true;
    private ListView listView;
    private SearchCategoricalpopAdapter categoricalpopAdapter;
    private List<SearchGoodsListBean.ResponseBean.CategoryListBean> mCategoryList;
    private ListView mPropertyList;
    private BjSearchPropertyListAdapter mPropertyListAdapter;
    private BjSearchAttrListAdapter mAttrListAdapter;
    private String mCid, mCategoryListName = "商品分类";
    /**
     * mResponse holds the latest parsed list response and feeds the filter panel. mData is set to
     * the same object on success. Both are static.
     */
    private static SearchGoodsListBean mResponse, mData;
    private List<SearchGoodsListBean.ResponseBean.AttrListBean> mAttrList;
    private NoScrollListView mAttrLv;
    private int mFirstExpansion;
    private String mInitalParameDesc;
    private boolean isConfirm;
    private boolean isFirst2 = true;
    private List<String> attrValueNames = new ArrayList<>();
    /**
     * Attribute filter string passed as ev. It starts from the intent extra and is rebuilt from
     * checked attribute values in selectedProperties.
     */
    private String mGoodsEv;
    private ProDialog mDialog;
    private AlertView mAlertView;
    private GridLayoutManager gridLayoutManager;
    private RecyclerSpaceItemDecoration mDecoration;
    private RelativeLayout mGoBack, mSearch, mPopMenu, mCameraBtn;
    private SearchGoodsListActivity mActivity;
    /**
     * isReset tells the next ordinarySearch success to reload the panel adapters from the fresh
     * response. isRefash tells the selectedProperties callback to also take the category list from
     * the response.
     */
    private boolean isReset = false, isRefash;
    private String mHomeStartSecondName, mHomeStartThirdName;
    private String mBrandId;
    /**
     * Picks the merge mode once ifFirst is false: 0 replaces totalGoodsList and 1 appends to it.
     * Only refresh and loadMore set it, and it is static.
     */
    private static int updateType;


    /**
     * Supplies the layout whose views initView looks up by id.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.goods_list_layout2;
    }

    @Override
    protected void initView() {
        // Keeps the activity in a field so anonymous callbacks and listeners can use it as a
        // Context.
        mActivity = this;
        Intent intent = getIntent();
        // Search inputs come from the launching intent. keyword and ev go into every list request,
        // and keyword is also posted back in the exit events.
        mKeyword = intent.getStringExtra("keyword");
        mBrandId = intent.getStringExtra("brandId");
        mGoodsEv = intent.getStringExtra("ev");
        mInitalParameDesc = intent.getStringExtra("initalParameDesc");
        mGoBack = findViewById(R.id.back_task);
        mSaleVolume = findViewById(R.id.sale_volume_button);
        mPopularity = findViewById(R.id.popularity_button);
        mPrice = findViewById(R.id.price_button);
        mNewProduct = findViewById(R.id.new_product_button);
        mScreen = findViewById(R.id.screen_button);
        mMultipleStatusView = findViewById(R.id.multiple_status_view);
        // The refresh layout and the grid are found inside the status view, which switches between
        // content, empty and error states around them.
        mPullToRefreshLayout = mMultipleStatusView.findViewById(R.id.goods_pulltorefreshlayout);
        mPullToRefreshLayout.setCanLoadMore(true);
        mGoodsGridList = mMultipleStatusView.findViewById(R.id.goods_grid_list);
        mPriceImage = findViewById(R.id.price_image);
        mHorizontalLv = findViewById(R.id.horizontalLv);
        mPopMenu = findViewById(R.id.pop_menu);
        mPopMenuImage = findViewById(R.id.pop_menu_img);
        mCameraBtn = findViewById(R.id.camera_layout);
        mSearch = findViewById(R.id.search);
        // The grid starts at 2 columns. switchLayout changes the span count on this same manager,
        // and the decoration is told which mode is active.
        gridLayoutManager = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
        mGoodsGridList.setLayoutManager(gridLayoutManager);
        mDecoration = new RecyclerSpaceItemDecoration(true);
        mGoodsGridList.addItemDecoration(mDecoration);
        // Item animations are turned off, so setNewData swaps the cards without animating them.
        mGoodsGridList.setItemAnimator(null);
    }

    @Override
    protected boolean subscribeEvent() {
        return true;
    }

    @Override
    protected void getData() {
        // This ProDialog is separate from the progress dialog shown by showProgressDialog. The
        // event handlers open it with showLoadingDialong, and the list callbacks close it with
        // stopLoadingDialong.
        mDialog = new ProDialog(mActivity);
        // The camera entry is hidden on this screen, although setListener still registers its
        // click handler.
        mCameraBtn.setVisibility(View.GONE);
        // The first load counts as PULL, so requetGoodsList shows the progress dialog and the
        // callback dismisses it.
        refresh_state = PULL;
        mGson = new Gson();
        psort = SYNTHESISE;
        // The keyword chip strip is filled only when a keyword was passed. Without one the strip
        // stays empty, but requests still go out with a null keyword.
        if (mKeyword != null) {
            HorizontalLvAdapter adapter = new HorizontalLvAdapter(mActivity, mKeyword);
            mHorizontalLv.setAdapter(adapter);
        }
        requetGoodsList(mPage, psort);
    }

    /**
     * Shows the blocking progress dialog only for PULL requests, because refresh and load-more
     * have their own indicators. A new APISearchModelImpl is created on each call and kept in
     * mGoodsList, which selectedProperties later reuses.
     */
    private void requetGoodsList(int page, int psort) {
        if (refresh_state == PULL) {  //输入关键字搜索商品列表
            showProgressDialog();
        }
        mGoodsList = new APISearchModelImpl();
        ordinarySearch(page, mGoodsEv, psort);
    }

    private void ordinarySearch(int page, String ev, int psort) {
        // A null category list is passed here; only selectedProperties sends the current
        // mCategoryList. The stored mGoodsEv is passed as ev, so an active attribute filter stays
        // in place when the sort changes or the list is paged.
        Callback callback = new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                // The whole body is parsed straight into SearchGoodsListBean, with no outer
                // ResponseClass wrapper, and success is judged only by the inner resultCode.
                Type getGsonType = new TypeToken<SearchGoodsListBean>() {
                }.getType();
                mResponse = mGson.fromJson(retDetail, getGsonType);
                String resultCode = mResponse.getResponse().getResultCode();
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    // Only the indicator that this request started is stopped, as recorded in
                    // refresh_state before the call.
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
                    // First response after a reset, filter event or screen start, or any response
                    // while no adapter exists yet: the list is
                    // replaced and a new adapter is built, so click handlers are bound to the
                    // current totalGoodsList.
                    if (ifFirst || mAdapter == null) {
                        ifFirst = false;
                        totalGoodsList.clear();
                        totalGoodsList.addAll(goodsList);

                        // Runs only after the panel's reset button. It reloads the category and
                        // attribute adapters from the fresh response so the panel shows the
                        // server's default selection. It is skipped if the panel has never been
                        // opened, because the adapters are then null.
                        if (isReset) {   //设置重置属性
                            isReset = false;
                            if (mPropertyListAdapter != null) {
                                mAttrList = mData.getResponse().getAttrList();
                                mCategoryList = mData.getResponse().getCategoryList();
                                if (mCategoryList != null && mCategoryList.size() > 0) {
                                    mPropertyListAdapter.setData(mCategoryList);
                                    mPropertyListAdapter.notifyDataSetChanged();
                                }
                                if (mAttrList != null && mAttrList.size() > 0) {
                                    mAttrListAdapter.setData(mAttrList);
                                    mAttrListAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        // An empty first page shows the empty state and creates no adapter.
                        if (totalGoodsList.size() != 0) {
                            mMultipleStatusView.showContent();
                            mAdapter = new BjSreachGoodsRecyclerAdapter(R.layout.bj_brand_goods_item_layout, totalGoodsList);
                            mGoodsGridList.setAdapter(mAdapter);

                            // The clicked position indexes totalGoodsList directly. The detail
                            // screen gets goodsId as a string, spuId, and isSpuId true; the
                            // selectedProperties path does not send isSpuId.
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent detailsIntnet = new Intent(mActivity, BjGoodsDetailsActivity.class);
                                    detailsIntnet.putExtra("goodsId", String.valueOf(totalGoodsList.get(position).getGoodsId()));
                                    detailsIntnet.putExtra("spuId", totalGoodsList.get(position).getSpuId());
                                    detailsIntnet.putExtra("isSpuId", true);
                                    mActivity.startActivity(detailsIntnet);
                                }
                            });
                        } else {
                            mMultipleStatusView.showEmpty();
                        }

                    } else {
                        // Later pages and refreshes reuse the existing adapter. For example, after
                        // loadMore sets updateType to 1 and mPage to 2, page 2 is appended after
                        // page 1; refresh sets updateType to 0 and mPage to 1, and the list is
                        // replaced.
                        switch (updateType) {
                            case 0:  //刷新数据
                                totalGoodsList.clear();
                                totalGoodsList.addAll(goodsList);
                                mAdapter.setNewData(totalGoodsList);
                                break;
                            case 1:  //加载更多
                                totalGoodsList.addAll(goodsList);
                                mAdapter.setNewData(totalGoodsList);
                                break;
                        }
                    }
                } else {
                    switch (refresh_state) {
                        case PULL:
                            //结束请求
                            dismissProgressDialog();
                            break;
                        case REFRESH:
                            //结束刷新
                            mPullToRefreshLayout.finishRefresh();
                            break;
                        case MORE_STATE:
                            mPullToRefreshLayout.finishLoadMore();
                            break;
                    }
                    mMultipleStatusView.showError();
                    ToastUtil.show("数据请求失败");
                }
                // Closes the ProDialog opened by a filter event. It is called on every success
                // path, whether or not that dialog was shown.
                mDialog.stopLoadingDialong();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A network failure shows the error state unless a further page was requested,
                // and stops the active indicator, but leaves totalGoodsList and the adapter
                // unchanged.
                if (refresh_state != MORE_STATE) {
                    mMultipleStatusView.showError();
                }
                switch (refresh_state) {
                    case PULL:
                        dismissProgressDialog();
                        break;
                    case REFRESH:
                        mPullToRefreshLayout.finishRefresh();
                        break;
                    case MORE_STATE:
                        mPullToRefreshLayout.finishLoadMore();
                        mPage--;
                        break;
                }
                mDialog.stopLoadingDialong();
                ToastUtil.show("网络错误，请确认网络正常");
            }
        };
        // BrandActivity opens this screen with a brandId and no keyword: that brand's goods.
        if (mKeyword == null && mBrandId != null) {
            mGoodsList.brandSearchGoodsList2(page, null, mBrandId, ev, psort, callback);
        } else {
            mGoodsList.SearchDataGoodsList(page, null, mKeyword, ev, psort, callback);
        }
    }

    @Override
    protected void setListener() {
        // One click handler, onClick below, serves all toolbar and tab views and switches on the
        // view id. The refresh layout calls refresh and loadMore on this activity.
        mGoBack.setOnClickListener(this);
        mSaleVolume.setOnClickListener(this);
        mPopularity.setOnClickListener(this);
        mPrice.setOnClickListener(this);
        mNewProduct.setOnClickListener(this);
        mScreen.setOnClickListener(this);
        mPullToRefreshLayout.setRefreshListener(this);
        mHorizontalLv.setOnClickListener(this);
        mPopMenu.setOnClickListener(this);
        mCameraBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // Each sort tab sets refresh_state to PULL before requesting, so the progress dialog is
        // shown and then closed by the callback.
        switch (v.getId()) {
            case R.id.back_task:
                // Tells the previous screen which keyword was searched before finishing. The
                // hardware back key and the slide-back gesture post the same event.
                EventBus.getDefault().post(new SearchBackEvent(mKeyword));
                finishActivity();
                break;
            case R.id.sale_volume_button://销售量
                // The steps are: mark the request as PULL, highlight the tab, set the sort code,
                // then request from page 1.
                refresh_state = PULL;
                mPage = 1;
                updateType = 0;
                setTabSelected(mSaleVolume);
                psort = SALES_VOLUME;
                requetGoodsList(mPage, psort);
                break;
            case R.id.popularity_button://人气
                refresh_state = PULL;
                mPage = 1;
                updateType = 0;
                setTabSelected(mPopularity);
                psort = POPULARITY;
                requetGoodsList(mPage, psort);
                break;
            case R.id.price_button://价格
                // The price tab alternates on each click. The first click sends ASCEND (2) with
                // the rising icon, and the second sends DECLINE (1) with the falling icon, then it
                // repeats.
                if (ifUp == true) {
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
            case R.id.new_product_button://新品
                refresh_state = PULL;
                mPage = 1;
                updateType = 0;
                setTabSelected(mNewProduct);
                psort = NEW_PRODUCT;
                requetGoodsList(mPage, psort);
                break;
            case R.id.screen_button://筛选
                // The filter panel is built from mResponse, so it opens only after at least one
                // list response has been parsed.
                if (mResponse != null && mResponse.getResponse() != null) {
                    initPopupWindow();
                }
                break;
            case R.id.horizontalLv://横向ListView重新搜索
                // The keyword strip and the search box both hand the keyword back through
                // SearchKeyEvent and close this screen, so the search itself is edited on the
                // previous screen.
                EventBus.getDefault().post(new SearchKeyEvent(mKeyword));
                finishActivity();
                break;
            case R.id.pop_menu:  //pop弹出菜单
                // switchLayout must run first, because switchIcon reads the span count it has just
                // changed.
                switchLayout();
                switchIcon();
                break;
            case R.id.search://搜索
                EventBus.getDefault().post(new SearchKeyEvent(mKeyword));
                finishActivity();
                break;
            case R.id.camera_layout: //照相机
                // This is the last case, so it needs no break.
                setCamera();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key posts the same SearchBackEvent as the toolbar back button. It returns true
        // so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            EventBus.getDefault().post(new SearchBackEvent(mKeyword));
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void switchLayout() {
        // Toggles the grid between 2 columns and 1 column. The decoration flag is updated in step
        // so item spacing follows the mode: a span of 2 becomes a 1-column list, and 1 goes back
        // to 2.
        if (gridLayoutManager.getSpanCount() == 1) {
            gridLayoutManager.setSpanCount(2);
            mDecoration.setmIsGrid(true);

        } else {
            gridLayoutManager.setSpanCount(1);
            mDecoration.setmIsGrid(false);
        }
    }

    private void switchIcon() {
        // After the toggle, 2 columns shows the grid icon and 1 column shows the list icon.
        if (gridLayoutManager.getSpanCount() == 2) {
            mPopMenuImage.setImageResource(R.mipmap.goods_grid_black);
        } else {
            mPopMenuImage.setImageResource(R.mipmap.goods_list_black);
        }
    }

    public void setCamera() {
        // Opens an action sheet whose items arrive by position: 0 is take a photo, 1 is choose
        // from the album. The result returns through onActivityResult with the request code used
        // here.
        mAlertView = new AlertView(null, null, "取消", null,
                new String[]{"拍照", "从相册中选择"},
                mActivity,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        // The camera path crops to a 1:1 square with a 200x200 output and reports
                        // back under REQUEST_CAMERA_CODE.
                        ISCameraConfig config = new ISCameraConfig.Builder()
                                .needCrop(true) // 裁剪1:1
                                .cropSize(1, 1, 200, 200)
                                .build();
                        ISNav.getInstance().toCameraActivity(mActivity, config, REQUEST_CAMERA_CODE, 1);
                        break;
                    case 1:
                        // The album path is single-select with the same 1:1 200x200 crop and
                        // reports back under REQUEST_LIST_CODE.
                        ISListConfig config2 = new ISListConfig.Builder()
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
                        ISNav.getInstance().toListActivity(mActivity, config2, REQUEST_LIST_CODE, 1);
                        break;
                }
            }
        });
        mAlertView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album result is a string list under "result", and only its first path is used. The
        // camera result is a single string under the same key. Cancelled or empty results are
        // ignored.
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            // The original image path is read from the "image" preferences under "path". It is an
            // empty string if nothing was stored, and it is passed on unchanged.
            SharedPreferences imgPref = getSharedPreferences("image", MODE_PRIVATE);
            String originalPath = imgPref.getString("path", "");
            photoUpdate(pathList.get(0), originalPath);
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            SharedPreferences imgPref = getSharedPreferences("image", MODE_PRIVATE);
            String originalPath = imgPref.getString("path", "");
            photoUpdate(path, originalPath);
        }
    }

    private void photoUpdate(String path, String originalPath) {
        // Uploads the cropped image and, on success, opens PhotoSearchGoodsListActivity with the
        // url returned by the server and the original path. Every branch dismisses the progress
        // dialog shown here.
        showProgressDialog();
        APIPhotoSearchModelmpl apiPhotoModel = new APIPhotoSearchModelmpl();
        apiPhotoModel.uploadPhoto(path, new ProgressCallback() {
            private ResponseClass<PhotoSearchBean> mPhotoSearchData;

            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                String retDetail = info.getRetDetail();
                Type getGsonType = new TypeToken<ResponseClass<PhotoSearchBean>>() {
                }.getType();
                // This response is wrapped in ResponseClass. A non-null returnCode means the inner
                // response is checked, and a null one means returnMsg is shown instead.
                mPhotoSearchData = mGson.fromJson(retDetail, getGsonType);
                String returnCode = mPhotoSearchData.getReturnCode();
                if (returnCode != null) {
                    boolean resultCode = mPhotoSearchData.getResponse().getResultCode().equals(Constants.SUCCESSCODE);
                    if (resultCode) {
                        // The dialog is dismissed before the new screen starts, so it does not
                        // stay over the activity that is being left.
                        Intent intent = new Intent(mActivity, PhotoSearchGoodsListActivity.class);
                        intent.putExtra("url", mPhotoSearchData.getResponse().getUrl());
                        intent.putExtra("originalPath", originalPath);
                        dismissProgressDialog();
                        startActivity(intent);
                    } else {
                        String errorCodeMsg = mPhotoSearchData.getResponse().geterrorCodeMsg();
                        ToastUtil.show(errorCodeMsg);
                        dismissProgressDialog();
                    }
                } else {
                    String returnMsg = mPhotoSearchData.getReturnMsg();
                    ToastUtil.show(returnMsg);
                    dismissProgressDialog();
                }
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Dims this activity's window while the filter panel is open. lp.alpha goes from 0.0 to
        // 1.0, and popupDismissListener later sets it back to 1.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        // FLAG_DIM_BEHIND is added but never cleared, so only the alpha value is restored after
        // the panel closes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化屏幕
     */
    private void initPopupWindow() {
        // A new panel view and new adapters are created each time it opens. mPropertyList, mAttrLv
        // and both adapter fields are replaced, so later event handlers work with the latest
        // panel.
        LayoutInflater layoutInflater = getLayoutInflater();
        View screenPopView = layoutInflater.inflate(R.layout.screen_pop, null);

        // The panel fills the screen height, is as wide as its content and is focusable, so
        // outside touches and back dismiss it.
        final PopupWindow popupWindow = new PopupWindow(screenPopView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);//设置动画
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));//设置背景
        View rootView = layoutInflater.inflate(R.layout.goods_list_layout, null);
        popupWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 500);
        popupWindow.setClippingEnabled(false);
        // Dims the screen behind the panel to half alpha. The dismiss listener restores it.
        setBackgroundAlpha(0.5f);  //设置屏幕透明度
        popupWindow.setOnDismissListener(new popupDismissListener());

        // Returns false, so touches on the panel are not consumed and still reach its child views.
        screenPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        RelativeLayout classifyButton = (RelativeLayout) screenPopView.findViewById(R.id.classify_button);
        Button mReset = (Button) screenPopView.findViewById(R.id.reset_screen);
        Button mConfirmScreen = (Button) screenPopView.findViewById(R.id.confirm_screen);

        mPropertyList = (ListView) screenPopView.findViewById(R.id.property_list);
        mAttrLv = (NoScrollListView) screenPopView.findViewById(R.id.attr_list);

        // The panel lists come from the last parsed response, so checked states shown here are
        // whatever that response, or a later event, wrote into it.
        mAttrList = mResponse.getResponse().getAttrList();
        mCategoryList = mResponse.getResponse().getCategoryList();

        mPropertyListAdapter = new BjSearchPropertyListAdapter(mActivity, mCategoryList);
        mPropertyList.setAdapter(mPropertyListAdapter);

        mAttrListAdapter = new BjSearchAttrListAdapter(mActivity, mAttrList);
        mAttrLv.setAdapter(mAttrListAdapter);

        mPropertyList.getCount();

        //重置重新请求当前的商品信息
        mReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears every attribute value check and every sub-category selection, then
                // writes the lists back into mResponse.
                for (int i = 0; i < mAttrList.size(); i++) {
                    for (int j = 0; j < mAttrList.get(i).getAttrValue().size(); j++) {
                        mAttrList.get(i).getAttrValue().get(j).setChecked(false);
                    }
                }
                for (int i = 0; i < mCategoryList.size(); i++) {
                    for (int j = 0; j < mCategoryList.get(i).getSubCats().size(); j++) {
                        mCategoryList.get(i).getSubCats().get(j).setSubCatsSelected(false);
                    }
                }
                mResponse.getResponse().setCategoryList(mCategoryList);
                mResponse.getResponse().setAttrList(mAttrList);
                // Setting the ev filter and mCid to null, plus ifFirst and isReset to true, makes
                // the next ordinarySearch rebuild the grid and reload the panel adapters from the
                // unfiltered response.
                mGoodsEv = null;
                mCid = null;
                ifFirst = true;
                isReset = true; //设置首次重置属性
                mPage = 1;
                ordinarySearch(mPage, mGoodsEv, psort);
            }
        });
        isFirst = false;
        mConfirmScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the panel. Filtering has already happened through the events
                // sent when items were checked.
                popupWindow.dismiss();
            }
        });
    }

    private void refashGoodsList() {  //刷新商品列表数据
        mGoodsEv = "";
        isConfirm = true;
        mAttrList = mResponse.getResponse().getAttrList();
        mPage = 1;
        if (isRefash) {
            mGoodsEv = "";
        } else {
            for (int i = 0; i < mAttrList.size(); i++) {
                int num = mAttrList.size();
                if (i != mAttrList.size() - 1) {
                    for (int j = 0; j < mAttrList.get(i).getAttrValue().size(); j++) {
                        if (mAttrList.get(i).getAttrValue().get(j).isChecked()) {
                            if (i != num - 1) {
                                mGoodsEv = mGoodsEv + mAttrList.get(i).getAttrValue().get(j).getAttrId() + "_" + mAttrList.get(i).getAttrValue().get(j).getAttrValueId() + "@";
                            } else {
                                mGoodsEv = mGoodsEv + mAttrList.get(i).getAttrValue().get(j).getAttrId() + "_" + mAttrList.get(i).getAttrValue().get(j).getAttrValueId();
                            }
                        }
                    }
                }
            }
        }
        mGoodsEv = mGoodsEv.replace("&", "");
        if (mKeyword != null) {
            ordinarySearch(mPage, mGoodsEv, psort);
        } else {
            screenBrandSearch(mGoodsEv);
        }
    }

    private void screenBrandSearch(String ev) {  //筛选品牌专区的分类
        mGoodsList.SearchDataGoodsList(mPage, null, mKeyword, ev, psort, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                showProgressDialog();
                String retDetail = info.getRetDetail();
                Type getGsonType = new TypeToken<SearchGoodsListBean>() {
                }.getType();
                mResponse = mGson.fromJson(retDetail, getGsonType);
                String returnCode = mResponse.getReturnResult();
                String returnMsg = mResponse.getReturnMsg();
                if (returnCode.equals(Constants.SUCCESSCODE)) {
                    String resultCode = mResponse.getResponse().getResultCode();
                    mResponse.getResponse().getErrorCode();
                    String errorCodeMsg = mResponse.getResponse().getErrorCodeMsg();
                    if (resultCode.equals(Constants.SUCCESSCODE)) {
                        switch (refresh_state) {
                            case PULL:
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //结束请求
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
                        if (mAttrList != null) {
                            mResponse.getResponse().setAttrList(mAttrList);
                        }
                        List<SearchGoodsListBean.ResponseBean.GoodsListBean> goodsList = mResponse.getResponse().getGoodsList();
                        if (ifFirst) {
                            ifFirst = false;
                            totalGoodsList.addAll(goodsList);
                            if (totalGoodsList.size() == 0) {
                                mMultipleStatusView.showEmpty();
                            } else {
                                mMultipleStatusView.showContent();
                                mAdapter = new BjSreachGoodsRecyclerAdapter(R.layout.bj_brand_goods_item_layout, totalGoodsList);
                                mGoodsGridList.setAdapter(mAdapter);
                            }
                            List<SearchGoodsListBean.ResponseBean.CategoryListBean> categoryList = mResponse.getResponse().getCategoryList();
                            for (int i = 0; i < categoryList.size(); i++) {
                                if (categoryList.get(i).isSelected()) {
                                    mCid = categoryList.get(i).getCatId();
                                    mCategoryListName = categoryList.get(i).getCatName();
                                }
                            }
                        } else {
                            switch (updateType) {
                                case 0:  //刷新数据
                                    totalGoodsList.clear();
                                    totalGoodsList.addAll(goodsList);
                                    mAdapter.setNewData(totalGoodsList);
                                    break;
                                case 1:  //加载更多
                                    totalGoodsList.addAll(goodsList);
                                    mAdapter.setNewData(totalGoodsList);
                                    break;
                            }
                        }
                    } else {
                        switch (refresh_state) {
                            case PULL:
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //结束请求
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
                        mMultipleStatusView.showError();
                        ToastUtil.show(errorCodeMsg);
                    }
                } else {
                    mMultipleStatusView.showError();
                    ToastUtil.show(returnMsg);
                    dismissProgressDialog();
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                dismissProgressDialog();
                mMultipleStatusView.showError();
                ToastUtil.show("网络请求异常");
            }
        });
    }

    private void selectedProperties() {  //筛选属性
        mGoodsEv = "";
        // Builds the ev filter string from every checked attribute value and then requests page 1
        // with the current category list. It is called only from the two filter event handlers,
        // after they have set ifFirst and isRefash.
        for (int i = 0; i < mAttrList.size(); i++) {
            for (int j = 0; j < mAttrList.get(i).getAttrValue().size(); j++) {
                if (mAttrList.get(i).getAttrValue().get(j).isChecked()) {
                    // Each checked value adds its attrId and attrValueId joined by an
                    // underscore; for example, ids 3 and 12 give "3_12". An "@" separates the
                    // values, e.g. "1_102@3_12".
                    mGoodsEv = mGoodsEv + (mGoodsEv.isEmpty() ? "" : "@") + mAttrList.get(i).getAttrValue().get(j).getAttrId() + "_" + mAttrList.get(i).getAttrValue().get(j).getAttrValueId();
                }
            }
        }
        // The page is set back to 1 here, because a filter change starts the list
        // again from its first page.
        mPage = 1;
        Callback callback = new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                Type getGsonType = new TypeToken<SearchGoodsListBean>() {
                }.getType();
                mResponse = mGson.fromJson(retDetail, getGsonType);
                String resultCode = mResponse.getResponse().getResultCode();
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    switch (refresh_state) {
                        case PULL:
                            //结束请求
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
                    // The category list is taken from the response only after a category event
                    // (isRefash true), so an attribute change keeps the category selection the
                    // user made.
                    if (isRefash) {
                        mCategoryList = mResponse.getResponse().getCategoryList();
                    }
                    // The attribute list is always replaced from the response, so the next panel
                    // build and the attribute adapter below show the server's updated options.
                    mAttrList = mResponse.getResponse().getAttrList();
                    if (ifFirst) {
                        ifFirst = false;
                        totalGoodsList.clear();
                        totalGoodsList.addAll(goodsList);
                        if (totalGoodsList.size() != 0) {
                            mMultipleStatusView.showContent();
                            mAdapter = new BjSreachGoodsRecyclerAdapter(R.layout.bj_brand_goods_item_layout, totalGoodsList);
                            mGoodsGridList.setAdapter(mAdapter);

                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent detailsIntnet = new Intent(mActivity, BjGoodsDetailsActivity.class);
                                    detailsIntnet.putExtra("goodsId", String.valueOf(totalGoodsList.get(position).getGoodsId()));
                                    detailsIntnet.putExtra("spuId", totalGoodsList.get(position).getSpuId());
                                    mActivity.startActivity(detailsIntnet);
                                }
                            });
                            // The attribute adapter is recreated only if the panel has been opened
                            // before, so a panel that is still open shows the new attribute list.
                            if (mAttrListAdapter != null) {
                                mAttrListAdapter = new BjSearchAttrListAdapter(mActivity, mAttrList);
                                mAttrLv.setAdapter(mAttrListAdapter);
                            }
                        } else {
                            mMultipleStatusView.showEmpty();
                        }

                    } else {
                        // The same merge rules as in ordinarySearch apply. Because the event
                        // handlers set ifFirst to true, this branch is normally reached only by a
                        // later refresh or load-more request.
                        switch (updateType) {
                            case 0:  //刷新数据
                                totalGoodsList.clear();
                                totalGoodsList.addAll(goodsList);
                                mAdapter.setNewData(totalGoodsList);
                                break;
                            case 1:  //加载更多
                                totalGoodsList.addAll(goodsList);
                                mAdapter.setNewData(totalGoodsList);
                                break;
                        }
                    }
                } else {
                    switch (refresh_state) {
                        case PULL:
                            //结束请求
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
                // Closes the ProDialog that the event handler opened before calling
                // selectedProperties.
                mDialog.stopLoadingDialong();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mMultipleStatusView.showError();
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
                mDialog.stopLoadingDialong();
                ToastUtil.show("网络错误，请确认网络正常");
            }
        };
        // A brand opened without a keyword stays that brand's goods, as in ordinarySearch.
        if (mKeyword == null && mBrandId != null) {
            mGoodsList.brandSearchGoodsList2(1, mCategoryList, mBrandId, mGoodsEv, psort, callback);
        } else {
            mGoodsList.SearchDataGoodsList(1, mCategoryList, mKeyword, mGoodsEv, psort, callback);
        }
    }

    private void screenOrdinarySearch(final PopupWindow popupWindow, String ev) {  //筛选分类列表
        mGoodsList.SearchGoodsList(mPage, mCid, mKeyword, ev, psort, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                showProgressDialog();
                String retDetail = info.getRetDetail();
                Type getGsonType = new TypeToken<SearchGoodsListBean>() {
                }.getType();
                mResponse = mGson.fromJson(retDetail, getGsonType);
                String resultCode = mResponse.getResponse().getResultCode();
                mResponse.getResponse().getErrorCode();
                if (resultCode.equals(Constants.SUCCESSCODE)) {
                    List<SearchGoodsListBean.ResponseBean.GoodsListBean> goodsList = mResponse.getResponse().getGoodsList();
                    mAttrList = mResponse.getResponse().getAttrList();
                    mResponse.getResponse().setAttrList(mAttrList);
                    totalGoodsList.addAll(goodsList);
                    if (totalGoodsList.size() == 0) {
                        mMultipleStatusView.showEmpty();
                    } else {
                        mMultipleStatusView.showContent();
                        if (mAdapter != null) {
                            mAdapter.setNewData(totalGoodsList);
                        } else {
                            mAdapter = new BjSreachGoodsRecyclerAdapter(R.layout.bj_brand_goods_item_layout, totalGoodsList);
                            mGoodsGridList.setAdapter(mAdapter);
                        }
                    }
                    popupWindow.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //结束刷新
                            dismissProgressDialog();
                        }
                    }, 500);
                } else {
                    mMultipleStatusView.showError();
                    dismissProgressDialog();
                    ToastUtil.show("网络请求异常");
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mMultipleStatusView.showError();
                dismissProgressDialog();
                ToastUtil.show("网络请求异常");
            }
        });
    }

    /**
     * Called on the main thread when an attribute value in the panel changes. It copies the
     * event's attribute list into mResponse and requests page 1 with a rebuilt grid.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void searchGefashGoodsListEvent(SearchRefashGoodsListEvent event) {   //刷新商品属性列表数据
        attrValueNames.clear();
        mDialog.showLoadingDialong();
        mAttrList = event.getmAttrList();
        mResponse.getResponse().setAttrList(mAttrList);
        // ifFirst true makes the response replace totalGoodsList. isRefash false keeps the current
        // category list.
        ifFirst = true;
        isRefash = false;
        selectedProperties();
    }

    /**
     * Called on the main thread when a category selection changes. It copies the event's list into
     * mCategoryList and mResponse before requesting.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void searchGefashGoodsListEvent2(SearchRefashGoodsListEvent2 event) {   //刷新商品分类列表数据
        attrValueNames.clear();
        mDialog.showLoadingDialong();
        mCategoryList = event.getmAttrList();
        mResponse.getResponse().setCategoryList(mCategoryList);
        ifFirst = true;
        // isRefash true lets the response also refresh the category list shown in the panel.
        isRefash = true;
        selectedProperties();
    }

    //搜索结果的排序切换
    private void setTabSelected(View currentView) {
        // Clears every tab first, so exactly one tab stays highlighted.
        resetTabSelected();
        currentView.setSelected(true);
    }

    private void resetTabSelected() {
        // The filter button is cleared here too, but no code here selects it.
        mSaleVolume.setSelected(false);
        mPopularity.setSelected(false);
        mPrice.setSelected(false);
        mNewProduct.setSelected(false);
        mScreen.setSelected(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void refresh() {
        // Pull-down refresh: it marks the request as REFRESH, sets updateType to 0 so the list is
        // replaced, and returns to page 1 with the current sort.
        refresh_state = REFRESH;
        updateType = 0;
        mPage = 1;
        requetGoodsList(mPage, psort);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // Load-more: it marks the request as MORE_STATE and sets updateType to 1 so results are
        // appended. mPage is raised before the request, for example from 1 to 2.
        refresh_state = MORE_STATE;
        updateType = 1;
        mPage++;
        requetGoodsList(mPage, psort);
    }


    /**
     * 覆盖父类的网络中断操作，一般不用设置
     *
     * @param netWorkState
     */
    @Override
    protected void setNetworkChanged(int netWorkState) {
    }

    /**
     * No extra key-down handling. Back is handled in onKeyUp instead.
     */
    @Override
    protected void keyDown() {

    }

    /**
     * Returns true to the BaseActivity status bar setting.
     */
    @Override
    protected boolean isStatusBar() {
        return true;
    }

    /**
     * Both menu items, ITEM_ONE (1) and ITEM_TWO (2), go to BjLoginActivity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem item) {
        switch (item.getItemId()) {
            case ITEM_ONE:
                getAuthUtil().skipActivity(BjLoginActivity.class);
                break;
            case ITEM_TWO:
                getAuthUtil().skipActivity(BjLoginActivity.class);
                break;
        }
    }

    /**
     * Sets the window alpha without changing any window flags. The panel dismiss listener uses it
     * to go back to full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full window alpha 500 ms after the panel closes. The Handler is created on the
     * thread that runs the dismiss callback.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            new Handler().postDelayed(new Runnable() {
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
     * The slide-back gesture behaves like the back button: it posts the keyword in
     * SearchBackEvent, finishes the screen and returns true.
     */
    @Override
    public boolean isActivitySlideBack() {
        EventBus.getDefault().post(new SearchBackEvent(mKeyword));
        finishActivity();
        return true;
    }
    /**
     * Returns true to the BaseActivity hook of this name.
     */
    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    /**
     * The lifecycle hooks below do nothing extra for this screen.
     */
    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    /**
     * Status bar color resource returned to BaseActivity.
     */
    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }
}
