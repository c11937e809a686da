/*
 * Shows a two-column grid of goods that match a photo, fetched ten at a time from a remote photo
 * search keyed by an image URL that arrives in the starting intent. getData sends page 1.
 * Pull-to-refresh resets mPage to 1, load-more raises it, and both go through
 * photoSearchGoodsSerivce, whose callback passes successful pages to loadingData. Tapping the
 * round image opens a sheet to take, pick or crop a new photo; the result comes back in
 * onActivityResult and is uploaded by photoUpdate, and the returned URL replaces mUrl and restarts
 * the search from page 1. Scrolling and paging run paired collapse and expand animators built once
 * in initAnimation, and the flags top, bottom, istype and isAn keep each collapse from starting
 * twice before its matching expand.
 */
package com.bj.fashion.ui.goods.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.ToastUtil;
import cn.bj.utillibrary.util.ToastUtils;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.ResponseClass;
import com.bj.fashion.bean.Responses.PhotoSearchBean;
import com.bj.fashion.bean.Responses.PhotoSearchGoodsListBean;
import com.bj.fashion.data.remove.APIPhotoSearchModelmpl;
import com.bj.fashion.manager.DividerGridItemDecoration;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.adapter.PhotoSearchGoodsListAdapter2;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.SearchActivity;
import com.bj.fashion.view.MultipleStatusView;
import com.bj.fashion.view.RoundedImageView;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;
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
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for view clicks, pull-to-refresh events, the photo action sheet
 * (onItemClick with Object and int) and the drop-down menu (onItemClick with five arguments).
 */
public class PhotoSearchGoodsListActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener, OnItemClickListener, DropPopMenu.OnItemClickListener {

    private RelativeLayout mGoBack;
    private RelativeLayout mCameraLayout;
    private TextView mSearchBtn;
    private RelativeLayout mSearchLayout;
    private RoundedImageView mHeadPortrait;
    private ImageView mHeadPortraitBackground;
    private RelativeLayout mHeadPortraitLayout;
    private RelativeLayout mPopMenu;
    private ImageView mPopMenuImage;
    private PullToRefreshLayout mPullToRefreshLayout;
    private RecyclerView mGoodsGridList;
    /**
     * Holds this, set first thing in initView, so the anonymous callbacks and listeners can use
     * the activity as a Context.
     */
    private PhotoSearchGoodsListActivity iActivity;
    private RelativeLayout mSearchImg;
    private RelativeLayout mSearchAllLayout;
    private MultipleStatusView mMultipleStatusView;
    private TextView mTitle;
    /**
     * True while the header is expanded. A collapse clears it and an expand sets it again, and the
     * scroll listener, refresh and loadMore all read it so that a collapse does not run twice in a
     * row.
     */
    private boolean istype = true;

    /**
     * anim and anim2 fade mSearchLayout out and in, anim3 and anim4 do the same for mSearchImg,
     * and anim5 and anim6 for mSearchAllLayout. All run for 500 ms and are built in initAnimation,
     * which must run before setListener or any refresh starts them.
     */
    private ObjectAnimator anim;
    private ObjectAnimator anim2;
    private ObjectAnimator anim3;
    private ObjectAnimator anim4;
    private ObjectAnimator anim5;
    private ObjectAnimator anim6;
    private ObjectAnimator headPortraitBackground;
    private ObjectAnimator headPortraitBackground2;
    /**
     * animatorSetsuofang shrinks the header image layout to 0.4 scale while lifting it 130 px;
     * animatorSetsuofang2 runs the exact reverse.
     */
    private AnimatorSet animatorSetsuofang;
    private AnimatorSet animatorSetsuofang2;
    private PhotoSearchGoodsListAdapter2 mAdapter;
    /**
     * Image URL sent as "img" on every page request. It starts from the intent extra "url" and is
     * replaced only by a successful upload in photoUpdate; the retry button reuses it.
     */
    private String mUrl;
    private AlertView mAlertView;
    /**
     * Output file for the crop screen. It is set just before the crop is launched and read back
     * for REQUEST_CROP_CODE in onActivityResult, so it must keep its value between those two
     * calls.
     */
    private String mNewPath;
    /**
     * Source image for cropping. It starts from the intent extra "originalPath" and is replaced
     * after a successful upload; the empty string makes the crop screen use mNewPath as its
     * source.
     */
    private String mOriginalPath;
    /**
     * One-based page sent as "page". A value of 1 makes loadingData build a new adapter; any
     * larger value hands the rows to the existing adapter.
     */
    private int mPage = 1;

