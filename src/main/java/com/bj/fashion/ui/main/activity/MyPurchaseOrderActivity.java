/*
 * The member's purchase requests (我的求购) on three tabs: all, in progress and finished, one
 * fragment each, paged by a ViewPager whose titles are shown by the TabLayout above it. Each
 * fragment loads its own list and opens PurchaseOrderDetailsActivity for a tapped request; the
 * finished page also uses this screen's progress dialog.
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
import com.bj.fashion.ui.main.fragment.AllPurchaseOrderFragment;
import com.bj.fashion.ui.main.fragment.FinishedPurchaseOrderFragment;
import com.bj.fashion.ui.main.fragment.ProgressPurchaseOrderFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的求购
 */
public class MyPurchaseOrderActivity extends BaseActivity implements View.OnClickListener {

    // 标题
    private static final String mActivityName = "我的求购";

    // 页面标题，与 fragmentList 的顺序一致
    private final String[] titles = {"全部", "进行中", "已完成"};

    /**
     * Pages in order: all, in progress, finished. Index i here must match titles[i], so both must
     * keep the same length and order. The list is filled once, in getData.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    // 退出按钮
    private RelativeLayout mExit;

    // 标题
    private TextView mTitle;

    /**
     * Built from the pager's adapter in getData, one tab per page.
     */
    private TabLayout mTablayout;

    /**
     * Holds the three fragments; with the offscreen limit set in getData, none of them is torn
     * down while the user switches tabs.
     */
    private ViewPager mPurchaseOrderPv;

    @Override
    protected int getLayoutResId() {
        return R.layout.my_purchase_order_layout;
    }

    @Override
    protected void initView() {
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        // The shared title bar's pop_menu view is hidden; this screen uses only the back button
        // and the title.
        findViewById(R.id.pop_menu).setVisibility(View.GONE);
        mTablayout = (TabLayout) findViewById(R.id.tablayout);
        mPurchaseOrderPv = (ViewPager) findViewById(R.id.purchase_order_pv);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        fragmentList.add(new AllPurchaseOrderFragment());
        fragmentList.add(new ProgressPurchaseOrderFragment());
        fragmentList.add(new FinishedPurchaseOrderFragment());
        // 三个页面都保留，切换时不重新请求
        mPurchaseOrderPv.setOffscreenPageLimit(fragmentList.size());
        // The adapter gets the fragments and the titles side by side, so a page added to
        // fragmentList also needs a title added to titles.
        mPurchaseOrderPv.setAdapter(new BillFragmentAdapter(getSupportFragmentManager(), fragmentList, titles));
        // setupWithViewPager takes the tab texts from the adapter's page titles, so it has to run
        // after setAdapter; called before it, there are no pages to make tabs from.
        mTablayout.setupWithViewPager(mPurchaseOrderPv);
        // Opens on page 0, the "全部" tab.
        mPurchaseOrderPv.setCurrentItem(0);
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only back_task has this listener, so the default branch just ignores anything else.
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
        // Returns false. In these files only PurchaseOrderDetailsActivity returns true, and it is
        // the one with a @Subscribe handler.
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
