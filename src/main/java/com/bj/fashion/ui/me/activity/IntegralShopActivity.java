/*
 * The points mall, opened from the Me tab, the points screen, the order screens after a receipt
 * credited points, and the legacy home entries, without extras. Its sections are pages of a
 * ViewPager with tabs, filled by IntegralShopFragmentAdapter: the gift area, a
 * GiftAreaListFragment that loads the goods with their category and points-range filters and
 * opens IntegralGoodsDetailActivity for a goods through launchActivity on this activity.
 */
package com.bj.fashion.ui.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.ui.me.adapter.IntegralShopFragmentAdapter;
import com.bj.fashion.ui.me.fragment.GiftAreaListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 */
public class IntegralShopActivity extends BaseActivity implements View.OnClickListener {

    private static final String mActivityName = "积分商城";

    /**
     * Section titles, paired by index with the fragments built in getData.
     */
    private final String[] mTitles = {"礼品专区"};

    private RelativeLayout mExit;
    private TextView mTitle;
    private RelativeLayout mPopMenu;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private final List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.integral_shop_layout;
    }

    @Override
    protected void initView() {
        mExit = (RelativeLayout) findViewById(R.id.back_task);
        mTitle = (TextView) findViewById(R.id.title);
        mPopMenu = (RelativeLayout) findViewById(R.id.pop_menu);
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.integral_shop_viewpager);
        mPopMenu.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        mTitle.setText(mActivityName);
        mFragmentList.clear();
        // 礼品专区
        mFragmentList.add(new GiftAreaListFragment());
        IntegralShopFragmentAdapter adapter = new IntegralShopFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(mTitles.length);
        // 根据adapter的标题生成tab, 需在setAdapter之后
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_task) {
            finishActivity();
        }
    }

    @Override
    protected void keyDown() {
        finishActivity();
    }

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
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
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected void setNetworkChanged(int jwf_NetworkChange) {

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
}
