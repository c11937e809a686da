/*
 * Hosts the bill screen: a back button and a two-tab pager whose first page lists arrivals and
 * whose second lists withdrawals. getData builds both fragments, adds titled tabs, links the tabs
 * to the pager and then installs the adapter, opening on the first page.
 */
package com.bj.fashion.ui.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.ui.main.adapter.BillFragmentAdapter;
import com.bj.fashion.ui.main.fragment.ArrivalListFragment;
import com.bj.fashion.ui.main.fragment.WithdrawalListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mExit;
    private TextView mBillTv;
    /**
     * Index of the page shown first; 0 is the arrivals page.
     */
    private static final int mPostion = 0;
    private TabLayout mTablayout;
    private ViewPager mWithdrawalBillPv;
    /**
     * Order must match titles: index 0 is ArrivalListFragment under 到账, and index 1 is
     * WithdrawalListFragment under 提现.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final String[] titles={"到账","提现"};


    @Override
    protected int getLayoutResId() {
        return R.layout.bill_layout;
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
    protected boolean isStatusBar() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initView() {
        mExit = findViewById(R.id.bill_back_task);
        mBillTv = findViewById(R.id.bill_title_tv);
        mTablayout = findViewById(R.id.tablayout);
        mWithdrawalBillPv = findViewById(R.id.withdrawal_bill_pv);
    }

    @Override
    protected void getData() {
        mBillTv.setText("我的账单");
        //添加到账和提现两个页面到list
        ArrivalListFragment arrivalListFragment = new ArrivalListFragment();
        WithdrawalListFragment withdrawalListFragment = new WithdrawalListFragment();
        fragmentList.add(arrivalListFragment);
        fragmentList.add(withdrawalListFragment);
        //设置TabLayout的标题
        for (int i = 0; i < titles.length; i++) {
            mTablayout.addTab(mTablayout.newTab());
            mTablayout.getTabAt(i).setText(titles[i]);
        }
        // Passing false turns off auto-refresh, so later data changes in the pager's adapter do
        // not rebuild the tabs. The adapter set on the next line is given the same titles array,
        // so both describe the pages in the same order.
        mTablayout.setupWithViewPager(mWithdrawalBillPv, false);
        mWithdrawalBillPv.setAdapter(new BillFragmentAdapter(getSupportFragmentManager(),fragmentList,titles));
        mWithdrawalBillPv.setCurrentItem(mPostion);
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void setNetworkChanged(int type) {
    }

    @Override
    protected void keyDown() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bill_back_task:
                finishActivity();
                break;
        }
    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }
}
