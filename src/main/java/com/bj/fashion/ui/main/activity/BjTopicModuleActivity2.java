/*
 * Shows one promotional goods list picked by an Intent extra: a "topic", a "discount", a "reduce"
 * or a "topicActivity" id. getData reads the extras and, for each id that is not -1, posts a
 * first-page request whose callback sets the toolbar title and banner image and fills a grid
 * adapter. Topic goods go into mAllGoodsList with BjtopicModuleAdapter2; the other three kinds
 * share mAllGoodsList2 and BjtopicModuleAdapter3. Pull-to-refresh resets the page and reruns
 * getData, and load-more asks for the next page of whichever id was given. A progress dialog is
 * shown before each request, and every callback branch dismisses it.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.app.Constants;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.HomeBannerModuleBean;
import com.bj.fashion.bean.Responses.HomeBannerModuleBean2;
import com.bj.fashion.bean.Responses.HomeBannerTopicActivityBean;
import com.bj.fashion.data.remove.APITopicModuleModelImpl;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.adapter.BjtopicModuleAdapter2;
import com.bj.fashion.ui.main.adapter.BjtopicModuleAdapter3;
import com.bj.fashion.view.NoScrollGridView;
import com.bj.fashion.view.ScrollInterceptScrollView;
import com.bj.fashion.view.ToolBars.TopicModuleToolbar2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BjTopicModuleActivity2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BaseRefreshListener {

    /**
     * Grid that shows the goods; its adapter is replaced after each successful first-page load,
     * and its item clicks go to onItemClick.
     */
    private NoScrollGridView mRecyclerView;
    private BjtopicModuleAdapter2 mBjtopicModuleAdapter;
    /**
     * Adapter over mAllGoodsList2, used by the discount, reduce and topicActivity flows; load-more
     * calls it only once a first load has created it.
     */
    private BjtopicModuleAdapter3 mBjtopicModuleAdapter3; //首页新增几个板块专题列表
    private TextView mTitleText;
    private View mToolbarBackground;
    private ImageView mThemeImg;
    private TopicModuleToolbar2 mTopicModuleToolBar;
    private RelativeLayout mQuit;
    private ScrollInterceptScrollView mScrollView;
    private PullToRefreshLayout mPullToRefreshLayout;
    /**
     * Page size sent with every first-page and load-more request.
     */
    private static final int SIZE = 999;
    private APITopicModuleModelImpl mApiTopic;
    /**
     * One-based page counter shared by all flows. Load-more raises it before sending, and failure
     * branches lower it again so the next attempt asks for the same page. Example: page 1,
     * load-more sends page=2, the call fails, page drops back to 1, and the next load-more sends
     * page=2 again.
     */
    private int page = 1;//列表分页
    /**
     * Holds this activity so the anonymous network callbacks can reach it without a qualified
     * this.
     */
    private BjTopicModuleActivity2 mActivity;
    /**
     * Id from the "topicActivity" extra; -1 when the extra is absent, which skips its request.
     */
    private long mTopicActivity;
    /**
     * Backing list for the topic adapter; onItemClick reads goods ids from it by grid position
     * when a topic id is present.
     */
    private final List<HomeBannerModuleBean.ResponseBean.GoodsListBean> mAllGoodsList = new ArrayList();
    private HomeBannerModuleBean mResponse;
    /**
     * Last parsed response of the discount or reduce endpoints; both flows overwrite this one
     * field.
     */
    private HomeBannerModuleBean2 mResponse2; //首页新增几个板块专题实体类
    /**
     * Backing list for BjtopicModuleAdapter3. The topicActivity flow copies its goods into this
     * element type so the same adapter can render them.
     */
    private final List<HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean> mAllGoodsList2 = new ArrayList();
    private Gson mGson;

    /**
     * Kept after the topicActivity request so a tap on the banner can check whether it should open
     * the coupon screen.
     */
    private HomeBannerTopicActivityBean mResponse4;

    /**
     * topicId, reduceId and discountId are boxed from getLongExtra, so they are never null; -1
     * means the extra was not supplied. Comparisons with -1 unbox them.
     */
    private Long topicId;
    private Long reduceId;
    private Long discountId;

    /**
     * Finishes the screen at once and returns true.
     */
    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    protected void setNetworkChanged(int status) {

    }

    @Override
    protected void keyDown() {
        // Key handling closes the screen the same way as slide-back and the toolbar back button.
        finishActivity();
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void initView() {
        // One Gson instance is reused to parse every response in the callbacks.
        mGson = new Gson();
        mActivity = this;
        mPullToRefreshLayout = findViewById(R.id.pull_to_refresh_layout);
        mTopicModuleToolBar = findViewById(R.id.topic_module_tool_bar);
        // The back button, title and toolbar background are looked up inside the custom toolbar
        // view, not the whole layout.
        mQuit = mTopicModuleToolBar.findViewById(R.id.back_task);
        mTitleText = mTopicModuleToolBar.findViewById(R.id.title_text);
        mToolbarBackground = mTopicModuleToolBar.findViewById(R.id.toolbar_background);
        mRecyclerView = findViewById(R.id.rv_list);
        mThemeImg = findViewById(R.id.theme_img);
    }


    @Override
    protected void getData() {

        // Opened before any request is decided; every success, error and failure branch of the
        // callbacks dismisses it.
        showProgressDialog();
        mApiTopic = new APITopicModuleModelImpl();
        // Extras are read again on every call, so refresh reruns the same id checks.
        mTopicActivity = mActivity.getIntent().getLongExtra("topicActivity", -1L);
        topicId = mActivity.getIntent().getLongExtra("topic", -1L);
        discountId = mActivity.getIntent().getLongExtra("discount", -1L);
        reduceId = mActivity.getIntent().getLongExtra("reduce", -1L);

        //**** 首页新增几个板块专题请求网络分类
        if (topicId != -1) {
            topicService(topicId);
        }
        if (discountId != -1) {
            discountService(discountId);
        }
        if (reduceId != -1) {
            reduceService(reduceId);
        }

        if (mTopicActivity != -1) {
            topicActivityService(mTopicActivity);
        }

    }

    /***
     * 专题活动（topicActivity）
     */
    private void topicActivityService(long discountId) {

        // The parameter is named discountId but carries the topicActivity id, sent as
        // "topicActivityId" with the current page and SIZE.
        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("page", String.valueOf(page));
        mapUtils.putParameter("topicActivityId", String.valueOf(discountId));
        mapUtils.putParameter("size", String.valueOf(SIZE));

        mApiTopic.getTopicActivityService(mapUtils.getParameters(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Stops the pull-to-refresh spinner before the response is examined, so it stops
                // for both good and bad results.
                mPullToRefreshLayout.finishRefresh();
                String retDetail = info.getRetDetail();
                // The TypeToken gives Gson the target type for parsing the raw response body.
                Type type = new TypeToken<HomeBannerTopicActivityBean>() {
                }.getType();
                mResponse4 = mGson.fromJson(retDetail, type);
                // The result is accepted only when returnResult matches RETURN_RESULT_SUCCESS,
                // resultCode is non-null, topicActivity is non-null and resultCode equals
                // SUCCESSCODE; any other case shows request_failed.
                if (Constants.RETURN_RESULT_SUCCESS.equals(mResponse4.getReturnResult())) {
                    String resultCode = mResponse4.getResponse().getResultCode();
                    HomeBannerTopicActivityBean.ResponseBean.TopicActivityBean topicActivity = mResponse4.getResponse().getTopicActivity();
                    if (resultCode != null) {
                        if (topicActivity != null) {
                            if (resultCode.equals(Constants.SUCCESSCODE)) {
                                mTitleText.setText(topicActivity.getTitle());
                                // With no image the banner is hidden (GONE), so the grid moves up
                                // to the toolbar.
                                if (topicActivity.getImage() != null) {
                                    GlideImageManager.loadImageViewLoding(mActivity, topicActivity.getImage(), mThemeImg);
                                } else {
                                    mThemeImg.setVisibility(View.GONE);
                                }
                                List<HomeBannerTopicActivityBean.ResponseBean.GoodsListBean> goodsList = mResponse4.getResponse().getGoodsList();
                                // An empty or null goods list leaves the grid as it was; only the
                                // title and banner change.
                                if (goodsList != null && goodsList.size() > 0) {
                                    //for循环 解析 实体类 以便数据适配器
                                    for (int i = 0; i < goodsList.size(); i++) {
                                        HomeBannerTopicActivityBean.ResponseBean.GoodsListBean goodsListBean = goodsList.get(i);
                                        // Only goodsId, image, price, name, marketPrice and sales
                                        // are copied; these are the fields carried over for the
                                        // shared adapter.
                                        HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean goodsListBean2 = new HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean();
                                        goodsListBean2.setGoodsId(goodsListBean.getGoodsId());
                                        goodsListBean2.setImage(goodsListBean.getImage());
                                        goodsListBean2.setPrice(goodsListBean.getPrice());
                                        goodsListBean2.setName(goodsListBean.getName());
                                        goodsListBean2.setMarketPrice(goodsListBean.getMarketPrice());
                                        goodsListBean2.setSales(goodsListBean.getSales());
                                        mAllGoodsList2.add(goodsListBean2);
                                    }

                                    // A new adapter is built over the whole shared list each time,
                                    // so items added earlier stay in the grid.
                                    mBjtopicModuleAdapter3 = new BjtopicModuleAdapter3(mActivity, R.layout.bj_topic_module_item_layout, mAllGoodsList2);
                                    mRecyclerView.setAdapter(mBjtopicModuleAdapter3);
                                    mRecyclerView.setOnItemClickListener(BjTopicModuleActivity2.this);
                                }
                            } else {
                                ToastUtils.show(mActivity, R.string.request_failed);
                            }

                            mActivity.dismissProgressDialog();
                        } else {
                            ToastUtils.show(mActivity, R.string.request_failed);
                            mActivity.dismissProgressDialog();
                        }
                    } else {
                        ToastUtils.show(mActivity, R.string.request_failed);
                        mActivity.dismissProgressDialog();
                    }
                } else {
                    ToastUtils.show(mActivity, R.string.request_failed);
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mPullToRefreshLayout.finishRefresh();
                mActivity.dismissProgressDialog();
                ToastUtils.show(mActivity, R.string.net_error);
            }
        });

    }

    /***
     * 领券立减
     */
    private void reduceService(Long discountId) {

        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("page", String.valueOf(page));
        // Sends the reduce id as "reduceId"; the parameter name discountId only mirrors
        // discountService.
        mapUtils.putParameter("reduceId", discountId.toString());
        mapUtils.putParameter("size", String.valueOf(SIZE));

        mApiTopic.getReduceService(mapUtils.getParameters(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                mPullToRefreshLayout.finishRefresh();
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<HomeBannerModuleBean2>() {
                }.getType();
                mResponse2 = mGson.fromJson(retDetail, type);
                if (Constants.RETURN_RESULT_SUCCESS.equals(mResponse2.getReturnResult())) {
                    String resultCode = mResponse2.getResponse().getResultCode();
                    // This local named page hides the page counter field for the rest of this
                    // block.
                    HomeBannerModuleBean2.ResponseBean.PageBean page = mResponse2.getResponse().getPage();
                    List<HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean> goodsList = page != null ? page.getGoodsList() : new ArrayList<HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean>();
                    // Needs both a result code and a goods list; otherwise it falls through to the
                    // request_failed toast.
                    if (resultCode != null && goodsList != null) {
                        if (resultCode.equals(Constants.SUCCESSCODE)) {
                            // A null page closes the screen with finishActivity instead of showing
                            // a toast, and the dialog is still dismissed after.
                            if (page != null) {
                                mTitleText.setText(page.getTitle());
                                if (page.getImage() != null) {
                                    GlideImageManager.loadImageViewLoding(mActivity, page.getImage(), mThemeImg);
                                } else {
                                    mThemeImg.setVisibility(View.GONE);
                                }
                                if (goodsList.size() > 0) {
                                    // New goods are added to mAllGoodsList2 before the adapter is
                                    // rebuilt, so onItemClick positions match what the grid shows.
                                    mAllGoodsList2.addAll(goodsList);
                                    mBjtopicModuleAdapter3 = new BjtopicModuleAdapter3(mActivity, R.layout.bj_topic_module_item_layout, mAllGoodsList2);
                                    mRecyclerView.setAdapter(mBjtopicModuleAdapter3);
                                    mRecyclerView.setOnItemClickListener(BjTopicModuleActivity2.this);
                                }

                            } else {
                                finishActivity();
                            }
                            mActivity.dismissProgressDialog();
                        } else {
                            ToastUtils.show(mActivity, R.string.request_failed);
                            mActivity.dismissProgressDialog();
                        }
                    } else {
                        ToastUtils.show(mActivity, R.string.request_failed);
                        mActivity.dismissProgressDialog();
                    }
                } else {
                    ToastUtils.show(mActivity, R.string.request_failed);
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mPullToRefreshLayout.finishRefresh();
                mActivity.dismissProgressDialog();
                ToastUtils.show(mActivity, R.string.net_error);
            }
        });

    }

    /**
     * 圈享优惠
     */

    private void discountService(Long discountId) {

        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("page", String.valueOf(page));
        // Same flow as reduceService, but against getDiscountService with the id sent as
        // "discountId".
        mapUtils.putParameter("discountId", discountId.toString());
        mapUtils.putParameter("size", String.valueOf(SIZE));
        mApiTopic.getDiscountService(mapUtils.getParameters(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                mPullToRefreshLayout.finishRefresh();
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<HomeBannerModuleBean2>() {
                }.getType();
                mResponse2 = mGson.fromJson(retDetail, type);
                if (Constants.RETURN_RESULT_SUCCESS.equals(mResponse2.getReturnResult())) {
                    String resultCode = mResponse2.getResponse().getResultCode();
                    // Here too the local page hides the counter field inside this block.
                    HomeBannerModuleBean2.ResponseBean.PageBean page = mResponse2.getResponse().getPage();
                    List<HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean> goodsList = page != null ? page.getGoodsList() : new ArrayList<HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean>();
                    if (resultCode != null && goodsList != null) {
                        if (resultCode.equals(Constants.SUCCESSCODE)) {
                            // A null page closes the screen, as in the reduce flow.
                            if (page != null) {
                                mTitleText.setText(page.getTitle());
                                if (page.getImage() != null) {
                                    GlideImageManager.loadImageViewLoding(mActivity, page.getImage(), mThemeImg);
                                } else {
                                    mThemeImg.setVisibility(View.GONE);
                                }
                                if (goodsList.size() > 0) {
                                    // Shares mAllGoodsList2 and the adapter type with the reduce
                                    // and topicActivity flows.
                                    mAllGoodsList2.addAll(goodsList);
                                    mBjtopicModuleAdapter3 = new BjtopicModuleAdapter3(mActivity, R.layout.bj_topic_module_item_layout, mAllGoodsList2);
                                    mRecyclerView.setAdapter(mBjtopicModuleAdapter3);
                                    mRecyclerView.setOnItemClickListener(BjTopicModuleActivity2.this);
                                }

                            } else {
                                finishActivity();
                            }
                            mActivity.dismissProgressDialog();
                        } else {
                            ToastUtils.show(mActivity, R.string.request_failed);
                            mActivity.dismissProgressDialog();
                        }
                    } else {
                        ToastUtils.show(mActivity, R.string.request_failed);
                        mActivity.dismissProgressDialog();
                    }
                } else {
                    ToastUtils.show(mActivity, R.string.request_failed);
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mPullToRefreshLayout.finishRefresh();
                mActivity.dismissProgressDialog();
                ToastUtils.show(mActivity, R.string.net_error);
            }
        });
    }


    /***
     *  搭配专题
     */
    private void topicService(Long topicId) {

        MapUtils mapUtils = new MapUtils();
        mapUtils.putParameter("page", String.valueOf(page));
        // The topic flow parses into HomeBannerModuleBean, a different response shape from the
        // discount and reduce flows.
        mapUtils.putParameter("topicId", topicId.toString());
        mapUtils.putParameter("size", String.valueOf(SIZE));
        mApiTopic.getTopicService(mapUtils.getParameters(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                mPullToRefreshLayout.finishRefresh();
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<HomeBannerModuleBean>() {
                }.getType();
                mResponse = mGson.fromJson(retDetail, type);
                if (Constants.RETURN_RESULT_SUCCESS.equals(mResponse.getReturnResult())) {
                    String resultCode = mResponse.getResponse().getResultCode();
                    List<HomeBannerModuleBean.ResponseBean.GoodsListBean> goodsList = mResponse.getResponse().getGoodsList();
                    if (resultCode != null && goodsList != null) {
                        if (resultCode.equals(Constants.SUCCESSCODE)) {
                            // Title comes from topic name and the banner from phoneBanner; a
                            // missing topic closes the screen.
                            HomeBannerModuleBean.ResponseBean.TopicBean topic = mResponse.getResponse().getTopic();
                            if (topic != null) {
                                mTitleText.setText(topic.getName());
                                if (topic.getPhoneBanner() != null) {
                                    GlideImageManager.loadImageViewLoding(mActivity, topic.getPhoneBanner(), mThemeImg);
                                } else {
                                    mThemeImg.setVisibility(View.GONE);
                                }

                                if (goodsList.size() > 0) {
                                    // Topic goods go into mAllGoodsList, which onItemClick uses
                                    // when topicId is present.
                                    mAllGoodsList.addAll(goodsList);
                                    // BjtopicModuleAdapter2 is kept so loadMoreTopicData can pass
                                    // it later pages.
                                    mBjtopicModuleAdapter = new BjtopicModuleAdapter2(mActivity, R.layout.bj_topic_module_item_layout, mAllGoodsList);
                                    mRecyclerView.setAdapter(mBjtopicModuleAdapter);
                                    mRecyclerView.setOnItemClickListener(BjTopicModuleActivity2.this);
                                }

                            } else {
                                finishActivity();
                            }
                            mActivity.dismissProgressDialog();
                        } else {
                            ToastUtils.show(mActivity, R.string.request_failed);
                            mActivity.dismissProgressDialog();
                        }
                    } else {
                        ToastUtils.show(mActivity, R.string.request_failed);
                        mActivity.dismissProgressDialog();
                    }
                } else {
                    ToastUtils.show(mActivity, R.string.request_failed);
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mPullToRefreshLayout.finishRefresh();
                mActivity.dismissProgressDialog();
                ToastUtils.show(mActivity, R.string.net_error);
            }
        });
    }


    /***
     *  加载更多 （搭配专题）
     */
    private void loadMoreTopicData() {
        // Opens its own dialog, separate from the one getData shows.
        showProgressDialog();
        MapUtils mapUtils = new MapUtils();
        // The pre-increment moves the field forward before the request leaves. Every failure path
        // below undoes it, so page always holds the last page that loaded.
        mapUtils.putParameter("page", String.valueOf(++page));
        mapUtils.putParameter("topicId", String.valueOf(topicId));
        mapUtils.putParameter("size", String.valueOf(SIZE));
        mApiTopic.getTopicService(mapUtils.getParameters(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Ends the load-more spinner, not the refresh one, before the response is checked.
                mPullToRefreshLayout.finishLoadMore();
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<HomeBannerModuleBean>() {
                }.getType();
                mResponse = mGson.fromJson(retDetail, type);
                if (Constants.RETURN_RESULT_SUCCESS.equals(mResponse.getReturnResult())) {
                    String resultCode = mResponse.getResponse().getResultCode();
                    List<HomeBannerModuleBean.ResponseBean.GoodsListBean> goodsList = mResponse.getResponse().getGoodsList();
                    if (resultCode != null && goodsList != null) {
                        if (resultCode.equals(Constants.SUCCESSCODE)) {
                            if (mResponse.getResponse().getTopic() != null) {
                                // Later pages go only to an adapter the first load created; with
                                // no adapter, or an empty list, nothing changes but the page
                                // advance stays.
                                if (mBjtopicModuleAdapter != null) {
                                    if (goodsList.size() > 0) {
                                        // setNewData appends the new page to mAllGoodsList, the
                                        // list the adapter shows and onItemClick reads.
                                        mBjtopicModuleAdapter.setNewData(goodsList);
                                    }
                                }

                            } else {
                                finishActivity();
                            }
                            mActivity.dismissProgressDialog();
                        } else {
                            // Rolls back the increment because this page did not load.
                            page--;
                            ToastUtils.show(mActivity, R.string.request_failed);
                            mActivity.dismissProgressDialog();
                        }
                    } else {
                        page--;
                        ToastUtils.show(mActivity, R.string.request_failed);
                        mActivity.dismissProgressDialog();
                    }
                } else {
                    page--;
                    ToastUtils.show(mActivity, R.string.request_failed);
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mActivity.dismissProgressDialog();
                // Network failure also rolls back the page, after the dialog is dismissed.
                page--;
                mPullToRefreshLayout.finishLoadMore();
                ToastUtils.show(mActivity, R.string.net_error);
            }
        });
    }


    /***
     *  圈享优惠 加载更多
     */
    private void loadMoreDiscountData() {
        showProgressDialog();
        MapUtils mapUtils = new MapUtils();
        // Same paging rule as the topic load-more: advance first, roll back on failure.
        mapUtils.putParameter("page", String.valueOf(++page));
        mapUtils.putParameter("discountId", String.valueOf(discountId));
        mapUtils.putParameter("size", String.valueOf(SIZE));
        mApiTopic.getDiscountService(mapUtils.getParameters(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                mPullToRefreshLayout.finishLoadMore();
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<HomeBannerModuleBean2>() {
                }.getType();
                mResponse2 = mGson.fromJson(retDetail, type);
                if (Constants.RETURN_RESULT_SUCCESS.equals(mResponse2.getReturnResult())) {
                    String resultCode = mResponse2.getResponse().getResultCode();
                    // This local page hides the counter field inside this block, so the field is
                    // named through BjTopicModuleActivity2.this.
                    HomeBannerModuleBean2.ResponseBean.PageBean page = mResponse2.getResponse().getPage();
                    List<HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean> goodsList = page != null ? page.getGoodsList() : new ArrayList<HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean>();
                    if (resultCode != null && goodsList != null) {
                        if (resultCode.equals(Constants.SUCCESSCODE)) {
                            if (page != null) {
                                if (mBjtopicModuleAdapter3 != null) {
                                    if (goodsList.size() > 0) {
                                        mBjtopicModuleAdapter3.setNewData(goodsList);
                                    }
                                }
                            } else {
                                finishActivity();
                            }
                            mActivity.dismissProgressDialog();
                        } else {
                            // The qualified name is needed here because the local PageBean named
                            // page is in scope.
                            BjTopicModuleActivity2.this.page--;
                            ToastUtils.show(mActivity, R.string.request_failed);
                            mActivity.dismissProgressDialog();
                        }
                    } else {
                        BjTopicModuleActivity2.this.page--;
                        ToastUtils.show(mActivity, R.string.request_failed);
                        mActivity.dismissProgressDialog();
                    }
                } else {
                    // Outside the block that declares the local page, so plain page is the counter
                    // field again.
                    page--;
                    ToastUtils.show(mActivity, R.string.request_failed);
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mActivity.dismissProgressDialog();
                // No local page is in scope in onFailure, so this lowers the counter field.
                page--;
                mPullToRefreshLayout.finishLoadMore();
                ToastUtils.show(mActivity, R.string.net_error);
            }
        });
    }

    /***
     *  领券立减 加载更多
     */
    private void loadMoreReduceData() {
        showProgressDialog();
        MapUtils mapUtils = new MapUtils();
        // Reduce load-more: same paging and rollback as the discount version, with the reduce id.
        mapUtils.putParameter("page", String.valueOf(++page));
        mapUtils.putParameter("reduceId", String.valueOf(reduceId));
        mapUtils.putParameter("size", String.valueOf(SIZE));
        mApiTopic.getReduceService(mapUtils.getParameters(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                mPullToRefreshLayout.finishLoadMore();
                String retDetail = info.getRetDetail();
                Type type = new TypeToken<HomeBannerModuleBean2>() {
                }.getType();
                mResponse2 = mGson.fromJson(retDetail, type);
                if (Constants.RETURN_RESULT_SUCCESS.equals(mResponse2.getReturnResult())) {
                    String resultCode = mResponse2.getResponse().getResultCode();
                    HomeBannerModuleBean2.ResponseBean.PageBean page = mResponse2.getResponse().getPage();
                    List<HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean> goodsList = page != null ? page.getGoodsList() : new ArrayList<HomeBannerModuleBean2.ResponseBean.PageBean.GoodsListBean>();
                    if (resultCode != null && goodsList != null) {
                        if (resultCode.equals(Constants.SUCCESSCODE)) {
                            if (page != null) {
                                if (mBjtopicModuleAdapter3 != null) {
                                    if (goodsList.size() > 0) {
                                        // Hands the new page to the shared BjtopicModuleAdapter3
                                        // only when a first load created it and the list is
                                        // non-empty.
                                        mBjtopicModuleAdapter3.setNewData(goodsList);
                                    }
                                }
                            } else {
                                finishActivity();
                            }
                            mActivity.dismissProgressDialog();
                        } else {
                            // Qualified name again, because the local PageBean page hides the
                            // field here.
                            BjTopicModuleActivity2.this.page--;
                            ToastUtils.show(mActivity, R.string.request_failed);
                            mActivity.dismissProgressDialog();
                        }
                    } else {
                        BjTopicModuleActivity2.this.page--;
                        ToastUtils.show(mActivity, R.string.request_failed);
                        mActivity.dismissProgressDialog();
                    }
                } else {
                    // The local page is out of scope in this else branch, so this lowers the
                    // field.
                    page--;
                    ToastUtils.show(mActivity, R.string.request_failed);
                    mActivity.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                mActivity.dismissProgressDialog();
                // Network failure lowers the field counter directly.
                page--;
                mPullToRefreshLayout.finishLoadMore();
                ToastUtils.show(mActivity, R.string.net_error);
            }
        });
    }


    @Override
    protected void setListener() {
        mQuit.setOnClickListener(this);
        // Registers this activity for both refresh and loadMore from the pull layout.
        mPullToRefreshLayout.setRefreshListener(this);
        // The banner is clickable, but onClick acts only when the topicActivity response allows a
        // coupon jump.
        mThemeImg.setOnClickListener(this);

    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityResume() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bj_topic_module_layout;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        // Status bar color resource applied by the base activity.
        return R.color.lucency;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // Back button closes the screen, as the key and slide-back handlers do.
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.theme_img:
                //主题图：是否跳转到领券界面
                try {
                    // mResponse4 is set only by the topicActivity flow, so banners in other flows
                    // never open the coupon screen. Any exception here is caught and the tap does
                    // nothing.
                    if (mResponse4 != null && mResponse4.getResponse() != null && mResponse4.getResponse().isJumpCoupon()) {
                        // Goes through loginLaunchActivity rather than startActivity.
                        mActivity.loginLaunchActivity(CouponActivity.class);

                    }
                } catch (Exception ex) {

                }
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The list is chosen by which id is present: mAllGoodsList for topic, mAllGoodsList2 for
        // discount, reduce and topicActivity. The grid position indexes straight into that list.
        if (topicId != -1) {
            // Opens goods details with the tapped item's goodsId in the "goodsId" extra.
            Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
            intent.putExtra("goodsId", mAllGoodsList.get(position).getGoodsId());
            mActivity.startActivity(intent);
        }
        // Discount and reduce read from the same shared list.
        if (discountId != -1) {
            Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
            intent.putExtra("goodsId", mAllGoodsList2.get(position).getGoodsId());
            mActivity.startActivity(intent);
        }
        if (reduceId != -1) {
            Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
            intent.putExtra("goodsId", mAllGoodsList2.get(position).getGoodsId());
            mActivity.startActivity(intent);
        }
        if (mTopicActivity != -1) {
            Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
            intent.putExtra("goodsId", mAllGoodsList2.get(position).getGoodsId());
            mActivity.startActivity(intent);
        }
    }


    @Override
    public void refresh() {
        // Back to the first page before getData resends the first-page requests with SIZE and
        // shows a new dialog.
        page = 1;
        mAllGoodsList.clear();
        mAllGoodsList2.clear();
        if (mBjtopicModuleAdapter != null) {
            mBjtopicModuleAdapter.notifyDataSetChanged();
        }
        if (mBjtopicModuleAdapter3 != null) {
            mBjtopicModuleAdapter3.notifyDataSetChanged();
        }
        getData();
    }

    @Override
    public void loadMore() {
        // Sends the next page only for the ids present; a topicActivity id starts no request
        // here, so the load-more spinner is stopped directly for it.
        if (topicId != -1) {
            loadMoreTopicData();
        }
        if (discountId != -1) {
            loadMoreDiscountData();
        }
        if (reduceId != -1) {
            loadMoreReduceData();
        }
        if (mTopicActivity != -1) {
            mPullToRefreshLayout.finishLoadMore();
        }

    }
}
