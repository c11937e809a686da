/*
 * Shows a tabbed pager of hot-goods lists built entirely from the launching intent. getData reads
 * the goods lists, image URLs, tab titles and a start index, and makes one
 * BjHotGoodsListTabFragment per title with those values in its arguments. It then links the tab
 * layout to the pager, installs the adapter, sets the tab texts and selects the starting page. The
 * status bar uses the lucency colour with dark icons turned off.
 */
package com.bj.fashion.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bj.utillibrary.util.StatusbarColorUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.ui.main.adapter.BjHotGoodsPagerAdapter;
import com.bj.fashion.ui.main.fragment.BjHotGoodsListTabFragment;
import com.bj.fashion.view.ToolBars.BjHotGoodsToolbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class BjHotGoodsListActicity extends BaseActivity implements View.OnClickListener {
    private BjHotGoodsToolbar mHotModuleToolBar;
    private View mExit;
    private TabLayout mHotGoodsTab;
    private ViewPager mViewPager;
    private RecyclerView mHotGoodsRv;
    /**
     * One fragment per tab, in the same order as tabs; the adapter and the tab texts both rely on
     * that order.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    BjHotGoodsPagerAdapter pagerAdapter = null;

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bj_hot_goods_layout;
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
        return true;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
    }

    @Override
    protected void initView() {
        StatusbarColorUtils.setStatusBarDarkIcon(this, false);
        mHotModuleToolBar = findViewById(R.id.hot_module_tool_bar);
        mExit = mHotModuleToolBar.findViewById(R.id.back_task);
        mHotGoodsTab = findViewById(R.id.tablayout);
        mViewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        // Passed unchanged to every fragment, so each tab gets the same lists and differs only by
        // its tabTitle argument.
        ArrayList bjGoodsListHotLeftBeans = intent.getParcelableArrayListExtra("bjGoodsListHotLeftBeans");
        ArrayList bjGoodsListHotRightBeans = intent.getParcelableArrayListExtra("bjGoodsListHotRightBeans");
        ArrayList bjGoodsListFashionBeans = intent.getParcelableArrayListExtra("bjGoodsListFashionBeans");
        String girlImage = intent.getStringExtra("girlImage");
        String boyImage = intent.getStringExtra("boyImage");
        // tabs is dereferenced in both branches, so the intent must carry it.
        ArrayList<String> tabs = intent.getStringArrayListExtra("tabs");
        // Index of the page to open; it defaults to 0, the first tab.
        int stauts = intent.getIntExtra("stauts", 0);
        String fashionImage = intent.getStringExtra("fashionImage");
        // A non-empty fashion list adds that list and fashionImage to every fragment's arguments;
        // otherwise the arguments hold only the two hot lists, the two images and the titles.
        if (bjGoodsListFashionBeans != null && bjGoodsListFashionBeans.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                BjHotGoodsListTabFragment tabFragment = new BjHotGoodsListTabFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tabTitle", tabs.get(i));
                bundle.putParcelableArrayList("bjGoodsListHotLeftBeans", bjGoodsListHotLeftBeans);
                bundle.putParcelableArrayList("bjGoodsListHotRightBeans", bjGoodsListHotRightBeans);
                bundle.putParcelableArrayList("bjGoodsListFashionBeans", bjGoodsListFashionBeans);
                bundle.putString("girlImage", girlImage);
                bundle.putString("boyImage", boyImage);
                bundle.putString("fashionImage", fashionImage);
                bundle.putStringArrayList("tabs", tabs);
                tabFragment.setArguments(bundle);
                fragments.add(tabFragment);
                // Adding one tab per fragment keeps the tab count equal to tabs.size(), so
                // getTabAt(i) below finds a tab at each index.
                mHotGoodsTab.addTab(mHotGoodsTab.newTab());
            }
            // false disables auto-refresh, so later data changes in the adapter do not rebuild the
            // tabs.
            mHotGoodsTab.setupWithViewPager(mViewPager, false);
            pagerAdapter = new BjHotGoodsPagerAdapter(fragments, getSupportFragmentManager());
            mViewPager.setAdapter(pagerAdapter);
            for (int i = 0; i < tabs.size(); i++) {
                // Texts are set after the adapter is installed, so these titles are the ones
                // shown.
                mHotGoodsTab.getTabAt(i).setText(tabs.get(i));
            }
        } else {
            for (int i = 0; i < tabs.size(); i++) {
                BjHotGoodsListTabFragment tabFragment = new BjHotGoodsListTabFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tabTitle", tabs.get(i));
                bundle.putParcelableArrayList("bjGoodsListHotLeftBeans", bjGoodsListHotLeftBeans);
                bundle.putParcelableArrayList("bjGoodsListHotRightBeans", bjGoodsListHotRightBeans);
                bundle.putString("girlImage", girlImage);
                bundle.putString("boyImage", boyImage);
                bundle.putStringArrayList("tabs", tabs);
                tabFragment.setArguments(bundle);
                fragments.add(tabFragment);
                mHotGoodsTab.addTab(mHotGoodsTab.newTab());
            }
            mHotGoodsTab.setupWithViewPager(mViewPager, false);
            pagerAdapter = new BjHotGoodsPagerAdapter(fragments, getSupportFragmentManager());
            mViewPager.setAdapter(pagerAdapter);
            for (int i = 0; i < tabs.size(); i++) {
                mHotGoodsTab.getTabAt(i).setText(tabs.get(i));
            }
        }
        // Runs after the adapter is set; e.g. stauts 2 opens the third tab.
        mViewPager.setCurrentItem(stauts);
    }



    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
    }

    private void setSystemBarAlpha(int alpha) {
        // Only values below 125 are applied: 80 makes the toolbar background partly transparent,
        // while 200 leaves it unchanged.
        if (alpha < 125) {
            mHotModuleToolBar.getBackground().setAlpha(alpha);
        }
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
        switch (view.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
        }
    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
    }
}
