/*
 * Shows a two-column grid of goods for one category, with sort tabs, pull-to-refresh, paging and a
 * side popup for filtering by category and attribute. initView reads the launching Intent and
 * binds views, and getData builds the helpers and makes the first request. loadGoodsListData then
 * parses the JSON into the static mResponse and fills totalGoodsList, which is the adapter's data.
 * Tab clicks, refresh() and loadMore() set refresh_state and updateType before each request; these
 * decide which loading indicator to stop and whether rows replace or append. Filter changes arrive
 * as events or reset clicks and take their own request paths, refashGoodList and
 * requestClassifyData, which replace the list outright.
 */
package com.bj.fashion.ui.goods.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.NetWorkUtils;
import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.GoodsList;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.data.remove.APIGoodsmodelmpl;
import com.bj.fashion.event.RefashGoodsListEvent;
import com.bj.fashion.event.RefashGoodsListEvent2;
import com.bj.fashion.manager.RecyclerSpaceItemDecoration;
import com.bj.fashion.ui.goods.adapter.BjAttrListAdapter;
import com.bj.fashion.ui.goods.adapter.BjGoodsRecyclerAdapter;
import com.bj.fashion.ui.goods.adapter.BjPropertyListAdapter;
import com.bj.fashion.view.MultipleStatusView;
import com.bj.fashion.view.NoScrollListView;
import com.bj.fashion.view.ProgressDialog.ProDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GoodsListActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener {
    // 默认按新品排序
    private static int psort = 5;
    /**
     * Sort codes sent as the sort argument of goodsList; the default psort of 5 matches
     * NEW_PRODUCT, which is why initView preselects the new-product tab.
     */
    private static final int SYNTHESISE = 0;
    private static final int DECLINE = 1;
    private static final int ASCEND = 2;
    private static final int SALES_VOLUME = 3;
    private static final int POPULARITY = 4;
    private static final int NEW_PRODUCT = 5;
    private static final int DIALOG = 0;
    /**
     * Static, so the last parsed response outlives this instance; setNetworkChanged checks it for
     * null and the filter handlers write the edited lists back into it.
     */
    private static GoodsList mResponse;
    private TextView mSaleVolume;
    private TextView mPopularity;
    private LinearLayout mPrice;
    private TextView mNewProduct;
    private LinearLayout mScreen;
    private TextView mSynthesize;
    private ExpandableListView animatedExpandableListView;
    private RecyclerSpaceItemDecoration mDecoration;
    /**
     * Values of refresh_state: PULL shows the progress dialog, while REFRESH and MORE_STATE rely
     * on the pull layout's own indicator, which the callbacks must finish.
     */
    private static final int PULL = 0;
    private static final int REFRESH = 1;
    /**
     * Value of updateType, not refresh_state: MORE (1) appends a page, PULL (0) replaces the list;
     * it shares the number 1 with REFRESH but the two are read in different switches.
     */
    private static final int MORE = 1;
    private static final int MORE_STATE = 2;
    private BjGoodsRecyclerAdapter mAdapter;
    private int mPosition;
    private int categoryId;
    private APIGoodsmodelmpl mGoodsList;
    private Gson mGson;
    private RecyclerView mGoodsGridList;
    /**
     * Page sent with each request; refresh() resets it to 1, loadMore() increments it, and the
     * sort tabs reset it to 1.
     */
    private int mPage = 1;
    /**
     * Static; set before every request so the callback knows whether to dismiss the dialog, finish
     * a refresh or finish a load-more.
     */
    private static int refresh_state;
    /**
     * Price tab toggle: true means the next click sorts ascending, false means descending.
     */
    private boolean ifUp = true;
    /**
     * True until the first non-empty successful page; that page creates or refreshes the adapter
     * and attaches the item click listener.
     */
    private boolean ifFirst = true;
    /**
     * Backing list given to the adapter; the paging path mutates it in place, while the filter
     * paths replace it with the response's own list.
     */
    private List<GoodsList.ResponseBean.GoodsListBean> totalGoodsList = new ArrayList<>();
    private GoodsListActivity mActivity;
    private PullToRefreshLayout mPullToRefreshLayout;
    private RelativeLayout mGoBack;
    /**
     * Passed to BjPropertyListAdapter; true only for the first popup opening, then cleared.
     */
    private boolean isFirst = true;
    /**
     * Static; read only after the first load, to choose between replacing (PULL) and appending
     * (MORE) the incoming page.
     */
    private static int updateType;
    private GridLayoutManager gridLayoutManager;
    private ImageView mSwitchoverImg;
    private final boolean ifScreenFirst = true;
    private BjPropertyListAdapter mBjPropertyListAdapter;
    /**
     * Attribute filter sent as ev; starts from the Intent extra and is rebuilt from checked values
     * in refashGoodsList.
     */
    private String mGoodsEv;
    private String mAppCategoryId;
    private String parentIds;
    private String mInitalParameDesc;
    private NoScrollListView mPropertyList;
    private TextView mGoodsListTitle;
    private String mTaxonomicUnit;
    private String mUnit;
    private String mTitleName;
    private List<GoodsList.ResponseBean.CategoryListBean> mCategoryList;
    /**
     * Loading dialog used by the event-driven filter path, separate from the showProgressDialog
     * used elsewhere.
     */
    private ProDialog mDialog;
    private NoScrollListView mAttrLv;
    private ImageView mPriceImage;
    private List<GoodsList.ResponseBean.AttrListBean> mAttrList;
    private BjAttrListAdapter mAttrListAdapter;
    private String mCid;
    private MultipleStatusView mRefreshMultipleStatusView;
    private RelativeLayout mNullDataLayout;
    /**
     * Static holder for responses from requestClassifyData and updata.
     */
    private static GoodsList mData;

    /**
     * Removes duplicates by copying into a HashSet, clearing the list and adding back, so the same
     * list object is changed and returned; order is not kept and equality comes from the elements'
     * equals and hashCode.
     */
    public static List removeDuplicate(List list) {
        HashSet set = new HashSet(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    @Override
    protected void setNetworkChanged(final int type) {
        // Type 0 shows the no-network view only if nothing was ever loaded, so cached content
        // stays visible; type 1 reloads only when a response already exists.
        switch (type) {
            case 0:
                if (mResponse == null) {
                    mRefreshMultipleStatusView.showNoNetwork();
                }
                break;

            case 1:
                if (mResponse != null) {
                    getData();
                    mRefreshMultipleStatusView.showContent();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.goods_list_layout;
    }

    @Override
    protected void initView() {
        // Kept so anonymous callbacks can reach the activity as a Context.
        mActivity = this;
        refresh_state = PULL;
        // psort is static: a new list starts on the new-product sort, not the last list's sort
        psort = NEW_PRODUCT;
        Intent intent = getIntent();
        mAppCategoryId = intent.getStringExtra("appCategoryId");
        mGoodsEv = intent.getStringExtra("ev");
        mCid = intent.getStringExtra("cid");
        mTitleName = intent.getStringExtra("name");
        mTaxonomicUnit = intent.getStringExtra("unit");
        mInitalParameDesc = intent.getStringExtra("initalParameDesc");
        mRefreshMultipleStatusView = (MultipleStatusView) findViewById(R.id.refresh_multiple_status_view);
        mGoodsListTitle = (TextView) findViewById(R.id.goods_list_title);
        mGoodsListTitle.setText(mTitleName);
        mGoBack = (RelativeLayout) findViewById(R.id.back_task);
        mSynthesize = (TextView) findViewById(R.id.synthesize_button);
        mSaleVolume = (TextView) findViewById(R.id.sale_volume_button);
        mPopularity = (TextView) findViewById(R.id.popularity_button);
        mPrice = (LinearLayout) findViewById(R.id.price_button);
        mNewProduct = (TextView) findViewById(R.id.new_product_button);
        mScreen = (LinearLayout) findViewById(R.id.screen_button);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.goods_pulltorefreshlayout);
        mPullToRefreshLayout.setCanLoadMore(true);
        // Matches the default psort of NEW_PRODUCT so the highlighted tab agrees with the first
        // request.
        setTabSelected(mNewProduct);
        mGoodsGridList = (RecyclerView) findViewById(R.id.goods_grid_list);
        mNullDataLayout = (RelativeLayout) findViewById(R.id.null_data_layout);
        mPriceImage = (ImageView) findViewById(R.id.price_image);
        mSwitchoverImg = (ImageView) findViewById(R.id.switchover_img);
        // Two columns, vertical; the RecyclerView gets this manager, not the gridLayoutManager
        // field built in getData.
        mGoodsGridList.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false));
        mGoodsGridList.addItemDecoration(new RecyclerSpaceItemDecoration(true));
        // Disabling the item animator avoids change animations each time setNewData swaps the
        // rows.
        mGoodsGridList.setItemAnimator(null);
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void getData() {
        // Builds the dialog, parser and API client each call, so the retry buttons that call
        // getData again also recreate them; it needs initView to have run because it touches
        // mSwitchoverImg.
        mDialog = new ProDialog(mActivity);
        mGson = new Gson();
        mGoodsList = new APIGoodsmodelmpl();
        gridLayoutManager = new GridLayoutManager(this, 2);
        mSwitchoverImg.setImageResource(R.mipmap.goods_list_listimg);
        requetGoodsList(mPage, psort);
    }

    private void requetGoodsList(int page, int sort) {
        // Only PULL requests show the modal dialog; refresh and load-more already show the pull
        // layout's spinner.
        if (refresh_state == PULL) {
            showProgressDialog();
        }
        loadGoodsListData(page, sort, mCid, mGoodsEv);
    }

    private void loadGoodsListData(int page, int sort, String cid, String ev) {
        // mAppCategoryId and mCid pick the category, ev the attribute filter and sort the order;
        // the callback shares mResponse, totalGoodsList and the adapter with the filter paths.
        mGoodsList.goodsList(page, mAppCategoryId, mCid, ev, sort, new Callback() {

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<GoodsList>() {
                }.getType();
                // Stores the parsed result in the static mResponse before the result code is
                // checked, so even a failed result replaces the previous response.
                mResponse = mGson.fromJson(retDetail, type);
                // Both branches first stop whichever indicator refresh_state started, so the
                // dialog or spinner never stays up after a reply.
                if (!mResponse.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                    // 获取当前请求状态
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
                    mRefreshMultipleStatusView.showEmpty();
                    ToastUtil.show("数据请求失败");
                } else {
                    // 获取当前请求状态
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
                    // Attribute and category lists are kept from every successful reply; the
                    // screen tab needs mCategoryList to be non-empty before it opens the popup.
                    List<GoodsList.ResponseBean.GoodsListBean> goodsList = mResponse.getResponse().getGoodsList();
                    mAttrList = mResponse.getResponse().getAttrList();
                    mCategoryList = mResponse.getResponse().getCategoryList();
                    // 判断是否查询到数据
                    if (goodsList.size() == 0 && refresh_state != MORE_STATE) {
                        // 数据为空时显示空页面; an empty further page keeps the rows loaded so far
                        mRefreshMultipleStatusView.showEmpty();
                    } else {
                        // 数据非空时显示内容
                        mRefreshMultipleStatusView.showContent();
                        //  判断是不是首次加载
                        if (ifFirst) {
                            // Cleared before use so later replies go through the updateType switch
                            // instead of adding the click listener again.
                            ifFirst = false;
                            totalGoodsList.addAll(goodsList);
                            if (mAdapter == null) {
                                mAdapter = new BjGoodsRecyclerAdapter(R.layout.bj_brand_goods_item_layout, totalGoodsList);
                                mGoodsGridList.setAdapter(mAdapter);
                            } else {
                                mAdapter.setNewData(totalGoodsList);
                            }
                            // The listener indexes totalGoodsList at click time, so it follows
                            // later replacements through setNewData as long as the adapter and
                            // list stay in step.
                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
                                    // goodsId is sent as a String and spuId as-is, the two extras
                                    // BjGoodsDetailsActivity is started with.
                                    intent.putExtra("goodsId", String.valueOf(totalGoodsList.get(position).getGoodsId()));
                                    intent.putExtra("spuId", totalGoodsList.get(position).getSpuId());
                                    mActivity.startActivity(intent);
                                }
                            });
                        } else {
                            // Example: after refresh() updateType is PULL, so page 1 replaces the
                            // list; after loadMore() it is MORE, so page 2's items are appended
                            // after page 1's.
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
                        // 缓存商品数据
                        PreferenceManager.setGoodsListData(retDetail);
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Shows the error view unless a further page was requested, then stops the
                // indicator for this request type.
                if (refresh_state != MORE_STATE) {
                    mRefreshMultipleStatusView.showError();
                }
                switch (refresh_state) {
                    case PULL:
                        // 延迟500毫秒消失进度条
                        Handler handler = new Handler();
                        // For PULL the dialog is dismissed 500 ms later, on a Handler created on
                        // the current thread's Looper.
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
                        mPage--;
                        break;
                }
                ToastUtil.show("网络错误，请确认网络正常");
            }
        });
    }

    @Override
    protected void setListener() {
        mGoBack.setOnClickListener(this);
        mSaleVolume.setOnClickListener(this);
        mPopularity.setOnClickListener(this);
        mPrice.setOnClickListener(this);
        mNewProduct.setOnClickListener(this);
        mScreen.setOnClickListener(this);
        mSynthesize.setOnClickListener(this);
        mPullToRefreshLayout.setRefreshListener(this);
        mRefreshMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view retries straight away; the no-network view first checks
                // connectivity and only shows a toast if still offline.
                switch (v.getId()) {
                    case R.id.empty_no_data:
                        getData();
                        break;
                    case R.id.no_network_retry_view:
                        if (NetWorkUtils.isNetworkConnected(mActivity)) {
                            getData();
                        } else {
                            ToastUtil.show("请检查网络是否正常");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.synthesize_button:
                // Each sort tab sets refresh_state to PULL for the dialog and updateType to PULL
                // so the new order replaces the rows instead of being appended.
                refresh_state = PULL;
                setTabSelected(mSynthesize);
                psort = SYNTHESISE;
                updateType = PULL;
                mPage = 1;
                requetGoodsList(mPage, psort);
                break;
            case R.id.sale_volume_button:
                updateType = PULL;
                refresh_state = PULL;
                setTabSelected(mSaleVolume);
                psort = SALES_VOLUME;
                mPage = 1;
                requetGoodsList(mPage, psort);
                // Leaving the price tab resets its arrow to the neutral image; the ifUp toggle is
                // kept, so returning to price continues the alternation.
                mPriceImage.setBackground(getResources().getDrawable(R.mipmap.prices_default));
                break;
            case R.id.popularity_button:
                updateType = PULL;
                refresh_state = PULL;
                setTabSelected(mPopularity);
                psort = POPULARITY;
                mPage = 1;
                requetGoodsList(mPage, psort);
                mPriceImage.setBackground(getResources().getDrawable(R.mipmap.prices_default));
                break;
            case R.id.price_button:
                updateType = PULL;
                // Example: first click sorts ASCEND (2) with the rising arrow, the second DECLINE
                // (1) with the falling arrow, the third ascending again.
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
                setTabSelected(mPrice);
                mPage = 1;
                requetGoodsList(mPage, psort);
                break;
            case R.id.new_product_button:
                refresh_state = PULL;
                setTabSelected(mNewProduct);
                psort = NEW_PRODUCT;
                updateType = PULL;
                mPage = 1;
                requetGoodsList(mPage, psort);
                mPriceImage.setBackground(getResources().getDrawable(R.mipmap.prices_default));
                break;
            case R.id.screen_button:
                updateType = 0;
                // The popup is built from the categories of the last successful reply, so it
                // cannot open until a load has returned a non-empty category list.
                if (mCategoryList != null && mCategoryList.size() != 0) {
                    initPopupWindow();
                } else {
                    ToastUtil.show("属性参数为空无法展示，请重新进入");
                }
                break;
            case R.id.empty_no_data:
                getData();
                break;
        }
    }

    private void switchIcon() {
        // Picks the icon for the other layout: with 2 columns it shows the list icon, otherwise
        // the grid icon.
        if (gridLayoutManager.getSpanCount() == 2) {
            mSwitchoverImg.setImageResource(R.mipmap.goods_list_listimg);
        } else {
            mSwitchoverImg.setImageResource(R.mipmap.goods_list_grid);
        }
    }

    // 设置背景透明度
    private void setBackgroundAlpha(float bgAlpha) {
        // Lowers the window's own alpha and adds FLAG_DIM_BEHIND; popupDismissListener restores
        // alpha to 1 after the popup closes.
        android.view.WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void initPopupWindow() {
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.screen_pop, null);
        // Right-side panel: content width, full height, and focusable (true) so outside touches
        // and back dismiss it.
        final PopupWindow popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View rootView = inflater.inflate(R.layout.goods_list_layout, null);
        // Placed at the right edge with a y offset of 500, using a freshly inflated copy of the
        // screen layout as the parent view.
        popupWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 500);
        popupWindow.setClippingEnabled(false);
        // Halves the window's alpha while the panel is open.
        setBackgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        Button resetScreen = (Button) view.findViewById(R.id.reset_screen);
        Button confirmScreen = (Button) view.findViewById(R.id.confirm_screen);
        mPropertyList = (NoScrollListView) view.findViewById(R.id.property_list);
        mAttrLv = (NoScrollListView) view.findViewById(R.id.attr_list);
        // Adapters are created per opening from the current lists; isFirst is true only for the
        // first.
        mBjPropertyListAdapter = new BjPropertyListAdapter(mActivity, mCategoryList, isFirst);
        mPropertyList.setAdapter(mBjPropertyListAdapter);
        mAttrListAdapter = new BjAttrListAdapter(mActivity, mAttrList);
        mAttrLv.setAdapter(mAttrListAdapter);
        isFirst = false;
        resetScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset unchecks every attribute value and every sub-category, writes both lists
                // back into mResponse, then reloads with no attribute filter.
                for (int i = 0; i < mAttrList.size(); i++) {
                    for (int j = 0; j < mAttrList.get(i).getAttrValue().size(); j++) {
                        mAttrList.get(i).getAttrValue().get(j).setChecked(false);
                    }
                }

                for (int i = 0; i < mCategoryList.size(); i++) {
                    for (int j = 0; j < mCategoryList.get(i).getSubCats().size(); j++) {
                        mCategoryList.get(i).getSubCats().get(j).setChecked(false);
                    }
                }

                mResponse.getResponse().setCategoryList(mCategoryList);
                mResponse.getResponse().setAttrList(mAttrList);
                // requestClassifyData refreshes these same popup adapters in place, so the panel
                // can stay open after a reset.
                requestClassifyData();
            }
        });
        confirmScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the panel; filtering already ran through the events fired
                // when items were checked.
                popupWindow.dismiss();
            }
        });
    }

    // 筛选完毕之后刷新列表
    private void refashGoodsList() {
        // Builds ev from checked attribute values, each written as attrId_attrValueId and
        // separated by @, e.g. "1_102@3_301".
        mGoodsEv = "";
        for (int i = 0; i < mAttrList.size(); i++) {
            for (int j = 0; j < mAttrList.get(i).getAttrValue().size(); j++) {
                if (mAttrList.get(i).getAttrValue().get(j).isChecked()) {
                    mGoodsEv = mGoodsEv + (mGoodsEv.isEmpty() ? "" : "@") + mAttrList.get(i).getAttrValue().get(j).getAttrId() + "_" + mAttrList.get(i).getAttrValue().get(j).getAttrValueId();
                }
            }
        }
        // 筛选完毕刷新商品列表
        refashGoodList();
    }

    // 刷新商品列表
    private void refashGoodList() {
        // An empty filter becomes null so the request carries no ev value at all.
        if (mGoodsEv.equals("")) {
            mGoodsEv = null;
        }
        // Always asks for page 1 with the current sort, since a new filter starts the list over.
        mPage = 1;
        mGoodsList.goodsList(1, mAppCategoryId, mCid, mGoodsEv, psort, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<GoodsList>() {
                }.getType();
                mResponse = mGson.fromJson(retDetail, type);
                if (mResponse.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                    // Replaces the list reference instead of clearing it; the adapter picks up the
                    // new list through setNewData or its constructor.
                    totalGoodsList = mResponse.getResponse().getGoodsList();
                    // isRefash is true only after a category change, where the reply's attribute
                    // list must replace the old one; after an attribute change the user's checked
                    // list is kept.
                    if (isRefash) {
                        mAttrList = mResponse.getResponse().getAttrList();
                    }
                    if (totalGoodsList.size() == 0) {
                        mRefreshMultipleStatusView.showEmpty();
                    } else {
                        mRefreshMultipleStatusView.showContent();
                        // Removes mDecoration; the grid's own spacing decoration from initView is
                        // a separate object and stays.
                        mGoodsGridList.removeItemDecoration(mDecoration);
                        if (mAdapter == null) {
                            mAdapter = new BjGoodsRecyclerAdapter(R.layout.bj_brand_goods_item_layout, totalGoodsList);
                            mGoodsGridList.setAdapter(mAdapter);
                        } else {
                            mAdapter.setNewData(totalGoodsList);
                        }
                        // Rebuilds the attribute list view only if the popup has been opened
                        // before, since mAttrLv exists only then.
                        if (mAttrListAdapter != null) {
                            mAttrListAdapter = new BjAttrListAdapter(mActivity, mAttrList);
                            mAttrLv.setAdapter(mAttrListAdapter);
                        }
                    }
                    // The loading dialog from the event handler is stopped on every outcome,
                    // success, error code or failure.
                    mDialog.stopLoadingDialong();
                } else {
                    mDialog.stopLoadingDialong();
                    ToastUtil.show("网络请求异常");
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mDialog.stopLoadingDialong();
                ToastUtil.show("网络请求异常");
            }
        });
    }

    /**
     * Set by the two event handlers: false after an attribute change, true after a category
     * change; read by refashGoodList.
     */
    private boolean isRefash;

    private void requestClassifyData() {
        // 显示进度条
        showProgressDialog();
        // Reloads page 1 with no ev filter after a reset; both mData and mResponse take the
        // reply.
        mPage = 1;
        mGoodsList.goodsList(mPage, mAppCategoryId, mCid, null, psort, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<GoodsList>() {
                }.getType();
                mData = mGson.fromJson(retDetail, type);
                mResponse = mData;
                //       判断状态码是否成功
                if (mData.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                    // 缓存商品数据
                    PreferenceManager.setGoodsListData(retDetail);
                    mAttrList = mData.getResponse().getAttrList();
                    mCategoryList = mData.getResponse().getCategoryList();
                    totalGoodsList = mData.getResponse().getGoodsList();
                    // Clears the selected value names along with the lists so nothing from the old
                    // filter carries over.
                    attrValueNames.clear();
                    // Popup adapters are updated in place only when their lists are non-empty;
                    // these adapters must already exist, as this path starts from the popup's
                    // reset button.
                    if (mCategoryList != null && mCategoryList.size() > 0) {
                        mBjPropertyListAdapter.setData(mCategoryList);
                        mBjPropertyListAdapter.notifyDataSetChanged();
                    }

                    if (mAttrList != null && mAttrList.size() > 0) {
                        mAttrListAdapter.setData(mAttrList);
                        mAttrListAdapter.notifyDataSetChanged();
                    }
                    // A success hides the no-data layout that the error branch may have shown
                    // earlier.
                    mNullDataLayout.setVisibility(View.GONE);
                    mGoodsGridList.removeItemDecoration(mDecoration);
                    if (totalGoodsList.size() == 0) {
                        mRefreshMultipleStatusView.showEmpty();
                    } else {
                        mRefreshMultipleStatusView.showContent();
                        if (mAdapter == null) {
                            mAdapter = new BjGoodsRecyclerAdapter(R.layout.bj_brand_goods_item_layout, totalGoodsList);
                            mGoodsGridList.setAdapter(mAdapter);
                        } else {
                            mAdapter.setNewData(totalGoodsList);
                        }
                    }
                    dismissProgressDialog();
                } else {
                    // 显示无数据布局
                    mNullDataLayout.setVisibility(View.VISIBLE);
                    // Shows the server's own error message from mResponse.
                    ToastUtil.show(mResponse.getResponse().getErrorCodeMsg());
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                dismissProgressDialog();
                ToastUtil.show("网络请求异常");
            }
        });
    }

    // 接受刷新商品列表事件（筛选商品属性是用)
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refashGoodsListEvent(RefashGoodsListEvent event) {
        // Runs on the main thread, so the dialog and the later view updates are on the UI thread.
        mDialog.showLoadingDialong();
        mAttrList = event.getmAttrList();
        // Needs mResponse to be non-null, so a response must have been parsed before the popup
        // could send this event.
        mResponse.getResponse().setAttrList(mAttrList);
        // False keeps the user's edited attribute list instead of taking the reply's.
        isRefash = false;
        refashGoodsList();
    }

    // 接受刷新商品列表事件（筛选商品分类时用)
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refashGoodsListEvent2(RefashGoodsListEvent2 event) {
        mDialog.showLoadingDialong();
        mCategoryList = event.getmAttrList();
        mResponse.getResponse().setCategoryList(mCategoryList);
        // True makes refashGoodList take the attribute list from the reply, as a new category can
        // change the attributes on offer.
        isRefash = true;
        refashGoodsList();
    }

    /**
     * Messages with what == 1 reload and redraw the expandable group whose index is in arg1; other
     * codes are ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                updata(msg.arg1);
            }
        }
    };

    /**
     * Reloads the current page unfiltered into mData, then collapses and re-expands the group at
     * position with animation so its children redraw.
     */
    private void updata(final int position) {
        mGoodsList.goodsList(mPage, mAppCategoryId, mCid, null, psort, new Callback() {

            private GoodsList screenResponse;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<GoodsList>() {
                }.getType();
                mData = mGson.fromJson(retDetail, type);
                // 判断状态码是否成功
                if (mData.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                    dismissProgressDialog();
                    animatedExpandableListView.collapseGroup(position);
                    animatedExpandableListView.expandGroup(position, true);
                } else {
                    ToastUtil.show("网络请求异常");
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                ToastUtil.show("网络请求异常");
            }
        });
    }

    private int selectPosition;

    /**
     * Clears the tab highlights first, so exactly one tab is selected afterwards.
     */
    private void setTabSelected(View v) {
        resetTabSelected();
        v.setSelected(true);
    }

    private void resetTabSelected() {
        mSynthesize.setSelected(false);
        mSaleVolume.setSelected(false);
        mPopularity.setSelected(false);
        mPrice.setSelected(false);
        mNewProduct.setSelected(false);
        mScreen.setSelected(false);
    }

    @Override
    public void refresh() {
        // Pull-down refresh: REFRESH state finishes the spinner, updateType PULL and page 1
        // replace the list.
        refresh_state = REFRESH;
        updateType = PULL;
        mPage = 1;
        requetGoodsList(mPage, psort);
    }

    @Override
    public void loadMore() {
        // MORE_STATE finishes the load-more spinner; updateType MORE appends the next page's rows.
        refresh_state = MORE_STATE;
        updateType = MORE;
        mPage++;
        requetGoodsList(mPage, psort);
    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {
    }

    /**
     * Sets window alpha only, without touching the dim flag added by setBackgroundAlpha.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores full opacity 500 ms after the popup closes, on a Handler bound to the
            // current thread's Looper.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backgroundAlpha(1f);
                }
            }, 500);
        }
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected boolean subscribeEvent() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void keyDown() {
    }

    private final List<String> mEv = new ArrayList<>();

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    private String mHomeStartSecondName;
    private String mHomeStartThirdName;
    private final List<String> attrValueNames = new ArrayList<>();

    private final boolean isfristSelected = true;

}
