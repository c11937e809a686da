/*
 * Shows a list of topics, received through the intent, as scrollable tabs over a pager that cannot
 * be swiped. Each topic gets a HomeTopicMoreFragment that carries its topicId. initView reads the
 * extras and finds the views. getData builds the fragments, title lists and adapter, then gives
 * every tab a custom label view. setListener recolors those labels black when a tab is selected
 * and gray when it is unselected. tabTexts and tabTitle are filled in the same loop, so index i in
 * each refers to tab i.
 */
package com.bj.fashion.ui.main.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.AppModuleListBean;
import com.bj.fashion.view.NonSwipeableViewPager;
import com.bj.fashion.view.ToolBars.TopicModuleToolbar2;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 合辑更多
 */
public class HomeTopicMoreActivity extends BaseActivity implements View.OnClickListener{
    private BaseActivity mActivity;
    /**
     * Parcelable list from the "topicMoveData" extra; getData calls size() on it, so the extra
     * must be present.
     */
    private ArrayList<AppModuleListBean.AppTopicListBean> mTopicMoveData;


    private TopicModuleToolbar2 mTopicModuleToolBar;
    private RelativeLayout mQuit;
    private TextView mTitleText;
    private View mToolbarBackground;

    private TabLayout mTabLayout;
    private NonSwipeableViewPager mViewPager;

    /**
     * One HomeTopicMoreFragment per topic, in tab order.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Topic names (getName), passed to the pager adapter as page titles and shown in the tab_china
     * label of the two-line tab.
     */
    private List<String> tabTitle = new ArrayList<>();
    /**
     * Topic titles (getTitle), shown in the tab_english label, or as the only label in the
     * one-line tab.
     */
    private List<String> tabTexts = new ArrayList<>();



    @Override
    protected int getLayoutResId() {
        return R.layout.home_topic_more_layout;
    }
    @Override
    protected void initView() {
        mActivity = this;
        mTopicMoveData = getIntent().getParcelableArrayListExtra("topicMoveData");
        String title = getIntent().getStringExtra("title");

        mTopicModuleToolBar = (TopicModuleToolbar2) findViewById(R.id.topic_module_tool_bar);
        mQuit=(RelativeLayout)mTopicModuleToolBar.findViewById(R.id.back_task);
        mTitleText = (TextView)mTopicModuleToolBar.findViewById(R.id.title_text);
        mToolbarBackground=mTopicModuleToolBar.findViewById(R.id.toolbar_background);

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (NonSwipeableViewPager) findViewById(R.id.view_pager);

        // The toolbar title comes from the "title" extra.
        mTitleText.setText(title);
    }

    @Override
    protected void getData() {
        // All three lists grow together, so for topic i the title, the name and the fragment share
        // index i.
        for (int i=0;i < mTopicMoveData.size(); i++) {

            mTabLayout.addTab(mTabLayout.newTab());
            tabTexts.add(mTopicMoveData.get(i).getTitle());
            tabTitle.add(mTopicMoveData.get(i).getName());

            HomeTopicMoreFragment topicMoreFragment = new HomeTopicMoreFragment();
            Bundle bundle = new Bundle();
            // Each fragment reads "topicId" from its arguments to request its own goods.
            bundle.putString("topicId", mTopicMoveData.get(i).getTopicId());
            topicMoreFragment.setArguments(bundle);
            fragmentList.add(topicMoreFragment);

        }
        HomeFragmentAdapter homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragmentList, tabTitle);
        mViewPager.setAdapter(homeFragmentAdapter);
        // Keeps one page on each side of the current page alive in the pager.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tab list from the adapter's count and titles. Because
        // autoRefresh is false, later changes to the adapter data do not repopulate the tabs.
        mTabLayout.setupWithViewPager(mViewPager, false);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mViewPager.setCurrentItem(0);

