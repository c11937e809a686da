/*
 * Hosts the order list tabs: a scrollable TabLayout bound to a ViewPager of six order fragments,
 * plus a back button and a drop-down menu that leads to the home page, the message list or
 * customer service. getData builds the fragments, tabs and adapter and opens the page given by the
 * postion extra. Fragments such as CancelFragment cast their activity to this class to use its
 * progress dialog. When the user switches page, onPageSelected broadcasts a RefreshOrderUIEvent on
 * the event bus so the subscribed fragments reload their lists without the dialog.
 */
package com.bj.fashion.ui.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.bj.utillibrary.util.StatusbarColorUtils;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.event.RefreshOrderUIEvent;
import com.bj.fashion.manager.QiyuManager;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.MessageListActivity;
import com.bj.fashion.ui.order.adapter.OrderDetailsAdapter;
import com.bj.fashion.ui.order.fragment.AllOrdersFragment;
import com.bj.fashion.ui.order.fragment.CompletedOrderFragment;
import com.bj.fashion.ui.order.fragment.ObligationFragment;
import com.bj.fashion.ui.order.fragment.PendingDeliveryFragment;
import com.bj.fashion.ui.order.fragment.WaitForReceivingFragment;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情界面
 */
public class OrderdetailsActivity extends BaseActivity implements View.OnClickListener, DropPopMenu.OnItemClickListener, ViewPager.OnPageChangeListener {
    private RelativeLayout mExit;
    /**
     * mMenu is looked up with the same id as mPopMenu.
     */
    private RelativeLayout mPopMenu, mMenu;
    private ImageView mPopMenuImage;
    private ViewPager mOrderDetails;
    private TabLayout mTablayout;
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * One flag per fragment, true for the first page and false for the rest, filled at the end of
     * getData.
     */
    private final List<Boolean> ifFirstList = new ArrayList<>();
    /**
     * Tab labels, matched to the pages by index.
     */
    private final String[] titles = {"全部", "待付款", "待发货", "待收货", "已取消", "已完成"};
    private AllOrdersFragment allOrdersFragment;
    private PendingDeliveryFragment pendingDeliveryFragment;
    private WaitForReceivingFragment waitForReceivingFragment;
    private ObligationFragment obligationFragment;
    private OrderdetailsActivity mOrderdetailsActivity;
    /**
     * Menu item ids compared with MenuItem.getItemId in both menu listeners; ITEM_TWO is 3 and
     * ITEM_SERVICE is 2, so the numbers do not follow the names.
     */
    private static final int ITEM_ONE = 1;
    private static final int ITEM_TWO = 3;
    private static final int ITEM_SERVICE = 2;
    private CancelFragment mCancelFragment;
    private CompletedOrderFragment completedOrderFragment;
    /**
     * Initial page index read from the intent extra "postion"; it is 0 when the extra is absent,
     * so callers that pass nothing open the first tab.
     */
    private int mPostion;

    @Override
    public boolean isActivitySlideBack() {
        finishActivity();
        return true;
    }

    @Override
    protected void initView() {
        mOrderdetailsActivity = this;
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        mTablayout = findViewById(R.id.tablayout);
        mExit = findViewById(R.id.order_details_back_task);
        mPopMenu = findViewById(R.id.pop_menu);
        mPopMenuImage = findViewById(R.id.pop_menu_image);
        mOrderDetails = findViewById(R.id.order_details);
        mMenu = findViewById(R.id.pop_menu);
    }

    @Override
    protected void getData() {
        mPostion = getIntent().getIntExtra("postion", 0);
        allOrdersFragment = new AllOrdersFragment();
        pendingDeliveryFragment = new PendingDeliveryFragment();
        waitForReceivingFragment = new WaitForReceivingFragment();
        obligationFragment = new ObligationFragment();
        mCancelFragment = new CancelFragment();
        completedOrderFragment = new CompletedOrderFragment();

        // The order of these adds fixes each fragment's page index, and the postion extra selects
        // from this order.
        fragmentList.add(allOrdersFragment);
        fragmentList.add(obligationFragment);
        fragmentList.add(pendingDeliveryFragment);
        fragmentList.add(waitForReceivingFragment);
        fragmentList.add(mCancelFragment);
        fragmentList.add(completedOrderFragment);
        // Adds one tab per title and labels it by index before the pager is attached.
        for (int i = 0; i < titles.length; i++) {
            mTablayout.addTab(mTablayout.newTab());
            mTablayout.getTabAt(i).setText(titles[i]);
        }
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The false argument means the tabs are not refreshed automatically when the adapter's
        // data changes.
        mTablayout.setupWithViewPager(mOrderDetails, false);
        OrderDetailsAdapter adapter = new OrderDetailsAdapter(getSupportFragmentManager(), fragmentList, titles);
        mOrderDetails.setAdapter(adapter);
        // With six pages, a limit of 5 keeps every other page alive, so all six fragments stay
        // created and can receive the page-change event.
        mOrderDetails.setOffscreenPageLimit(5);
        // Must come after setAdapter; ViewPager clamps an index outside 0 to 5 to the nearest
        // valid page.
        mOrderDetails.setCurrentItem(mPostion);
        for (int i = 0; i < fragmentList.size(); i++) {
            if (i == 0) {
                ifFirstList.add(true);
            } else {
                ifFirstList.add(false);
            }
        }
    }

