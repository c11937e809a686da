/*
 * Flash sale (限时秒杀). getData asks getFlashPage for the running session and shows its time span
 * and its goods in a two-column grid through FlashGoodsListAdapter (image, sale price, market
 * price). Pull-down fetches again; with no running session the empty view is shown. Tapping a
 * goods opens BjGoodsDetailsActivity with its goods id.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.TimestampUtils;
import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.FlashPageBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIFlashModelMpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.adapter.FlashGoodsListAdapter;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时秒杀
 */
public class PanicBuyingPageActivity extends BaseActivity implements View.OnClickListener, BaseRefreshListener {

    // 标题
    private static final String mActivityName = "限时秒杀";

    // 上下文对象
    private PanicBuyingPageActivity iActivity;

    // 退出按钮
    private RelativeLayout mExit;

    // 标题
    private TextView mTitle;

    // 本场时间
    private TextView mSessionTime;

    // 下拉刷新控件
    private PullToRefreshLayout mRefreshLayout;

    // 秒杀商品
    private GridView mGoodsGv;

    // 暂无秒杀
    private LinearLayout mNoData;

    // 秒杀商品集合，适配器持有同一个集合
    private final List<FlashPageBean.ResponseBean.RuningDataBean.GoodsBean> mGoodsList = new ArrayList<>();

    /**
     * Created in getData over mGoodsList, the same list the response handler clears and refills.
     */
    private FlashGoodsListAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.panic_buying_page_layout;
    }

    @Override
    protected void initView() {
        // Stored so the anonymous callbacks can use the activity as their context.
        iActivity = this;
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        findViewById(R.id.pop_menu).setVisibility(View.GONE);
        mSessionTime = (TextView) findViewById(R.id.panic_buying_time);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.panic_buying_refresh_layout);
        mGoodsGv = (GridView) findViewById(R.id.panic_buying_gv);
        mNoData = (LinearLayout) findViewById(R.id.no_data_layout);
        // Only pull-down refresh is enabled, and loadMore does nothing, so each request returns
        // the whole running session.
        mRefreshLayout.setCanRefresh(true);
        mRefreshLayout.setCanLoadMore(false);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        mAdapter = new FlashGoodsListAdapter(iActivity, mGoodsList);
        mGoodsGv.setAdapter(mAdapter);
        // The dialog is shown only for the first load; refresh calls requestFlashPage without it.
        showProgressDialog();
        requestFlashPage();
    }

    /**
     * 获取正在进行的秒杀
     */
    private void requestFlashPage() {
        // Sends the login elements from LoginIdentification as the request parameters, and the
        // TypeToken makes the body parse as FlashPageBean.
        new APIFlashModelMpl().getFlashPage(iActivity, new LoginIdentification().getLoginThreeElements(), new TypeToken<FlashPageBean>() {
        }, new HttpCallBack<FlashPageBean>() {
            @Override
            public void businessSuccess(FlashPageBean response) {
                // Both indicators are closed on success and on error, since the first load and
                // each pull-down share this callback.
                dismissProgressDialog();
                mRefreshLayout.finishRefresh();
                // Cleared first so a refresh replaces the goods. When there is no running session,
                // the list stays empty and the empty view is shown.
                mGoodsList.clear();
                // If the response or runingData is missing, runingData is null: no goods are added
                // and the session line is hidden below.
                FlashPageBean.ResponseBean.RuningDataBean runingData = response.getResponse() == null ? null : response.getResponse().getRuningData();
                if (runingData != null && runingData.getGoods() != null) {
                    mGoodsList.addAll(runingData.getGoods());
                }
                // The session line shows only when both start and end are above 0. Start 0 or end
                // 0 hides it even if the session has goods. Both ends use the "MM-dd HH:mm"
                // pattern, joined by " 至 ".
                if (runingData != null && runingData.getStartDate() > 0 && runingData.getEndDate() > 0) {
                    mSessionTime.setText("本场时间：" + TimestampUtils.getTimesIntToStr(runingData.getStartDate(), "MM-dd HH:mm")
                            + " 至 " + TimestampUtils.getTimesIntToStr(runingData.getEndDate(), "MM-dd HH:mm"));
                    mSessionTime.setVisibility(View.VISIBLE);
                } else {
                    mSessionTime.setVisibility(View.GONE);
                }
                // Has to follow the changes to the shared list so the grid redraws.
                mAdapter.notifyDataSetChanged();
                showGoodsState();
            }

            @Override
            public void businessError(ErrorBean errorBean) {
                // On error neither the list nor the session line is touched, so an earlier result
                // stays visible.
                dismissProgressDialog();
                mRefreshLayout.finishRefresh();
                ToastUtil.show(errorBean.getMsg());
                showGoodsState();
            }
        });
    }

    /**
     * Exactly one of the grid and the empty layout is visible, chosen by whether mGoodsList has
     * any items.
     */
    private void showGoodsState() {
        if (mGoodsList.size() > 0) {
            mNoData.setVisibility(View.GONE);
            mGoodsGv.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
            mGoodsGv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mRefreshLayout.setRefreshListener(this);
        // The GridView position is used directly as an index into mGoodsList. Only goodsId is
        // passed to the details screen, with no spu id.
        mGoodsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(iActivity, BjGoodsDetailsActivity.class);
                intent.putExtra("goodsId", String.valueOf(mGoodsList.get(position).getGoodsId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void refresh() {
        // Repeats the first load's request without the progress dialog.
        requestFlashPage();
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    protected void keyDown() {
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
    protected boolean mIfShowStatusBar() {
        return true;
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
    protected void setNetworkChanged(int networkState) {
    }
}
