/*
 * Shows the user's fan count, total income and withdrawable balance above a paged list of income
 * entries, and offers a button that opens the withdraw screen. Each resume calls initData, which
 * sends two independent requests with the login parameters: one fills the summary texts, and the
 * other fetches the current page of entries. loadMore advances page before requesting again, and
 * the page callbacks roll it back when a page is empty or fails, so the next load-more retries the
 * same page. Pull-down refresh is disabled, so paging only moves forward through load-more.
 */
package com.bj.fashion.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.AmountAndFansNumBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.FansIncomeListBean;
import com.bj.fashion.data.local.preference.LoginIdentification;
import com.bj.fashion.data.remove.APIIncomeWithdrawalmpl;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.ui.main.adapter.PromotionDataAdapter;
import com.google.gson.reflect.TypeToken;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 我的收入
 */
public class IncomeWithdrawalActivity  extends BaseActivity implements View.OnClickListener, BaseRefreshListener {

    private static final String mActivityName = "\u6211\u7684\u6536\u5165";//标题
    private RelativeLayout mExit;
    private TextView mIncomeWithdrawalTitleTv;
    private TextView mFansNumberText,mTotalRevenueText;
    private RelativeLayout mPromotionData;
    private ImageView mPromotionDataLine;
    private TextView mWithdrawableBalance;
    private Button mWithdrawBtn;
    private RelativeLayout mPromotionDataLayout;
    private ListView mPromotionDataLv;
    private PromotionDataAdapter mAdapter;
    private IncomeWithdrawalActivity mActivity;
    private PullToRefreshLayout mScrollView;
    /**
     * Holds every entry loaded so far; later pages are appended here and the adapter is reset to
     * this list.
     */
    private final List<FansIncomeListBean.ResponseBean.IncomeListBean> mIncomeAllList = new ArrayList<>();
    /**
     * One-based page number, raised by loadMore before each request and lowered again by the
     * callbacks on an empty or failed page.
     */
    private int page = 1;
    private final int size = 10;

    @Override
    protected int getLayoutResId() {
        return R.layout.income_withdrawal_layout;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.status_color_Bar;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void initView() {
        mActivity = this;
        mScrollView = (PullToRefreshLayout) findViewById(R.id.scroll_view);
        mExit = (RelativeLayout) findViewById(R.id.income_withdrawal_back_task);
        mIncomeWithdrawalTitleTv = (TextView) findViewById(R.id.income_withdrawal_title_tv);

        mFansNumberText = (TextView) findViewById(R.id.fans_number_text);
        mTotalRevenueText = (TextView) findViewById(R.id.total_revenue_text);
        mPromotionData = (RelativeLayout) findViewById(R.id.promotion_data);
        mPromotionDataLine = (ImageView) findViewById(R.id.promotion_data_line);
        mWithdrawableBalance = (TextView) findViewById(R.id.withdrawable_balance);
        mWithdrawBtn = (Button) findViewById(R.id.withdraw_btn);
        mPromotionDataLayout = (RelativeLayout) findViewById(R.id.promotion_data_layout);
        mPromotionDataLv = (ListView) findViewById(R.id.promotion_data_lv);
        // Only load-more is enabled, which is why refresh() has no body.
        mScrollView.setCanRefresh(false);
        mScrollView.setCanLoadMore(true);
    }

    @Override
    protected void OnActivityResume() {
        // Both requests run again on every resume, so the summary figures are refreshed after
        // returning from the withdraw screen; the list starts again from its first page.
        page = 1;
        mAdapter = null;
        initData();
    }

    @Override
    protected void OnActivityPause() {

    }

    @Override
    protected void OnActivityDestroy() {

    }

    @Override
    protected void getData() {
        mIncomeWithdrawalTitleTv.setText(mActivityName);
    }

    /**
     * The two requests do not depend on each other, and their callbacks may arrive in either
     * order.
     */
    private void initData(){
        APIIncomeWithdrawalmpl model = new APIIncomeWithdrawalmpl();
        Map<String, String> mParam = new LoginIdentification().getLoginThreeElements();
       model.getAmountAndFansNum(mActivity, mParam, new TypeToken<AmountAndFansNumBean>() {
       }, new HttpCallBack<AmountAndFansNumBean>() {
           @Override
           public void businessSuccess(AmountAndFansNumBean amountAndFansNumBean) {
               AmountAndFansNumBean.ResponseBean response = amountAndFansNumBean.getResponse();
               mFansNumberText.setText(String.valueOf(response.getTotalFans()));
               // Income and the withdrawable balance are both formatted through getReservedValue;
               // the balance also gets a currency sign in front.
               mTotalRevenueText.setText(NumericalValueUtil.getReservedValue(response.getIncome()));
               mWithdrawableBalance.setText("¥" + NumericalValueUtil.getReservedValue(response.getEnableWithdraw()));
           }

           @Override
           public void businessError(ErrorBean errorBean) {

           }
       });
       // A second map from getLoginThreeElements carries the paging parameters for the list
       // request.
       Map<String,String> map = new LoginIdentification().getLoginThreeElements();
       map.put("page",String.valueOf(page));
       map.put("size",String.valueOf(size));
       model.getFansIncomeList(mActivity, map, new TypeToken<FansIncomeListBean>() {
       }, new HttpCallBack<FansIncomeListBean>() {
           @Override
           public void businessSuccess(FansIncomeListBean fansIncomeListBean) {

               List<FansIncomeListBean.ResponseBean.IncomeListBean> mIncomeList = fansIncomeListBean.getResponse().getIncomeList();
               // The first successful response creates the adapter, and every later response
               // appends to the existing list.
               if (mAdapter != null) {
                   if (mIncomeList != null && mIncomeList.size() != 0) {
                       mIncomeAllList.addAll(mIncomeList);
                       mAdapter.setData(mIncomeAllList);
                       mAdapter.notifyDataSetChanged();
                   } else {
                       // An empty page undoes the increment made by loadMore. For example, if page
                       // 3 comes back empty, page returns to 2, and the next load-more asks for
                       // page 3 again.
                       page--;
                   }
               } else {
                   // The first page replaces mIncomeAllList, which the adapter shows, so later
                   // pages are appended after it.
                   mAdapter = new PromotionDataAdapter(mActivity);
                   mIncomeAllList.clear();
                   if (mIncomeList != null) {
                       mIncomeAllList.addAll(mIncomeList);
                   }
                   mAdapter.setData(mIncomeAllList);
                   mPromotionDataLv.setAdapter(mAdapter);
               }
               // Ends the load-more indicator whether or not the page added entries.
               mScrollView.finishLoadMore();
           }

           @Override
           public void businessError(ErrorBean errorBean) {
                // Only rolls back above 1, so a failed first page keeps page at 1 rather than 0.
                // For example, a failed page 2 returns to 1.
                if(page>1){
                    page--;
                }
                mScrollView.finishLoadMore();
           }
       });
    }

    @Override
    protected void setListener() {
        mWithdrawBtn.setOnClickListener(this);
        mExit.setOnClickListener(this);
        mScrollView.setRefreshListener(this);
    }

    @Override
    protected void setNetworkChanged(int netWorkState) {

    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {
        // The increment comes before the request, and the callbacks in initData undo it when
        // nothing is added.
        page++;
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.income_withdrawal_back_task:
                finishActivity();
                break;
            case R.id.withdraw_btn:
                // Returning from this screen triggers OnActivityResume, which reloads the figures.
                launchActivity(WithdrawActivity.class);
                break;
        }
    }
}