    @Override
    protected void setListener() {
        mExit.setOnClickListener(this);
        mPopMenu.setOnClickListener(this);
        // Routes page selection to onPageSelected, which starts the fragment reloads.
        mOrderDetails.setOnPageChangeListener(this);
        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DropPopMenu dropPopMenu = new DropPopMenu(mOrderdetailsActivity);
                dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
                dropPopMenu.setIsShowIcon(true);
                dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
                dropPopMenu.setItemTextColor(Color.BLACK);
                dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
                    // Created once per popup listener and reused on every item click in that
                    // popup.
                    final Intent intent = new Intent(mOrderdetailsActivity, MainActivity.class);

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id, MenuItem menuItem) {
                        // In this listener ITEM_TWO opens the message list through
                        // loginLaunchActivity and ITEM_SERVICE starts customer service, unlike
                        // onItemClick below.
                        switch (menuItem.getItemId()) {
                            case ITEM_ONE:
                                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                                startActivity(intent);
                                // This screen is finished right after MainActivity is started with
                                // the home page request.
                                finishActivity();
                                break;
                            case ITEM_SERVICE:
                                qiyukfStart();
                                break;
                            case ITEM_TWO:
                                LoginLaunchActivity(MessageListActivity.class);
                                break;
                        }
                    }
                });
                dropPopMenu.setMenuList(mOrderdetailsActivity.getMenuList());
                dropPopMenu.show(mMenu);
            }
        });
    }

    /**
     * Thin wrapper that passes the class to loginLaunchActivity.
     */
    private void LoginLaunchActivity(Class clazz) {
        loginLaunchActivity(clazz);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.order_detail_layout;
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
    protected void keyDown() {

    }

    @Override
    protected boolean mIfShowStatusBar() {
        return true;
    }

    @Override
    protected boolean subscribeEvent() {
        return false;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.lucency;
    }

    @Override
    protected void setNetworkChanged(int netWorkState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_details_back_task:
                finishActivity();
                break;
            case R.id.pop_menu:
                DropPopMenu dropPopMenu = new DropPopMenu(this);
                dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
                dropPopMenu.setIsShowIcon(true);
                dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
                dropPopMenu.setItemTextColor(Color.BLACK);
                dropPopMenu.setOnItemClickListener(this);
                dropPopMenu.setMenuList(getMenuList());
                dropPopMenu.show(mPopMenuImage);
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id, MenuItem menuItem) {
        Intent intent = new Intent(this, MainActivity.class);
        // Only ITEM_ONE and ITEM_TWO are handled here; each opens MainActivity on a given page and
        // then closes this screen, and here ITEM_TWO asks for display_classify.
        switch (menuItem.getItemId()) {
            case ITEM_ONE:
                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
                startActivity(intent);
                finishActivity();
                break;
            case ITEM_TWO:
                intent.putExtra(MainActivity.DISPLAY_PAGE, "display_classify");
                startActivity(intent);
                finishActivity();
                break;
        }
    }

    public void qiyukfStart() {
        // Constructing the QiyuManager is the whole action, and the instance is not kept.
        new QiyuManager(mOrderdetailsActivity, null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The Handler is created on the UI thread inside this callback, so the post runs on the
        // main thread 300 ms later.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The false value tells each fragment's refreshOrderUI to reload without the
                // progress dialog; every subscribed fragment reloads, not only the selected page.
                EventBus.getDefault().post(new RefreshOrderUIEvent(false));
            }
        }, 300);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
