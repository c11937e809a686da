/*
 * Shows the after-sales screen: a toolbar with a fixed title and a ViewPager of two fragments
 * linked to a TabLayout. The BaseActivity hooks do the setup: initView finds the views, getData
 * builds the pager adapter, and setListener wires up the tabs and clicks. Tapping the back area
 * closes the screen. Tapping the menu area opens a DropPopMenu whose items go to MainActivity's
 * home page, to the message list through loginLaunchActivity, or to customer service through
 * QiyuManager.
 */
package com.bj.fashion.ui.me.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.manager.QiyuManager;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.MessageListActivity;
import com.bj.fashion.ui.me.adapter.AfterServiceAdapter;
import com.bj.fashion.ui.me.fragment.AfterDetailFragment;
import com.bj.fashion.ui.me.fragment.ApplyAfterFragment;
import com.bj.fashion.view.ToolBars.PublicToolbar;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class AfterServiceActivity2 extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    private PublicToolbar mAfterPageBar;
    private RelativeLayout mPublicBarLayout;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private RelativeLayout mNext;
    private TextView mTitle;
    /**
     * Holds this activity so the anonymous menu listener can use it as a Context and call its
     * methods, because `this` inside that listener means the listener itself.
     */
    private AfterServiceActivity2 iActivity;
    private RelativeLayout mMenu;
    /**
     * Menu item ids that the popup listener matches on. They are not in display order (ITEM_TWO is
     * 3, ITEM_SERVICE is 2), so the menu list must use exactly these ids or a tap does nothing.
     */
    private static final int ITEM_ONE = 1;                // 首页
    private static final int ITEM_TWO = 3;                // 消息
    private static final int ITEM_SERVICE = 2;            // 联系客服
    private static final String afterService = "售后服务";

    @Override
    protected int getLayoutResId() {
        return R.layout.after_service_page_layout;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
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
        return R.color.color_Bar;
    }

    @Override
    protected void setNetworkChanged(int mNetWorkState) {}

    @Override
    protected void keyDown() {}

    @Override
    protected void initView() {
        iActivity = this;
        mAfterPageBar = findViewById(R.id.after_page_bar);
        mPublicBarLayout = mAfterPageBar.findViewById(R.id.public_bar_layout);
        mTabLayout = findViewById(R.id.tablayout);
        mViewPager = findViewById(R.id.viewPager);
        mNext = findViewById(R.id.back_task);
        mTitle = findViewById(R.id.title);
        mMenu = findViewById(R.id.pop_menu);
        // Paints the toolbar's inner layout with the same color resource that setStatusBarColor
        // returns, so the toolbar and status bar match.
        mPublicBarLayout.setBackgroundColor(getResources().getColor(R.color.color_Bar));
    }

    @Override
    protected void getData() {
        mTitle.setText(afterService);
        AfterServiceAdapter afterServiceAdapter = new AfterServiceAdapter(getSupportFragmentManager());
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        // The list order sets the pager positions: index 0 is ApplyAfterFragment and index 1 is
        // AfterDetailFragment. The two tab titles below are paired with them by index.
        fragmentArrayList.add(new ApplyAfterFragment());
        fragmentArrayList.add(new AfterDetailFragment());
        afterServiceAdapter.setData(fragmentArrayList);
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("可申请");
        tabs.add("申请记录");
        afterServiceAdapter.setTabs(tabs);
        mViewPager.setAdapter(afterServiceAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void setListener() {
        // Moves the pager as well when a tab is selected, on top of the syncing that
        // setupWithViewPager already sets up.
        mTabLayout.setOnTabSelectedListener(this);
        mNext.setOnClickListener(this);
        mMenu.setOnClickListener(this);
    }

    @Override
    protected void OnActivityResume() {}

    @Override
    protected void OnActivityPause() {}

    @Override
    protected void OnActivityDestroy() {}

    @Override
    public boolean isActivitySlideBack() {
        // Finishes right away and returns true, so a slide-back gesture always closes this screen.
        finishActivity();
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position maps straight to the pager index, which holds only while tabs and
        // fragments stay in the same order.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_task:
                finishActivity();
                break;
            case R.id.pop_menu:
                // Builds a new popup menu on every tap, so no menu state is kept between opens.
                final DropPopMenu dropPopMenu = new DropPopMenu(iActivity);
                dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
                // 控制是否显示icon
                dropPopMenu.setIsShowIcon(true);
                dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
                dropPopMenu.setItemTextColor(Color.BLACK);
                dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
                    // The listener creates this Intent once, when it is built, and every choice of
                    // the home item reuses it.
                    final Intent intent = new Intent(iActivity, MainActivity.class);
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case ITEM_ONE:
                                // 首页
                                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                                startActivity(intent);
                                // Finishes after launching, so this screen is not left in the back
                                // stack behind the home page.
                                finishActivity();
                                break;
                            case ITEM_TWO:
                                // 消息
                                LoginLaunchActivity(MessageListActivity.class);
                                break;
                            case ITEM_SERVICE:
                                // 联系客服
                                qiyukfStart();
                                break;
                        }
                    }
                });
                // The entries come from getMenuList, and their item ids must match ITEM_ONE,
                // ITEM_TWO and ITEM_SERVICE.
                dropPopMenu.setMenuList(iActivity.getMenuList());
                // Anchors the popup to the menu view that was tapped.
                dropPopMenu.show(mMenu);
                break;
            default:
                break;
        }
    }

    private void LoginLaunchActivity(Class activity) {
        iActivity.loginLaunchActivity(activity);
    }

    public void qiyukfStart() {
        // Only constructs a QiyuManager with this activity and a null second argument; the
        // instance is not kept.
        new QiyuManager(this, null);
    }
}