        // Replaces each tab's default view with a custom one. This has to run after
        // setupWithViewPager, which would otherwise drop the custom views when it rebuilds the
        // tabs.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                // The test is on the whole list, not on the single tab, so every tab gets the same
                // layout.
                if (tabTitle.size() > 0) {
                    tab.setCustomView(getTabView(mActivity, i, true));
                } else {
                    tab.setCustomView(getTabView(mActivity, i, false));
                }
            }
        }
    }

    /**
     * With flag set, inflates custom_tab with two labels; otherwise it inflates custom_tab2 with a
     * single tab_china label. Index 0 starts black because the pager opens on item 0. With three
     * topics, tab 0 is black and tabs 1 and 2 are gray.
     */
    private View getTabView(Context context, int index, boolean flag) {
        View view;
        if (flag){
            view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
            TextView tv_tab_english = (TextView) view.findViewById(R.id.tab_english);
            TextView tv_tab_china = (TextView) view.findViewById(R.id.tab_china);

            tv_tab_english.setText(tabTexts.get(index));
            tv_tab_china.setText(tabTitle.get(index));
            if (index == 0) {
                tv_tab_english.setTextColor(Color.BLACK);
                tv_tab_china.setTextColor(Color.BLACK);
            } else {
                tv_tab_english.setTextColor(Color.GRAY);
                tv_tab_china.setTextColor(Color.GRAY);
            }
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.custom_tab2, null);
            TextView tv_tab_china = (TextView) view.findViewById(R.id.tab_china);
            // The single-label layout shows the topic title from tabTexts, not the name.
            tv_tab_china.setText(tabTexts.get(index));
            if (index == 0) {
                tv_tab_china.setTextColor(Color.BLACK);
            } else {
                tv_tab_china.setTextColor(Color.GRAY);
            }
        }

        return view;
    }

    @Override
    protected void setListener() {
        // Only the toolbar's back area is routed to onClick.
        mQuit.setOnClickListener(this);


        //标签的点击事件
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();

                // This uses the same tabTitle test as getData, so the view ids it looks up match
                // the layout that was inflated for the tab.
                if (tabTitle.size() > 0) {
                    TextView tv_tab_english = (TextView) tab.getCustomView().findViewById(R.id.tab_english);
                    TextView tv_tab_china = (TextView) tab.getCustomView().findViewById(R.id.tab_china);

                    // The null checks skip recoloring when the custom view lacks these ids.
                    if (tv_tab_english != null && tv_tab_china != null){
                        tv_tab_english.setTextColor(Color.BLACK);
                        tv_tab_china.setTextColor(Color.BLACK);
                    }
                }else {

                    TextView tv_tab_china = (TextView) tab.getCustomView().findViewById(R.id.tab_china);
                    if (tv_tab_china != null){
                        tv_tab_china.setTextColor(Color.BLACK);
                    }

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Mirrors onTabSelected, turning the labels of the tab being left gray.
                if (tabTitle.size() > 0) {
                    TextView tv_tab_english = (TextView) tab.getCustomView().findViewById(R.id.tab_english);
                    TextView tv_tab_china = (TextView) tab.getCustomView().findViewById(R.id.tab_china);
                    if (tv_tab_english != null && tv_tab_china != null){
                        tv_tab_english.setTextColor(Color.GRAY);
                        tv_tab_china.setTextColor(Color.GRAY);
                    }
                }else {

                    TextView tv_tab_china = (TextView) tab.getCustomView().findViewById(R.id.tab_china);
                    if (tv_tab_china != null){
                        tv_tab_china.setTextColor(Color.GRAY);
                    }

                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only back_task is handled; it closes the activity through finishActivity.
        switch(view.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
        }
    }

    /**
     * These fixed answers tell BaseActivity to show the status bar, color it with R.color.lucency,
     * and turn off slide-back.
     */
    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }


    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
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
    public boolean isActivitySlideBack() {
        return false;
    }

    @Override
    protected void keyDown() {

    }

    @Override
    protected void setNetworkChanged(int type) {

    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }
}