    private ScrollView scrollView;
    private Gson mGson;

    private APIPhotoSearchModelmpl mPhotoSearch;

    /**
     * Request codes handed to the image selector and matched again in onActivityResult to tell
     * album, camera and crop results apart.
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CROP_CODE = 2;

    /**
     * Button positions in the action sheet built in onClick, in the same order as its string
     * array: 0 take a photo, 1 pick from the album, 2 crop.
     */
    public static final int SELECT_CAMERA = 0;
    public static final int SELECT_PHOTO_ALBUM = 1;
    private static final int SELECT_PHOTO_TAILOR = 2;

    /**
     * Item ids compared with item.getItemId() when a drop-down menu entry is picked.
     */
    private static final int ITEM_ONE = 1;
    private static final int ITEM_TWO = 2;

    private TextView mTitleName;
    /**
     * Page size sent as "size"; each request asks for at most 10 goods.
     */
    private final int mSize = 10;


    /**
     * Configuration overrides of BaseActivity: status bar colour, the layout, no slide-back and no
     * event subscription.
     */
    @Override
    protected int setStatusBarColor() {
        return R.color.color_Bar;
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
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.photo_search_goods_list_layout;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void initView() {
        // The pull-to-refresh layout and the grid are looked up inside mMultipleStatusView, which
        // switches between content, empty and error states.
        iActivity = this;
        mMultipleStatusView = (MultipleStatusView) findViewById(R.id.multiple_status_view);
        mGoBack = findViewById(R.id.back_task);
        mCameraLayout = findViewById(R.id.camera_layout);
        mSearchBtn = findViewById(R.id.search_btn);
        mSearchLayout = findViewById(R.id.search_layout);
        mHeadPortrait = findViewById(R.id.head_portrait);
        mHeadPortraitBackground = findViewById(R.id.head_portrait_background);
        mHeadPortraitLayout = findViewById(R.id.head_portrait_layout);
        mPopMenu = findViewById(R.id.pop_menu);
        mPopMenuImage = findViewById(R.id.pop_menu_image);
        mPullToRefreshLayout = mMultipleStatusView.findViewById(R.id.goods_pulltorefreshlayout);
        mPullToRefreshLayout.setCanLoadMore(true);
        mTitle = findViewById(R.id.title);
        mSearchImg = findViewById(R.id.search_img);
        mSearchAllLayout = findViewById(R.id.search_all_layout);
        //动画部分
        initAnimation();
        //多状态布局
        mGoodsGridList = mMultipleStatusView.findViewById(R.id.goods_grid_list);
        // Two-column vertical grid. The divider decoration is given the same span count of 2, so
        // changing the column count means changing both.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mGoodsGridList.addItemDecoration(new DividerGridItemDecoration(2, this.getResources().getDimensionPixelSize(R.dimen.x10), true));
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mGoodsGridList.setLayoutManager(manager);
    }

    @Override
    protected void getData() {
        // The page opens with the title shown and the search bar hidden, which matches
        // isSearchLayout starting as true.
        mTitle.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        //初始化接受的值
        Intent intent = getIntent();
        //初始化API
        mPhotoSearch = new APIPhotoSearchModelmpl();
        //接收上一页的链接
        mUrl = intent.getStringExtra("url");
        //接收原图路径
        mOriginalPath = intent.getStringExtra("originalPath");
        //给圆形头像赋值
        GlideImageManager.loadImageViewLoding(iActivity, mUrl, mHeadPortrait, 0, R.mipmap.error_image);

        // mGson must exist before the first request, because the response callback parses with it.
        mGson = new Gson();
        photoSearchGoodsSerivce(mUrl);
    }

    //商品列表接口
    private void photoSearchGoodsSerivce(String url) {
        // Shows the progress dialog, then posts img, page and size. For example, after two
        // load-mores it sends page=3 and size=10. Every branch below ends both the refresh and
        // load-more spinners and dismisses the dialog, whichever of them started the call.
        iActivity.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("img", url);
        map.put("page", String.valueOf(mPage));
        map.put("size", String.valueOf(mSize));
        mPhotoSearch.photoSearchGoodsList(map, new Callback() {

            //返回的实体类
            ResponseClass<PhotoSearchGoodsListBean> mPhotoSearchGoodsListData;

            // There are three outcomes: a parsed success, a server error code, or a body without a
            // return code.
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<PhotoSearchGoodsListBean>>() {
                }.getType();
                mPhotoSearchGoodsListData = mGson.fromJson(retDetail, type);
                // A non-null return code means the envelope parsed. The inner result code is then
                // compared with Constants.SUCCESSCODE to choose between the list and the empty
                // state.
                if (mPhotoSearchGoodsListData.getReturnCode() != null) {
                    if (mPhotoSearchGoodsListData.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                        // The rows are bound before the spinners stop, so the grid already holds
                        // the new page when the refresh or load-more indicator finishes.
                        loadingData(mPhotoSearchGoodsListData);
                        mPullToRefreshLayout.finishRefresh();
                        mPullToRefreshLayout.finishLoadMore();
                        iActivity.dismissProgressDialog();
                    } else {
                        // A server-side failure on any page, load-more included, swaps the whole
                        // grid for the empty state and shows the server's error message.
                        mMultipleStatusView.showEmpty();
                        mGoodsGridList.setVisibility(View.GONE);
                        mPullToRefreshLayout.finishRefresh();
                        mPullToRefreshLayout.finishLoadMore();
                        ToastUtil.show(mPhotoSearchGoodsListData.getResponse().geterrorCodeMsg());
                        iActivity.dismissProgressDialog();
                    }
                } else {
                    // The error state has a retry button, wired in setListener, that sends the
                    // same request again.
                    mMultipleStatusView.showError();
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.finishLoadMore();
                    ToastUtil.show(mPhotoSearchGoodsListData.getReturnMsg());
                    iActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // On a transport failure the error state is shown and the current mPage is kept,
                // so a retry asks for the same page again.
                ToastUtil.show("网络请求失败");
                mPullToRefreshLayout.finishRefresh();
                mMultipleStatusView.showError();
                mPullToRefreshLayout.finishLoadMore();
                iActivity.dismissProgressDialog();
            }
        });
    }

    //加载数据
    private void loadingData(ResponseClass<PhotoSearchGoodsListBean> mPhotoSearchGoodsListData) {
        // Page 1 replaces the whole list: a non-empty result gets a fresh adapter, and an empty
        // one shows the empty state. Any later page goes to the adapter already set on the grid,
        // so a later page needs an earlier page 1 success.
        if (mPage == 1) {
            //数据不为0的正常请求
            if (mPhotoSearchGoodsListData.getResponse().getList().size() != 0) {
                mMultipleStatusView.showContent();
                mGoodsGridList.setVisibility(View.VISIBLE);
                //获取请求到的集合
                List<PhotoSearchGoodsListBean.ListBean> list = mPhotoSearchGoodsListData.getResponse().getList();
                //给适配器集合赋值刷新
                mAdapter = new PhotoSearchGoodsListAdapter2(iActivity);
                // A new adapter is made on every first page, so a pull-to-refresh drops all rows
                // that were loaded through load-more.
                mAdapter.setList(list);
                mGoodsGridList.setAdapter(mAdapter);
            } else {
                // A zero-length first page hides the grid, so the user sees only the empty layout.
                mMultipleStatusView.showEmpty();
                mGoodsGridList.setVisibility(View.GONE);
            }
        }
        //上拉加载的数据请求
        else {
            //获取请求到的集合
            List<PhotoSearchGoodsListBean.ListBean> list = mPhotoSearchGoodsListData.getResponse().getList();
            // A retry after a failed later page brings the grid back from the error state.
            mMultipleStatusView.showContent();
            mGoodsGridList.setVisibility(View.VISIBLE);
            // setList2 gets only the new page, and notifyDataSetChanged then redraws the grid.
            mAdapter.setList2(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListener() {
        // Every clickable header view is sent to onClick, which tells them apart by view id.
        mGoBack.setOnClickListener(this);
        mCameraLayout.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);
        mHeadPortrait.setOnClickListener(this);
        mPullToRefreshLayout.setRefreshListener(this);
        mPopMenu.setOnClickListener(this);
        mSearchImg.setOnClickListener(this);

        mGoodsGridList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy < 0 means the list moved back toward its start. The expand runs only when top
                // is set, then top is cleared and bottom set, so further backward scrolling does
                // nothing until a forward scroll collapses the header again.
                if (dy < 0) {
                    //判断是不是上一次的动画也就是完全显示的状态
                    if (top) {
                        // The search image is made visible before the expand fades the search area
                        // back in.
                        mSearchImg.setVisibility(View.VISIBLE);
                        //恢复上次的动画
                        top = false;
                        bottom = true;
                        istype = true;
                        //向上滑动 标题栏渐现
                        animatorSetsuofang2.start();
                        anim6.start();
                        headPortraitBackground.start();

                    }
                }

                // A forward scroll with bottom set flips the flags and collapses the header, but
                // only if istype says it is still expanded. For example, a 5 px forward scroll
                // starts the collapse and sets top to true and bottom to false, and every later
                // forward scroll is ignored until one backward scroll expands the header.
                if (dy > 0) {
                    //判断是不是上一次的动画不是完全显示的状态
                    if (bottom) {
                        top = true;
                        bottom = false;
                        if (istype) {
                            //向下滑动 标题栏消失
                            istype = false;
                            animatorSetsuofang.start();
                            anim5.start();
                            headPortraitBackground2.start();
                        }
                    }
                }
            }
        });

        //多状态的重试按钮
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            // The retry sends the request again with the current mUrl and mPage.
            @Override
            public void onClick(View v) {
                photoSearchGoodsSerivce(mUrl);
            }
        });
    }


    //每个标志的boolean类型
    private boolean top = true;
    /**
     * top means the last scroll animation was a collapse, so a backward scroll may expand; bottom
     * means a forward scroll may collapse. Both start true.
     */
    private boolean bottom = true;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.back_task:
                finishActivity();
                break;

            //照相或相册
            case R.id.head_portrait:
                // Action sheet with three buttons whose positions 0 to 2 arrive in
                // onItemClick(Object, int) as SELECT_CAMERA, SELECT_PHOTO_ALBUM and
                // SELECT_PHOTO_TAILOR.
                mAlertView = new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择", "图片裁剪"}, iActivity, AlertView.Style.ActionSheet, this);
                mAlertView.show();
                break;

            //进入PopMenu
            case R.id.pop_menu:
                // A new menu is built on each tap, anchored to mPopMenuImage, with this activity
                // handling the picks.
                DropPopMenu dropPopMenu = new DropPopMenu(iActivity);
                dropPopMenu.setOnItemClickListener(this);
                dropPopMenu.setMenuList(iActivity.getMenuList());
                dropPopMenu.show(mPopMenuImage);
                break;

            case R.id.search_btn://点击搜索框跳转搜索页面
                launchActivity(SearchActivity.class);
                break;

            case R.id.search_img:
                // isSearchLayout true means the title is showing. The first tap switches
                // visibility to the search bar and fades it in with anim2, whose end enables the
                // camera and search buttons. The next tap switches back and runs anim, whose end
                // disables them.
                if (isSearchLayout) {
                    mSearchLayout.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(View.GONE);
                    anim2.start();
                    isSearchLayout = false;
                } else {
                    mSearchLayout.setVisibility(View.GONE);
                    mTitle.setVisibility(View.VISIBLE);
                    anim.start();
                    isSearchLayout = true;
                }
                break;
        }
    }


    /**
     * Toggle for the search-image tap; it starts true because getData shows the title first.
     */
    private boolean isSearchLayout = true;


    /**
     * 初始化动画设置
     */
    private void initAnimation() {

        // Builds every animator once, and they are started again on each use. The collapse shrinks
        // the header layout from 1 to 0.4 on both axes and moves it up 130 px, all together over
        // 500 ms with deceleration.
        animatorSetsuofang = new AnimatorSet();
        ObjectAnimator setX = ObjectAnimator.ofFloat(mHeadPortraitLayout, "scaleX", 1f, 0.4f);
        ObjectAnimator setY = ObjectAnimator.ofFloat(mHeadPortraitLayout, "scaleY", 1f, 0.4f);
        ObjectAnimator moveY = ObjectAnimator.ofFloat(mHeadPortraitLayout, "translationY", 0f, -130f);
        animatorSetsuofang.setDuration(500);
        animatorSetsuofang.setInterpolator(new DecelerateInterpolator());
        animatorSetsuofang.play(setX).with(setY).with(moveY);

        animatorSetsuofang2 = new AnimatorSet();
        // Exact mirror of the collapse: it goes from 0.4 back to 1 and from -130 px back to 0.
        ObjectAnimator setX2 = ObjectAnimator.ofFloat(mHeadPortraitLayout, "scaleX", 0.4f, 1f);
        ObjectAnimator setY2 = ObjectAnimator.ofFloat(mHeadPortraitLayout, "scaleY", 0.4f, 1f);
        ObjectAnimator moveY2 = ObjectAnimator.ofFloat(mHeadPortraitLayout, "translationY", -130f, 0f);
        animatorSetsuofang2.setDuration(500);
        animatorSetsuofang2.setInterpolator(new DecelerateInterpolator());
        animatorSetsuofang2.play(setX2).with(setY2).with(moveY2);

        anim = ObjectAnimator.ofFloat(mSearchLayout,"alpha",1f,0f);
        anim.setDuration(500);
        anim2 = ObjectAnimator.ofFloat(mSearchLayout,"alpha",0f,1f);
        anim2.setDuration(500);

        anim3 = ObjectAnimator.ofFloat(mSearchImg,"alpha",1f,0f);
        anim3.setDuration(500);
        anim4 = ObjectAnimator.ofFloat(mSearchImg,"alpha",0f,1f);
        anim4.setDuration(500);

        anim5 = ObjectAnimator.ofFloat(mSearchAllLayout,"alpha",1f,0f);
        anim5.setDuration(500);
        anim6 = ObjectAnimator.ofFloat(mSearchAllLayout,"alpha",0f,1f);
        anim6.setDuration(500);

        // The background image moves with the header: it slides back from -140 px to 0 on expand,
        // and headPortraitBackground2 moves it from 0 to -140 px on collapse.
        headPortraitBackground = ObjectAnimator.ofFloat(mHeadPortraitBackground, "translationY", -140f, 0f);
        headPortraitBackground.setDuration(500);

        headPortraitBackground2 = ObjectAnimator.ofFloat(mHeadPortraitBackground, "translationY", 0f, -140f);
        headPortraitBackground2.setDuration(500);

        // The end listeners turn controls on and off only after a fade finishes, so a faded-out
        // view stops taking taps, but it stays clickable for the 500 ms of the fade.
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mCameraLayout.setEnabled(false);
                mSearchBtn.setEnabled(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Fading the search bar back in enables the camera and search buttons again when it ends.
        anim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mCameraLayout.setEnabled(true);
                mSearchBtn.setEnabled(true);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // anim3 is started by loadMore's collapse; when it ends, the search image is disabled.
        anim3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mSearchImg.setEnabled(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // anim4 is started by refresh's expand; when it ends, the search image is enabled.
        anim4.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mSearchImg.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // The collapse started by scrolling fades the whole search area out, then disables the
        // camera and search-image controls.
        anim5.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mCameraLayout.setEnabled(false);
                mSearchImg.setEnabled(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // The expand started by scrolling fades the search area in, then enables both controls
        // again.
        anim6.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mSearchImg.setEnabled(true);
                mCameraLayout.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs its own request code, RESULT_OK and non-null data. Each reads the
        // original image path from the "image" preferences under "path", which is "" if none was
        // stored.
        super.onActivityResult(requestCode, resultCode, data);
        //相册返回
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            // The album is opened with multiSelect off, so only the first entry of the returned
            // list is uploaded.
            List<String> pathList = data.getStringArrayListExtra("result");
            //获取图片的原地址
            SharedPreferences sharedPreferences = getSharedPreferences("image", Context.MODE_PRIVATE);
            String originalPath = sharedPreferences.getString("path", "");
            //刷新上传图片后的状态
            photoUpdate(pathList.get(0), originalPath);
        }
        //拍照返回
        else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            // The camera returns one file path under "result".
            String path = data.getStringExtra("result");
            //获取图片的原地址
            SharedPreferences sharedPreferences = getSharedPreferences("image", Context.MODE_PRIVATE);
            String originalPath = sharedPreferences.getString("path", "");
            //刷新上传图片后的状态
            photoUpdate(path, originalPath);
        }
        //图片裁剪返回
        else if (requestCode == REQUEST_CROP_CODE && resultCode == RESULT_OK && data != null) {
            //获取图片原地址
            SharedPreferences sharedPreferences = getSharedPreferences("image", Context.MODE_PRIVATE);
            // The crop result is the file path chosen as mNewPath before the crop screen was
            // launched, not a value from the returned intent.
            String originalPath = sharedPreferences.getString("path", "");
            //刷新上传图片后的状态
            photoUpdate(mNewPath, originalPath);
        }
    }

    //刷新照相和相册带进来的图片状态
    private void photoUpdate(String path, String originalPath) {
        // Uploads the chosen file. Only a parsed success changes state: it adopts the returned
        // URL, stores originalPath as the new crop source, resets to page 1, reloads the round
        // image and searches again. Any failure only shows a message, so the current list and URL
        // stay as they were.
        showProgressDialog();
        mPhotoSearch.uploadPhoto(path, new ProgressCallback() {

            //返回的实体类
            ResponseClass<PhotoSearchBean> mPhotoSearchData;

            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<ResponseClass<PhotoSearchBean>>() {
                }.getType();
                mPhotoSearchData = mGson.fromJson(retDetail, type);
                // Same envelope check as the list request: a null return code shows the return
                // message, and a non-success result code shows the error message.
                if (mPhotoSearchData.getReturnCode() != null) {
                    if (mPhotoSearchData.getResponse().getResultCode().equals(Constants.SUCCESSCODE)) {
                        //给链接重新赋值
                        mUrl = mPhotoSearchData.getResponse().getUrl();
                        //给原地址重新赋值
                        mOriginalPath = originalPath;
                        //还原页面
                        mPage = 1;
                        //给圆形头像赋值
                        GlideImageManager.loadImageViewLoding(iActivity, mUrl, mHeadPortrait, 0, R.mipmap.error_image);
                        //正常接口请求
                        photoSearchGoodsSerivce(mUrl);
                        dismissProgressDialog();
                    } else {
                        ToastUtils.show(iActivity, mPhotoSearchData.getResponse().geterrorCodeMsg());
                        dismissProgressDialog();
                    }
                } else {
                    ToastUtils.show(iActivity, mPhotoSearchData.getReturnMsg());
                    dismissProgressDialog();
                }
            }
        });
    }


    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void setNetworkChanged(int mNetWorkState) {

    }

    //下拉刷新
    @Override
    public void refresh() {

        // The header is brought back only if loadMore collapsed it (isAn false) and it is still
        // collapsed (istype false). A scroll expand sets istype and so skips this block.
        if (!istype && !isAn) {
            //标题栏渐现
            istype = true;
            isAn = true;
            mSearchImg.setVisibility(View.VISIBLE);
            animatorSetsuofang2.start();
            anim4.start();
            headPortraitBackground.start();

        }

        // A refresh always starts again from page 1, which makes loadingData build a new adapter.
        mPage = 1;
        photoSearchGoodsSerivce(mUrl);
    }

    private final Handler handler = new Handler();
    private final boolean istype2 = true;
    /**
     * Cleared only by loadMore's collapse and set only by refresh's expand; the scroll animations
     * never change it.
     */
    private boolean isAn = true;
    private final boolean isFrist = true;
    private final List<PhotoSearchGoodsListBean.ListBean> AllList = new ArrayList<>();


    //上拉加载更多
    @Override
    public void loadMore() {
        // The first load-more collapses the header if it is still expanded and was not already
        // collapsed by loadMore. A collapse started by scrolling clears istype and so skips this
        // block.
        if (istype && isAn) {
            //向下滑动 标题栏消失
            istype = false;
            isAn = false;
            animatorSetsuofang.start();
            anim3.start();
            headPortraitBackground2.start();

        }

        // mPage is raised before the request, so after page 1 this sends page=2.
        mPage += 1;
        photoSearchGoodsSerivce(mUrl);
    }

    @Override
    public void onItemClick(Object o, int position) {
        // The position is the tapped action-sheet button. Each choice opens the image selector
        // with a 1:1 crop at 200 by 200, and the result returns through onActivityResult under its
        // request code.
        switch (position) {
            //拍照
            case SELECT_CAMERA:
                ISCameraConfig config = new ISCameraConfig.Builder()
                        .needCrop(true)
                        .cropSize(1, 1, 200, 200)
                        .build();
                ISNav.getInstance().toCameraActivity(iActivity, config, REQUEST_CAMERA_CODE, SELECT_PHOTO_ALBUM);
                break;

            //从相册获取
            case SELECT_PHOTO_ALBUM:
                // Single selection with cropping and no camera tile; the title and button colours
                // follow the app's status bar colour.
                ISListConfig config1 = new ISListConfig.Builder()
                        .multiSelect(false)
                        .btnText("确认")  // 确定按钮文字
                        .btnTextColor(Color.WHITE)// 确定按钮文字颜色
                        .statusBarColor(iActivity.getResources().getColor(R.color.color_Bar))
                        .title("图片选择")// 标题
                        .titleColor(Color.WHITE)// 标题文字颜色
                        .titleBgColor(iActivity.getResources().getColor(R.color.color_Bar))// 标题栏背景色
                        .allImagesText("全部照片")// 全部图片的显示名称
                        .needCrop(true)
                        .cropSize(1, 1, 200, 200)
                        .needCamera(false)
                        .maxNum(9)
                        .build();
                ISNav.getInstance().toListActivity(iActivity, config1, REQUEST_LIST_CODE, SELECT_PHOTO_ALBUM);
                break;

            //图片裁剪
            case SELECT_PHOTO_TAILOR:
                //新的地址
                mNewPath = FileUtils.createRootPath(iActivity) + "/" + System.currentTimeMillis() + ".jpg";
                //配置默认图片裁剪
                ISCameraConfig config2 = new ISCameraConfig.Builder()
                        .needCrop(true)
                        .cropSize(1, 1, 200, 200)
                        .build();
                //判断原图是否为空
                //原图为空
                if (mOriginalPath.equals("")) {
                    // With no stored original, mNewPath, a new file under the selector's root
                    // folder named after the current millisecond time, is passed as both source
                    // and destination of the crop.
                    ISNav.getInstance().toCropActivity(iActivity, config2, REQUEST_CROP_CODE, mNewPath, mNewPath);
                }
                //正常原图
                else {
                    // With a stored original, that image is cropped into mNewPath, which
                    // REQUEST_CROP_CODE then uploads.
                    ISNav.getInstance().toCropActivity(iActivity, config2, REQUEST_CROP_CODE, mOriginalPath, mNewPath);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem item) {
        // Picking home or category starts MainActivity with DISPLAY_PAGE set to "display_home" or
        // "display_classify" and then finishes this screen; any other item id does nothing.
        Intent intent = new Intent(iActivity, MainActivity.class);
        switch (item.getItemId()) {
            case ITEM_ONE:
                //主页
                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                startActivity(intent);
                finishActivity();
                break;

            case ITEM_TWO:
                //分类页
                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_classify");
                startActivity(intent);
                finishActivity();
                break;
        }
    }
}
