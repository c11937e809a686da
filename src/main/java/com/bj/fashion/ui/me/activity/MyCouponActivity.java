/*
 * Shows the user's coupons in three tabs (not used, used and expired), each a MyCouponFragment
 * built for one coupon state and held in a NoScrollViewPager. initView looks up the views, getData
 * builds the pager and tabs and selects the tab named by the "postion" intent extra, and
 * setListener wires the back view, the pop-up menu button and the more button. The pop-up menu
 * leads to the main screen's home page, to customer service through QiyuManager, or to the message
 * list through the login-aware launcher.
 */
package com.bj.fashion.ui.me.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bj.fashion.R;
import com.bj.fashion.base.BaseActivity;
import com.bj.fashion.bean.Responses.CouponData;
import com.bj.fashion.manager.QiyuManager;
import com.bj.fashion.ui.main.activity.CouponActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.MessageListActivity;
import com.bj.fashion.ui.me.adapter.MyCouponTabAdapter;
import com.bj.fashion.ui.me.fragment.MyCouponFragment;
import com.bj.fashion.view.NoScrollViewPager;
import com.bj.fashion.view.rightpopmenu.DropPopMenu;
import com.bj.fashion.view.rightpopmenu.MenuItem;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity implements View.OnClickListener, DropPopMenu.OnItemClickListener {

	/**
	 * Menu item ids handled in onItemClick; they have to match the item ids in the list returned
	 * by getMenuList.
	 */
	private static final int ITEM_ONE = 1;

	//客服 2
	private static final int ITEM_SERVICE = 2;

	private static final int ITEM_TWO = 3;



	private TabLayout mTab;
	private NoScrollViewPager mCouponPager;
	private TextView toolBarTitleTV;
	private RelativeLayout mTopicBackTaskRL;
	private RelativeLayout mExit;
	private int mPostion;
	private RelativeLayout mPopMenu;
	private ImageView mPopMenuImage;
	TextView couponMoreTV;
	private final List<Fragment> fragmentList = new ArrayList<>();
	/**
	 * Only its length is used here, to size the off-screen page limit; the tab titles actually
	 * shown come from the separate list built in getData.
	 */
	private final String[] mTabs = {"未使用", "已使用", "已过期"};

	@Override
	protected int getLayoutResId() {
		return R.layout.my_coupon_activity;
	}

	@Override
	protected boolean mIfShowStatusBar() {
		return true;
	}


	@Override
	protected void initView() {
		toolBarTitleTV = ((TextView) findViewById(R.id.common_tool_title_tv));
		mTopicBackTaskRL = ((RelativeLayout) findViewById(R.id.common_back_task));
		mTab = (TabLayout) findViewById(R.id.tablayout);
		mExit = (RelativeLayout) findViewById(R.id.common_back_task);
		mPopMenu = (RelativeLayout) findViewById(R.id.common_pop_menu);
		mPopMenuImage = (ImageView) findViewById(R.id.common_pop_menu_image);
		mCouponPager = (NoScrollViewPager) findViewById(R.id.my_coupon_details);
		couponMoreTV = (TextView) findViewById(R.id.my_coupon_more_btn);
	}

	@Override
	protected void getData() {
		toolBarTitleTV.setText(R.string.my_coupon_activity_title);
		// Index of the tab to open, 0 to 2 in the order the fragments are added below; it is 0
		// when the extra is absent.
		mPostion = getIntent().getIntExtra("postion", 0);
		Fragment notUsedFragment = new MyCouponFragment(CouponData.ResponseBean.State.notUsed);
		Fragment usedFragment = new MyCouponFragment(CouponData.ResponseBean.State.isUsed);
		Fragment expiredFragment = new MyCouponFragment(CouponData.ResponseBean.State.isExpired);
		MyCouponTabAdapter adapter = new MyCouponTabAdapter(getSupportFragmentManager());
		ArrayList<Fragment> fragments = new ArrayList<>();
		fragments.add(notUsedFragment);
		fragments.add(usedFragment);
		fragments.add(expiredFragment);
		adapter.setData(fragments);
		ArrayList<String> tabs = new ArrayList<>();
		tabs.add("未使用");
		tabs.add("已使用");
		tabs.add("已过期");
		adapter.setTabs(tabs);
		mCouponPager.setAdapter(adapter);
		// With three pages and a limit of 3, all three fragments stay attached, so switching tabs
		// does not destroy and rebuild their views.
		mCouponPager.setOffscreenPageLimit(mTabs.length);
		// setupWithViewPager creates the tabs from the adapter's page titles, so it has to come
		// after setAdapter.
		mTab.setupWithViewPager(mCouponPager);
		// getTabAt returns null for an index outside 0..2, so an out-of-range "postion" extra
		// makes this line throw.
		mTab.getTabAt(mPostion).select();

	}

	@Override
	protected void setListener() {
		mExit.setOnClickListener(this);
		mPopMenu.setOnClickListener(this);
		// mExit and mTopicBackTaskRL are the same common_back_task view, so this listener replaces
		// the one set two lines above, and back clicks end in finishActivity here rather than in
		// onClick.
		mTopicBackTaskRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishActivity();
			}
		});
		couponMoreTV.setOnClickListener(this);
	}

	@Override
	protected void keyDown() {
		finishActivity();
	}

	/**
	 * A slide-back gesture finishes the screen and reports it handled by returning true.
	 */
	@Override
	public boolean isActivitySlideBack() {
		finishActivity();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//返回上一个界面
			case R.id.order_details_back_task:
				finishActivity();
				break;

			case R.id.common_pop_menu:
				// A new menu is built on every tap: white background with black item text and
				// icons shown, anchored under the menu image.
				DropPopMenu dropPopMenu = new DropPopMenu(this);
				dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
				dropPopMenu.setIsShowIcon(true);
				dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
				dropPopMenu.setItemTextColor(0xFF000000);
				dropPopMenu.setOnItemClickListener(this);
				dropPopMenu.setMenuList(getMenuList());
				dropPopMenu.show(mPopMenuImage);
				break;

			case R.id.my_coupon_more_btn:
				launchActivity(CouponActivity.class);
				break;

			default:
				break;
		}
	}

	/**
	 * Home (ITEM_ONE) opens MainActivity with the home page requested and then closes this screen;
	 * ITEM_SERVICE starts customer service and leaves this screen open; ITEM_TWO opens the message
	 * list through the login-aware launcher.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
		Intent intent = new Intent(this, MainActivity.class);
		switch (menuItem.getItemId()) {
			case ITEM_ONE:
				intent.putExtra(MainActivity.DISPLAY_PAGE, "display_home");
				startActivity(intent);
				finishActivity();
				break;
			case ITEM_SERVICE:
				qiyukfStart();

				break;

			case ITEM_TWO:
				LoginLaunchActivity(MessageListActivity.class);

				break;

			default:
				break;
		}
	}

	@Override
	protected boolean isStatusBar() {
		return false;
	}

	@Override
	protected int setStatusBarColor() {
		return R.color.white;
	}

	/**
	 * Passes the class straight to the inherited loginLaunchActivity.
	 */
	private void LoginLaunchActivity(Class mClass) {
		loginLaunchActivity(mClass);
	}

	@Override
	protected void setNetworkChanged(int jwf_NetworkChange) {

	}

	/**
	 * Only constructs a QiyuManager with this activity and a null second argument; the instance is
	 * not kept in any field.
	 */
	public void qiyukfStart() {
 		new QiyuManager(this, null);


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
