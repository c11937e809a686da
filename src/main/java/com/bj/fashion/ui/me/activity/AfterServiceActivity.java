/*
 * Lists the member's return and exchange requests in a pull-to-refresh list with paging. getData
 * sends page and size with the login elements to memberReturnsList. The callback checks the state
 * field to decide whether the result replaces mAllList under a new adapter or is appended to it.
 * The refresh listener sets state and mPage before it calls getData, so those two fields alone
 * tell a refresh from a load more. Empty results and errors of a refresh swap the list for the
 * no-data layout, a failed load more steps mPage back, and every path stops the pull layout's
 * spinners.
 */
package com.bj.fashion.ui.me.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.bj.utillibrary.util.ToastUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.MemberReturnsListBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIAfterServiceModelmpl;
import com.bj.fashion.data.remove.APIMyRatingModelmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.me.adapter.MemberReturnsListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：退换货
 */
public class AfterServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Same object as this; the callbacks use it for the adapter and toasts, because a bare this
     * there would mean the anonymous callback.
     */
    private AfterServiceActivity mActivity;
    //返回
    private RelativeLayout mNext;


    //下拉加载
    private PullToRefreshLayout pullToRefreshLayout;
    //分页
    private int mPage = 1;

    //展示页数
    private final String size = "10";

    //加载更多
    private final int LOADMORE = 1;
    //刷新
    private final int REFRESH = 0;
    //状态
    private int state;


    //我的退款商品
    private ListView mCanApplyList;
    //退货列表的适配器
    private MemberReturnsListAdapter mMemberReturnsListAdapter;
    //全部商品的列表
    private final List<MemberReturnsListBean.ResponseBean.ResultListBean> mAllList = new ArrayList<>();

    //没有数据
    private RelativeLayout mNoData;

    @Override
    protected int setStatusBarColor() {
        return R.color.color_Bar;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.can_apply_layout;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected boolean subscribeEvent() {
        return false;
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

    @Override
    protected void setNetworkChanged(int netWorkType) {
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mNext = findViewById(R.id.after_service_back_task);
        // Load more is switched on as soon as the pull layout is found, so the pull-up gesture
        // reaches loadMore from the first screenful.
        pullToRefreshLayout = findViewById(R.id.scroll_view);
        //开启加载更多
        pullToRefreshLayout.setCanLoadMore(true);
        mNoData = findViewById(R.id.null_data_layout);
        mCanApplyList = findViewById(R.id.can_apply_list);
    }

    @Override
    protected void getData() {
        Gson mGson = new Gson();
        APIMyRatingModelmpl apiMyRatingModelmpl = new APIMyRatingModelmpl();
        Map<String, String> topParams = new LoginIdentification().getLoginThreeElements();
        // On the first call mPage holds 1 and state still holds 0, and state 0 equals REFRESH. So
        // the first load takes the replace path and builds the adapter.
        topParams.put("page", String.valueOf(mPage));
        // size is a fixed string, so every request asks for ten items.
        topParams.put("size", size);
        APIAfterServiceModelmpl mAPIAfterServiceModel = new APIAfterServiceModelmpl();
        mAPIAfterServiceModel.memberReturnsList(mActivity, topParams,
                new TypeToken<MemberReturnsListBean>() {
                },
                new HttpCallBack<MemberReturnsListBean>() {
                    @Override
                    public void businessSuccess(MemberReturnsListBean data) {
                        List<MemberReturnsListBean.ResponseBean.ResultListBean> resultInfoDtoBeanList = data.getResponse().getResultList();
                        // A null list and an empty list are handled the same way.
                        if (resultInfoDtoBeanList == null || resultInfoDtoBeanList.size() == 0) {
                            //加载完毕
                            if (state == LOADMORE) {
                                // During load more, an empty page only stops the footer spinner
                                // and keeps the rows already shown. During a refresh it means
                                // there is nothing to show, so both spinners stop and the no-data
                                // layout replaces the list.
                                pullToRefreshLayout.finishLoadMore();
                            } else {
                                pullToRefreshLayout.finishRefresh();
                                pullToRefreshLayout.finishLoadMore();
                                //没数据的界面显示
                                mCanApplyList.setVisibility(View.GONE);
                                mNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //有数据的界面显示
                            mCanApplyList.setVisibility(View.VISIBLE);
                            mNoData.setVisibility(View.GONE);
                            // This is the same non-empty list checked above, read again from the
                            // response.
                            List<MemberReturnsListBean.ResponseBean.ResultListBean> list = data.getResponse().getResultList();
                            switch (state) {
                                case REFRESH:
                                    mAllList.clear();
                                    mAllList.addAll(list);
                                    // A refresh builds a new adapter over the same mAllList
                                    // instance. The LOADMORE branch builds one only if none
                                    // exists yet, and otherwise calls notifyDataSetChanged.
                                    mMemberReturnsListAdapter = new MemberReturnsListAdapter(mActivity, mAllList);
                                    mCanApplyList.setAdapter(mMemberReturnsListAdapter);
                                    mMemberReturnsListAdapter.notifyDataSetChanged();
                                    break;
                                case LOADMORE:
                                    // Appends without clearing, so rows from earlier pages stay
                                    // above the new ones.
                                    mAllList.addAll(list);
                                    if (mMemberReturnsListAdapter == null) {
                                        mMemberReturnsListAdapter = new MemberReturnsListAdapter(mActivity, mAllList);
                                        mCanApplyList.setAdapter(mMemberReturnsListAdapter);
                                    }
                                    mMemberReturnsListAdapter.notifyDataSetChanged();
                                    break;
                                default:
                                    break;
                            }
                            // Both spinners are stopped whatever state is, so this one place
                            // covers either gesture.
                            pullToRefreshLayout.finishRefresh();
                            pullToRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void businessError(ErrorBean errorBean) {
                        if (state == LOADMORE) {
                            mPage -= 1;
                        } else {
                            //没数据的界面显示
                            mCanApplyList.setVisibility(View.GONE);
                            mNoData.setVisibility(View.VISIBLE);
                        }

                        pullToRefreshLayout.finishRefresh();
                        pullToRefreshLayout.finishLoadMore();
                        ToastUtils.show(mActivity, errorBean.getMsg());
                    }
                });

    }

    @Override
    protected void setListener() {
        mNext.setOnClickListener(this);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // state and mPage must be set before getData, because getData reads mPage to build
                // the request and the callback reads state to handle the reply.
                state = REFRESH;
                mPage = 1;
                getData();
            }

            @Override
            public void loadMore() {
                mPage += 1;
                // Marking LOADMORE makes the reply append to mAllList instead of replacing it.
                state = LOADMORE;
                getData();
            }
        });
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The back area is the only id handled; every other view falls to default.
            case R.id.after_service_back_task:
                finishActivity();
                break;

            default:
                break;
        }
    }

}
